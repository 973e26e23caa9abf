/*
 * Wraps the inflated chart landscape layout, whose root is itself a ConstraintLayout, so rootView
 * and rootLayout end up as the same object; inflate builds the view tree and passes it to bind,
 * which only checks and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class ActivityChartLandscapeBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout rootLayout;

  private ActivityChartLandscapeBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from a parent.
   */
  public static ActivityChartLandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChartLandscapeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chart_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view throws NullPointerException here; a root that is not a ConstraintLayout fails the
   * cast below instead.
   */
  public static ActivityChartLandscapeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new ActivityChartLandscapeBinding((ConstraintLayout) rootView, rootLayout);
  }
}
