/*
 * Gives typed access to four children of a ConstraintLayout root: an info ImageButton, an arrow
 * ImageView, and title and detail TextViews. bind finds each child by ID in a fixed order and
 * throws, naming the first absent ID. The references are final and stay tied to the one root
 * passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RestHeartRateBinding {
    private final ConstraintLayout rootView;

    public final ImageButton restHeartRateRateInfoImageButton;

    public final ImageView restHeartRateRateItemArrowImageView;

    public final TextView restHeartRateRateItemDetailTextView;

    public final TextView restHeartRateRateItemTitleTextView;

    /**
     * Takes the views in the order bind passes them. The detail and title TextViews share a type,
     * so swapping them compiles but mixes up the fields.
     */
    private RestHeartRateBinding(ConstraintLayout rootView,
            ImageButton restHeartRateRateInfoImageButton,
            ImageView restHeartRateRateItemArrowImageView,
            TextView restHeartRateRateItemDetailTextView, TextView restHeartRateRateItemTitleTextView) {
        this.rootView = rootView;
        this.restHeartRateRateInfoImageButton = restHeartRateRateInfoImageButton;
        this.restHeartRateRateItemArrowImageView = restHeartRateRateItemArrowImageView;
        this.restHeartRateRateItemDetailTextView = restHeartRateRateItemDetailTextView;
        this.restHeartRateRateItemTitleTextView = restHeartRateRateItemTitleTextView;
    }

    /**
     * Precondition: rootView is a ConstraintLayout holding all four IDs with the types cast below.
     * The root's own ID is not one of those checked.
     */
    public static RestHeartRateBinding bind(View rootView) {
        int id;
        // Each step sets id before its search, so a break leaves id equal to the ID that returned
        // null. Only a full pass returns from inside the block.
        missingId: {
            // The info control must be an ImageButton, while the arrow must be an ImageView.
            // Putting an ImageView under the info ID makes this cast throw ClassCastException.
            id = R.id.rest_heart_rate_rate_info_imageButton;
            ImageButton restHeartRateRateInfoImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (restHeartRateRateInfoImageButton == null) {
                break missingId;
            }

            id = R.id.rest_heart_rate_rate_item_arrow_imageView;
            ImageView restHeartRateRateItemArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (restHeartRateRateItemArrowImageView == null) {
                break missingId;
            }

            id = R.id.rest_heart_rate_rate_item_detail_textView;
            TextView restHeartRateRateItemDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (restHeartRateRateItemDetailTextView == null) {
                break missingId;
            }

            // This is the last lookup. For example, a layout missing only the title view passes
            // three checks, then breaks here with id set to the title ID.
            id = R.id.rest_heart_rate_rate_item_title_textView;
            TextView restHeartRateRateItemTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (restHeartRateRateItemTitleTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children are found.
            return new RestHeartRateBinding((ConstraintLayout) rootView,
                    restHeartRateRateInfoImageButton, restHeartRateRateItemArrowImageView,
                    restHeartRateRateItemDetailTextView, restHeartRateRateItemTitleTextView);
        }
        // The message ends in the resource entry name of the failed ID, for example
        // id/rest_heart_rate_rate_item_title_textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
