/*
 * Wraps a workout detail header row holding one text view. bind finds it under the root and throws
 * a NullPointerException naming its id if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ItemWorkoutDetailHeaderBinding {
  private final ConstraintLayout root;

  public final TextView headerText;

  private ItemWorkoutDetailHeaderBinding(ConstraintLayout root, TextView headerText) {
    this.root = root;
    this.headerText = headerText;
  }

  public static ItemWorkoutDetailHeaderBinding bind(View rootView) {
    int id = R.id.workout_detail_header_textView;
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemWorkoutDetailHeaderBinding((ConstraintLayout) rootView, headerText);
  }
}
