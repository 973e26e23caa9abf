/*
 * Looks up the two text views of an event-count layout under a given root and holds them together
 * with that root, which must be a LinearLayout. bind is the only way to create an instance. It
 * either returns one with both fields set or throws with the resource name of the first view it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class EventCountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView yearText;

  private EventCountBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.countText = countText;
    this.yearText = yearText;
  }

  @NonNull
  public static EventCountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. When it does, id
    // still holds the id that was not found.
    missingId: {
      id = R.id.event_count_textView;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.event_year_textView;
      TextView yearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      return new EventCountBinding((LinearLayout) rootView, countText, yearText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
