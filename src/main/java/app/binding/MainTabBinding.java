/*
 * Wraps the root ConstraintLayout of the fragment_main_tab layout and holds no child references.
 * inflate builds the view tree, and bind only checks and casts its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class MainTabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is all bind does before the cast. The cast throws
    // ClassCastException for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainTabBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Setting attachToParent to true requires a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
