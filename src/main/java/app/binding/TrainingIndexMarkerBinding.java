/*
 * Binds the layout R.layout.marker_view_training_index. inflate builds it and bind finds a type
 * label, a type view and a value label by id under a MaterialCardView root. The first missing id
 * stops the lookups and is reported in a NullPointerException; otherwise the three views and the
 * cast root are stored in final fields.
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

public final class TrainingIndexMarkerBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView typeTextView;

  /**
   * Held as a plain View, so a view of any class carrying training_index_markerView_type_view
   * satisfies bind.
   */
  @NonNull
  public final View typeView;

  @NonNull
  public final TextView valueTextView;

  private TrainingIndexMarkerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView typeTextView, @NonNull View typeView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.typeTextView = typeTextView;
    this.typeView = typeView;
    this.valueTextView = valueTextView;
  }

  @NonNull
  public static TrainingIndexMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card root that bind expects. A parent,
    // when given, supplies its layout params before the optional manual add.
    View root = inflater.inflate(R.layout.marker_view_training_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingIndexMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the type label is found but training_index_markerView_type_view is not, the
    // block exits at the second check. The value label is never searched, and the message names
    // the type view's id.
    missingId: {
      id = R.id.training_index_markerView_type_textView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.training_index_markerView_type_view;
      View typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.training_index_markerView_value_textView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // MaterialCardView throws ClassCastException here.
      return new TrainingIndexMarkerBinding((MaterialCardView) rootView, typeTextView, typeView,
          valueTextView);
    }
    // Only reached by a break; getResourceName gives the failing id as a "package:type/entry"
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
