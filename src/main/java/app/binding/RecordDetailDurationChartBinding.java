/*
 * Binds a duration chart section under a ConstraintLayout root. Its required children are a
 * MPAndroidChart horizontal bar chart, a segmented button group, a title text and a title view.
 * bind resolves them in that order. It either returns a fully populated instance or throws naming
 * the first id that is missing. getRootView returns the same object that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class RecordDetailDurationChartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalBarChart barChart;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleView;

  private RecordDetailDurationChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalBarChart barChart,
      @NonNull SegmentedButtonGroup segmentedButtonGroup, @NonNull TextView titleText,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.segmentedButtonGroup = segmentedButtonGroup;
    this.titleText = titleText;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RecordDetailDurationChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is to HorizontalBarChart, so a plain BarChart at this id fails the cast.
      id = R.id.record_detail_durationChart_barChart;
      HorizontalBarChart barChart = (HorizontalBarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.record_detail_durationChart_segmentedButtonGroup;
      SegmentedButtonGroup segmentedButtonGroup =
          (SegmentedButtonGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroup == null) {
        break missingId;
      }

      id = R.id.record_detail_durationChart_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.record_detail_durationChart_title_view;
      // The title view is fetched as a plain View, so its widget type in the layout does not
      // matter here.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type throws
      // ClassCastException at this point.
      return new RecordDetailDurationChartBinding((ConstraintLayout) rootView, barChart,
          segmentedButtonGroup, titleText, titleView);
    }
    // Reached only through a break; id holds the last id that was tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
