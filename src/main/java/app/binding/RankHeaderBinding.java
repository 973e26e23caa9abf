/*
 * Binds a rank header: two guidelines, name, rank and runlevel texts, and a rank info image button
 * under a ConstraintLayout root. Only bind is offered, so the caller supplies an already inflated
 * root. bind looks up six children in a fixed order and returns an instance only when all exist;
 * otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RankHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This guideline comes from rank_header_guideline0_2, and rankHeaderGuideline1 comes from
   * rank_header_guideline0_6. The fields are numbered by lookup order, not by the id suffix.
   */
  @NonNull
  public final Guideline rankHeaderGuideline0;

  @NonNull
  public final Guideline rankHeaderGuideline1;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageButton rankInfoButton;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final TextView runlevelTextView;

  private RankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline rankHeaderGuideline0, @NonNull Guideline rankHeaderGuideline1,
      @NonNull TextView nameTextView, @NonNull ImageButton rankInfoButton,
      @NonNull TextView rankTextView, @NonNull TextView runlevelTextView) {
    this.rootView = rootView;
    this.rankHeaderGuideline0 = rankHeaderGuideline0;
    this.rankHeaderGuideline1 = rankHeaderGuideline1;
    this.nameTextView = nameTextView;
    this.rankInfoButton = rankInfoButton;
    this.rankTextView = rankTextView;
    this.runlevelTextView = runlevelTextView;
  }

  @NonNull
  public static RankHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a null result breaks out with id naming that view.
    // For example, if only rank_header_runlevel_textView is missing, the first five lookups pass
    // and the message names it.
    missingId: {
      id = R.id.rank_header_guideline0_2;
      Guideline rankHeaderGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (rankHeaderGuideline0 == null) {
        break missingId;
      }

      id = R.id.rank_header_guideline0_6;
      Guideline rankHeaderGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (rankHeaderGuideline1 == null) {
        break missingId;
      }

      id = R.id.rank_header_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rank_header_rank_info_imageButton;
      // The generic lookup is cast to ImageButton at this assignment. A different view class at
      // this id throws ClassCastException rather than the missing-view exception.
      ImageButton rankInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (rankInfoButton == null) {
        break missingId;
      }

      id = R.id.rank_header_rank_textView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.rank_header_runlevel_textView;
      TextView runlevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (runlevelTextView == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The cast still requires the root
      // to be a ConstraintLayout.
      return new RankHeaderBinding((ConstraintLayout) rootView, rankHeaderGuideline0,
          rankHeaderGuideline1, nameTextView, rankInfoButton, rankTextView, runlevelTextView);
    }
    // getResourceName turns the recorded numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
