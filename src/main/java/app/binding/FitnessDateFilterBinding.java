/*
 * Binds the views of a date-range filter block: start and end date text views separated by a dash
 * view, and a radio group holding this-month, last-month and recent180 radio buttons. Binding
 * happens only through bind, so a caller must pass an already inflated ConstraintLayout root. bind
 * resolves all seven children by id and either returns a binding with every field set or throws.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class FitnessDateFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashTextView;

  @NonNull
  public final RadioButton lastMonthRadioButton;

  @NonNull
  public final RadioButton recent180RadioButton;

  @NonNull
  public final RadioButton thisMonthRadioButton;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final TextView startDateTextView;

  /**
   * The group and its three radio buttons are looked up separately, so each button is held
   * directly rather than reached through the group.
   */
  @NonNull
  public final RadioGroup timeRangeRadioGroup;

  private FitnessDateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dashTextView, @NonNull RadioButton lastMonthRadioButton,
      @NonNull RadioButton recent180RadioButton, @NonNull RadioButton thisMonthRadioButton,
      @NonNull TextView endDateTextView, @NonNull TextView startDateTextView,
      @NonNull RadioGroup timeRangeRadioGroup) {
    this.rootView = rootView;
    this.dashTextView = dashTextView;
    this.lastMonthRadioButton = lastMonthRadioButton;
    this.recent180RadioButton = recent180RadioButton;
    this.thisMonthRadioButton = thisMonthRadioButton;
    this.endDateTextView = endDateTextView;
    this.startDateTextView = startDateTextView;
    this.timeRangeRadioGroup = timeRangeRadioGroup;
  }

  @NonNull
  public static FitnessDateFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out here with id naming that view. The lookups run in
    // field order, so when several views are absent only the first is reported, e.g. the dash view
    // before the radio buttons.
    missingId: {
      id = R.id.fitness_date_dash_textView;
      TextView dashTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashTextView == null) {
        break missingId;
      }

      id = R.id.fitness_date_last_month_radioButton;
      RadioButton lastMonthRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (lastMonthRadioButton == null) {
        break missingId;
      }

      id = R.id.fitness_date_recent_180_radioButton;
      RadioButton recent180RadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (recent180RadioButton == null) {
        break missingId;
      }

      id = R.id.fitness_date_this_month_radioButton;
      RadioButton thisMonthRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thisMonthRadioButton == null) {
        break missingId;
      }

      id = R.id.fitness_end_date_textView;
      TextView endDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.fitness_start_date_textView;
      TextView startDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.fitness_time_range_radioGroup;
      RadioGroup timeRangeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (timeRangeRadioGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout, even
      // after every child was found.
      return new FitnessDateFilterBinding((ConstraintLayout) rootView, dashTextView,
          lastMonthRadioButton, recent180RadioButton, thisMonthRadioButton, endDateTextView,
          startDateTextView, timeRangeRadioGroup);
    }
    // getResourceName gives the full package:id/entry name of the first missing view; it can
    // itself throw Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
