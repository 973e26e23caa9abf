/*
 * Binds a ConstraintLayout root holding a RecyclerView and a title text. bind finds the list first
 * and the title second, throws naming the first one missing, and otherwise casts the root and
 * builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RecordParentBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView parentRecyclerView;

  public final TextView titleTextView;

  private RecordParentBinding(ConstraintLayout rootView, RecyclerView parentRecyclerView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.parentRecyclerView = parentRecyclerView;
    this.titleTextView = titleTextView;
  }

  /**
   * If the RecyclerView is missing, the title is never looked up and the message names the
   * RecyclerView id.
   */
  public static RecordParentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.me_record_parent_recyclerView;
      RecyclerView parentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      id = R.id.me_record_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of another type with both children
      // present fails with ClassCastException.
      return new RecordParentBinding((ConstraintLayout) rootView, parentRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
