/*
 * Wraps an already-inflated header layout with subtitle, sync, title and watch text views; bind
 * finds all four by id in a fixed order and returns a binding or throws naming the first missing
 * id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class WorkoutDetailHeaderBinding {
  private final ConstraintLayout rootView;

  public final TextView subTitleTextView;

  public final TextView syncTextView;

  public final TextView titleTextView;

  public final TextView watchTextView;

  private WorkoutDetailHeaderBinding(ConstraintLayout rootView,
      TextView subTitleTextView, TextView syncTextView,
      TextView titleTextView, TextView watchTextView) {
    this.rootView = rootView;
    this.subTitleTextView = subTitleTextView;
    this.syncTextView = syncTextView;
    this.titleTextView = titleTextView;
    this.watchTextView = watchTextView;
  }

  /**
   * If the subtitle and sync views exist but the title does not, id holds
   * R.id.workout_detail_title_textView at the break and the message names it.
   */
  public static WorkoutDetailHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.workout_detail_subTitle_textView;
      TextView subTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_sync_textView;
      TextView syncTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncTextView == null) {
        break missingId;
      }

      // FragmentWorkoutDetailBinding looks up this same id; this lookup is limited to the root
      // passed in here.
      id = R.id.workout_detail_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_watch_textView;
      TextView watchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchTextView == null) {
        break missingId;
      }

      // The root is cast only after all four views are found; a non-ConstraintLayout root throws
      // ClassCastException.
      return new WorkoutDetailHeaderBinding((ConstraintLayout) rootView, subTitleTextView,
          syncTextView, titleTextView, watchTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
