/*
 * Binds a view holding one note TextView: bind finds video_detail_note_textView under the given
 * ConstraintLayout root or throws naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class VideoDetailNoteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView note;

  private VideoDetailNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView note) {
    this.rootView = rootView;
    this.note = note;
  }

  @NonNull
  public static VideoDetailNoteBinding bind(@NonNull View rootView) {
    // With one lookup, id can only hold the note id when control leaves the block.
    int id;
    missingId: {
      id = R.id.video_detail_note_textView;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new VideoDetailNoteBinding((ConstraintLayout) rootView, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
