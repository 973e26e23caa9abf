/*
 * Wraps an already inflated day indicator view, holding its day label and three dot views. bind is
 * the only factory and works on a view the caller has already inflated. It checks the four
 * children by id in a fixed order and throws a NullPointerException naming the first id that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class DayIndicatorItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final View dot1View;

  @NonNull
  public final View dot2View;

  @NonNull
  public final View dot3View;

  private DayIndicatorItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayTextView,
      @NonNull View dot1View, @NonNull View dot2View, @NonNull View dot3View) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.dot1View = dot1View;
    this.dot2View = dot2View;
    this.dot3View = dot3View;
  }

  @NonNull
  public static DayIndicatorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.dayTextView;
      TextView dayTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.dot1View;
      // The dots are kept as plain View, so any view type with this id passes without a cast.
      View dot1View = ViewBindings.findChildViewById(rootView, id);
      if (dot1View == null) {
        break missingId;
      }

      id = R.id.dot2View;
      View dot2View = ViewBindings.findChildViewById(rootView, id);
      if (dot2View == null) {
        break missingId;
      }

      id = R.id.dot3View;
      View dot3View = ViewBindings.findChildViewById(rootView, id);
      if (dot3View == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DayIndicatorItemBinding((ConstraintLayout) rootView, dayTextView, dot1View,
          dot2View, dot3View);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
