/*
 * Wraps one header layout: bind finds its single TextView child under a ConstraintLayout root and
 * keeps both.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path can report the id's resource name.
    int id;
    missingId: {
      id = R.id.header_textView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing header_textView yields a
      // NullPointerException before a wrong root type could yield a ClassCastException.
      return new HeaderBinding((ConstraintLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
