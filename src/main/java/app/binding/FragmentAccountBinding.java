/*
 * Binds the views of the account fragment layout. inflate creates the layout and passes its root
 * to bind, which looks up four required child views by id and stores them, with the root
 * ConstraintLayout, in final fields. The first lookup that finds nothing ends binding with an
 * exception naming that id, so a returned binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class FragmentAccountBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final TextView titleTextView;
    public final Toolbar toolbar;

    private FragmentAccountBinding(ConstraintLayout root, ImageButton backButton, RecyclerView recyclerView, TextView titleTextView, Toolbar toolbar) {
        this.rootView = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    /**
     * Looks up the back button, recycler view, title and toolbar in that order, reassigning id
     * before each lookup. If the recycler view is absent, for example, id still holds
     * account_recyclerView when control falls out to the throw.
     */
    public static FragmentAccountBinding bind(View rootView) {
        int id = R.id.account_back_button;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            // skip
        } else {
            id = R.id.account_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                // skip
            } else {
                id = R.id.account_title_textView;
                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextView == null) {
                    // skip
                } else {
                    id = R.id.account_toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type fails here with a ClassCastException.
                        return new FragmentAccountBinding((ConstraintLayout) rootView, backButton, recyclerView, titleTextView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // The layout is inflated detached so that the returned view is its own root rather than
        // the parent, and it is added by hand afterwards. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}
