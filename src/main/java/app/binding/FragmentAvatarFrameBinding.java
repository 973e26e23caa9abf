/*
 * Inflates the avatar frame screen and exposes its toolbar, title, back and save buttons, list,
 * avatar image, frame and lock images, name and detail texts, and get-frame button as typed
 * fields. inflate builds the view tree and hands its root to bind, which resolves all eleven
 * children by id in a fixed order and constructs the holder only when every one is present. A
 * single missing child aborts the whole bind with a NullPointerException naming that child's
 * resource, so no partly filled holder is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAvatarFrameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as ShapeableImageView, so the layout's avatar element must be that class or a subclass,
   * else the cast in bind fails.
   */
  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final ImageView frameLockImageView;

  @NonNull
  public final Button getFrameButton;

  private FragmentAvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView detailTextView,
      @NonNull TextView nameTextView, @NonNull RecyclerView recyclerView,
      @NonNull Button saveButton, @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull ShapeableImageView avatarImageView, @NonNull ImageView frameImageView,
      @NonNull ImageView frameLockImageView, @NonNull Button getFrameButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.detailTextView = detailTextView;
    this.nameTextView = nameTextView;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.avatarImageView = avatarImageView;
    this.frameImageView = frameImageView;
    this.frameLockImageView = frameLockImageView;
    this.getFrameButton = getFrameButton;
  }

  /**
   * Returns the layout root given to bind, not the parent passed to inflate, even when
   * attachToParent is true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root itself; attaching, if asked,
    // happens afterwards by addView. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching too, so the returned holder refers to views that are now inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both the back button and the toolbar are
      // absent, the message names avatar_frame_back_button because it is checked first and the
      // block exits at once.
      id = R.id.avatar_frame_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar_frame_detail_textView;
      TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.avatar_frame_name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.avatar_frame_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.avatar_frame_save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.avatar_frame_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.avatar_frame_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar_imageView;
      ShapeableImageView avatarImageView =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.frame_imageView;
      ImageView frameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.frame_lock_imageView;
      ImageView frameLockImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameLockImageView == null) {
        break missingId;
      }

      id = R.id.get_frame_button;
      Button getFrameButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getFrameButton == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups succeeded; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAvatarFrameBinding((ConstraintLayout) rootView, backButton, detailTextView,
          nameTextView, recyclerView, saveButton, titleTextView, toolbar, avatarImageView,
          frameImageView, frameLockImageView, getFrameButton);
    }
    // Only reached through a break, with id still set to the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
