/*
 * Binds the single ImageView of a photo layout whose root the caller already holds: bind finds the
 * image and wraps both views, or throws naming the id when the image is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class RecordDetailPhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImageView;

  private RecordDetailPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoImageView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
  }

  @NonNull
  public static RecordDetailPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.record_detail_photo_imageView;
      ImageView photoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the image is found, so a root of another
      // class throws ClassCastException even when the lookup succeeded.
      return new RecordDetailPhotoBinding((ConstraintLayout) rootView, photoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
