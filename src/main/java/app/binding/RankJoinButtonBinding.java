/*
 * Binds a layout holding one MaterialButton under a ConstraintLayout root; bind either finds the
 * button or throws, naming its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class RankJoinButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton rankJoinButton;

  private RankJoinButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton rankJoinButton) {
    this.rootView = rootView;
    this.rankJoinButton = rankJoinButton;
  }

  @NonNull
  public static RankJoinButtonBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rank_join_button;
      MaterialButton rankJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (rankJoinButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and the button must be a
      // MaterialButton, or a ClassCastException is thrown instead.
      return new RankJoinButtonBinding((ConstraintLayout) rootView, rankJoinButton);
    }
    // Only one lookup exists, so reaching this line always means rank_join_button was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
