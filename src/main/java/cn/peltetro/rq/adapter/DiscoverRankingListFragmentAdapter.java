/*
 * Shows a ranking list with one header row for the update date followed by one row per ranking.
 * setRankings rebuilds a parallel list of view types, using layout IDs as the types, so item count
 * and view types come from it. Row content is read from the rankings list, offset by one for the
 * header. The header text is built from a date kept in preferences, not from the rankings.
 */
package cn.peltetro.rq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.peltetro.rq.bean.Ranking;

import com.peltetro.peltetro.R;

import app.ext.ValidationKtKt;

import app.format.DateHelper;

import app.prefs.PrefHelper;

import com.bumptech.glide.Glide;
import app.common2.ResUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscoverRankingListFragmentAdapter extends RecyclerView.Adapter {

    private List<Ranking> rankings = new ArrayList<>();
    /**
     * Entry 0 is always the header layout, then one list-row layout per ranking; e.g. three
     * rankings give four entries, with positions 1 to 3 showing rankings 0 to 2.
     */
    private List<Integer> itemTypes = new ArrayList<>();

    public DiscoverRankingListFragmentAdapter() {
    }


    public void setRankings(List<Ranking> rankings) {
        this.rankings = rankings;
        // Clearing first keeps exactly one header at position 0 when rankings are set again.
        itemTypes.clear();

        // 加排行榜更新时间
        itemTypes.add(R.layout.item_rank_update_time);
        //加排行榜
        for (int i = 0; i < this.rankings.size(); i++) {
            itemTypes.add(R.layout.item_rank_list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // After setRankings, an empty ranking list still yields one row, the header; before the
        // first call there are none.
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 显示排行榜更新时间文字
        if (position == 0) {
            if (holder instanceof RankUpdateTimeViewHolder) {
                // The stored update time is parsed; when parsing gives null, the header keeps
                // whatever text it already had.
                String rankUpdateTime = PrefHelper.getString("RANK_UPDATE_TIME", "");
                Date updateTime = DateHelper.INSTANCE.parseDateTime(rankUpdateTime);
                if (updateTime != null) {
                    String dateString = DateHelper.INSTANCE.formatDate(updateTime, "yyyy-MM-dd");
                    // The label is the update-time prefix, the date as year-month-day, then the
                    // weekly suffix, joined without separators.
                    String updateTimeLabel = ResUtil.getString(R.string.update_time) + dateString + ResUtil.getString(R.string.updated_weekly);
                    ((RankUpdateTimeViewHolder) holder).updateTimeTextView.setText(updateTimeLabel);
                }
            }
        } else {
            // 显示排行榜
            if (holder instanceof RankListViewHolder) {
                ((RankListViewHolder) holder).bind(rankings, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is itself a layout resource ID, so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.item_rank_update_time:
                viewHolder = new RankUpdateTimeViewHolder(view);
                break;
            case R.layout.item_rank_list:
                viewHolder = new RankListViewHolder(view);
                break;
            default:
                // Any view type not produced by setRankings ends here.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return viewHolder;
    }

    // 排行榜更新时间 ViewHolder
    static class RankUpdateTimeViewHolder extends RecyclerView.ViewHolder {
        // UI组件
        @BindView(R.id.rank_update_time_textView)
        TextView updateTimeTextView;

        RankUpdateTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    // 排行榜项目 ViewHolder
    static class RankListViewHolder extends RecyclerView.ViewHolder {
        // UI组件
        @BindView(R.id.tv_discover_ranking_list_item_ranking)
        TextView tvRanking;
        @BindView(R.id.rank_list_avatar_imageView)
        ImageView ivAvatar;
        @BindView(R.id.tv_discover_ranking_list_item_name)
        TextView tvName;
        @BindView(R.id.tv_discover_ranking_list_item_rank_value)
        TextView tvRankValue;
        @BindView(R.id.rank_list_circle_basic_imageView)
        ImageView basicCircleImageView;
        @BindView(R.id.rank_list_circle_vip_imageView)
        ImageView vipCircleImageView;


        RankListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 设置item显示的数据
         *
         * @param rankings
         * @param position
         */
        public void bind(List<Ranking> rankings, int position) {
            // Position 0 is the header, so row position p maps to ranking p - 1; a null index
            // leaves the row's old contents untouched.
            Integer index = ValidationKtKt.indexOrNull(position - 1, rankings.size());
            if (index == null) {
                return;
            }
            Ranking r = rankings.get(index);

            String rankingLabel = String.valueOf(r.rank);
            tvRanking.setText(rankingLabel);

            // 显示会员圈
            if (r.isVip) {
                // Exactly one ring is visible per row, and INVISIBLE keeps the hidden ring's space
                // in the layout.
                basicCircleImageView.setVisibility(View.INVISIBLE);
                vipCircleImageView.setVisibility(View.VISIBLE);
            } else {
                basicCircleImageView.setVisibility(View.VISIBLE);
                vipCircleImageView.setVisibility(View.INVISIBLE);
            }

            Glide.with(ivAvatar).load(r.photoUrl).into(ivAvatar);

            String rankValueLabel = String.valueOf(r.runlevel);
            tvRankValue.setText(rankValueLabel);
            // Names over eight characters show only the first eight, e.g. a ten-letter name loses
            // its last two letters.
            if (r.name.length() > 8) {
                tvName.setText(r.name.substring(0, 8));
            } else {
                tvName.setText(r.name);
            }

        }

    }
}
