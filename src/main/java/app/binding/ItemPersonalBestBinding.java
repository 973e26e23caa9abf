/*
 * Binds a ConstraintLayout root that holds a detail text and a title text, and also exposes the
 * root itself under a second field. bind casts the root first, then finds the two text views in
 * order and throws with the name of the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ItemPersonalBestBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView detailTextView;

  public final TextView titleTextView;

  private ItemPersonalBestBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      TextView detailTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
  }

  public static ItemPersonalBestBinding bind(View rootView) {
    int id;
    // Unlike the lookups, the cast inside this block runs before any search. A root that is not a
    // ConstraintLayout fails with ClassCastException before any id is checked.
    missingId: {
      // The root layout itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.personal_best_detail_textView;
      // A break from this lookup leaves id at the detail id, so the title lookup never runs and
      // the message names only the detail view.
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.personal_best_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same root object goes in as both rootView and contentLayout, so the two fields always
      // refer to one view.
      return new ItemPersonalBestBinding((ConstraintLayout) rootView, contentLayout, detailTextView,
          titleTextView);
    }
    // Reached only through a break, with id holding the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
