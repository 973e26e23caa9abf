/*
 * Binds an already inflated view tree that holds a line chart, a title, a landscape button and
 * text fields for the average and maximum values. There is no inflate method here, so the caller
 * must supply a root it built elsewhere. bind looks up the six children in declaration order. It
 * then builds the instance or throws on the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.peltetro.peltetro.R;

public final class FragmentRecordDetailLineChartBinding {
  private final ConstraintLayout rootView;

  public final TextView averageTextView;

  public final ImageButton landscapeButton;

  public final LineChart lineChart;

  public final TextView maxTextView;

  public final TextView titleTextView;

  /**
   * Typed as a plain View because its lookup applies no cast. Only its presence is checked, so any
   * view class under that id is accepted.
   */
  public final View titleView;

  private FragmentRecordDetailLineChartBinding(ConstraintLayout rootView,
      TextView averageTextView, ImageButton landscapeButton, LineChart lineChart,
      TextView maxTextView, TextView titleTextView, View titleView) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.landscapeButton = landscapeButton;
    this.lineChart = lineChart;
    this.maxTextView = maxTextView;
    this.titleTextView = titleTextView;
    this.titleView = titleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRecordDetailLineChartBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.record_detail_lineChart_average_textView;
      TextView averageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_lineChart_landscape_button;
      ImageButton landscapeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (landscapeButton == null) {
        break missingId;
      }

      id = R.id.record_detail_lineChart_lineChart;
      // LineChart comes from the MPAndroidChart library. The view found under this id must be that
      // class or a subclass, or the cast throws ClassCastException rather than the missing-view
      // error.
      LineChart lineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.record_detail_lineChart_max_textView;
      TextView maxTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_lineChart_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_lineChart_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, because the constructor stores it under that
      // type for getRoot.
      return new FragmentRecordDetailLineChartBinding((ConstraintLayout) rootView, averageTextView,
          landscapeButton, lineChart, maxTextView, titleTextView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
