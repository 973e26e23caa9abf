/*
 * Wraps an item layout's root ConstraintLayout together with its button, nested RecyclerView and
 * title TextView, all found by id under a given root view. The lookups run in that order and stop
 * at the first missing view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ItemNewsHorizontalParentBinding {
    private final ConstraintLayout rootView;
    public final Button button;
    public final RecyclerView recyclerView;
    public final TextView titleTextView;

    private ItemNewsHorizontalParentBinding(ConstraintLayout root, Button button, RecyclerView recyclerView, TextView titleTextView) {
        this.rootView = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }

    /**
     * id always holds the id of the last lookup attempted. When a view is absent, the exception
     * message therefore carries that view's resource name, which getResourceName formats as
     * package:type/entry.
     */
    public static ItemNewsHorizontalParentBinding bind(View rootView) {
        int id = R.id.news_horizontal_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            // skip
        } else {
            id = R.id.news_horizontal_parent_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                // skip
            } else {
                id = R.id.news_horizontal_title_textView;
                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    // Reached only when all three lookups succeeded. The root is cast to
                    // ConstraintLayout, so a layout with another root type throws
                    // ClassCastException.
                    return new ItemNewsHorizontalParentBinding((ConstraintLayout) rootView, button, recyclerView, titleTextView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
