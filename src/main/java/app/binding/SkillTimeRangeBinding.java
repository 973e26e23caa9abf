/*
 * Binds a time range selector with three radio buttons, their radio group, start and end date text
 * views and a dash text view, all found under an existing root. bind is the only factory. It
 * resolves the seven ids in a fixed order and returns a binding only when all seven are present.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class SkillTimeRangeBinding {
  private final ConstraintLayout rootView;

  public final TextView dashTextView;

  /**
   * The three radio buttons are found directly under the root, each by its own id, not by
   * searching inside the radio group.
   */
  public final RadioButton last30DaysRadioButton;

  public final RadioButton lastDayRadioButton;

  public final RadioButton lastWeekRadioButton;

  public final TextView endDateTextView;

  public final TextView startDateTextView;

  /**
   * Found separately from the buttons, so a layout with the group but without one of its buttons
   * still fails in bind.
   */
  public final RadioGroup timeRangeRadioGroup;

  /**
   * Private; instances come only from bind, so every field is non-null.
   */
  private SkillTimeRangeBinding(ConstraintLayout rootView,
      TextView dashTextView, RadioButton last30DaysRadioButton,
      RadioButton lastDayRadioButton, RadioButton lastWeekRadioButton,
      TextView endDateTextView, TextView startDateTextView,
      RadioGroup timeRangeRadioGroup) {
    this.rootView = rootView;
    this.dashTextView = dashTextView;
    this.last30DaysRadioButton = last30DaysRadioButton;
    this.lastDayRadioButton = lastDayRadioButton;
    this.lastWeekRadioButton = lastWeekRadioButton;
    this.endDateTextView = endDateTextView;
    this.startDateTextView = startDateTextView;
    this.timeRangeRadioGroup = timeRangeRadioGroup;
  }

  public static SkillTimeRangeBinding bind(View rootView) {
    // Holds the id of the lookup in progress for the failure message. If the dash and the 30-day
    // button are found but the last-day button is not, id is R.id.skill_date_last_day_radioButton
    // at the break.
    int id;
    missingId: {
      id = R.id.skill_date_dash_textView;
      TextView dashTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashTextView == null) {
        break missingId;
      }

      id = R.id.skill_date_last_30_days_radioButton;
      RadioButton last30DaysRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (last30DaysRadioButton == null) {
        break missingId;
      }

      id = R.id.skill_date_last_day_radioButton;
      RadioButton lastDayRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (lastDayRadioButton == null) {
        break missingId;
      }

      id = R.id.skill_date_last_week_radioButton;
      RadioButton lastWeekRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (lastWeekRadioButton == null) {
        break missingId;
      }

      id = R.id.skill_end_date__textView;
      TextView endDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.skill_start_date_textView;
      TextView startDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      // Looked up last, so a missing radio group is reported only when all six earlier views
      // exist.
      id = R.id.skill_time_range_radioGroup;
      RadioGroup timeRangeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (timeRangeRadioGroup == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups; a root of another type throws
      // ClassCastException.
      return new SkillTimeRangeBinding((ConstraintLayout) rootView, dashTextView,
          last30DaysRadioButton, lastDayRadioButton, lastWeekRadioButton, endDateTextView,
          startDateTextView, timeRangeRadioGroup);
    }
    // Only reachable through a break; the message names the resource of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
