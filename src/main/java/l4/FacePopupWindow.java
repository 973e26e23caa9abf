/*
 * Builds PopupWindows whose content is inflated from a layout resource. Builder collects the
 * context, layout, size, focus, animation, outside-touch and background settings. build() inflates
 * the layout and passes size and focus to the private constructor, then applies the remaining
 * settings to the new popup. Because the constructor is private, the Builder is the only way to
 * create one.
 */
package l4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window made from a layout, set up through its Builder; findViewById looks in that
 * layout.
 */
public class FacePopupWindow extends PopupWindow {

    private FacePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        private boolean focusable;
        /**
         * -1 marks an animation style that was never set, so build() keeps PopupWindow's default
         * animation unless a style was given.
         */
        private int animationStyle = -1;
        /**
         * Unset width and height stay 0 and are passed to PopupWindow unchanged. LayoutParams
         * constants such as WRAP_CONTENT are accepted there too.
         */
        private int width;
        private int height;
        private boolean outsideTouchable;
        private Drawable background;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public FacePopupWindow build() {
            // Inflating with a null parent drops the root view's layout_* attributes, so the
            // popup's size comes only from width and height.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            FacePopupWindow popup = new FacePopupWindow(view, width, height, focusable);
            // Any value other than -1, including 0, is applied as the animation style.
            if (animationStyle != -1) popup.setAnimationStyle(animationStyle);
            popup.setOutsideTouchable(outsideTouchable);
            popup.setBackgroundDrawable(background);
            return popup;
        }
    }
}
