/*
 * Connects a CountdownEventMoreFragment to its inflated layout. The constructor looks up each view
 * ID in source and stores the typed views in the fragment's fields. It also hooks three clickable
 * views, the two header icons and the top card, to the fragment's single onViewClicked(View)
 * handler. unbind() reverses this by nulling the fragment's fields and detaching those listeners,
 * and it can succeed only once per binding.
 */
package cn.peltetro.rq.page.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class CountdownEventMoreFragment_ViewBinding implements Unbinder {
  private CountdownEventMoreFragment target;

  /**
   * The raw clickable views are kept here, apart from the fragment's fields, so unbind() can
   * remove their listeners. This matters for the top card, whose view is never stored on the
   * fragment.
   */
  private View headerLeftView;

  private View headerAddView;

  private View topLayoutView;

  public CountdownEventMoreFragment_ViewBinding(final CountdownEventMoreFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the ID is absent or the
    // view is of another type. A layout mismatch therefore shows up when the view is bound, rather
    // than later as a null view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_countdown_event_more, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Only checks that the view exists; the result is not kept.
    Utils.findRequiredViewAsType(source, R.id.tv_countdown_event_more_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_countdown_event_more_header_left, "field 'ivHeaderLeft' and method 'onViewClicked'");
    target.ivHeaderLeft = Utils.castView(view, R.id.iv_countdown_event_more_header_left, "field 'ivHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // All three listeners forward to the same onViewClicked, which must tell them apart by the
    // clicked view's ID. The debouncing base class drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_countdown_event_more_header_add, "field 'ivHeaderAdd' and method 'onViewClicked'");
    target.ivHeaderAdd = Utils.castView(view, R.id.iv_countdown_event_more_header_add, "field 'ivHeaderAdd'", ImageView.class);
    headerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_countdown_event_more_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopDate = Utils.findRequiredViewAsType(source, R.id.tv_countdown_event_more_top_date, "field 'tvTopDate'", TextView.class);
    target.tvTopCountdownDays = Utils.findRequiredViewAsType(source, R.id.tv_countdown_event_more_top_countdown_days, "field 'tvTopCountdownDays'", TextView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_countdown_event_more, "field 'rvMore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_countdown_event_more_top, "field 'clCountdownEventTop' and method 'onViewClicked'");
    // Only checks the view type; the result is not kept.
    Utils.castView(view, R.id.cl_countdown_event_more_top, "field 'clCountdownEventTop'", ConstraintLayout.class);
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topDayUnitTextView = Utils.findRequiredViewAsType(source, R.id.countDown_more_tod_day_unit, "field 'topDayUnitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownEventMoreFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivHeaderLeft = null;
    target.ivHeaderAdd = null;
    target.tvTopTitle = null;
    target.tvTopDate = null;
    target.tvTopCountdownDays = null;
    target.rvMore = null;
    target.topDayUnitTextView = null;

    // The listeners are removed because each anonymous listener holds the fragment, and these
    // views could outlive it.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerAddView.setOnClickListener(null);
    headerAddView = null;
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;
  }
}
