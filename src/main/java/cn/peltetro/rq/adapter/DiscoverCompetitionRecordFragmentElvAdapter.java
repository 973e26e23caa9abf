/*
 * Feeds an expandable list where each group is one year of competition records and each child is
 * one event in that year. setYearEvents swaps in the list and redraws. The group and child view
 * methods reuse a row's view through its tag, then bind the year header or event row from the same
 * list by position. Tapping an event row starts the container activity with the event's id, using
 * the context given to the constructor.
 */
package cn.peltetro.rq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.peltetro.rq.bean.Event;
import cn.peltetro.rq.bean.YearEvents;
import cn.peltetro.rq.page.activity.CommonContainerActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.peltetro.peltetro.R;

import app.format.DateHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.common2.Util;
import app.common2.ResUtil;
import app.common2.StringChecks;


import java.util.List;

public class DiscoverCompetitionRecordFragmentElvAdapter extends BaseExpandableListAdapter {

    /**
     * Groups are indexed directly by position, and each group's events live in its data list,
     * indexed by child position.
     */
    private List<YearEvents> yearEvents;
    /**
     * Used to start the detail activity and to size and load row images.
     */
    public Context activity;

    public DiscoverCompetitionRecordFragmentElvAdapter(Context activity) {
        this.activity = activity;
    }


    public void setYearEvents(List<YearEvents> yearEvents) {
        this.yearEvents = yearEvents;
        notifyDataSetChanged();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return yearEvents.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child positions within the group, e.g. the third event of any year has
        // id 2.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A fresh view gets a holder stored in its tag, and a recycled view gives back the holder
        // made when it was first inflated, so view lookups run once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(ResUtil.getContext()).inflate(R.layout.layout_discover_competition_record_fragment_elvc, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.bind(yearEvents.get(groupPosition).data.get(childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty list or a null entry at this position counts as no children.
        if (yearEvents.size() == 0) {
            return 0;
        } else {
            if (yearEvents.get(groupPosition) != null) {
                return yearEvents.get(groupPosition).data.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return yearEvents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Returns 0 until setYearEvents supplies a list.
        if (yearEvents != null) {
            return yearEvents.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ResUtil.getContext()).inflate(R.layout.layout_discover_competition_record_fragment_elvg, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.bind(yearEvents.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        View itemView;

        @BindView(R.id.tv_discover_elv_group_year)
        TextView tvGroupYear;

        @BindView(R.id.tv_discover_elv_group_count)
        TextView tvGroupCount;


        public GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }

        public void bind(YearEvents data) {
            if (data != null) {
                // The year and count are filled into the localized templates; a null entry leaves
                // the header's earlier text in place.
                String stringYear = String.format(ResUtil.getString(R.string.x_year), data.year);
                tvGroupYear.setText(stringYear);
                String countStr = String.format(ResUtil.getString(R.string.run_x_times), data.count);
                tvGroupCount.setText(countStr);

            }
        }
    }


    class ChildViewHolder {
        public View itemView;

        @BindView(R.id.iv_discover_competition_record_elvc)
        ImageView ivChild;

        @BindView(R.id.tv_discover_competition_record_fragment_elvc_title)
        TextView tvChildTitle;

        @BindView(R.id.tv_discover_competition_record_fragment_elvc_date)
        TextView tvChildDate;

        @BindView(R.id.tv_discover_competition_record_fragment_elvc_cost_time)
        TextView tvChildCostTime;


        public ChildViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }


        private void openEventDetail(Event event) {
            // The container activity is told which screen to show through "fragment" set to
            // "recordEventDetail", and which event through "eventId".
            Intent intent = new Intent(DiscoverCompetitionRecordFragmentElvAdapter.this.activity, CommonContainerActivity.class);
            intent.putExtra("fragment", "recordEventDetail");
            intent.putExtra("eventId", event.id);
            DiscoverCompetitionRecordFragmentElvAdapter.this.activity.startActivity(intent);
        }


        public void bind(Event event) {

            tvChildTitle.setText(event.name);


            // The hold date is reformatted to year-month-day, while the name above is set as is.
            String formatDate = DateHelper.INSTANCE.formatDateString(event.hold_date, "yyyy-MM-dd");
            tvChildDate.setText(formatDate);

            // A corner radius of 6 dp, converted to pixels for this context, is applied to both
            // the medal photo and the default image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(Util.dp2px(activity, 6.0F)));
            // An empty medal URL loads the bundled default record image instead, so a recycled row
            // never keeps another event's photo.
            if (!StringChecks.isEmpty(event.medal_photo_url)) {
                Glide.with(activity).load(event.medal_photo_url).apply(options).into(ivChild);
            } else {
                //默认图片
                Glide.with(activity).load(R.drawable.default_event_record).apply(options).into(ivChild);
            }

            // A null grade clears the cost-time text.
            String time = event.grade;
            if (time != null)
                tvChildCostTime.setText(time);
            else
                tvChildCostTime.setText("");

            // The listener is replaced on every bind, so a recycled row opens the event captured
            // here rather than its earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openEventDetail(event);

                }
            });


        }

    }
}
