/*
 * Binds the views under a CardView root: a LineChart, a RadioGroup, three RadioButtons, start and
 * end date TextViews, an ImageButton, two more TextViews and a plain View. bind is the only way to
 * get an instance. It looks up eleven children by id in a fixed order, and the first null lookup
 * leaves the labelled block for the exception. So every public field of a returned binding is
 * non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.LineChart;
import androidx.viewbinding.ViewBindings;

public final class AnalysisRunlevelHistoryBinding {
  /**
   * The root is kept private and is the same CardView object that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and assigned once in the constructor, so a binding always points at
   * the views found when it was built.
   */
  @NonNull
  public final RadioGroup analysisRunlevelHistoryDaysRadioGroup;

  @NonNull
  public final TextView analysisRunlevelHistoryEndDateTextView;

  @NonNull
  public final ImageButton analysisRunlevelHistoryLandscapeButton;

  @NonNull
  public final LineChart analysisRunlevelHistoryLineChart;

  @NonNull
  public final TextView analysisRunlevelHistoryStartDateTextView;

  @NonNull
  public final RadioButton rbRlChangeChat180;

  @NonNull
  public final RadioButton rbRlChangeChat30;

  @NonNull
  public final RadioButton rbRlChangeChat90;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final View view5;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private AnalysisRunlevelHistoryBinding(@NonNull CardView rootView,
      @NonNull RadioGroup analysisRunlevelHistoryDaysRadioGroup,
      @NonNull TextView analysisRunlevelHistoryEndDateTextView,
      @NonNull ImageButton analysisRunlevelHistoryLandscapeButton,
      @NonNull LineChart analysisRunlevelHistoryLineChart,
      @NonNull TextView analysisRunlevelHistoryStartDateTextView,
      @NonNull RadioButton rbRlChangeChat180, @NonNull RadioButton rbRlChangeChat30,
      @NonNull RadioButton rbRlChangeChat90, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull View view5) {
    this.rootView = rootView;
    this.analysisRunlevelHistoryDaysRadioGroup = analysisRunlevelHistoryDaysRadioGroup;
    this.analysisRunlevelHistoryEndDateTextView = analysisRunlevelHistoryEndDateTextView;
    this.analysisRunlevelHistoryLandscapeButton = analysisRunlevelHistoryLandscapeButton;
    this.analysisRunlevelHistoryLineChart = analysisRunlevelHistoryLineChart;
    this.analysisRunlevelHistoryStartDateTextView = analysisRunlevelHistoryStartDateTextView;
    this.rbRlChangeChat180 = rbRlChangeChat180;
    this.rbRlChangeChat30 = rbRlChangeChat30;
    this.rbRlChangeChat90 = rbRlChangeChat90;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.view5 = view5;
  }

  @NonNull
  public static AnalysisRunlevelHistoryBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order of this block, so when several views are absent the exception
      // names only the earliest. For example, with both rb_rl_change_chat_30 and textView18
      // absent, only rb_rl_change_chat_30 is reported.
      id = com.peltetro.peltetro.R.id.analysis_runlevel_history_days_radioGroup;
      RadioGroup analysisRunlevelHistoryDaysRadioGroup =
          (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      // A missing group ends the search at once, and none of the later ids are looked up.
      if (analysisRunlevelHistoryDaysRadioGroup == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.analysis_runlevel_history_end_date_textView;
      TextView analysisRunlevelHistoryEndDateTextView =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (analysisRunlevelHistoryEndDateTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.analysis_runlevel_history_landscape_button;
      ImageButton analysisRunlevelHistoryLandscapeButton =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (analysisRunlevelHistoryLandscapeButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.analysis_runlevel_history_lineChart;
      // If the id is bound to a view that is not a LineChart, the cast throws ClassCastException
      // before the null check is reached.
      LineChart analysisRunlevelHistoryLineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (analysisRunlevelHistoryLineChart == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.analysis_runlevel_history_start_date_textView;
      TextView analysisRunlevelHistoryStartDateTextView =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (analysisRunlevelHistoryStartDateTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.rb_rl_change_chat_180;
      RadioButton rbRlChangeChat180 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRlChangeChat180 == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.rb_rl_change_chat_30;
      RadioButton rbRlChangeChat30 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRlChangeChat30 == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.rb_rl_change_chat_90;
      RadioButton rbRlChangeChat90 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRlChangeChat90 == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.textView17;
      TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.view5;
      // view5 is taken as a plain View, so a widget of any class under this id passes; only its
      // absence fails.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // rootView is cast to CardView only now, after all eleven lookups. A root of another type
      // throws ClassCastException here even when every child was found.
      return new AnalysisRunlevelHistoryBinding((CardView) rootView,
          analysisRunlevelHistoryDaysRadioGroup, analysisRunlevelHistoryEndDateTextView,
          analysisRunlevelHistoryLandscapeButton, analysisRunlevelHistoryLineChart,
          analysisRunlevelHistoryStartDateTextView, rbRlChangeChat180, rbRlChangeChat30,
          rbRlChangeChat90, textView17, textView18, view5);
    }
    // getResourceName turns the numeric id back into its "package:type/entry" string, so a missing
    // textView17 gives a message ending in ":id/textView17".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
