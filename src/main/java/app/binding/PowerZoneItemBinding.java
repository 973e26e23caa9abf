/*
 * Binds an already-inflated tree with a ConstraintLayout root that holds an arrow ImageView and
 * two TextViews, a title and a detail line. bind looks the three up by id in the order arrow,
 * detail, title. It either returns the wrapper or throws an exception naming the first id it did
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class PowerZoneItemBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * detailView and titleView are both TextViews and are passed by position. Swapping their order
   * here or in the call in bind would compile and bind each field to the other view.
   */
  private PowerZoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView detailView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.detailView = detailView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerZoneItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If the arrow is found but both text views are missing, the break happens at the detail
    // lookup, so the error names power_zone_item_detail_textView.
    missingId: {
      id = R.id.power_zone_item_arrow_imageView;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.power_zone_item_detail_textView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.power_zone_item_title_textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PowerZoneItemBinding((ConstraintLayout) rootView, arrowIcon, detailView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
