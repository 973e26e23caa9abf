/*
 * Collects the views of one reply item under a ConstraintLayout root: the author and time text, a
 * shapeable avatar, a frame image and a WebView. bind is the only factory; it searches for each id
 * in order and throws NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.peltetro.peltetro.R;

public final class ReplyItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final WebView webView;

  private ReplyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorTextView,
      @NonNull ShapeableImageView avatarImageView, @NonNull ImageView frameImageView,
      @NonNull TextView timeTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.avatarImageView = avatarImageView;
    this.frameImageView = frameImageView;
    this.timeTextView = timeTextView;
    this.webView = webView;
  }

  public static ReplyItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the exception. id always holds the
    // id being searched, so the message points at the first absent view.
    missingId: {
      id = R.id.reply_author_textView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.reply_avatar_imageView;
      // findChildViewById is generic, so the declared local type decides the cast. A plain
      // ImageView under this id would fail with ClassCastException at this assignment rather than
      // return null.
      ShapeableImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.reply_frame_imageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.reply_time_textView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.reply_webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ReplyItemBinding((ConstraintLayout) rootView, authorTextView, avatarImageView,
          frameImageView, timeTextView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
