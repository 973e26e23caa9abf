/*
 * Binds a ConstraintLayout summary block with six value and title text pairs plus two guidelines.
 * bind finds all 14 children in the same order as the constructor's parameters and breaks out at
 * the first null, leaving id on the missing child. If all are found it casts the root and builds
 * the binding; otherwise the resource name of the missing id goes into a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * Instances exist only through bind, and every field is final, so a binding always holds all 14
 * child references and none of them is null.
 */
public final class OverviewSummaryBinding {
  private final ConstraintLayout rootView;

  /**
   * Each value text field sits next to its matching title text field. The lookups in bind keep the
   * same pairing.
   */
  public final TextView summaryAscentTextView;

  public final TextView summaryAscentTitleTextView;

  public final TextView summaryDistanceTextView;

  public final TextView summaryDistanceTitleTextView;

  public final TextView summaryDurationTextView;

  public final TextView summaryDurationTitleTextView;

  /**
   * Guidelines are ConstraintLayout helper views. They are bound like the text views, and bind
   * fails if either one is absent.
   */
  public final Guideline guideline03;

  public final Guideline guideline06;

  public final TextView summaryNumbersTextView;

  public final TextView summaryNumbersTitleTextView;

  public final TextView summaryPaceTextView;

  public final TextView summaryPaceTitleTextView;

  public final TextView summaryTrainingPointTextView;

  public final TextView summaryTrainingPointTitleTextView;

  /**
   * Only stores the arguments. Ten of the parameters are TextView, so bind must pass them in
   * exactly this order or values and titles end up in each other's fields.
   */
  private OverviewSummaryBinding(ConstraintLayout rootView, TextView summaryAscentTextView,
      TextView summaryAscentTitleTextView, TextView summaryDistanceTextView,
      TextView summaryDistanceTitleTextView, TextView summaryDurationTextView,
      TextView summaryDurationTitleTextView, Guideline guideline03, Guideline guideline06,
      TextView summaryNumbersTextView, TextView summaryNumbersTitleTextView,
      TextView summaryPaceTextView, TextView summaryPaceTitleTextView,
      TextView summaryTrainingPointTextView, TextView summaryTrainingPointTitleTextView) {
    this.rootView = rootView;
    this.summaryAscentTextView = summaryAscentTextView;
    this.summaryAscentTitleTextView = summaryAscentTitleTextView;
    this.summaryDistanceTextView = summaryDistanceTextView;
    this.summaryDistanceTitleTextView = summaryDistanceTitleTextView;
    this.summaryDurationTextView = summaryDurationTextView;
    this.summaryDurationTitleTextView = summaryDurationTitleTextView;
    this.guideline03 = guideline03;
    this.guideline06 = guideline06;
    this.summaryNumbersTextView = summaryNumbersTextView;
    this.summaryNumbersTitleTextView = summaryNumbersTitleTextView;
    this.summaryPaceTextView = summaryPaceTextView;
    this.summaryPaceTitleTextView = summaryPaceTitleTextView;
    this.summaryTrainingPointTextView = summaryTrainingPointTextView;
    this.summaryTrainingPointTitleTextView = summaryTrainingPointTitleTextView;
  }

  public static OverviewSummaryBinding bind(View rootView) {
    // Holds the id under test. After a break it is the id of the first child that was not found.
    int id;
    // Each null result breaks here. For example, with the ascent text present but its title
    // missing, id is left at overview_summary_ascent_title_textView and none of the other twelve
    // lookups run.
    missingId: {
      id = R.id.overview_summary_ascent_textView;
      // The declared local type supplies an implicit cast. A view of another class under this id
      // throws ClassCastException here rather than being reported as missing.
      TextView summaryAscentTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryAscentTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_ascent_title_textView;
      TextView summaryAscentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryAscentTitleTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_distance_textView;
      TextView summaryDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryDistanceTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_distance_title_textView;
      TextView summaryDistanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryDistanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_duration_textView;
      TextView summaryDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryDurationTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_duration_title_textView;
      TextView summaryDurationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryDurationTitleTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_guideline03;
      // A Guideline lookup behaves like the text lookups: a null result breaks, and a view of the
      // wrong class fails the implicit cast.
      Guideline guideline03 = ViewBindings.findChildViewById(rootView, id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.overview_summary_guideline06;
      Guideline guideline06 = ViewBindings.findChildViewById(rootView, id);
      if (guideline06 == null) {
        break missingId;
      }

      id = R.id.overview_summary_numbers_textView;
      TextView summaryNumbersTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryNumbersTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_numbers_title_textView;
      TextView summaryNumbersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryNumbersTitleTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_pace_textView;
      TextView summaryPaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryPaceTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_pace_title_textView;
      TextView summaryPaceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryPaceTitleTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_training_point_textView;
      TextView summaryTrainingPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTrainingPointTextView == null) {
        break missingId;
      }

      id = R.id.overview_summary_training_point_title_textView;
      TextView summaryTrainingPointTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTrainingPointTitleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every child is found, so a root of the wrong type
      // surfaces as ClassCastException at this point.
      return new OverviewSummaryBinding((ConstraintLayout) rootView, summaryAscentTextView,
          summaryAscentTitleTextView, summaryDistanceTextView, summaryDistanceTitleTextView,
          summaryDurationTextView, summaryDurationTitleTextView, guideline03, guideline06,
          summaryNumbersTextView, summaryNumbersTitleTextView, summaryPaceTextView,
          summaryPaceTitleTextView, summaryTrainingPointTextView, summaryTrainingPointTitleTextView);
    }
    // getResourceName produces the "package:type/entry" form of the failed id, so the message can
    // be read without looking up numbers.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind need no throws clause or catch block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
