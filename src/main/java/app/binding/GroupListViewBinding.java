/*
 * Wraps a ConstraintLayout root holding a single MaterialButton found under
 * group_list_view_button. bind is the only entry point: it returns an instance when the button
 * exists and otherwise throws, naming the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class GroupListViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton listViewButton;

  private GroupListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton listViewButton) {
    this.rootView = rootView;
    this.listViewButton = listViewButton;
  }

  @NonNull
  public static GroupListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_list_view_button;
      MaterialButton listViewButton = ViewBindings.findChildViewById(rootView, id);
      if (listViewButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // even though the button was found.
      return new GroupListViewBinding((ConstraintLayout) rootView, listViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
