/*
 * Builds a holder of typed references to the ten child views of a ConstraintLayout-rooted post
 * editor layout. The views include two toolbars, a rich text editor, title and category controls,
 * and close, link and send buttons. inflate creates the layout from its resource and can add it to
 * a parent, then passes the root to bind. bind looks up each required ID in order and throws on
 * the first one that is absent. The holder's fields are final and point into that one view tree,
 * which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

import jp.wasabeef.richeditor.RichEditor;

public final class NewPostBinding {
    private final ConstraintLayout rootView;

    public final Button newPostCategoryButton;

    public final TextView newPostCategoryTextView;

    public final ImageButton newPostCloseButton;

    /**
     * Typed as RichEditor from the richeditor library, so the view with this ID must be that
     * class. bind only finds the view; it does no setup of the editor.
     */
    public final RichEditor newPostEditor;

    /**
     * Two separate Toolbar IDs are required, this one and newPostToolbar. Both must be the
     * appcompat Toolbar type for the casts in bind to succeed.
     */
    public final Toolbar newPostEditorToolbar;

    /**
     * The close, link and send controls are all ImageButtons, while the category control is a
     * plain Button. A layout change that swaps those widget types breaks the matching cast.
     */
    public final ImageButton newPostLinkImageButton;

    public final ImageButton newPostSendButton;

    public final EditText newPostTitleEditText;

    public final TextView newPostTitleTextView;

    public final Toolbar newPostToolbar;

    /**
     * Parameter order must match the call in bind. The three ImageButtons, the two Toolbars and
     * the two TextViews can each be swapped with one another without a compile error.
     */
    private NewPostBinding(ConstraintLayout rootView, Button newPostCategoryButton,
            TextView newPostCategoryTextView, ImageButton newPostCloseButton, RichEditor newPostEditor,
            Toolbar newPostEditorToolbar, ImageButton newPostLinkImageButton,
            ImageButton newPostSendButton, EditText newPostTitleEditText, TextView newPostTitleTextView,
            Toolbar newPostToolbar) {
        this.rootView = rootView;
        this.newPostCategoryButton = newPostCategoryButton;
        this.newPostCategoryTextView = newPostCategoryTextView;
        this.newPostCloseButton = newPostCloseButton;
        this.newPostEditor = newPostEditor;
        this.newPostEditorToolbar = newPostEditorToolbar;
        this.newPostLinkImageButton = newPostLinkImageButton;
        this.newPostSendButton = newPostSendButton;
        this.newPostTitleEditText = newPostTitleEditText;
        this.newPostTitleTextView = newPostTitleTextView;
        this.newPostToolbar = newPostToolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates detached and then attaches with addView only when asked to. If
     * attachToParent is true and parent is null, the call fails with NullPointerException.
     */
    public static NewPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets LayoutInflater use it to build the root's layout params, while
        // false keeps the root from being added at this point.
        View root = inflater.inflate(R.layout.fragment_new_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout that contains all ten IDs with the types cast
     * below. When several are missing, the category button is reported first, because it is
     * checked first.
     */
    public static NewPostBinding bind(View rootView) {
        int id;
        // id is set just before each search, so on a null result the break leaves it pointing at
        // the view that was not found.
        missingId: {
            id = R.id.new_post_category_button;
            Button newPostCategoryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (newPostCategoryButton == null) {
                break missingId;
            }

            id = R.id.new_post_category_textView;
            TextView newPostCategoryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newPostCategoryTextView == null) {
                break missingId;
            }

            id = R.id.new_post_close_button;
            ImageButton newPostCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (newPostCloseButton == null) {
                break missingId;
            }

            id = R.id.new_post_editor;
            // A view with this ID that is not a RichEditor throws ClassCastException at this cast
            // and never reaches the missing-view path.
            RichEditor newPostEditor = (RichEditor) ViewBindings.findChildViewById(rootView, id);
            if (newPostEditor == null) {
                break missingId;
            }

            id = R.id.new_post_editor_toolbar;
            Toolbar newPostEditorToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (newPostEditorToolbar == null) {
                break missingId;
            }

            id = R.id.new_post_link_imageButton;
            ImageButton newPostLinkImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (newPostLinkImageButton == null) {
                break missingId;
            }

            id = R.id.new_post_send_button;
            ImageButton newPostSendButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (newPostSendButton == null) {
                break missingId;
            }

            id = R.id.new_post_title_editText;
            EditText newPostTitleEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (newPostTitleEditText == null) {
                break missingId;
            }

            id = R.id.new_post_title_textView;
            TextView newPostTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newPostTitleTextView == null) {
                break missingId;
            }

            // This is the last required lookup. For example, a layout that has everything except
            // new_post_toolbar passes nine checks and then breaks here, with id set to the toolbar
            // ID.
            id = R.id.new_post_toolbar;
            Toolbar newPostToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (newPostToolbar == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found.
            return new NewPostBinding((ConstraintLayout) rootView, newPostCategoryButton,
                    newPostCategoryTextView, newPostCloseButton, newPostEditor, newPostEditorToolbar,
                    newPostLinkImageButton, newPostSendButton, newPostTitleEditText, newPostTitleTextView,
                    newPostToolbar);
        }
        // The message carries the full resource name, for example one ending in
        // id/new_post_toolbar, which comes from the id kept from the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
