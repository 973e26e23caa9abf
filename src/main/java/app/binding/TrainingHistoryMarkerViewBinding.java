/*
 * Binds the training-history marker card: one date text and three parallel groups, condition,
 * fatigue and fitness, each made of a title text, a value text and a plain view. inflate builds
 * the tree from the marker layout, optionally attaches it, then hands it to bind. bind looks up
 * the ten children in a fixed order and throws with the first missing id. The root must be a
 * MaterialCardView because bind casts it.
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

public final class TrainingHistoryMarkerViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final TextView conditionValue;

  /**
   * conditionView, fatigueView and fitnessView are typed as View, so their lookups accept any
   * widget class; the title and value fields must be TextViews.
   */
  @NonNull
  public final View conditionView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fatigueTitle;

  @NonNull
  public final TextView fatigueValue;

  @NonNull
  public final View fatigueView;

  @NonNull
  public final TextView fitnessTitle;

  @NonNull
  public final TextView fitnessValue;

  @NonNull
  public final View fitnessView;

  /**
   * Private, so bind is the only entry; each argument has passed a null check by then.
   */
  private TrainingHistoryMarkerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView conditionTitle, @NonNull TextView conditionValue,
      @NonNull View conditionView, @NonNull TextView date, @NonNull TextView fatigueTitle,
      @NonNull TextView fatigueValue, @NonNull View fatigueView, @NonNull TextView fitnessTitle,
      @NonNull TextView fitnessValue, @NonNull View fitnessView) {
    this.rootView = rootView;
    this.conditionTitle = conditionTitle;
    this.conditionValue = conditionValue;
    this.conditionView = conditionView;
    this.date = date;
    this.fatigueTitle = fatigueTitle;
    this.fatigueValue = fatigueValue;
    this.fatigueView = fatigueView;
    this.fitnessTitle = fitnessTitle;
    this.fitnessValue = fitnessValue;
    this.fitnessView = fitnessView;
  }

  @NonNull
  public static TrainingHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next lines and returns the card itself; the parent, if any,
    // only provides layout params.
    View root = inflater.inflate(R.layout.marker_view_training_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingHistoryMarkerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order runs condition, date, fatigue, fitness, so with both the date and the fitness value
      // absent the message names training_history_markerView_date_textView.
      id = R.id.training_history_markerView_condition_title_textView;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_condition_value_textView;
      TextView conditionValue = ViewBindings.findChildViewById(rootView, id);
      if (conditionValue == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_condition_view;
      // Declared as View, so no class check can fail at this assignment.
      View conditionView = ViewBindings.findChildViewById(rootView, id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_date_textView;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_fatigue_title_textView;
      TextView fatigueTitle = ViewBindings.findChildViewById(rootView, id);
      if (fatigueTitle == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_fatigue_value_textView;
      TextView fatigueValue = ViewBindings.findChildViewById(rootView, id);
      if (fatigueValue == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_fatigue_view;
      View fatigueView = ViewBindings.findChildViewById(rootView, id);
      if (fatigueView == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_fitness_title_textView;
      TextView fitnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (fitnessTitle == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_fitness_value_textView;
      TextView fitnessValue = ViewBindings.findChildViewById(rootView, id);
      if (fitnessValue == null) {
        break missingId;
      }

      id = R.id.training_history_markerView_fitness_view;
      View fitnessView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessView == null) {
        break missingId;
      }

      // The MaterialCardView cast runs last; a layout whose root is a plain CardView or any other
      // class fails here even though every child was found.
      return new TrainingHistoryMarkerViewBinding((MaterialCardView) rootView, conditionTitle,
          conditionValue, conditionView, date, fatigueTitle, fatigueValue, fatigueView, fitnessTitle,
          fitnessValue, fitnessView);
    }
    // getResourceName gives the package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
