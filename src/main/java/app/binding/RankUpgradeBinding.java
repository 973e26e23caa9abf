/*
 * Binds an existing view whose ConstraintLayout root holds a single required MaterialButton,
 * exposed as upgradeButton; bind is the only way to build one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class RankUpgradeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton upgradeButton;

  private RankUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton upgradeButton) {
    this.rootView = rootView;
    this.upgradeButton = upgradeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup: a missing button breaks to the throw, and a view of another class
      // at this id throws ClassCastException on assignment.
      id = R.id.rank_upgrade_button;
      MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new RankUpgradeBinding((ConstraintLayout) rootView, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
