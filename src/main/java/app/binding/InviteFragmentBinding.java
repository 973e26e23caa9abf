/*
 * Gives typed access to sixteen views of the fragment_invite layout: buttons, title and value
 * TextViews, a Toolbar, a LinearLayout and two plain Views. inflate creates the tree from that
 * layout, adds it to a parent if asked, then calls bind. bind looks each child up by id in a fixed
 * order. It returns a binding only when all sixteen are found, and otherwise throws naming the
 * first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class InviteFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton inviteBackButton;

  /**
   * inviteCodeButton and inviteShareButton are typed as MaterialButton while inviteNoteButton is a
   * plain Button. Only the first two expose MaterialButton methods without a cast.
   */
  @NonNull
  public final MaterialButton inviteCodeButton;

  @NonNull
  public final TextView inviteCodeTitleTextView;

  @NonNull
  public final TextView inviteContentTitleTextView;

  @NonNull
  public final TextView inviteDetailTextView;

  @NonNull
  public final TextView inviteFeedbackTextView;

  @NonNull
  public final TextView inviteFeedbackValueTextView;

  @NonNull
  public final Button inviteNoteButton;

  @NonNull
  public final MaterialButton inviteShareButton;

  @NonNull
  public final TextView inviteSuccessTextView;

  @NonNull
  public final TextView inviteSuccessValueTextView;

  @NonNull
  public final TextView inviteTitleTextView;

  @NonNull
  public final Toolbar inviteToolbar;

  @NonNull
  public final LinearLayout inviteValueLayout;

  /**
   * inviteView1 and inviteView2 are typed as plain View, so bind accepts a widget of any class
   * under those ids.
   */
  @NonNull
  public final View inviteView1;

  @NonNull
  public final View inviteView2;

  /**
   * Many parameters share the TextView type, so swapping two arguments in the bind call still
   * compiles but binds the wrong views.
   */
  private InviteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton inviteBackButton, @NonNull MaterialButton inviteCodeButton,
      @NonNull TextView inviteCodeTitleTextView, @NonNull TextView inviteContentTitleTextView,
      @NonNull TextView inviteDetailTextView, @NonNull TextView inviteFeedbackTextView,
      @NonNull TextView inviteFeedbackValueTextView, @NonNull Button inviteNoteButton,
      @NonNull MaterialButton inviteShareButton, @NonNull TextView inviteSuccessTextView,
      @NonNull TextView inviteSuccessValueTextView, @NonNull TextView inviteTitleTextView,
      @NonNull Toolbar inviteToolbar, @NonNull LinearLayout inviteValueLayout,
      @NonNull View inviteView1, @NonNull View inviteView2) {
    this.rootView = rootView;
    this.inviteBackButton = inviteBackButton;
    this.inviteCodeButton = inviteCodeButton;
    this.inviteCodeTitleTextView = inviteCodeTitleTextView;
    this.inviteContentTitleTextView = inviteContentTitleTextView;
    this.inviteDetailTextView = inviteDetailTextView;
    this.inviteFeedbackTextView = inviteFeedbackTextView;
    this.inviteFeedbackValueTextView = inviteFeedbackValueTextView;
    this.inviteNoteButton = inviteNoteButton;
    this.inviteShareButton = inviteShareButton;
    this.inviteSuccessTextView = inviteSuccessTextView;
    this.inviteSuccessValueTextView = inviteSuccessValueTextView;
    this.inviteTitleTextView = inviteTitleTextView;
    this.inviteToolbar = inviteToolbar;
    this.inviteValueLayout = inviteValueLayout;
    this.inviteView1 = inviteView1;
    this.inviteView2 = inviteView2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params because attachToRoot is false. Adding
    // is done separately below, so the tree is attached at most once.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      // If attachToParent is set and parent is null, addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The back button is looked up first, so it is the id reported when none of the children
      // exist under the root.
      id = com.peltetro.peltetro.R.id.invite_back_button;
      ImageButton inviteBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (inviteBackButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_code_button;
      // The MaterialButton cast throws ClassCastException if this id belongs to a plain Button in
      // the layout.
      MaterialButton inviteCodeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_code_title_textView;
      TextView inviteCodeTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTitleTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_content_title_textView;
      TextView inviteContentTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteContentTitleTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_detail_textView;
      TextView inviteDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteDetailTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_feedback_textView;
      TextView inviteFeedbackTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteFeedbackTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_feedback_value_textView;
      TextView inviteFeedbackValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteFeedbackValueTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_note_button;
      // The Button cast accepts any Button subclass, so a MaterialButton under this id would also
      // pass.
      Button inviteNoteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inviteNoteButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_share_button;
      MaterialButton inviteShareButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (inviteShareButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_success_textView;
      TextView inviteSuccessTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteSuccessTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_success_value_textView;
      TextView inviteSuccessValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteSuccessValueTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_title_textView;
      TextView inviteTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteTitleTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_toolbar;
      Toolbar inviteToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (inviteToolbar == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_value_layout;
      LinearLayout inviteValueLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inviteValueLayout == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_view1;
      View inviteView1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteView1 == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.invite_view2;
      View inviteView2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteView2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast to
      // ConstraintLayout only here, after all sixteen lookups.
      return new InviteFragmentBinding((ConstraintLayout) rootView, inviteBackButton,
          inviteCodeButton, inviteCodeTitleTextView, inviteContentTitleTextView, inviteDetailTextView,
          inviteFeedbackTextView, inviteFeedbackValueTextView, inviteNoteButton, inviteShareButton,
          inviteSuccessTextView, inviteSuccessValueTextView, inviteTitleTextView, inviteToolbar,
          inviteValueLayout, inviteView1, inviteView2);
    }
    // For example, with invite_toolbar absent and every earlier view present, the message ends
    // with ":id/invite_toolbar"; the views after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
