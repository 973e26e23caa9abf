/*
 * Wraps a ConstraintLayout root that has no child views to look up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlainLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlainLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PlainLayoutBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainLayoutBinding((ConstraintLayout) rootView);
  }
}
