/*
 * Connects an event-record child row holder's image and three text fields to views with matching
 * IDs in the row view, and nulls them again when the binding is released.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class DiscoverCompetitionRecordFragmentElvAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private DiscoverCompetitionRecordFragmentElvAdapter.ChildViewHolder target;

  public DiscoverCompetitionRecordFragmentElvAdapter$ChildViewHolder_ViewBinding(
      DiscoverCompetitionRecordFragmentElvAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // The medal image must be an ImageView and the others TextViews under these IDs, or binding
    // fails at once with the quoted field name in the message.
    target.ivChild = Utils.findRequiredViewAsType(source, R.id.iv_discover_competition_record_elvc, "field 'ivChild'", ImageView.class);
    target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_fragment_elvc_title, "field 'tvChildTitle'", TextView.class);
    target.tvChildDate = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_fragment_elvc_date, "field 'tvChildDate'", TextView.class);
    target.tvChildCostTime = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_fragment_elvc_cost_time, "field 'tvChildCostTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverCompetitionRecordFragmentElvAdapter.ChildViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChild = null;
    target.tvChildTitle = null;
    target.tvChildDate = null;
    target.tvChildCostTime = null;
  }
}
