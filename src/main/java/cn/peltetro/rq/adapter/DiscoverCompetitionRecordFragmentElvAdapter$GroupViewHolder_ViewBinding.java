/*
 * Connects a year group header holder's year and count text fields to views with matching IDs, and
 * nulls them on unbind.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class DiscoverCompetitionRecordFragmentElvAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private DiscoverCompetitionRecordFragmentElvAdapter.GroupViewHolder target;

  public DiscoverCompetitionRecordFragmentElvAdapter$GroupViewHolder_ViewBinding(
      DiscoverCompetitionRecordFragmentElvAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Both lookups must find a TextView under the ID, otherwise binding fails immediately and
    // names the field.
    target.tvGroupYear = Utils.findRequiredViewAsType(source, R.id.tv_discover_elv_group_year, "field 'tvGroupYear'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_discover_elv_group_count, "field 'tvGroupCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverCompetitionRecordFragmentElvAdapter.GroupViewHolder target = this.target;
    // Unbinding twice throws, as target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupYear = null;
    target.tvGroupCount = null;
  }
}
