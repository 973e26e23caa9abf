/*
 * Binds an author row: a ShapeableImageView avatar, a frame image, and title and subtitle texts
 * under a ConstraintLayout root. bind is the only entry point. It finds the four children in order
 * and returns an instance when all exist, otherwise throwing with the first missing id's resource
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

public final class VideoDetailAuthorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private VideoDetailAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull ImageView frameImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.frameImageView = frameImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static VideoDetailAuthorBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a null result breaks out with id on that view. For
    // example, a missing title text puts video_detail_author_title_textView in the message.
    missingId: {
      id = R.id.video_detail_author_avatar_imageView;
      // The lookup result is cast to ShapeableImageView on assignment. A plain ImageView at this
      // id throws ClassCastException instead of the missing-view exception.
      ShapeableImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.video_detail_author_frame_imageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.video_detail_author_subTitle_textView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.video_detail_author_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed. The root must be a
      // ConstraintLayout for this cast.
      return new VideoDetailAuthorBinding((ConstraintLayout) rootView, avatarImageView,
          frameImageView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
