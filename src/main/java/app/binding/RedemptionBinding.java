/*
 * Holds typed references to a screen layout with a toolbar, back and redeem buttons, a
 * BaseEditText, an inner ConstraintLayout, a RecyclerView, two text views and a plain view.
 * inflate builds the tree from the fragment_redemption layout and passes its root to bind. bind
 * looks up the nine children in a fixed order and builds the object only when all are present.
 * getRoot returns the ConstraintLayout root that bind was given.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.peltetro.rq.extension.BaseEditText;

import com.peltetro.peltetro.R;

public final class RedemptionBinding {
    public final ImageButton backButton;
    public final Button redeemButton;
    /**
     * Typed as BaseEditText, so the layout must declare that class or a subclass at this id, or
     * the cast in bind throws ClassCastException.
     */
    public final BaseEditText redemptionEditText;
    public final ConstraintLayout enterLayout;
    public final TextView messageTextView;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final View redemptionView;
    public final TextView titleTextView;
    public final Toolbar toolbar;

    /**
     * Argument order differs from field order: recyclerView2 comes before messageTextView2, and
     * bind passes them this way. The two TextView parameters could be swapped without a compile
     * error.
     */
    private RedemptionBinding(ConstraintLayout rootView2, ImageButton backButton2, Button redeemButton2, BaseEditText redemptionEditText2, ConstraintLayout enterLayout2, RecyclerView recyclerView2, TextView messageTextView2, TextView titleTextView2, Toolbar toolbar2, View redemptionView2) {
        this.rootView = rootView2;
        this.backButton = backButton2;
        this.redeemButton = redeemButton2;
        this.redemptionEditText = redemptionEditText2;
        this.enterLayout = enterLayout2;
        this.recyclerView = recyclerView2;
        this.messageTextView = messageTextView2;
        this.titleTextView = titleTextView2;
        this.toolbar = toolbar2;
        this.redemptionView = redemptionView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent may be null only with attachToParent false, because with true addView runs on it.
     * Attaching happens before bind, so a missing child throws after the root is already in
     * parent.
     */
    public static RedemptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout parameters without attaching, so the
        // attach below happens at most once.
        View root = inflater.inflate(R.layout.fragment_redemption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedemptionBinding bind(View rootView2) {
        // Resolves each required child view; the first missing one is reported by its resource name.
        int id = R.id.redemption_back_button;
        // findChildViewById searches below rootView2, not the root itself; a root that is not a
        // ViewGroup makes this return null and reports the back button id.
        ImageButton backButton2 = (ImageButton) ViewBindings.findChildViewById(rootView2, R.id.redemption_back_button);
        if (backButton2 != null) {
            // id tracks the current lookup, so if the back button exists but the redeem button
            // does not, the message names redemption_button.
            id = R.id.redemption_button;
            Button redeemButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.redemption_button);
            if (redeemButton2 != null) {
                id = R.id.redemption_editText;
                BaseEditText redemptionEditText2 = (BaseEditText) ViewBindings.findChildViewById(rootView2, R.id.redemption_editText);
                if (redemptionEditText2 != null) {
                    id = R.id.redemption_enter_layout;
                    ConstraintLayout enterLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.redemption_enter_layout);
                    if (enterLayout2 != null) {
                        id = R.id.redemption_recyclerView;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.redemption_recyclerView);
                        if (recyclerView2 != null) {
                            id = R.id.redemption_textView;
                            // The field is messageTextView but the id is redemption_textView; the
                            // layout must keep that id for this lookup to succeed.
                            TextView messageTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.redemption_textView);
                            if (messageTextView2 != null) {
                                id = R.id.redemption_title_textView;
                                TextView titleTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.redemption_title_textView);
                                if (titleTextView2 != null) {
                                    id = R.id.redemption_toolbar;
                                    Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(rootView2, R.id.redemption_toolbar);
                                    if (toolbar2 != null) {
                                        id = R.id.redemption_view;
                                        View redemptionView2 = ViewBindings.findChildViewById(rootView2, R.id.redemption_view);
                                        if (redemptionView2 != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root is cast to ConstraintLayout last.
                                            return new RedemptionBinding((ConstraintLayout) rootView2, backButton2, redeemButton2, redemptionEditText2, enterLayout2, recyclerView2, messageTextView2, titleTextView2, toolbar2, redemptionView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed check falls through to here, and the unchecked exception names the first
        // absent id in its full resource form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
