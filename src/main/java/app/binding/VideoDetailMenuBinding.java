/*
 * Binds a video menu layout by finding a download button, image and label, a progress bar, and a
 * share button, image and label under its ConstraintLayout root, and keeps them as final fields.
 * bind is the only entry point and works on an already inflated view. It checks the seven ids in
 * order and throws on the first one that is missing, so a holder it returns has every view set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * The constructor is private and every field is final, so bind is the only place where instances
 * are made.
 */
public final class VideoDetailMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button videoDetailMenuDownloadButton;

  @NonNull
  public final ImageView videoDetailMenuDownloadImageView;

  @NonNull
  public final TextView videoDetailMenuDownloadTextView;

  @NonNull
  public final ProgressBar videoDetailMenuProgressBar;

  @NonNull
  public final Button videoDetailMenuShareButton;

  @NonNull
  public final ImageView videoDetailMenuShareImageView;

  @NonNull
  public final TextView videoDetailMenuShareTextView;

  /**
   * Download and share parameters come in pairs of the same types, so swapping a download argument
   * with its share counterpart compiles but wires the wrong view.
   */
  private VideoDetailMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button videoDetailMenuDownloadButton,
      @NonNull ImageView videoDetailMenuDownloadImageView,
      @NonNull TextView videoDetailMenuDownloadTextView,
      @NonNull ProgressBar videoDetailMenuProgressBar, @NonNull Button videoDetailMenuShareButton,
      @NonNull ImageView videoDetailMenuShareImageView,
      @NonNull TextView videoDetailMenuShareTextView) {
    this.rootView = rootView;
    this.videoDetailMenuDownloadButton = videoDetailMenuDownloadButton;
    this.videoDetailMenuDownloadImageView = videoDetailMenuDownloadImageView;
    this.videoDetailMenuDownloadTextView = videoDetailMenuDownloadTextView;
    this.videoDetailMenuProgressBar = videoDetailMenuProgressBar;
    this.videoDetailMenuShareButton = videoDetailMenuShareButton;
    this.videoDetailMenuShareImageView = videoDetailMenuShareImageView;
    this.videoDetailMenuShareTextView = videoDetailMenuShareTextView;
  }

  /**
   * No inflate overload exists, so rootView must be the inflated menu layout. Any other layout
   * fails at the first id it lacks.
   */
  @NonNull
  public static VideoDetailMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.video_detail_menu_download_button;
      Button videoDetailMenuDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuDownloadButton == null) {
        break missingId;
      }

      id = R.id.video_detail_menu_download_imageView;
      ImageView videoDetailMenuDownloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuDownloadImageView == null) {
        break missingId;
      }

      id = R.id.video_detail_menu_download_textView;
      TextView videoDetailMenuDownloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuDownloadTextView == null) {
        break missingId;
      }

      id = R.id.video_detail_menu_progressBar;
      // The generic lookup casts to ProgressBar at this assignment, so a different view class
      // under this id throws a ClassCastException instead of breaking out.
      ProgressBar videoDetailMenuProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuProgressBar == null) {
        break missingId;
      }

      id = R.id.video_detail_menu_share_button;
      Button videoDetailMenuShareButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuShareButton == null) {
        break missingId;
      }

      id = R.id.video_detail_menu_share_imageView;
      ImageView videoDetailMenuShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuShareImageView == null) {
        break missingId;
      }

      id = R.id.video_detail_menu_share_textView;
      TextView videoDetailMenuShareTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMenuShareTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found views. The cast requires the menu layout's root
      // to be a ConstraintLayout, and the arguments must follow the constructor's parameter order.
      return new VideoDetailMenuBinding((ConstraintLayout) rootView, videoDetailMenuDownloadButton,
          videoDetailMenuDownloadImageView, videoDetailMenuDownloadTextView,
          videoDetailMenuProgressBar, videoDetailMenuShareButton, videoDetailMenuShareImageView,
          videoDetailMenuShareTextView);
    }
    // For example, if video_detail_menu_progressBar is absent, the three download lookups succeed
    // and are dropped. id holds the progress bar's id for the message, and the three share lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
