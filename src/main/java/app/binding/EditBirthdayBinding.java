/*
 * Builds a holder of typed references to the four child views of a CardView-rooted dialog layout.
 * The holder can come from inflating that layout (attached to a parent or not) or from an existing
 * root view. Both inflate paths end in bind, which finds each required ID in turn and throws on
 * the first one it cannot find. The caller gets the root back through getRoot and reaches the
 * child views through the final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class EditBirthdayBinding {
    private final CardView rootView;

    public final ImageView editBirthdayAlertImageView;

    public final TextView editBirthdayDetailTextView;

    public final Button editBirthdayGotItButton;

    public final TextView editBirthdayTitleTextView;

    /**
     * The parameter order must match the call in bind. The two TextView parameters are not told
     * apart by type, so swapping them would still compile.
     */
    private EditBirthdayBinding(CardView rootView, ImageView editBirthdayAlertImageView,
            TextView editBirthdayDetailTextView, Button editBirthdayGotItButton,
            TextView editBirthdayTitleTextView) {
        this.rootView = rootView;
        this.editBirthdayAlertImageView = editBirthdayAlertImageView;
        this.editBirthdayDetailTextView = editBirthdayDetailTextView;
        this.editBirthdayGotItButton = editBirthdayGotItButton;
        this.editBirthdayTitleTextView = editBirthdayTitleTextView;
    }

    public CardView getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false and then adds the root itself. That way the parent
     * can still be used to work out the root's layout params, and attaching stays a separate,
     * explicit step.
     */
    public static EditBirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With a non-null parent, LayoutInflater applies the root's layout_ attributes against
        // that parent. With a null parent those attributes are dropped.
        View root = inflater.inflate(R.layout.dialog_edit_birthday, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws NullPointerException,
            // because nothing checks for that case.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a null parent and no attaching. The root keeps none of its XML layout params until some
     * container adds it later.
     */
    public static EditBirthdayBinding inflateDetached(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The views are found in the order below. When several are missing, the exception names the
     * earliest one, for example the alert image before the button.
     */
    public static EditBirthdayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.edit_birthday_alert_imageView;
            ImageView editBirthdayAlertImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editBirthdayAlertImageView == null) {
                break missingId;
            }

            id = R.id.edit_birthday_detail_textView;
            TextView editBirthdayDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editBirthdayDetailTextView == null) {
                break missingId;
            }

            id = R.id.edit_birthday_got_it_button;
            Button editBirthdayGotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (editBirthdayGotItButton == null) {
                break missingId;
            }

            id = R.id.edit_birthday_title_textView;
            TextView editBirthdayTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editBirthdayTitleTextView == null) {
                break missingId;
            }

            // The cast to CardView happens only after all four lookups succeed. A root of another
            // type fails here with ClassCastException, not with the missing-view message.
            return new EditBirthdayBinding((CardView) rootView, editBirthdayAlertImageView,
                    editBirthdayDetailTextView, editBirthdayGotItButton, editBirthdayTitleTextView);
        }
        // id still holds the ID of the failed lookup, so the message ends in something like
        // id/edit_birthday_got_it_button when only the button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
