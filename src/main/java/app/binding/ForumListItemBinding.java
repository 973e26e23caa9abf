/*
 * Holds seven views under a ConstraintLayout root: five TextViews, an ImageView and a CardView.
 * bind is the only factory. It looks the seven children up in a fixed order under the given root
 * and returns a binding only when all are present, so callers can fill the views without null
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ForumListItemBinding {
  /**
   * The root stays private and is the same ConstraintLayout object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forumListAuthorTextView;

  @NonNull
  public final TextView forumListCategoryTextView;

  @NonNull
  public final TextView forumListReplyCountTextView;

  @NonNull
  public final ImageView forumListReplyImageView;

  @NonNull
  public final TextView forumListTimeTextView;

  @NonNull
  public final TextView forumListTitleTextView;

  @NonNull
  public final CardView forumListTopCardView;

  /**
   * The constructor is private, so every instance comes from bind after each view has been checked
   * for null.
   */
  private ForumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forumListAuthorTextView, @NonNull TextView forumListCategoryTextView,
      @NonNull TextView forumListReplyCountTextView, @NonNull ImageView forumListReplyImageView,
      @NonNull TextView forumListTimeTextView, @NonNull TextView forumListTitleTextView,
      @NonNull CardView forumListTopCardView) {
    this.rootView = rootView;
    this.forumListAuthorTextView = forumListAuthorTextView;
    this.forumListCategoryTextView = forumListCategoryTextView;
    this.forumListReplyCountTextView = forumListReplyCountTextView;
    this.forumListReplyImageView = forumListReplyImageView;
    this.forumListTimeTextView = forumListTimeTextView;
    this.forumListTitleTextView = forumListTitleTextView;
    this.forumListTopCardView = forumListTopCardView;
  }

  @NonNull
  public static ForumListItemBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.forum_list_author_textView;
      // Each cast assumes the layout declares that id with a matching widget type; a mismatch
      // throws ClassCastException instead of the missing-view exception.
      TextView forumListAuthorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumListAuthorTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.forum_list_category_textView;
      TextView forumListCategoryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumListCategoryTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.forum_list_reply_count_textView;
      TextView forumListReplyCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumListReplyCountTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.forum_list_reply_imageView;
      ImageView forumListReplyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forumListReplyImageView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.forum_list_time_textView;
      TextView forumListTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumListTimeTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.forum_list_title_textView;
      TextView forumListTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumListTitleTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.forum_list_top_cardView;
      // forumListTopCardView is a CardView child, distinct from the ConstraintLayout root.
      CardView forumListTopCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (forumListTopCardView == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is deferred to this point, so a missing child is
      // always reported before a wrong root type.
      return new ForumListItemBinding((ConstraintLayout) rootView, forumListAuthorTextView,
          forumListCategoryTextView, forumListReplyCountTextView, forumListReplyImageView,
          forumListTimeTextView, forumListTitleTextView, forumListTopCardView);
    }
    // The message names the first missing id in lookup order. For example, with
    // forum_list_time_textView and forum_list_top_cardView both absent, it ends with
    // ":id/forum_list_time_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
