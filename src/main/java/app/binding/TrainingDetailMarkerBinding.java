/*
 * Inflates a chart marker layout whose root is a MaterialCardView and exposes a date label, a type
 * label, a type view and a value label as final fields. inflate always inflates without attaching,
 * adds the view to the parent when asked, and then passes the card to bind. bind looks up the four
 * children in order and throws, naming the first missing id, so an instance always has all four
 * views.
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

/**
 * The root type here is MaterialCardView, not ConstraintLayout, and getRoot returns it with that
 * type.
 */
public final class TrainingDetailMarkerBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView trainingDetailMarkerViewDateTextView;

  @NonNull
  public final TextView trainingDetailMarkerViewTypeTextView;

  @NonNull
  public final View trainingDetailMarkerViewTypeView;

  @NonNull
  public final TextView trainingDetailMarkerViewValueTextView;

  private TrainingDetailMarkerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView trainingDetailMarkerViewDateTextView,
      @NonNull TextView trainingDetailMarkerViewTypeTextView,
      @NonNull View trainingDetailMarkerViewTypeView,
      @NonNull TextView trainingDetailMarkerViewValueTextView) {
    this.rootView = rootView;
    this.trainingDetailMarkerViewDateTextView = trainingDetailMarkerViewDateTextView;
    this.trainingDetailMarkerViewTypeTextView = trainingDetailMarkerViewTypeTextView;
    this.trainingDetailMarkerViewTypeView = trainingDetailMarkerViewTypeView;
    this.trainingDetailMarkerViewValueTextView = trainingDetailMarkerViewValueTextView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingDetailMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the card as the value handed to bind.
    // Inflating with true would return the parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.marker_view_training_detail, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingDetailMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.training_detail_markerView_date_textView;
      TextView trainingDetailMarkerViewDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingDetailMarkerViewDateTextView == null) {
        break missingId;
      }

      id = R.id.training_detail_markerView_type_textView;
      TextView trainingDetailMarkerViewTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingDetailMarkerViewTypeTextView == null) {
        break missingId;
      }

      id = R.id.training_detail_markerView_type_view;
      // Typed as plain View, so only a missing id, not the view's class, fails this lookup.
      View trainingDetailMarkerViewTypeView = ViewBindings.findChildViewById(rootView, id);
      if (trainingDetailMarkerViewTypeView == null) {
        break missingId;
      }

      id = R.id.training_detail_markerView_value_textView;
      TextView trainingDetailMarkerViewValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingDetailMarkerViewValueTextView == null) {
        break missingId;
      }

      // This line is reached after all four lookups succeed. The cast means the marker layout's
      // root must be a MaterialCardView, or a ClassCastException is thrown.
      return new TrainingDetailMarkerBinding((MaterialCardView) rootView,
          trainingDetailMarkerViewDateTextView, trainingDetailMarkerViewTypeTextView,
          trainingDetailMarkerViewTypeView, trainingDetailMarkerViewValueTextView);
    }
    // For example, if training_detail_markerView_type_view is absent, the date and type labels
    // were found but are dropped. id holds the type view's id, so the message names it, and the
    // value label is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
