/*
 * Wraps a ConstraintLayout root and keeps typed references to a title TextView and a CardView
 * beneath it. It is built only through bind, which checks both by resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class RankFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterTitleTextView;

  @NonNull
  public final CardView vipCardView;

  private RankFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterTitleTextView, @NonNull CardView vipCardView) {
    this.rootView = rootView;
    this.filterTitleTextView = filterTitleTextView;
    this.vipCardView = vipCardView;
  }

  @NonNull
  public static RankFilterBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // The title is looked up first and the card second. The block is left at the first null, so a
    // layout missing both reports only rank_filter_title_textView.
    missingId: {
      id = R.id.rank_filter_title_textView;
      TextView filterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleTextView == null) {
        break missingId;
      }

      // The card is looked up as a CardView. A child of another class fails with
      // ClassCastException here rather than with the missing-view exception.
      id = R.id.rank_vip_cardView;
      CardView vipCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new RankFilterBinding((ConstraintLayout) rootView, filterTitleTextView, vipCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
