/*
 * Binds a ConstraintLayout root around a single text view, throwing with the id's resource name if
 * that view is not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class UpgradeNoteBinding {
  private final ConstraintLayout rootView;

  public final TextView upgradeNoteTextView;

  private UpgradeNoteBinding(ConstraintLayout rootView, TextView upgradeNoteTextView) {
    this.rootView = rootView;
    this.upgradeNoteTextView = upgradeNoteTextView;
  }

  public static UpgradeNoteBinding bind(View rootView) {
    // With one lookup there is no labeled block. The null check throws directly, and the cast of
    // the root happens only after the view is found.
    int id = R.id.upgrade_note_textView;
    TextView upgradeNoteTextView = ViewBindings.findChildViewById(rootView, id);
    if (upgradeNoteTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UpgradeNoteBinding((ConstraintLayout) rootView, upgradeNoteTextView);
  }
}
