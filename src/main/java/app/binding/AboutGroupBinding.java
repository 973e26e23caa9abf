/*
 * Wraps an already-inflated view tree that holds a leave button and gives typed access to it. bind
 * is the only way to get an instance, and it throws straight away when the button is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class AboutGroupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton leaveButton;

  private AboutGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton leaveButton) {
    this.rootView = rootView;
    this.leaveButton = leaveButton;
  }

  @NonNull
  public static AboutGroupBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the last id tried, so breaking out of this block reports the exact
    // view that could not be found instead of a bare null.
    missingId: {
      id = R.id.group_about_leave_button;
      MaterialButton leaveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      return new AboutGroupBinding((ConstraintLayout) rootView, leaveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
