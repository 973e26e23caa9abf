/*
 * Connects a ranking row holder's rank, avatar, name and value views and its two ring images to
 * views with matching IDs, and nulls all six on unbind.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class DiscoverRankingListFragmentAdapter$RankListViewHolder_ViewBinding implements Unbinder {
  private DiscoverRankingListFragmentAdapter.RankListViewHolder target;

  public DiscoverRankingListFragmentAdapter$RankListViewHolder_ViewBinding(
      DiscoverRankingListFragmentAdapter.RankListViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under its ID, otherwise binding fails
    // straight away with the quoted field name.
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_list_item_ranking, "field 'tvRanking'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.rank_list_avatar_imageView, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_list_item_name, "field 'tvName'", TextView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_list_item_rank_value, "field 'tvRankValue'", TextView.class);
    // Both rings are bound here; the adapter shows one and hides the other for each row.
    target.basicCircleImageView = Utils.findRequiredViewAsType(source, R.id.rank_list_circle_basic_imageView, "field 'basicCircleImageView'", ImageView.class);
    target.vipCircleImageView = Utils.findRequiredViewAsType(source, R.id.rank_list_circle_vip_imageView, "field 'vipCircleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverRankingListFragmentAdapter.RankListViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanking = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvRankValue = null;
    target.basicCircleImageView = null;
    target.vipCircleImageView = null;
  }
}
