/*
 * Binds a single event entry of the more-news list. bind takes an already inflated view, finds its
 * card, description, image, subtitle and title by id in that order, and throws a
 * NullPointerException naming the first one absent. The root must be a ConstraintLayout and is
 * kept both privately as rootView and publicly as contentLayout, which refer to the same view.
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

public final class MoreNewsEventBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * The bound root itself, taken from rootView by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private MoreNewsEventBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView descriptionTextView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static MoreNewsEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the card and description are found but more_news_event_imageView is not, the
    // block exits there. The message ends in ":id/more_news_event_imageView", and the subtitle and
    // title are not checked.
    missingId: {
      id = R.id.more_news_event_cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.more_news_event_description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.more_news_event_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs only after the first three lookups succeed and before the last two. A
      // non-ConstraintLayout root therefore throws ClassCastException before a missing subtitle or
      // title can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.more_news_event_subTitle_textView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.more_news_event_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Every child was confirmed non-null above, so every field of the new binding is set.
      return new MoreNewsEventBinding((ConstraintLayout) rootView, cardView, descriptionTextView,
          imageView, contentLayout, subTitleTextView, titleTextView);
    }
    // Names the id that failed, as a "package:type/entry" string, in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
