/*
 * Binds one SegmentedButtonGroup under a ConstraintLayout root. bind returns a binding when that
 * child exists and throws naming its id when it does not.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import androidx.viewbinding.ViewBindings;

public final class SkillSegmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name segmentedButtonGroup4 differs from its layout id, skill_segmentedButtonGroup;
   * the lookup goes by the id, not the field name.
   */
  @NonNull
  public final SegmentedButtonGroup segmentedButtonGroup4;

  private SkillSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentedButtonGroup segmentedButtonGroup4) {
    this.rootView = rootView;
    this.segmentedButtonGroup4 = segmentedButtonGroup4;
  }

  @NonNull
  public static SkillSegmentBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.skill_segmentedButtonGroup;
      SegmentedButtonGroup segmentedButtonGroup4 =
          (SegmentedButtonGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroup4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root follows the single lookup, so a root of another type
      // throws ClassCastException here.
      return new SkillSegmentBinding((ConstraintLayout) rootView, segmentedButtonGroup4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
