/*
 * Builds a holder of typed references to four children of a ConstraintLayout-rooted layout: a
 * toolbar, a back button and two TextViews. inflate creates the layout from its resource, attaches
 * it to a parent only on request, and always ends in bind. bind searches for each required ID in
 * order and either returns the holder or throws, naming the first missing ID. getRoot returns the
 * root the holder was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class SubscribeTermBinding {
    private final ConstraintLayout rootView;

    public final ImageButton subscribeTermBackButton;

    public final TextView subscribeTermTextView;

    public final TextView subscribeTermTitleTextView;

    public final Toolbar subscribeTermToolbar;

    /**
     * Parameter order must match the call in bind. The two TextView parameters can be swapped
     * without a compile error.
     */
    private SubscribeTermBinding(ConstraintLayout rootView, ImageButton subscribeTermBackButton,
            TextView subscribeTermTextView, TextView subscribeTermTitleTextView,
            Toolbar subscribeTermToolbar) {
        this.rootView = rootView;
        this.subscribeTermBackButton = subscribeTermBackButton;
        this.subscribeTermTextView = subscribeTermTextView;
        this.subscribeTermTitleTextView = subscribeTermTitleTextView;
        this.subscribeTermToolbar = subscribeTermToolbar;
    }

    /**
     * Returns the root that bind received, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null, or the addView call throws
     * NullPointerException.
     */
    public static SubscribeTermBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false, so the parent only supplies layout params and is not
        // changed yet.
        View root = inflater.inflate(R.layout.fragment_subscribe_term, parent, false);
        if (attachToParent) {
            // This is the only place the root is added to a parent, and it runs before bind. The
            // root is therefore already attached if bind then throws for a missing view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout with all four IDs under it, of the types cast
     * below. When several are missing, the back button is reported first.
     */
    public static SubscribeTermBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the failed ID. A full pass returns
        // from inside the block.
        missingId: {
            id = R.id.subscribe_term_back_button;
            ImageButton subscribeTermBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (subscribeTermBackButton == null) {
                break missingId;
            }

            id = R.id.subscribe_term_textView;
            TextView subscribeTermTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subscribeTermTextView == null) {
                break missingId;
            }

            id = R.id.subscribe_term_title_textView;
            TextView subscribeTermTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subscribeTermTitleTextView == null) {
                break missingId;
            }

            // The view with this ID must be the appcompat Toolbar. A platform Toolbar under this
            // ID throws ClassCastException here.
            id = R.id.subscribe_term_toolbar;
            Toolbar subscribeTermToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (subscribeTermToolbar == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed.
            return new SubscribeTermBinding((ConstraintLayout) rootView, subscribeTermBackButton,
                    subscribeTermTextView, subscribeTermTitleTextView, subscribeTermToolbar);
        }
        // For example, with only subscribe_term_textView missing, the first check passes, the
        // second breaks, and the message ends in id/subscribe_term_textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
