/*
 * Holds the two segmented buttons and their SegmentedButtonGroup, found under an already inflated
 * ConstraintLayout root. bind looks up the two buttons before the group and throws
 * NullPointerException with the missing id's name at the first gap.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import com.peltetro.peltetro.R;

public final class RankSexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentedButton rankSexButton0;

  @NonNull
  public final SegmentedButton rankSexButton1;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonGroup;

  private RankSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedButton rankSexButton0, @NonNull SegmentedButton rankSexButton1,
      @NonNull SegmentedButtonGroup segmentedButtonGroup) {
    this.rootView = rootView;
    this.rankSexButton0 = rankSexButton0;
    this.rankSexButton1 = rankSexButton1;
    this.segmentedButtonGroup = segmentedButtonGroup;
  }

  public static RankSexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each button is looked up directly by its own id under rootView, separately from the group
      // lookup. A missing button fails before the group is ever checked.
      id = R.id.rank_sex_button_0;
      SegmentedButton rankSexButton0 = ViewBindings.findChildViewById(rootView, id);
      if (rankSexButton0 == null) {
        break missingId;
      }

      id = R.id.rank_sex_button_1;
      SegmentedButton rankSexButton1 = ViewBindings.findChildViewById(rootView, id);
      if (rankSexButton1 == null) {
        break missingId;
      }

      id = R.id.rank_sex_segmentedButtonGroup;
      SegmentedButtonGroup segmentedButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroup == null) {
        break missingId;
      }

      return new RankSexBinding((ConstraintLayout) rootView, rankSexButton0, rankSexButton1,
          segmentedButtonGroup);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
