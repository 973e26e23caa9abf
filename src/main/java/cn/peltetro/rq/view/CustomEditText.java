/*
 * Text field that opens the soft keyboard when it gains focus and hides it when focus leaves.
 * togglePasswordVisibility switches between hidden and visible password input and swaps the
 * right-hand icon to match. On a finger lift over the right compound drawable, it hides the
 * keyboard by making the field unfocusable and calls the registered DrawableRightListener; a lift
 * elsewhere makes the field focusable again.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import cn.peltetro.rq.MyApplication;

import app.common2.ResUtil;

public class CustomEditText extends AppCompatEditText {

    private DrawableRightListener drawableRightListener;

    public interface DrawableLeftListener {
    }
    public interface DrawableRightListener {
        void onDrawableClick(View view);
    }

    public void setDrawableLeftListener(DrawableLeftListener drawableLeftListener) {
    }

    public void setDrawableRightListener(DrawableRightListener drawableRightListener) {
        this.drawableRightListener = drawableRightListener;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The check compares the whole input type to the visible-password variation, which only this
     * method sets, so the first call always shows the password with iconDrawableSee and the next
     * call hides it with iconDrawable.
     */
    public void togglePasswordVisibility(Context context, int iconDrawable, int iconDrawableSee) {
        Drawable drawableRight;
        if (getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            drawableRight = context.getResources().getDrawable(iconDrawable);
        } else {
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            drawableRight = context.getResources().getDrawable(iconDrawableSee);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // the other three compound drawables are removed.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        setCompoundDrawables(null, null, drawableRight, null);
        // Restores focus in case a tap on the icon turned it off.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }


    void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // 获取焦点，打开键盘
            InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // 失去焦点，隐藏键盘
            hideSoftKeyboard();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (drawableRightListener != null && getCompoundDrawables()[2] != null) {
                // The hit area runs from where the drawable and its padding begin to the inner
                // edge of the right padding; with width 600, total right padding 80 and padding
                // 20, x must fall between 520 and 580.
                boolean isDrawableRight = (event.getX() > getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isDrawableRight) {
                    try {
                        // Disabling focus before super.onTouchEvent handles this lift keeps the
                        // tap from focusing the field and bringing the keyboard back; any
                        // exception from the listener is printed and dropped.
                        hideKeyboard();
                        drawableRightListener.onDrawableClick(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    restoreFocus();
                }
            }
        }
        // The event still goes to the normal EditText handling, so cursor placement and focus work
        // as usual.
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        setFocusableInTouchMode(false);
        setFocusable(false);
        InputMethodManager imm = (InputMethodManager) ResUtil.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void restoreFocus() {
        setFocusableInTouchMode(true);
        setFocusable(true);
    }
}
