/*
 * Holds the checkmark image and title text of a video filter row, found under a ConstraintLayout
 * root. bind resolves both ids in turn. It returns the binding if both exist, and otherwise throws
 * naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class VideoFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoFilterCheckmarkImageView;

  @NonNull
  public final TextView videoFilterTitleTextView;

  private VideoFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoFilterCheckmarkImageView,
      @NonNull TextView videoFilterTitleTextView) {
    this.rootView = rootView;
    this.videoFilterCheckmarkImageView = videoFilterCheckmarkImageView;
    this.videoFilterTitleTextView = videoFilterTitleTextView;
  }

  @NonNull
  public static VideoFilterBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.video_filter_checkmark_imageView;
      ImageView videoFilterCheckmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoFilterCheckmarkImageView == null) {
        break missingId;
      }

      id = R.id.video_filter_title_textView;
      TextView videoFilterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoFilterTitleTextView == null) {
        break missingId;
      }

      return new VideoFilterBinding((ConstraintLayout) rootView, videoFilterCheckmarkImageView,
          videoFilterTitleTextView);
    }
    // id holds the id of the lookup that returned null. The message is built from its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
