/*
 * Holds a typed reference to the single note text view of a workout-detail note layout. The caller
 * inflates the layout and passes its root to bind, which finds the text view or throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class WorkoutDetailNoteBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. The cast throws for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noteTextView;

  /**
   * Private, so instances exist only after bind has found the note view.
   */
  private WorkoutDetailNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noteTextView) {
    this.rootView = rootView;
    this.noteTextView = noteTextView;
  }

  @NonNull
  public static WorkoutDetailNoteBinding bind(@NonNull View rootView) {
    // The lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A missing note view breaks out with id still set, so the code after the block can name it.
    missingId: {
      id = R.id.workout_detail_note_textView;
      TextView noteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      return new WorkoutDetailNoteBinding((ConstraintLayout) rootView, noteTextView);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
