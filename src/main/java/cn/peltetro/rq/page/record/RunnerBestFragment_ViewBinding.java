/*
 * Connects RunnerBestFragment to its inflated layout. Each annotated TextView field is looked up
 * in the source view by id, and six row containers get click listeners that forward to the
 * fragment's onViewClicked. The row views are kept so unbind can detach those listeners later.
 * unbind then clears the fragment's view fields and this object's references, and it throws if it
 * is called a second time.
 */
package cn.peltetro.rq.page.record;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class RunnerBestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the sign that bindings were
   * already cleared.
   */
  private RunnerBestFragment target;

  /**
   * The row views are kept only so unbind can remove their listeners; the fragment has no fields
   * for them.
   */
  private View viewOnePointSixPb;

  private View viewThreeKmPb;

  private View viewFiveKmPb;

  private View viewTenKmPb;

  private View viewHalfMarathonPb;

  private View viewMarathonPb;

  public RunnerBestFragment_ViewBinding(final RunnerBestFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not a TextView; the quoted text
    // names the field in that error.
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date1, "field 'tvDate1'", TextView.class);
    target.tvTimeCost1 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost1, "field 'tvTimeCost1'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date3, "field 'tvDate3'", TextView.class);
    target.tvTimeCost3 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost3, "field 'tvTimeCost3'", TextView.class);
    target.tvDate5 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date5, "field 'tvDate5'", TextView.class);
    target.tvTimeCost5 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost5, "field 'tvTimeCost5'", TextView.class);
    target.tvDate10 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date10, "field 'tvDate10'", TextView.class);
    target.tvTimeCost10 = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost10, "field 'tvTimeCost10'", TextView.class);
    target.tvDateHalfMa = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date_half_ma, "field 'tvDateHalfMa'", TextView.class);
    target.tvTimeCostHalfMa = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost_half_ma, "field 'tvTimeCostHalfMa'", TextView.class);
    target.tvDateMarathon = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date_marathon, "field 'tvDateMarathon'", TextView.class);
    target.tvTimeCostMarathon = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost_marathon, "field 'tvTimeCostMarathon'", TextView.class);
    target.tvDateFarthest = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_date_farthest, "field 'tvDateFarthest'", TextView.class);
    target.tvTimeCostFarthest = Utils.findRequiredViewAsType(source, R.id.tv_runner_best_time_cost_farthest, "field 'tvTimeCostFarthest'", TextView.class);
    // The cast checks that the row is a ConstraintLayout, but its result is thrown away; the view
    // is kept as a plain View.
    view = Utils.findRequiredView(source, R.id.cl_runner_best_one_point_six_pb, "field 'clOnePointSixPb' and method 'onViewClicked'");
    Utils.castView(view, R.id.cl_runner_best_one_point_six_pb, "field 'clOnePointSixPb'", ConstraintLayout.class);
    viewOnePointSixPb = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap opens
    // the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onViewClicked picks the distance by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_runner_best_three_km_pb, "field 'clThreeKmPb' and method 'onViewClicked'");
    Utils.castView(view, R.id.cl_runner_best_three_km_pb, "field 'clThreeKmPb'", ConstraintLayout.class);
    viewThreeKmPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_runner_best_five_km_pb, "field 'clFiveKmPb' and method 'onViewClicked'");
    Utils.castView(view, R.id.cl_runner_best_five_km_pb, "field 'clFiveKmPb'", ConstraintLayout.class);
    viewFiveKmPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_runner_best_ten_km_pb, "field 'clTenKmPb' and method 'onViewClicked'");
    Utils.castView(view, R.id.cl_runner_best_ten_km_pb, "field 'clTenKmPb'", ConstraintLayout.class);
    viewTenKmPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_runner_best_half_marathon_pb, "field 'clHalfMarathonPb' and method 'onViewClicked'");
    Utils.castView(view, R.id.cl_runner_best_half_marathon_pb, "field 'clHalfMarathonPb'", ConstraintLayout.class);
    viewHalfMarathonPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_runner_best_marathon_pb, "field 'clMarathonPb' and method 'onViewClicked'");
    Utils.castView(view, R.id.cl_runner_best_marathon_pb, "field 'clMarathonPb'", ConstraintLayout.class);
    viewMarathonPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RunnerBestFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on row fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call is caught by the check above.
    this.target = null;

    // With these fields null, showBest's check on tvDate1 makes late load results skip drawing.
    target.tvDate1 = null;
    target.tvTimeCost1 = null;
    target.tvDate3 = null;
    target.tvTimeCost3 = null;
    target.tvDate5 = null;
    target.tvTimeCost5 = null;
    target.tvDate10 = null;
    target.tvTimeCost10 = null;
    target.tvDateHalfMa = null;
    target.tvTimeCostHalfMa = null;
    target.tvDateMarathon = null;
    target.tvTimeCostMarathon = null;
    target.tvDateFarthest = null;
    target.tvTimeCostFarthest = null;

    // Each listener holds the fragment through the captured target, so removing it lets the row
    // views stop referring to the fragment.
    viewOnePointSixPb.setOnClickListener(null);
    viewOnePointSixPb = null;
    viewThreeKmPb.setOnClickListener(null);
    viewThreeKmPb = null;
    viewFiveKmPb.setOnClickListener(null);
    viewFiveKmPb = null;
    viewTenKmPb.setOnClickListener(null);
    viewTenKmPb = null;
    viewHalfMarathonPb.setOnClickListener(null);
    viewHalfMarathonPb = null;
    viewMarathonPb.setOnClickListener(null);
    viewMarathonPb = null;
  }
}
