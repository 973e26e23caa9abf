/*
 * Binds the marker_view_intensity_period layout: a MaterialCardView holding title, type and value
 * texts and a plain type view. inflate creates the card from that layout and passes it to bind,
 * which checks four children in order. bind builds the instance only when all four are present and
 * otherwise throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltetro.peltetro.R;

public final class IntensityPeriodMarkerBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView typeTextView;

  /**
   * This field is typed as a plain View, so any view class at
   * intensity_period_markerView_type_view is accepted. Only the three TextView fields restrict
   * their views' types.
   */
  @NonNull
  public final View typeView;

  @NonNull
  public final TextView valueTextView;

  private IntensityPeriodMarkerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleTextView, @NonNull TextView typeTextView, @NonNull View typeView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.typeTextView = typeTextView;
    this.typeView = typeView;
    this.valueTextView = valueTextView;
  }

  @NonNull
  public static IntensityPeriodMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so breaking out leaves id on the absent view. For
      // example, a missing value text yields intensity_period_markerView_value_textView in the
      // message.
      id = R.id.intensity_period_markerView_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.intensity_period_markerView_type_textView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.intensity_period_markerView_type_view;
      View typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.intensity_period_markerView_value_textView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. This cast runs only after all four children are
      // found.
      return new IntensityPeriodMarkerBinding((MaterialCardView) rootView, titleTextView,
          typeTextView, typeView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IntensityPeriodMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so parent only supplies layout parameters. A true
    // attachToParent then adds the card explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.marker_view_intensity_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
