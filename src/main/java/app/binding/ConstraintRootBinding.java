/*
 * Wraps a view that must be a ConstraintLayout; bind rejects null with a NullPointerException, and
 * the cast rejects any other view type.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {
  private final ConstraintLayout root;

  private ConstraintRootBinding(ConstraintLayout root) {
    this.root = root;
  }

  public static ConstraintRootBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}
