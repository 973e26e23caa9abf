/*
 * Binds a heart rate list row. bind looks up the arrow image, detail text and title text under the
 * given row view and returns a holder with all three, or throws a NullPointerException that names
 * the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class HeartRateItemBinding {
  /**
   * The row view cast to ConstraintLayout.
   */
  private final ConstraintLayout root;

  public final ImageView arrowImage;

  public final TextView detailText;

  public final TextView titleText;

  private HeartRateItemBinding(ConstraintLayout root, ImageView arrowImage, TextView detailText,
      TextView titleText) {
    this.root = root;
    this.arrowImage = arrowImage;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  public static HeartRateItemBinding bind(View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The views are checked in the order arrow, detail, title; if both the arrow and the title
      // are missing, only the arrow's id is reported, because the block is left at the first
      // failure.
      id = R.id.heart_rate_item_arrow_imageView;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.heart_rate_item_detail_textView;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.heart_rate_item_title_textView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row root is not a ConstraintLayout; this
      // happens only after all three children were found.
      return new HeartRateItemBinding((ConstraintLayout) rootView, arrowImage, detailText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
