/*
 * Wraps a ConstraintLayout root and keeps typed references to a CardView, an ImageView and a
 * TextView found beneath it. bind is the only factory: it looks up the three by resource ID, in
 * order, and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class GroupHomePhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView photoCardView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView photoTextView;

  private GroupHomePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView photoCardView, @NonNull ImageView photoImageView,
      @NonNull TextView photoTextView) {
    this.rootView = rootView;
    this.photoCardView = photoCardView;
    this.photoImageView = photoImageView;
    this.photoTextView = photoTextView;
  }

  @NonNull
  public static GroupHomePhotoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // Each null result jumps past the return to the throw. If the card was found but the image was
    // not, the message names group_home_photo_imageView.
    missingId: {
      id = R.id.group_home_photo_cardView;
      CardView photoCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      id = R.id.group_home_photo_imageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.group_home_photo_textView;
      TextView photoTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new GroupHomePhotoBinding((ConstraintLayout) rootView, photoCardView, photoImageView,
          photoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
