/*
 * Holds typed references to four child views of a layout whose root is a ConstraintLayout, looked
 * up under a root view that the caller already has. The only way to get an instance is bind. It
 * searches for each required ID in a fixed order and either returns a filled holder or throws,
 * naming the first ID it could not find. Every reference is final and is set once in the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ConnectServiceBinding {
    /**
     * Kept as a ConstraintLayout because bind casts the given View to that type. A root of any
     * other type fails with ClassCastException, and that only happens after every child lookup has
     * succeeded.
     */
    private final ConstraintLayout rootView;

    public final ImageView connectServiceAddImageView;

    public final TextView connectServiceDetailTextView;

    public final ImageView connectServiceImageView;

    public final TextView connectServiceTitleTextView;

    /**
     * Takes the views in the same order that bind passes them. The two ImageView parameters and
     * the two TextView parameters can be swapped without a compile error, so a change here must be
     * matched in the argument list in bind.
     */
    private ConnectServiceBinding(ConstraintLayout rootView, ImageView connectServiceAddImageView,
            TextView connectServiceDetailTextView, ImageView connectServiceImageView,
            TextView connectServiceTitleTextView) {
        this.rootView = rootView;
        this.connectServiceAddImageView = connectServiceAddImageView;
        this.connectServiceDetailTextView = connectServiceDetailTextView;
        this.connectServiceImageView = connectServiceImageView;
        this.connectServiceTitleTextView = connectServiceTitleTextView;
    }

    /**
     * Precondition: rootView must contain all four IDs below it, and each view must have the cast
     * type. Before each search, the ID is written into id, so when a search comes back null, id
     * still holds the ID that failed.
     */
    public static ConnectServiceBinding bind(View rootView) {
        int id;
        // A break out of this labeled block is the only way to reach the throw. A full pass
        // returns from inside the block.
        missingId: {
            id = R.id.connect_service_add_imageView;
            ImageView connectServiceAddImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (connectServiceAddImageView == null) {
                break missingId;
            }

            id = R.id.connect_service_detail_textView;
            TextView connectServiceDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (connectServiceDetailTextView == null) {
                break missingId;
            }

            id = R.id.connect_service_imageView;
            ImageView connectServiceImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (connectServiceImageView == null) {
                break missingId;
            }

            id = R.id.connect_service_title_textView;
            TextView connectServiceTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (connectServiceTitleTextView == null) {
                break missingId;
            }

            return new ConnectServiceBinding((ConstraintLayout) rootView, connectServiceAddImageView,
                    connectServiceDetailTextView, connectServiceImageView, connectServiceTitleTextView);
        }
        // getResourceName returns the full package:type/entry name. If only the title view is
        // missing, for example, the first three checks pass and the message ends in
        // id/connect_service_title_textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
