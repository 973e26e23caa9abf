/*
 * Looks up seven child views of an already inflated post header and keeps them, with the root, as
 * final fields so callers reach them without repeated lookups. bind is the only way to build one.
 * It resolves each id in turn, and the first lookup that finds nothing stops the chain and raises
 * an exception naming that id's resource. The root must itself be a ConstraintLayout, because bind
 * casts it.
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

/**
 * Binds the topic head of a post (R.layout.item_post_view): title, category, author, avatar,
 * frame, time and the content WebView.
 */
public final class PostViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final WebView webView;

  private PostViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorTextView,
      @NonNull ShapeableImageView avatarImageView, @NonNull TextView categoryTextView,
      @NonNull ImageView frameImageView, @NonNull TextView timeTextView,
      @NonNull TextView titleTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.avatarImageView = avatarImageView;
    this.categoryTextView = categoryTextView;
    this.frameImageView = frameImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found. For example, if the title lookup fails, id is post_view_title_textView and the
    // message names that resource.
    int id;
    // Any break in this labelled block skips the constructor call and falls through to the throw
    // below. So a binding is produced only when the full set of views is found.
    missingId: {
      id = R.id.post_view_author_textView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.post_view_avatar_imageView;
      ShapeableImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.post_view_category_textView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.post_view_frame_imageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.post_view_time_textView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.post_view_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.post_view_webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PostViewBinding((ConstraintLayout) rootView, authorTextView, avatarImageView,
          categoryTextView, frameImageView, timeTextView, titleTextView, webView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
