/*
 * Finds the twelve required child views of a card and keeps them with its CardView root. The card
 * holds a bar chart, a guideline, heart-rate and pace controls, a title and an upgrade area. bind
 * walks the ids in a fixed order and stops at the first one that is absent, so a layout missing
 * several views reports only the earliest of them in that order. Callers read the public fields
 * directly after bind returns, and nothing is looked up again afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.BarChart;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class FitnessIntensityPeriodBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button heartRateButton;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final View heartRateView;

  @NonNull
  public final Button paceButton;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final View paceView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleView;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final TextView upgradeText;

  private FitnessIntensityPeriodBinding(@NonNull CardView rootView, @NonNull BarChart chart,
      @NonNull Guideline guideline, @NonNull Button heartRateButton,
      @NonNull TextView heartRateText, @NonNull View heartRateView, @NonNull Button paceButton,
      @NonNull TextView paceText, @NonNull View paceView, @NonNull TextView titleText,
      @NonNull View titleView, @NonNull ConstraintLayout upgradeLayout,
      @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.chart = chart;
    this.guideline = guideline;
    this.heartRateButton = heartRateButton;
    this.heartRateText = heartRateText;
    this.heartRateView = heartRateView;
    this.paceButton = paceButton;
    this.paceText = paceText;
    this.paceView = paceView;
    this.titleText = titleText;
    this.titleView = titleView;
    this.upgradeLayout = upgradeLayout;
    this.upgradeText = upgradeText;
  }

  /**
   * Returns the object that was passed to bind, cast to CardView once when the instance was built.
   */
  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static FitnessIntensityPeriodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it names the lookup
    // that returned null. For example, if only the pace text view is absent, the chart, the
    // guideline, the three heart-rate views and the pace button resolve. The block then exits with
    // id set to the pace text id, and that name goes into the exception.
    missingId: {
      id = R.id.fitness_intensity_period_barChart;
      BarChart chart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The guideline is required like every other child even though it only positions siblings,
      // so a layout without it fails here.
      id = R.id.fitness_intensity_period_guideline0_5;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_heart_rate_button;
      Button heartRateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (heartRateButton == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_heart_rate_textView;
      TextView heartRateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_heart_rate_view;
      // This view is fetched without a cast, so any widget type with this id is accepted. The
      // typed lookups, by contrast, throw ClassCastException on a type mismatch.
      View heartRateView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateView == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_pace_button;
      Button paceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (paceButton == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_pace_textView;
      TextView paceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_pace_view;
      View paceView = ViewBindings.findChildViewById(rootView, id);
      if (paceView == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_upgrade_layout;
      ConstraintLayout upgradeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.fitness_intensity_period_upgrade_textView;
      TextView upgradeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // The root cast succeeds only when the View passed to bind is a CardView. Any other root
      // type throws ClassCastException here, after all child lookups have already passed.
      return new FitnessIntensityPeriodBinding((CardView) rootView, chart, guideline,
          heartRateButton, heartRateText, heartRateView, paceButton, paceText, paceView, titleText,
          titleView, upgradeLayout, upgradeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
