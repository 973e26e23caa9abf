/*
 * Wraps a personal-best panel whose root is a CardView and exposes its children as typed public
 * final fields. bind checks twenty child ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it casts the root to CardView and builds the
 * holder. Most fields pair a text view and a pace text view for one distance. The rest are an edit
 * field, an info button, a layout, upgrade views and three views whose ids are generic names.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

public final class RunlevelPersonalBestBinding {
  /**
   * The root is a CardView here, unlike layouts rooted in ConstraintLayout, so bind's cast fails
   * for any other root class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView personalBest10kmPaceTextView;

  @NonNull
  public final TextView personalBest10kmTextView;

  @NonNull
  public final TextView personalBest1milePaceTextView;

  @NonNull
  public final TextView personalBest1mileTextView;

  @NonNull
  public final TextView personalBest3kmPaceTextView;

  @NonNull
  public final TextView personalBest3kmTextView;

  @NonNull
  public final TextView personalBest5kmPaceTextView;

  @NonNull
  public final TextView personalBest5kmTextView;

  /**
   * The panel's only input widget, typed as plain EditText, so any EditText subclass in the layout
   * binds.
   */
  @NonNull
  public final EditText personalBestEditText;

  @NonNull
  public final TextView personalBestHalfMarathonPaceTextView;

  @NonNull
  public final TextView personalBestHalfMarathonPbTextView;

  @NonNull
  public final TextView personalBestMarathonPaceTextView;

  @NonNull
  public final TextView personalBestMarathonPbTextView;

  @NonNull
  public final LinearLayout personalBestLayout;

  @NonNull
  public final TextView upgradeTextView;

  /**
   * Plain View with no cast in bind, so any view class under this id is accepted.
   */
  @NonNull
  public final View upgradeView;

  @NonNull
  public final ImageButton runlevelBalanceGradeInfoButton;

  /**
   * Bound to id textView13; the field name is not taken from the id, so find this view in the
   * layout by the id.
   */
  @NonNull
  public final TextView balanceTextView;

  /**
   * Bound to id textView9, which is checked after textView13 in bind.
   */
  @NonNull
  public final TextView gradeTextView;

  /**
   * Bound to id view7 and held as plain View, so no cast is applied.
   */
  @NonNull
  public final View dividerView;

  private RunlevelPersonalBestBinding(@NonNull CardView rootView,
      @NonNull TextView personalBest10kmPaceTextView, @NonNull TextView personalBest10kmTextView,
      @NonNull TextView personalBest1milePaceTextView, @NonNull TextView personalBest1mileTextView,
      @NonNull TextView personalBest3kmPaceTextView, @NonNull TextView personalBest3kmTextView,
      @NonNull TextView personalBest5kmPaceTextView, @NonNull TextView personalBest5kmTextView,
      @NonNull EditText personalBestEditText,
      @NonNull TextView personalBestHalfMarathonPaceTextView,
      @NonNull TextView personalBestHalfMarathonPbTextView,
      @NonNull TextView personalBestMarathonPaceTextView,
      @NonNull TextView personalBestMarathonPbTextView, @NonNull LinearLayout personalBestLayout,
      @NonNull TextView upgradeTextView, @NonNull View upgradeView,
      @NonNull ImageButton runlevelBalanceGradeInfoButton, @NonNull TextView balanceTextView,
      @NonNull TextView gradeTextView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.personalBest10kmPaceTextView = personalBest10kmPaceTextView;
    this.personalBest10kmTextView = personalBest10kmTextView;
    this.personalBest1milePaceTextView = personalBest1milePaceTextView;
    this.personalBest1mileTextView = personalBest1mileTextView;
    this.personalBest3kmPaceTextView = personalBest3kmPaceTextView;
    this.personalBest3kmTextView = personalBest3kmTextView;
    this.personalBest5kmPaceTextView = personalBest5kmPaceTextView;
    this.personalBest5kmTextView = personalBest5kmTextView;
    this.personalBestEditText = personalBestEditText;
    this.personalBestHalfMarathonPaceTextView = personalBestHalfMarathonPaceTextView;
    this.personalBestHalfMarathonPbTextView = personalBestHalfMarathonPbTextView;
    this.personalBestMarathonPaceTextView = personalBestMarathonPaceTextView;
    this.personalBestMarathonPbTextView = personalBestMarathonPbTextView;
    this.personalBestLayout = personalBestLayout;
    this.upgradeTextView = upgradeTextView;
    this.upgradeView = upgradeView;
    this.runlevelBalanceGradeInfoButton = runlevelBalanceGradeInfoButton;
    this.balanceTextView = balanceTextView;
    this.gradeTextView = gradeTextView;
    this.dividerView = dividerView;
  }

  @NonNull
  public static RunlevelPersonalBestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by resource name.
    int id;
    // Each failed check breaks out of this labeled block to the throw after it; a complete run
    // leaves the block only by returning.
    missingId: {
      // Order decides which id is reported. If the 10 km pace and the 1 mile views are both
      // missing, the message names the 10 km pace id, since it is checked first.
      id = R.id.analysis_runlevel_personal_best_10km_pace_textView;
      // A view under this id that is not a TextView fails the cast with ClassCastException rather
      // than the missing-view message; the same holds for each typed lookup below.
      TextView personalBest10kmPaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest10kmPaceTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_10km_textView;
      TextView personalBest10kmTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest10kmTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_1mile_pace_textView;
      TextView personalBest1milePaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest1milePaceTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_1mile_textView;
      TextView personalBest1mileTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest1mileTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_3km_pace_textView;
      TextView personalBest3kmPaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest3kmPaceTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_3km_textView;
      TextView personalBest3kmTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest3kmTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_5km_pace_textView;
      TextView personalBest5kmPaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest5kmPaceTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_5km_textView;
      TextView personalBest5kmTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBest5kmTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_editText;
      EditText personalBestEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (personalBestEditText == null) {
        break missingId;
      }

      // The half marathon and marathon value ids end in pb_textView, unlike the km and mile ids;
      // keep that spelling when editing the layout.
      id = R.id.analysis_runlevel_personal_best_half_marathon_pace_textView;
      TextView personalBestHalfMarathonPaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestHalfMarathonPaceTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_half_marathon_pb_textView;
      TextView personalBestHalfMarathonPbTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestHalfMarathonPbTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_marathon_pace_textView;
      TextView personalBestMarathonPaceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestMarathonPaceTextView == null) {
        break missingId;
      }

      id = R.id.analysis_runlevel_personal_best_marathon_pb_textView;
      TextView personalBestMarathonPbTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestMarathonPbTextView == null) {
        break missingId;
      }

      // From here the ids use the analyze_ prefix instead of analysis_. Both are used as they
      // stand, so check the prefix when renaming.
      id = R.id.analyze_personal_best_layout;
      LinearLayout personalBestLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalBestLayout == null) {
        break missingId;
      }

      id = R.id.analyze_personal_best_upgrade_textView;
      TextView upgradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextView == null) {
        break missingId;
      }

      id = R.id.analyze_personal_best_upgrade_view;
      // No cast, matching the plain View field.
      View upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      id = R.id.runlevel_balance_grade_info_button;
      ImageButton runlevelBalanceGradeInfoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (runlevelBalanceGradeInfoButton == null) {
        break missingId;
      }

      // textView13 is checked before textView9, so with both missing the message names textView13.
      id = R.id.textView13;
      TextView balanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView gradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gradeTextView == null) {
        break missingId;
      }

      id = R.id.view7;
      // No cast, matching the plain View field.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Arguments follow the lookup order after the root. Most are TextViews, so a swap would
      // still compile and mislabel fields. The root cast throws ClassCastException if the root is
      // not a CardView.
      return new RunlevelPersonalBestBinding((CardView) rootView, personalBest10kmPaceTextView,
          personalBest10kmTextView, personalBest1milePaceTextView, personalBest1mileTextView,
          personalBest3kmPaceTextView, personalBest3kmTextView, personalBest5kmPaceTextView,
          personalBest5kmTextView, personalBestEditText, personalBestHalfMarathonPaceTextView,
          personalBestHalfMarathonPbTextView, personalBestMarathonPaceTextView,
          personalBestMarathonPbTextView, personalBestLayout, upgradeTextView, upgradeView,
          runlevelBalanceGradeInfoButton, balanceTextView, gradeTextView, dividerView);
    }
    // Reached only through a break, with id holding the failing id, which getResourceName turns
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
