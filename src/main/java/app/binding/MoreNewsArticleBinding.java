/*
 * Binds a news article item layout by finding a card, three images, a separator and three text
 * views under its ConstraintLayout root and keeping them as final fields. bind is the only entry
 * point and expects an already inflated view. It checks each id in order, and it either builds the
 * holder with every field set or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * The constructor is private and the fields are final, so instances come only from bind and never
 * change which views they hold.
 */
public final class MoreNewsArticleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moreNewsArticleCardView;

  @NonNull
  public final ImageView moreNewsArticleImageView;

  @NonNull
  public final ImageView moreNewsArticlePersonImageView;

  @NonNull
  public final View moreNewsArticleSeparatorView;

  @NonNull
  public final ImageView moreNewsArticleTagImageView;

  @NonNull
  public final TextView moreNewsArticleTextView;

  @NonNull
  public final TextView moreNewsAuthorTextView;

  @NonNull
  public final TextView moreNewsTagsTextView;

  /**
   * The parameter order mirrors the field order. Three ImageView parameters sit side by side, so
   * swapping them in a call would compile but bind the wrong images.
   */
  private MoreNewsArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moreNewsArticleCardView, @NonNull ImageView moreNewsArticleImageView,
      @NonNull ImageView moreNewsArticlePersonImageView,
      @NonNull View moreNewsArticleSeparatorView, @NonNull ImageView moreNewsArticleTagImageView,
      @NonNull TextView moreNewsArticleTextView, @NonNull TextView moreNewsAuthorTextView,
      @NonNull TextView moreNewsTagsTextView) {
    this.rootView = rootView;
    this.moreNewsArticleCardView = moreNewsArticleCardView;
    this.moreNewsArticleImageView = moreNewsArticleImageView;
    this.moreNewsArticlePersonImageView = moreNewsArticlePersonImageView;
    this.moreNewsArticleSeparatorView = moreNewsArticleSeparatorView;
    this.moreNewsArticleTagImageView = moreNewsArticleTagImageView;
    this.moreNewsArticleTextView = moreNewsArticleTextView;
    this.moreNewsAuthorTextView = moreNewsAuthorTextView;
    this.moreNewsTagsTextView = moreNewsTagsTextView;
  }

  /**
   * No inflate method exists here, so the caller inflates the article layout and hands its root to
   * bind.
   */
  @NonNull
  public static MoreNewsArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.more_news_article_cardView;
      // findChildViewById is generic, so the cast to CardView is applied at this assignment. A
      // view of another class under this id throws a ClassCastException instead of breaking out.
      CardView moreNewsArticleCardView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsArticleCardView == null) {
        break missingId;
      }

      id = R.id.more_news_article_imageView;
      ImageView moreNewsArticleImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsArticleImageView == null) {
        break missingId;
      }

      id = R.id.more_news_article_person_imageView;
      ImageView moreNewsArticlePersonImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsArticlePersonImageView == null) {
        break missingId;
      }

      id = R.id.more_news_article_separator_view;
      // The separator is a plain View, so only its absence, not its class, can stop the binding
      // here.
      View moreNewsArticleSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsArticleSeparatorView == null) {
        break missingId;
      }

      id = R.id.more_news_article_tag_imageView;
      ImageView moreNewsArticleTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsArticleTagImageView == null) {
        break missingId;
      }

      id = R.id.more_news_article_textView;
      TextView moreNewsArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsArticleTextView == null) {
        break missingId;
      }

      id = R.id.more_news_author_textView;
      TextView moreNewsAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsAuthorTextView == null) {
        break missingId;
      }

      id = R.id.more_news_tags_textView;
      TextView moreNewsTagsTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsTagsTextView == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups found their views. The cast requires the
      // article layout's root to be a ConstraintLayout; anything else throws a ClassCastException.
      return new MoreNewsArticleBinding((ConstraintLayout) rootView, moreNewsArticleCardView,
          moreNewsArticleImageView, moreNewsArticlePersonImageView, moreNewsArticleSeparatorView,
          moreNewsArticleTagImageView, moreNewsArticleTextView, moreNewsAuthorTextView,
          moreNewsTagsTextView);
    }
    // For example, if more_news_article_tag_imageView is absent, the four lookups before it
    // succeed and are discarded, and id still holds the tag image's id. The message names that
    // entry, and the three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
