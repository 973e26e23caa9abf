/*
 * Wraps the inflated activity_upgrade root in a typed holder. inflate builds the view tree and
 * hands it to bind, which only checks and casts the root, since no child views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

/**
 * Binding for activity_upgrade: the root alone, which holds the upgrade intro fragment.
 */
public final class ActivityUpgradeBinding {
  private final ConstraintLayout rootView;

  private ActivityUpgradeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUpgradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUpgradeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, and a true attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpgradeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new ActivityUpgradeBinding((ConstraintLayout) rootView);
  }
}
