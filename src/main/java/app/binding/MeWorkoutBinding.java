/*
 * Wraps a ConstraintLayout root and the single RecyclerView it requires, created only through
 * bind; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/** Binds the Me tab's today-workouts row (item_me_workout_parent): a horizontal list. */
public final class MeWorkoutBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView workoutRecyclerView;

  private MeWorkoutBinding(ConstraintLayout rootView, RecyclerView workoutRecyclerView) {
    this.rootView = rootView;
    this.workoutRecyclerView = workoutRecyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MeWorkoutBinding bind(View rootView) {
    int id = R.id.me_workout_recyclerView;
    RecyclerView workoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
    // With one required view no labeled block is needed: a missing list throws
    // NullPointerException naming its resource id, and the root cast runs only after this check.
    if (workoutRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MeWorkoutBinding((ConstraintLayout) rootView, workoutRecyclerView);
  }
}
