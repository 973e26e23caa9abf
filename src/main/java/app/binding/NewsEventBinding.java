/*
 * Binds a news event item made of a card, an image, a title and a subtitle. bind looks up the four
 * children under the root view in a fixed order and returns a holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class NewsEventBinding {
  private final ConstraintLayout root;

  public final CardView newsCard;

  public final ImageView newsImage;

  public final TextView subTitleText;

  public final TextView titleText;

  private NewsEventBinding(ConstraintLayout root, CardView newsCard, ImageView newsImage,
      TextView subTitleText, TextView titleText) {
    this.root = root;
    this.newsCard = newsCard;
    this.newsImage = newsImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  public static NewsEventBinding bind(View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it names the failed view; for example,
      // a missing image with a present card reports news_event_imageView.
      id = R.id.news_event_cardView;
      CardView newsCard = ViewBindings.findChildViewById(rootView, id);
      if (newsCard == null) {
        break missingId;
      }

      id = R.id.news_event_imageView;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_event_subTitle_textView;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.news_event_title_textView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found; a root of
      // another type throws ClassCastException here.
      return new NewsEventBinding((ConstraintLayout) rootView, newsCard, newsImage,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
