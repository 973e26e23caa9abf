/*
 * Wraps an already inflated max heart rate row, holding its info button, arrow image, title and
 * detail texts. bind is the only factory and checks those four children by id beneath the root in
 * a fixed order. It either builds the holder around the ConstraintLayout root or throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class MaxHeartRateItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  private MaxHeartRateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton infoButton, @NonNull ImageView arrowImageView,
      @NonNull TextView detailTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.arrowImageView = arrowImageView;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static MaxHeartRateItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // The info button id lacks the item_ infix used by the other three ids, so the layout must
      // define it exactly as max_heart_rate_info_imageButton.
      id = R.id.max_heart_rate_info_imageButton;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.max_heart_rate_item_arrow_imageView;
      ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.max_heart_rate_item_detail_textView;
      TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.max_heart_rate_item_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four lookups succeeded; a root that is not a ConstraintLayout makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new MaxHeartRateItemBinding((ConstraintLayout) rootView, infoButton, arrowImageView,
          detailTextView, titleTextView);
    }
    // E.g. with the title text absent, id still holds max_heart_rate_item_title_textView and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
