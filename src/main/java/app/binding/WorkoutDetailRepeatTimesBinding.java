/*
 * Holds the single repeat-times text view of a workout detail item together with its
 * ConstraintLayout root. bind finds that one child and throws a NullPointerException naming its id
 * when it is absent. With only one lookup, the labeled block has a single exit path.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class WorkoutDetailRepeatTimesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView repeatTimesText;

  private WorkoutDetailRepeatTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView repeatTimesText) {
    this.rootView = rootView;
    this.repeatTimesText = repeatTimesText;
  }

  @NonNull
  public static WorkoutDetailRepeatTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.workout_detail_repeat_times_textView;
      TextView repeatTimesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatTimesText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookup, so a different root type throws
      // ClassCastException.
      return new WorkoutDetailRepeatTimesBinding((ConstraintLayout) rootView, repeatTimesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
