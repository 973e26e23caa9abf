/*
 * Wraps a layout whose ConstraintLayout root contains one required MaterialButton,
 * rank_set_sex_button. bind finds it or throws a NullPointerException naming that id, then casts
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class RankSetSexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton sexButton;

  private RankSetSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton sexButton) {
    this.rootView = rootView;
    this.sexButton = sexButton;
  }

  @NonNull
  public static RankSetSexBinding bind(@NonNull View rootView) {
    // Typed as MaterialButton, so a view with this id of another class raises ClassCastException
    // instead of the missing-id error.
    MaterialButton sexButton = ViewBindings.findChildViewById(rootView, R.id.rank_set_sex_button);
    if (sexButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rank_set_sex_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RankSetSexBinding((ConstraintLayout) rootView, sexButton);
  }
}
