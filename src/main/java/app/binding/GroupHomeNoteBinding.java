/*
 * Binds an already-inflated tree whose root is a ConstraintLayout and that holds a single TextView
 * found by group_home_note_textView. bind either returns the wrapper or throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class GroupHomeNoteBinding {
  @NonNull
  public final TextView noteView;

  @NonNull
  private final ConstraintLayout rootView;

  private GroupHomeNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.noteView = noteView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHomeNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // With one lookup, the note's id is the only one that can reach the error path below; the root
    // cast happens only after that lookup succeeds.
    missingId: {
      id = R.id.group_home_note_textView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      return new GroupHomeNoteBinding((ConstraintLayout) rootView, noteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
