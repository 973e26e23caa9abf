/*
 * Wraps a card-rooted layout holding a bar chart, two spinners and several labels, giving each a
 * typed public field. bind checks eight child ids in order, from the average label to the type
 * spinner; the first one not found ends the search and is named in a NullPointerException. Only
 * when all eight are present is the root cast to CardView and the binding built.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.BarChart;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class FitnessDetailBinding {
  /**
   * Holds the view passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView maxTextView;

  @NonNull
  public final Spinner periodSpinner;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as a plain View, so the lookup of fitness_detail_title_view accepts any view class with
   * that id.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final Spinner typeSpinner;

  private FitnessDetailBinding(@NonNull CardView rootView, @NonNull TextView averageTextView,
      @NonNull BarChart barChart, @NonNull Guideline guideline, @NonNull TextView maxTextView,
      @NonNull Spinner periodSpinner, @NonNull TextView titleTextView, @NonNull View titleView,
      @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.barChart = barChart;
    this.guideline = guideline;
    this.maxTextView = maxTextView;
    this.periodSpinner = periodSpinner;
    this.titleTextView = titleTextView;
    this.titleView = titleView;
    this.typeSpinner = typeSpinner;
  }

  @NonNull
  public static FitnessDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.fitness_detail_average_textView;
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.fitness_detail_barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // The Guideline is looked up like any other child, so it must also carry its id in the
      // layout or bind fails.
      id = R.id.fitness_detail_guideline0_5;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.fitness_detail_max_textView;
      TextView maxTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxTextView == null) {
        break missingId;
      }

      id = R.id.fitness_detail_period_spinner;
      Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.fitness_detail_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.fitness_detail_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.fitness_detail_type_spinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The CardView cast runs only after all eight lookups succeed; a root of another type then
      // throws ClassCastException instead of the NullPointerException below.
      return new FitnessDetailBinding((CardView) rootView, averageTextView, barChart, guideline,
          maxTextView, periodSpinner, titleTextView, titleView, typeSpinner);
    }
    // Reached only through a break, with id still set to the failed lookup, e.g.
    // fitness_detail_barChart when the chart alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
