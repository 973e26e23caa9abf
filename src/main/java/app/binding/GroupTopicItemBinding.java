/*
 * Binds one topic item: a ShapeableImageView avatar with a frame image, person and tag images, and
 * title, tags and author text. Only bind is offered, so the caller supplies an already inflated
 * ConstraintLayout root. bind resolves the seven children in field order and returns a fully
 * populated binding, or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class GroupTopicItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, so a plain ImageView under that id fails with
   * ClassCastException in bind rather than being returned.
   */
  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final ImageView personImageView;

  @NonNull
  public final ImageView tagImageView;

  @NonNull
  public final TextView tagsTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView authorTextView;

  private GroupTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull ImageView frameImageView,
      @NonNull ImageView personImageView, @NonNull ImageView tagImageView,
      @NonNull TextView tagsTextView, @NonNull TextView titleTextView,
      @NonNull TextView authorTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.frameImageView = frameImageView;
    this.personImageView = personImageView;
    this.tagImageView = tagImageView;
    this.tagsTextView = tagsTextView;
    this.titleTextView = titleTextView;
    this.authorTextView = authorTextView;
  }

  @NonNull
  public static GroupTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a failed lookup, control breaks to the code after this block with id set to that view's
    // id; a full set returns from inside.
    missingId: {
      id = R.id.group_topic_avatar_imageView;
      ShapeableImageView avatarImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.group_topic_frame_imageView;
      ImageView frameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.group_topic_person_imageView;
      ImageView personImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (personImageView == null) {
        break missingId;
      }

      id = R.id.group_topic_tag_imageView;
      ImageView tagImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagImageView == null) {
        break missingId;
      }

      id = R.id.group_topic_tags_textView;
      TextView tagsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsTextView == null) {
        break missingId;
      }

      id = R.id.group_topic_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The author text is found by the more_news_author_textView id rather than a group_topic id,
      // so the layout must use that exact id for bind to succeed.
      id = R.id.more_news_author_textView;
      TextView authorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // after all children were found.
      return new GroupTopicItemBinding((ConstraintLayout) rootView, avatarImageView, frameImageView,
          personImageView, tagImageView, tagsTextView, titleTextView, authorTextView);
    }
    // For example, if the tag image is absent, the reported name ends in
    // id/group_topic_tag_imageView, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
