/*
 * Binds one pace-zone list item: a title and a detail text inside a ConstraintLayout that serves
 * as both the root and the exposed itemLayout. bind resolves the two texts by id and throws,
 * naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class PaceZoneItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView titleTextView;

  private PaceZoneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailTextView, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.detailTextView = detailTextView;
    this.itemLayout = itemLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static PaceZoneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pace_zone_item_detail_textView;
      TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      // The item layout is the root view itself, which findChildViewById never returns because it
      // searches only below the root, so it is taken by cast instead; itemLayout and rootView
      // therefore refer to the same object.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.pace_zone_item_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PaceZoneItemBinding((ConstraintLayout) rootView, detailTextView, itemLayout,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
