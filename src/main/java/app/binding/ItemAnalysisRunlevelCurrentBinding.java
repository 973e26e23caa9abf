/*
 * Holds the views of an analysis run-level card after bind has found them in a tree the caller
 * supplies. bind walks seven child ids in a fixed order and stops at the first one that is absent.
 * Otherwise it passes every view, with the CardView root, to the private constructor, so each
 * instance is fully populated. Callers read the children through final public fields and the card
 * through getRoot, and nothing changes after construction.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

/**
 * View binding for the run-level card. It offers only bind, so the caller supplies an already
 * inflated CardView root.
 */
public final class ItemAnalysisRunlevelCurrentBinding {
    /**
     * Typed as CardView rather than View, and getRoot returns it as is, so callers get card
     * methods without a cast.
     */
    @NonNull
    private final CardView cardRoot;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout colorBarLayout;

    @NonNull
    public final TextView currentText;

    /**
     * Kept as a plain View, so any view type with this id is accepted.
     */
    @NonNull
    public final View currentTitleBar;

    @NonNull
    public final TextView currentTitleText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final LinearLayout triangleLayout;

    /**
     * Parameters follow the field and lookup order. Several share a type (three TextView, two
     * LinearLayout), so swapping two arguments in bind would still compile and silently bind the
     * wrong view.
     */
    private ItemAnalysisRunlevelCurrentBinding(
            @NonNull CardView cardRoot,
            @NonNull ImageView badgeImage,
            @NonNull LinearLayout colorBarLayout,
            @NonNull TextView currentText,
            @NonNull View currentTitleBar,
            @NonNull TextView currentTitleText,
            @NonNull TextView percentText,
            @NonNull LinearLayout triangleLayout
            ) {
        this.cardRoot = cardRoot;
        this.badgeImage = badgeImage;
        this.colorBarLayout = colorBarLayout;
        this.currentText = currentText;
        this.currentTitleBar = currentTitleBar;
        this.currentTitleText = currentTitleText;
        this.percentText = percentText;
        this.triangleLayout = triangleLayout;
    }

    @NonNull
    public CardView getRoot() {
        return cardRoot;
    }

    @NonNull
    public static ItemAnalysisRunlevelCurrentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can read the last id
        // assigned.
        int id;
        // Seven required children are checked in this order, and the first one missing is the one
        // reported.
        missingId: {
            id = R.id.analysis_runlevel_badge_imageView;
            // The explicit cast throws ClassCastException if a view of another type has this id.
            // Only a null result leads to the missing-view exception.
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.analysis_runlevel_color_bar_layout;
            LinearLayout colorBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (colorBarLayout == null) {
                break missingId;
            }

            id = R.id.analysis_runlevel_current_textView;
            TextView currentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentText == null) {
                break missingId;
            }

            id = R.id.analysis_runlevel_current_title_bar_view;
            // There is no cast here, so any view under this id passes, and a missing one still
            // breaks out with id pointing at the title bar.
            View currentTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (currentTitleBar == null) {
                break missingId;
            }

            id = R.id.analysis_runlevel_current_title_textView;
            TextView currentTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTitleText == null) {
                break missingId;
            }

            id = R.id.analysis_runlevel_percent_textView;
            TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            // This is the last lookup. If only this layout is missing, id is
            // analysis_runlevel_triangle_layout, and the message names that resource even though
            // the other six views were found.
            id = R.id.analysis_runlevel_triangle_layout;
            LinearLayout triangleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (triangleLayout == null) {
                break missingId;
            }

            // The root is cast to CardView last. A missing child is reported before a wrong root
            // type.
            return new ItemAnalysisRunlevelCurrentBinding(
                    (CardView) rootView,
                    badgeImage,
                    colorBarLayout,
                    currentText,
                    currentTitleBar,
                    currentTitleText,
                    percentText,
                    triangleLayout
                    );
        }
        // id holds the failing lookup's id when control reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
