/*
 * Binds an already-inflated news section made of two parallel news entries plus one linear layout.
 * Each entry has a card, a VIP card, a layout, an image, and title, subtitle and description text
 * views. The class offers only bind, so the caller inflates or includes the layout elsewhere and
 * passes its root. bind resolves all fifteen children in a fixed order, and the private
 * constructor stores them in final fields, so a binding is either complete or never created.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class MoreNewsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields ending in 1 are bound from ids ending in _1, and those ending in 2 from ids ending in
   * _2, so each suffix selects one of the two parallel entries.
   */
  @NonNull
  public final CardView newsCardView1;

  @NonNull
  public final CardView newsCardView2;

  @NonNull
  public final TextView newsDescriptionTextView1;

  @NonNull
  public final TextView newsDescriptionTextView2;

  @NonNull
  public final ImageView newsImageView1;

  @NonNull
  public final ImageView newsImageView2;

  @NonNull
  public final ConstraintLayout newsLayout1;

  @NonNull
  public final ConstraintLayout newsLayout2;

  /**
   * The one unpaired view, bound from more_news_linearLayout.
   */
  @NonNull
  public final LinearLayoutCompat newsLinearLayout;

  @NonNull
  public final TextView newsSubTitleTextView1;

  @NonNull
  public final TextView newsSubTitleTextView2;

  @NonNull
  public final TextView newsTitleTextView1;

  @NonNull
  public final TextView newsTitleTextView2;

  @NonNull
  public final CardView newsVipCardView1;

  @NonNull
  public final CardView newsVipCardView2;

  /**
   * Sixteen parameters: the root first, then the fifteen children in the same alphabetical order
   * in which bind looks them up. The constructor only stores them and performs no checks.
   */
  private MoreNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView newsCardView1,
      @NonNull CardView newsCardView2, @NonNull TextView newsDescriptionTextView1,
      @NonNull TextView newsDescriptionTextView2, @NonNull ImageView newsImageView1,
      @NonNull ImageView newsImageView2, @NonNull ConstraintLayout newsLayout1,
      @NonNull ConstraintLayout newsLayout2, @NonNull LinearLayoutCompat newsLinearLayout,
      @NonNull TextView newsSubTitleTextView1, @NonNull TextView newsSubTitleTextView2,
      @NonNull TextView newsTitleTextView1, @NonNull TextView newsTitleTextView2,
      @NonNull CardView newsVipCardView1, @NonNull CardView newsVipCardView2) {
    this.rootView = rootView;
    this.newsCardView1 = newsCardView1;
    this.newsCardView2 = newsCardView2;
    this.newsDescriptionTextView1 = newsDescriptionTextView1;
    this.newsDescriptionTextView2 = newsDescriptionTextView2;
    this.newsImageView1 = newsImageView1;
    this.newsImageView2 = newsImageView2;
    this.newsLayout1 = newsLayout1;
    this.newsLayout2 = newsLayout2;
    this.newsLinearLayout = newsLinearLayout;
    this.newsSubTitleTextView1 = newsSubTitleTextView1;
    this.newsSubTitleTextView2 = newsSubTitleTextView2;
    this.newsTitleTextView1 = newsTitleTextView1;
    this.newsTitleTextView2 = newsTitleTextView2;
    this.newsVipCardView1 = newsVipCardView1;
    this.newsVipCardView2 = newsVipCardView2;
  }

  @NonNull
  public static MoreNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go card 1, card 2, description 1, description 2 and so on, interleaving the two
    // entries. On failure id holds the first missing one: a missing second image leaves id at
    // more_news_imageView_2, and nothing after it is searched.
    missingId: {
      id = R.id.more_news_cardView_1;
      CardView newsCardView1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newsCardView1 == null) {
        break missingId;
      }

      id = R.id.more_news_cardView_2;
      CardView newsCardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newsCardView2 == null) {
        break missingId;
      }

      id = R.id.more_news_description_textView_1;
      TextView newsDescriptionTextView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsDescriptionTextView1 == null) {
        break missingId;
      }

      id = R.id.more_news_description_textView_2;
      TextView newsDescriptionTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsDescriptionTextView2 == null) {
        break missingId;
      }

      id = R.id.more_news_imageView_1;
      ImageView newsImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsImageView1 == null) {
        break missingId;
      }

      id = R.id.more_news_imageView_2;
      ImageView newsImageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsImageView2 == null) {
        break missingId;
      }

      id = R.id.more_news_layout_1;
      // Layouts inside the root are cast to ConstraintLayout here, and the root is cast the same
      // way below, so both the entries' layouts and the root must be ConstraintLayout instances.
      ConstraintLayout newsLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsLayout1 == null) {
        break missingId;
      }

      id = R.id.more_news_layout_2;
      ConstraintLayout newsLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsLayout2 == null) {
        break missingId;
      }

      id = R.id.more_news_linearLayout;
      // LinearLayoutCompat is the AppCompat class, not android.widget.LinearLayout; a plain
      // LinearLayout with this id would fail the cast.
      LinearLayoutCompat newsLinearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (newsLinearLayout == null) {
        break missingId;
      }

      id = R.id.more_news_subTitle_textView_1;
      TextView newsSubTitleTextView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsSubTitleTextView1 == null) {
        break missingId;
      }

      id = R.id.more_news_subTitle_textView_2;
      TextView newsSubTitleTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsSubTitleTextView2 == null) {
        break missingId;
      }

      id = R.id.more_news_title_textView_1;
      TextView newsTitleTextView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTextView1 == null) {
        break missingId;
      }

      id = R.id.more_news_title_textView_2;
      TextView newsTitleTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTextView2 == null) {
        break missingId;
      }

      id = R.id.more_news_vip_cardView_1;
      // The VIP cards are looked up last, so a section missing both a VIP card and an earlier view
      // reports the earlier one.
      CardView newsVipCardView1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newsVipCardView1 == null) {
        break missingId;
      }

      id = R.id.more_news_vip_cardView_2;
      CardView newsVipCardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (newsVipCardView2 == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. Swapping two views of the same type, such as
      // the two title text views, would still compile.
      return new MoreNewsBinding((ConstraintLayout) rootView, newsCardView1, newsCardView2,
          newsDescriptionTextView1, newsDescriptionTextView2, newsImageView1, newsImageView2,
          newsLayout1, newsLayout2, newsLinearLayout, newsSubTitleTextView1, newsSubTitleTextView2,
          newsTitleTextView1, newsTitleTextView2, newsVipCardView1, newsVipCardView2);
    }
    // getResourceName gives the package:type/entry form of the failed id, and the exception
    // message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
