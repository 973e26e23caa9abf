/*
 * Holds typed references to the category, group and title text views inside a ConstraintLayout
 * root, and is built only through bind from a view that already exists.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class DraftListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView groupTextView;

  @NonNull
  public final TextView titleTextView;

  private DraftListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTextView, @NonNull TextView groupTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.groupTextView = groupTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the three views in a fixed order and stops at the first one not found; when all are
   * present it casts the root to ConstraintLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  public static DraftListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.draft_list_category_textView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.draft_list_group_textView;
      TextView groupTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTextView == null) {
        break missingId;
      }

      id = R.id.draft_list_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DraftListItemBinding((ConstraintLayout) rootView, categoryTextView, groupTextView,
          titleTextView);
    }
    // Reached only through a break, with id still set to the lookup that failed; for example, if
    // the group view is absent, id holds the group id and the title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
