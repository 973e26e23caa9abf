/*
 * Binds an item_avatar_frame tree that the caller has already inflated, since no inflate method is
 * offered. bind looks up the three child views in a fixed order and builds the holder only when
 * all of them exist, and the first missing one is reported by its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/** Binds one avatar-frame cell (item_avatar_frame): the frame image, its lock and its name. */
public final class AvatarFrameBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final ImageView frameImageView;

  public final ImageView frameLockImageView;

  public final TextView nameTextView;

  private AvatarFrameBinding(FrameLayout rootView, ImageView frameImageView,
      ImageView frameLockImageView, TextView nameTextView) {
    this.rootView = rootView;
    // container is the same FrameLayout object as rootView, not a separate child view.
    this.container = rootView;
    this.frameImageView = frameImageView;
    this.frameLockImageView = frameLockImageView;
    this.nameTextView = nameTextView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvatarFrameBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view not found; if both
    // image views are missing, only avatar_frame_item_imageView is reported.
    missingId: {
      id = R.id.avatar_frame_item_imageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.avatar_frame_item_lock_imageView;
      ImageView frameLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameLockImageView == null) {
        break missingId;
      }

      id = R.id.avatar_frame_item_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new AvatarFrameBinding((FrameLayout) rootView, frameImageView, frameLockImageView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
