/*
 * Binds an already-inflated item view to typed references for an info button, an arrow image and
 * two text views. bind looks each one up in a fixed order and passes them to the private
 * constructor. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that view's resource.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class CriticalPowerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageView itemArrowImageView;

  @NonNull
  public final TextView itemDetailTextView;

  @NonNull
  public final TextView itemTitleTextView;

  private CriticalPowerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton infoButton, @NonNull ImageView itemArrowImageView,
      @NonNull TextView itemDetailTextView, @NonNull TextView itemTitleTextView) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.itemArrowImageView = itemArrowImageView;
    this.itemDetailTextView = itemDetailTextView;
    this.itemTitleTextView = itemTitleTextView;
  }

  @NonNull
  public static CriticalPowerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs only after the previous one succeeded. On a break, id still holds the id of
    // the failed lookup, so a missing arrow image leaves id at
    // critical_power_item_arrow_imageView.
    missingId: {
      id = R.id.critical_power_info_imageButton;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.critical_power_item_arrow_imageView;
      ImageView itemArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemArrowImageView == null) {
        break missingId;
      }

      id = R.id.critical_power_item_detail_textView;
      TextView itemDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDetailTextView == null) {
        break missingId;
      }

      id = R.id.critical_power_item_title_textView;
      TextView itemTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other type throws
      // ClassCastException even when all four children were found.
      return new CriticalPowerItemBinding((ConstraintLayout) rootView, infoButton, itemArrowImageView,
          itemDetailTextView, itemTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
