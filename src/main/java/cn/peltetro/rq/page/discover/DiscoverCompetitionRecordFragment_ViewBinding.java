/*
 * Binds DiscoverCompetitionRecordFragment's view fields to views found by ID in its layout, and
 * clears them again in unbind(). It sets no listeners; the fragment wires its own clicks and
 * refresh handling in onViewCreated.
 */
package cn.peltetro.rq.page.discover;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingItemView;

import com.peltetro.peltetro.R;

public class DiscoverCompetitionRecordFragment_ViewBinding implements Unbinder {
  private DiscoverCompetitionRecordFragment target;

  /**
   * If any ID is missing or the view has the wrong class, the lookup throws with the quoted field
   * name. A layout mismatch therefore fails at bind time instead of as a null view later.
   */
  public DiscoverCompetitionRecordFragment_ViewBinding(DiscoverCompetitionRecordFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_discover_competition_record, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvMarathon = Utils.findRequiredViewAsType(source, R.id.tv_discover_marathon, "field 'tvMarathon'", TextView.class);
    target.tvHalfMarathon = Utils.findRequiredViewAsType(source, R.id.tv_discover_half_marathon, "field 'tvHalfMarathon'", TextView.class);
    target.elvDiscover = Utils.findRequiredViewAsType(source, R.id.elv_discover_competition_record, "field 'elvDiscover'", ExpandableListView.class);
    target.tvCountDownTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_rv_title, "field 'tvCountDownTitle'", TextView.class);
    target.tvCountDownDate = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_rv_date, "field 'tvCountDownDate'", TextView.class);
    target.tvCountDownDays = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_rv_countdown_days, "field 'tvCountDownDays'", TextView.class);
    target.sivCountdownMore = Utils.findRequiredViewAsType(source, R.id.siv_discover_competition_record_countdown_more, "field 'sivCountdownMore'", SettingItemView.class);
    target.clTopCountdown = Utils.findRequiredViewAsType(source, R.id.cl_countdown_event_item, "field 'clTopCountdown'", ConstraintLayout.class);
    target.countDownDayUnitTextView = Utils.findRequiredViewAsType(source, R.id.top_countdown_day_unit, "field 'countDownDayUnitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverCompetitionRecordFragment target = this.target;
    // unbind() works once: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null. The fragment's own null checks on
    // tvHalfMarathon and refreshLayout rely on that when a network reply arrives late.
    target.refreshLayout = null;
    target.tvMarathon = null;
    target.tvHalfMarathon = null;
    target.elvDiscover = null;
    target.tvCountDownTitle = null;
    target.tvCountDownDate = null;
    target.tvCountDownDays = null;
    target.sivCountdownMore = null;
    target.clTopCountdown = null;
    target.countDownDayUnitTextView = null;
  }
}
