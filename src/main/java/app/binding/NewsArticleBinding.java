/*
 * Collects the views of a news layout that repeats one group of views three times, with suffixes 1
 * to 3, and holds them in public final fields. Each group has a card, an image, an inner layout, a
 * person image, a tag image, and article, author and tags text views, plus two separators. bind
 * resolves them in a fixed order and stops at the first missing id. The root itself fills two
 * roles, rootView and newsArticleLayout. Callers then read the numbered fields to fill each group.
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

public final class NewsArticleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView newsArticleCardView1;

  @NonNull
  public final CardView newsArticleCardView2;

  @NonNull
  public final CardView newsArticleCardView3;

  @NonNull
  public final ImageView newsArticleImageView1;

  @NonNull
  public final ImageView newsArticleImageView2;

  @NonNull
  public final ImageView newsArticleImageView3;

  @NonNull
  public final ConstraintLayout newsArticleLayout;

  @NonNull
  public final ConstraintLayout newsArticleLayout1;

  @NonNull
  public final ConstraintLayout newsArticleLayout2;

  @NonNull
  public final ConstraintLayout newsArticleLayout3;

  @NonNull
  public final ImageView newsArticlePersonImageView1;

  @NonNull
  public final ImageView newsArticlePersonImageView2;

  @NonNull
  public final ImageView newsArticlePersonImageView3;

  @NonNull
  public final ImageView newsArticleTagImageView1;

  @NonNull
  public final ImageView newsArticleTagImageView2;

  @NonNull
  public final ImageView newsArticleTagImageView3;

  @NonNull
  public final TextView newsArticleTextView1;

  @NonNull
  public final TextView newsArticleTextView2;

  @NonNull
  public final TextView newsArticleTextView3;

  @NonNull
  public final TextView newsAuthorTextView1;

  @NonNull
  public final TextView newsAuthorTextView2;

  @NonNull
  public final TextView newsAuthorTextView3;

  @NonNull
  public final TextView newsTagsTextView1;

  @NonNull
  public final TextView newsTagsTextView2;

  @NonNull
  public final TextView newsTagsTextView3;

  @NonNull
  public final View separatorView1;

  @NonNull
  public final View separatorView2;

  /**
   * Takes 28 arguments: the root plus the 27 fields. They arrive in the same order bind passes
   * them. Many neighbouring parameters share a type, so a reordering here or in bind would still
   * compile but assign the wrong view to a field.
   */
  private NewsArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView newsArticleCardView1, @NonNull CardView newsArticleCardView2,
      @NonNull CardView newsArticleCardView3, @NonNull ImageView newsArticleImageView1,
      @NonNull ImageView newsArticleImageView2, @NonNull ImageView newsArticleImageView3,
      @NonNull ConstraintLayout newsArticleLayout, @NonNull ConstraintLayout newsArticleLayout1,
      @NonNull ConstraintLayout newsArticleLayout2, @NonNull ConstraintLayout newsArticleLayout3,
      @NonNull ImageView newsArticlePersonImageView1,
      @NonNull ImageView newsArticlePersonImageView2,
      @NonNull ImageView newsArticlePersonImageView3, @NonNull ImageView newsArticleTagImageView1,
      @NonNull ImageView newsArticleTagImageView2, @NonNull ImageView newsArticleTagImageView3,
      @NonNull TextView newsArticleTextView1, @NonNull TextView newsArticleTextView2,
      @NonNull TextView newsArticleTextView3, @NonNull TextView newsAuthorTextView1,
      @NonNull TextView newsAuthorTextView2, @NonNull TextView newsAuthorTextView3,
      @NonNull TextView newsTagsTextView1, @NonNull TextView newsTagsTextView2,
      @NonNull TextView newsTagsTextView3, @NonNull View separatorView1,
      @NonNull View separatorView2) {
    this.rootView = rootView;
    this.newsArticleCardView1 = newsArticleCardView1;
    this.newsArticleCardView2 = newsArticleCardView2;
    this.newsArticleCardView3 = newsArticleCardView3;
    this.newsArticleImageView1 = newsArticleImageView1;
    this.newsArticleImageView2 = newsArticleImageView2;
    this.newsArticleImageView3 = newsArticleImageView3;
    this.newsArticleLayout = newsArticleLayout;
    this.newsArticleLayout1 = newsArticleLayout1;
    this.newsArticleLayout2 = newsArticleLayout2;
    this.newsArticleLayout3 = newsArticleLayout3;
    this.newsArticlePersonImageView1 = newsArticlePersonImageView1;
    this.newsArticlePersonImageView2 = newsArticlePersonImageView2;
    this.newsArticlePersonImageView3 = newsArticlePersonImageView3;
    this.newsArticleTagImageView1 = newsArticleTagImageView1;
    this.newsArticleTagImageView2 = newsArticleTagImageView2;
    this.newsArticleTagImageView3 = newsArticleTagImageView3;
    this.newsArticleTextView1 = newsArticleTextView1;
    this.newsArticleTextView2 = newsArticleTextView2;
    this.newsArticleTextView3 = newsArticleTextView3;
    this.newsAuthorTextView1 = newsAuthorTextView1;
    this.newsAuthorTextView2 = newsAuthorTextView2;
    this.newsAuthorTextView3 = newsAuthorTextView3;
    this.newsTagsTextView1 = newsTagsTextView1;
    this.newsTagsTextView2 = newsTagsTextView2;
    this.newsTagsTextView3 = newsTagsTextView3;
    this.separatorView1 = separatorView1;
    this.separatorView2 = separatorView2;
  }

  @NonNull
  public static NewsArticleBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.news_article_cardView_1;
      CardView newsArticleCardView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleCardView1 == null) {
        break missingId;
      }

      id = R.id.news_article_cardView_2;
      CardView newsArticleCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleCardView2 == null) {
        break missingId;
      }

      id = R.id.news_article_cardView_3;
      CardView newsArticleCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleCardView3 == null) {
        break missingId;
      }

      id = R.id.news_article_imageView_1;
      ImageView newsArticleImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleImageView1 == null) {
        break missingId;
      }

      id = R.id.news_article_imageView_2;
      ImageView newsArticleImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleImageView2 == null) {
        break missingId;
      }

      id = R.id.news_article_imageView_3;
      ImageView newsArticleImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleImageView3 == null) {
        break missingId;
      }

      // This cast runs after the six card and image lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here if those six exist, and the remaining 20 lookups
      // are never reached.
      ConstraintLayout newsArticleLayout = (ConstraintLayout) rootView;

      id = R.id.news_article_layout_1;
      ConstraintLayout newsArticleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleLayout1 == null) {
        break missingId;
      }

      id = R.id.news_article_layout_2;
      ConstraintLayout newsArticleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleLayout2 == null) {
        break missingId;
      }

      id = R.id.news_article_layout_3;
      ConstraintLayout newsArticleLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleLayout3 == null) {
        break missingId;
      }

      // Person, tag, article-text, author and tags views follow the same pattern. Every one of
      // them is required, and none has a fallback when its id is absent.
      id = R.id.news_article_person_imageView_1;
      ImageView newsArticlePersonImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticlePersonImageView1 == null) {
        break missingId;
      }

      id = R.id.news_article_person_imageView_2;
      ImageView newsArticlePersonImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticlePersonImageView2 == null) {
        break missingId;
      }

      id = R.id.news_article_person_imageView_3;
      ImageView newsArticlePersonImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticlePersonImageView3 == null) {
        break missingId;
      }

      id = R.id.news_article_tag_imageView_1;
      ImageView newsArticleTagImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTagImageView1 == null) {
        break missingId;
      }

      id = R.id.news_article_tag_imageView_2;
      ImageView newsArticleTagImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTagImageView2 == null) {
        break missingId;
      }

      id = R.id.news_article_tag_imageView_3;
      ImageView newsArticleTagImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTagImageView3 == null) {
        break missingId;
      }

      id = R.id.news_article_textView_1;
      TextView newsArticleTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextView1 == null) {
        break missingId;
      }

      id = R.id.news_article_textView_2;
      TextView newsArticleTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextView2 == null) {
        break missingId;
      }

      id = R.id.news_article_textView_3;
      TextView newsArticleTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextView3 == null) {
        break missingId;
      }

      id = R.id.news_author_textView_1;
      TextView newsAuthorTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthorTextView1 == null) {
        break missingId;
      }

      id = R.id.news_author_textView_2;
      TextView newsAuthorTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthorTextView2 == null) {
        break missingId;
      }

      id = R.id.news_author_textView_3;
      TextView newsAuthorTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthorTextView3 == null) {
        break missingId;
      }

      id = R.id.news_tags_textView_1;
      TextView newsTagsTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTagsTextView1 == null) {
        break missingId;
      }

      id = R.id.news_tags_textView_2;
      TextView newsTagsTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTagsTextView2 == null) {
        break missingId;
      }

      id = R.id.news_tags_textView_3;
      TextView newsTagsTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (newsTagsTextView3 == null) {
        break missingId;
      }

      // These two lookups are reached only when all 24 earlier ones succeeded. A missing separator
      // is therefore the last kind of failure this method can report.
      id = R.id.separator_view_1;
      View separatorView1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView1 == null) {
        break missingId;
      }

      id = R.id.separator_view_2;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      // The first argument and newsArticleLayout are the same object, cast twice from rootView.
      return new NewsArticleBinding((ConstraintLayout) rootView, newsArticleCardView1,
          newsArticleCardView2, newsArticleCardView3, newsArticleImageView1, newsArticleImageView2,
          newsArticleImageView3, newsArticleLayout, newsArticleLayout1, newsArticleLayout2,
          newsArticleLayout3, newsArticlePersonImageView1, newsArticlePersonImageView2,
          newsArticlePersonImageView3, newsArticleTagImageView1, newsArticleTagImageView2,
          newsArticleTagImageView3, newsArticleTextView1, newsArticleTextView2, newsArticleTextView3,
          newsAuthorTextView1, newsAuthorTextView2, newsAuthorTextView3, newsTagsTextView1,
          newsTagsTextView2, newsTagsTextView3, separatorView1, separatorView2);
    }
    // id still holds the id that failed, because each step assigns it before its lookup and the
    // break skips any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
