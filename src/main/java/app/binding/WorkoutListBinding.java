/*
 * Wraps a ConstraintLayout root and keeps typed references to a RecyclerView and a TextView found
 * beneath it. bind is the only factory and checks both views by resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class WorkoutListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView workoutRecyclerView;

  @NonNull
  public final TextView workoutTitleTextView;

  private WorkoutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView workoutRecyclerView, @NonNull TextView workoutTitleTextView) {
    this.rootView = rootView;
    this.workoutRecyclerView = workoutRecyclerView;
    this.workoutTitleTextView = workoutTitleTextView;
  }

  @NonNull
  public static WorkoutListBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // The RecyclerView is looked up before the title, so a layout lacking both reports
    // me_workout_parent_recyclerView.
    missingId: {
      id = R.id.me_workout_parent_recyclerView;
      RecyclerView workoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.me_workout_title_textView;
      // Lookups are typed by the declared variable, so a title view of another class fails with
      // ClassCastException instead of the missing-view exception.
      TextView workoutTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (workoutTitleTextView == null) {
        break missingId;
      }

      // Both children are non-null here. The cast throws ClassCastException for a root that is not
      // a ConstraintLayout.
      return new WorkoutListBinding((ConstraintLayout) rootView, workoutRecyclerView,
          workoutTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
