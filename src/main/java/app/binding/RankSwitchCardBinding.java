/*
 * Holds typed references to a switch, its title and a card inside a rank-switch layout. The caller
 * inflates the layout and passes its root to bind, which finds the three children by id and throws
 * a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class RankSwitchCardBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. The cast throws for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat rankSwitch;

  @NonNull
  public final TextView rankTitleTextView;

  @NonNull
  public final CardView vipCardView;

  /**
   * Reachable only through bind, after the switch, title and card have all been found.
   */
  private RankSwitchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat rankSwitch, @NonNull TextView rankTitleTextView,
      @NonNull CardView vipCardView) {
    this.rootView = rootView;
    this.rankSwitch = rankSwitch;
    this.rankTitleTextView = rankTitleTextView;
    this.vipCardView = vipCardView;
  }

  @NonNull
  public static RankSwitchCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the failing id. The constructor is reached
    // only when all three views exist.
    missingId: {
      id = R.id.is_rank_switch;
      // The cast requires the view with this id to be a SwitchCompat. A plain Switch here would
      // throw ClassCastException.
      SwitchCompat rankSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (rankSwitch == null) {
        break missingId;
      }

      id = R.id.is_rank_title_textView;
      TextView rankTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTitleTextView == null) {
        break missingId;
      }

      id = R.id.vip_cardView;
      CardView vipCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }

      return new RankSwitchCardBinding((ConstraintLayout) rootView, rankSwitch, rankTitleTextView,
          vipCardView);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
