/*
 * Connects the header holder's update-time text field to its view by ID and nulls it on unbind.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class DiscoverRankingListFragmentAdapter$RankUpdateTimeViewHolder_ViewBinding implements Unbinder {
  private DiscoverRankingListFragmentAdapter.RankUpdateTimeViewHolder target;

  public DiscoverRankingListFragmentAdapter$RankUpdateTimeViewHolder_ViewBinding(
      DiscoverRankingListFragmentAdapter.RankUpdateTimeViewHolder target, View source) {
    this.target = target;

    // Binding fails at once if no TextView exists under this ID.
    target.updateTimeTextView = Utils.findRequiredViewAsType(source, R.id.rank_update_time_textView, "field 'updateTimeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverRankingListFragmentAdapter.RankUpdateTimeViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTimeTextView = null;
  }
}
