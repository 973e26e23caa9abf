/*
 * Inflates or binds a landscape history layout under a ConstraintLayout root. The layout holds a
 * toolbar with a back button and a title, a radio group with 30, 90 and 180 day buttons, start
 * date, end date and dash texts, a guideline, and a LineChart. inflate builds the tree from
 * fragment_runlevel_history_landscape and passes it to bind, which resolves the twelve children by
 * id into final fields. If a child is not found, bind throws a NullPointerException naming its
 * resource instead of returning a partial wrapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.peltetro.peltetro.R;

public final class RunlevelHistoryLandscapeBinding {
  /**
   * The three day buttons and daysRadioGroup are separate fields. The lookup searches the whole
   * tree under the root, so each button is found by its own id wherever it sits.
   */
  @NonNull
  public final RadioButton days180RadioButton;

  @NonNull
  public final RadioButton days30RadioButton;

  @NonNull
  public final RadioButton days90RadioButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dashView;

  @NonNull
  public final RadioGroup daysRadioGroup;

  @NonNull
  public final TextView endDateView;

  @NonNull
  public final Guideline guideline;

  /**
   * Bound like any other view: bind only checks that a view with the id exists and casts it to
   * LineChart.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView startDateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven parameters share a type with another: three RadioButtons and four TextViews. bind passes
   * them by position, so any change of order here must be matched there, or the compiler will
   * accept swapped views.
   */
  private RunlevelHistoryLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton days180RadioButton, @NonNull RadioButton days30RadioButton,
      @NonNull RadioButton days90RadioButton, @NonNull ImageButton backButton,
      @NonNull TextView dashView, @NonNull RadioGroup daysRadioGroup,
      @NonNull TextView endDateView, @NonNull Guideline guideline, @NonNull LineChart lineChart,
      @NonNull TextView startDateView, @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.days180RadioButton = days180RadioButton;
    this.days30RadioButton = days30RadioButton;
    this.days90RadioButton = days90RadioButton;
    this.backButton = backButton;
    this.dashView = dashView;
    this.daysRadioGroup = daysRadioGroup;
    this.endDateView = endDateView;
    this.guideline = guideline;
    this.lineChart = lineChart;
    this.startDateView = startDateView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater only for its layout params. Attaching is done by addView
   * when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static RunlevelHistoryLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_runlevel_history_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunlevelHistoryLandscapeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups follow resource-name order, so the 180-day button is checked before the 30-day and
    // 90-day buttons. In a layout missing both the 30-day and 90-day buttons, the error names
    // runlevel_history_landscape_30_days_radioButton.
    missingId: {
      id = R.id.runlevel_history_landscape_180_days_radioButton;
      RadioButton days180RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (days180RadioButton == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_30_days_radioButton;
      RadioButton days30RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (days30RadioButton == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_90_days_radioButton;
      RadioButton days90RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (days90RadioButton == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_dash_textView;
      TextView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_days_radioGroup;
      RadioGroup daysRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (daysRadioGroup == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_end_date_textView;
      TextView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_start_date_textView;
      TextView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_title_textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.runlevel_history_landscape_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast can still fail with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new RunlevelHistoryLandscapeBinding((ConstraintLayout) rootView, days180RadioButton,
          days30RadioButton, days90RadioButton, backButton, dashView, daysRadioGroup, endDateView,
          guideline, lineChart, startDateView, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
