/*
 * Holds typed references to a group item: a child card, creator and title texts, a title image, a
 * general MaterialButton, and pin, share and sync image buttons, all under a ConstraintLayout
 * root. Only bind is offered, so the caller inflates the layout and passes its root in. bind looks
 * up the eight children in a fixed order and returns an instance only when every one of them
 * exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class GroupHomeItemBinding {
  /**
   * This type has no getRoot, so the root is reachable only through the view the caller passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView childCardView;

  @NonNull
  public final TextView creatorTextView;

  @NonNull
  public final MaterialButton generalButton;

  @NonNull
  public final ImageButton pinButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton syncButton;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextView;

  private GroupHomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView childCardView,
      @NonNull TextView creatorTextView, @NonNull MaterialButton generalButton,
      @NonNull ImageButton pinButton, @NonNull ImageButton shareButton,
      @NonNull ImageButton syncButton, @NonNull ImageView titleImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.childCardView = childCardView;
    this.creatorTextView = creatorTextView;
    this.generalButton = generalButton;
    this.pinButton = pinButton;
    this.shareButton = shareButton;
    this.syncButton = syncButton;
    this.titleImageView = titleImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static GroupHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when one returns null the break leaves id on that
    // missing identifier. For example, if only group_home_sync_imageButton is absent, its name
    // ends up in the exception.
    missingId: {
      id = R.id.group_child_cardView;
      CardView childCardView = ViewBindings.findChildViewById(rootView, id);
      if (childCardView == null) {
        break missingId;
      }

      id = R.id.group_home_creator_textView;
      TextView creatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (creatorTextView == null) {
        break missingId;
      }

      id = R.id.group_home_general_button;
      // The generic lookup result is cast on assignment, so the view at group_home_general_button
      // must be a MaterialButton. A plain Button there throws ClassCastException instead of the
      // missing-view exception.
      MaterialButton generalButton = ViewBindings.findChildViewById(rootView, id);
      if (generalButton == null) {
        break missingId;
      }

      id = R.id.group_home_pin_imageButton;
      ImageButton pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.group_home_share_imageButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.group_home_sync_imageButton;
      ImageButton syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.group_home_title_imageView;
      ImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.group_home_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast here runs only after all eight children have
      // been found.
      return new GroupHomeItemBinding((ConstraintLayout) rootView, childCardView, creatorTextView,
          generalButton, pinButton, shareButton, syncButton, titleImageView, titleTextView);
    }
    // getResourceName converts the recorded id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
