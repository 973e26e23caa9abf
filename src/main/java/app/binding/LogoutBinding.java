/*
 * Wraps an already-inflated logout layout, resolving its one text view by id; bind is the only way
 * to create an instance, so the view must exist beforehand.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class LogoutBinding {
  private final ConstraintLayout rootView;

  public final TextView logoutTextView;

  private LogoutBinding(ConstraintLayout rootView, TextView logoutTextView) {
    this.rootView = rootView;
    this.logoutTextView = logoutTextView;
  }

  /**
   * A missing logout text view throws NullPointerException naming R.id.logout_textView; otherwise
   * the root is cast to ConstraintLayout.
   */
  public static LogoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.logout_textView;
      TextView logoutTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      return new LogoutBinding((ConstraintLayout) rootView, logoutTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
