/*
 * Wraps a MaterialCardView root from the marker_view_duration layout. It keeps typed references to
 * an inner ConstraintLayout, four TextViews and a plain View. inflate builds the tree and passes
 * its root to bind, which casts the root and looks up the six children by resource ID. If any is
 * absent, bind throws a NullPointerException naming the first one missing. The root is exposed
 * twice, through getRoot and through the cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class MarkerViewDurationBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root: bind assigns the cast root here rather than searching for a child
   * card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView percentTextView;

  @NonNull
  public final TextView rangeTextView;

  @NonNull
  public final TextView zoneTextView;

  @NonNull
  public final View zoneView;

  private MarkerViewDurationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView durationTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView percentTextView,
      @NonNull TextView rangeTextView, @NonNull TextView zoneTextView, @NonNull View zoneView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.durationTextView = durationTextView;
    this.contentLayout = contentLayout;
    this.percentTextView = percentTextView;
    this.rangeTextView = rangeTextView;
    this.zoneTextView = zoneTextView;
    this.zoneView = zoneView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewDurationBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    missingId: {
      // The root is the card itself. If it is not a MaterialCardView, this cast throws
      // ClassCastException before any lookup runs.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.duration_markerView_duration_textView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      // The inner layout is looked up like any other child, so it must sit beneath the card for
      // the lookup to find it.
      id = R.id.duration_markerView_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.duration_markerView_percent_textView;
      TextView percentTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView == null) {
        break missingId;
      }

      id = R.id.duration_markerView_range_textView;
      TextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      id = R.id.duration_markerView_zone_textView;
      TextView zoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneTextView == null) {
        break missingId;
      }

      // zoneView is looked up last, so it is reported only when the five views before it were all
      // found.
      id = R.id.duration_markerView_zone_view;
      View zoneView = ViewBindings.findChildViewById(rootView, id);
      if (zoneView == null) {
        break missingId;
      }

      return new MarkerViewDurationBinding((MaterialCardView) rootView, cardView,
          durationTextView, contentLayout, percentTextView, rangeTextView, zoneTextView, zoneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MarkerViewDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the card parent's layout
    // params. The manual addView below keeps the view that bind gets as the card itself.
    View root = inflater.inflate(R.layout.marker_view_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
