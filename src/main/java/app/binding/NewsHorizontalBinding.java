/*
 * Finds the five views of a horizontal news item inside a ConstraintLayout root: two CardViews, an
 * image and two text views. bind checks them one after another, and callers read the fields after
 * a successful bind. A missing view ends bind with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class NewsHorizontalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cardView and vipCardView share a type and are told apart only by their ids. Swapping those ids
   * in the layout would swap the fields without any error.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView vipCardView;

  private NewsHorizontalBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull CardView vipCardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.vipCardView = vipCardView;
  }

  @NonNull
  public static NewsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views below the root but not the root itself,
      // so a matching id on the root view would not be found.
      id = R.id.news_horizontal_cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.news_horizontal_imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.news_horizontal_subTitle_textView;
      TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.news_horizontal_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.news_horizontal_vip_cardView;
      CardView vipCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so the root must be a ConstraintLayout or the
      // call throws ClassCastException.
      return new NewsHorizontalBinding((ConstraintLayout) rootView, cardView, imageView,
          subTitleText, titleText, vipCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
