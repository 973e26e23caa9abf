/*
 * Gives typed access to the single header TextView inside a ConstraintLayout root. bind finds it
 * by ID and fails with the resource name when it is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class MyShoesBinding {
    private final ConstraintLayout rootView;

    public final TextView myShoesHeaderTextView;

    private MyShoesBinding(ConstraintLayout rootView, TextView myShoesHeaderTextView) {
        this.rootView = rootView;
        this.myShoesHeaderTextView = myShoesHeaderTextView;
    }

    /**
     * The root must be a ConstraintLayout, and the header view must be a TextView or a subclass of
     * TextView.
     */
    public static MyShoesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.my_shoes_header_textView;
            TextView myShoesHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (myShoesHeaderTextView == null) {
                break missingId;
            }

            // The root is cast only after the header lookup succeeds.
            return new MyShoesBinding((ConstraintLayout) rootView, myShoesHeaderTextView);
        }
        // With a single lookup, this message can only name the header ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
