/*
 * Resolves the rank filter screen's back button, list, title, toolbar and filter button under an
 * inflated root and keeps them in final fields. inflate creates the layout and hands its root to
 * bind. bind checks the ids one by one and stops at the first that has no view. A binding is
 * therefore either complete or never created, so callers can use every field without null checks.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

/**
 * A view binding class for the view `fragment_rank_filter.xml'.
 */
public final class FragmentRankFilterBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the child fields below are found beneath it.
     */
    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final RecyclerView recyclerView;

    public final TextView titleTextView;

    public final Toolbar toolbar;

    public final ImageButton videoFilterButton;

    private FragmentRankFilterBinding(ConstraintLayout rootView,
            ImageButton backButton, RecyclerView recyclerView,
            TextView titleTextView, Toolbar toolbar,
            ImageButton videoFilterButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.videoFilterButton = videoFilterButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflation never attaches by itself; when attachToParent is true the root is added with
     * addView, so parent must be non-null.
     */
    public static FragmentRankFilterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rank_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRankFilterBinding bind(View rootView) {
        // id is reassigned before each lookup and read only after a break, so the thrown message
        // names the first view not found. If the back button and list exist but the title does
        // not, id holds R.id.rank_filter_title_textView.
        int id;
        missingId: {
            id = R.id.rank_filter_back_button;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.rank_filter_recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rank_filter_title_textView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.rank_filter_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The last of the five lookups, so this button's absence is reported only if the four
            // earlier views were all found.
            id = R.id.video_filter_imageButton;
            ImageButton videoFilterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (videoFilterButton == null) {
                break missingId;
            }

            // The root is cast only when all lookups have succeeded; a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new FragmentRankFilterBinding((ConstraintLayout) rootView, backButton,
                    recyclerView, titleTextView, toolbar, videoFilterButton);
        }
        // Builds the exception text from the resource name of the id left by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
