/*
 * Holds direct references to the three child views of a downloaded-video row (an image and two
 * text views) so callers do not repeat lookups. The static bind method is the only way to build an
 * instance. It looks up each child by id under the given root and throws at the first one not
 * found. If all three are found, it passes them and the root, cast to ConstraintLayout, to the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class DownloadedVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadedVideoImageView;

  @NonNull
  public final TextView downloadedVideoSizeTextView;

  @NonNull
  public final TextView downloadedVideoTitleTextView;

  private DownloadedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadedVideoImageView,
      @NonNull TextView downloadedVideoSizeTextView,
      @NonNull TextView downloadedVideoTitleTextView) {
    this.rootView = rootView;
    this.downloadedVideoImageView = downloadedVideoImageView;
    this.downloadedVideoSizeTextView = downloadedVideoSizeTextView;
    this.downloadedVideoTitleTextView = downloadedVideoTitleTextView;
  }

  @NonNull
  public static DownloadedVideoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.downloaded_video_imageView;
      ImageView downloadedVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedVideoImageView == null) {
        break missingId;
      }

      id = R.id.downloaded_video_size_textView;
      TextView downloadedVideoSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedVideoSizeTextView == null) {
        break missingId;
      }

      id = R.id.downloaded_video_title_textView;
      TextView downloadedVideoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedVideoTitleTextView == null) {
        break missingId;
      }

      return new DownloadedVideoBinding((ConstraintLayout) rootView, downloadedVideoImageView,
          downloadedVideoSizeTextView, downloadedVideoTitleTextView);
    }
    // id still holds the id whose lookup just failed. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
