/*
 * Holds the single text view of a ranking update-time row, found under a ConstraintLayout root.
 * bind performs the one lookup and returns the binding or throws naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RankUpdateTimeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rankUpdateTimeTextView;

  private RankUpdateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rankUpdateTimeTextView) {
    this.rootView = rootView;
    this.rankUpdateTimeTextView = rankUpdateTimeTextView;
  }

  @NonNull
  public static RankUpdateTimeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.rank_update_time_textView;
      TextView rankUpdateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankUpdateTimeTextView == null) {
        break missingId;
      }

      return new RankUpdateTimeBinding((ConstraintLayout) rootView, rankUpdateTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
