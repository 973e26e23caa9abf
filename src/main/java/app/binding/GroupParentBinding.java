/*
 * Gives callers a typed field for the RecyclerView found under a ConstraintLayout root. bind does
 * the single lookup and either returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class GroupParentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupParentRecyclerView;

  private GroupParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupParentRecyclerView) {
    this.rootView = rootView;
    this.groupParentRecyclerView = groupParentRecyclerView;
  }

  @NonNull
  public static GroupParentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.group_parent_recyclerView;
      RecyclerView groupParentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupParentRecyclerView == null) {
        break missingId;
      }

      return new GroupParentBinding((ConstraintLayout) rootView, groupParentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
