/*
 * Shows a list of countdown events as RecyclerView rows and opens an edit screen for the tapped
 * one. The owning fragment hands in a list through setEvents, which drops its first item and
 * redraws. Each row then reads its event by position from that same list in bindData. A tap
 * replaces the contents of the hosting activity's container with an edit fragment that receives
 * the event's id, reached through the fragment kept at construction.
 */
package cn.peltetro.rq.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.peltetro.rq.bean.Event;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.page.discover.CountdownEventEditFragment;
import cn.peltetro.rq.page.discover.CountdownEventMoreFragment;

import com.peltetro.peltetro.R;


import app.common2.ResUtil;
import app.common2.StringChecks;
import app.format.DateHelper;

import java.util.List;

public class CountdownEventMoreAdapter extends RecyclerView.Adapter {

    /**
     * Kept only to reach its context, which showFragment casts to the hosting container activity.
     */
    CountdownEventMoreFragment fragment;
    private List<Event> events;


    public CountdownEventMoreAdapter(CountdownEventMoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list itself and removes its first element, so the caller's list shrinks
     * by one on every call. A null or empty list is kept as it is and shows no rows.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
        if (events != null && !events.isEmpty()) events.remove(0);//移除第一项
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 both before setEvents is first called and for an empty list, so bindData is
        // never asked for a position in a missing list.
        if (events != null && events.size() > 0) {
            return events.size();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a MyViewHolder for every view type.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.bindData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int rvItemId = R.layout.layout_countdown_event_item;
        // Inflating with the parent but without attaching lets the row take layout params from the
        // RecyclerView, which adds the view itself.
        View itemView = LayoutInflater.from(ResUtil.getContext()).inflate(rvItemId, parent, false);
        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.tv_discover_competition_record_rv_title)
        TextView tvCountdownTitle;

        @BindView(R.id.tv_discover_competition_record_rv_date)
        TextView tvCountdownDate;

        @BindView(R.id.tv_discover_competition_record_rv_countdown_days)
        TextView tvCountdownDays;


        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

        }


        /**
         * Requires the fragment's context to be a CommonContainerActivity, or the cast throws. The
         * new fragment replaces whatever fills the container, and the transaction goes on the back
         * stack so Back returns to this list.
         */
        protected void showFragment(Fragment fragment, int eventId) {

            CommonContainerActivity activity = (CommonContainerActivity) CountdownEventMoreAdapter.this.fragment.getContext();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_common, fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("eventId", eventId);
            // The id goes in as the "eventId" argument before the commit, so the edit fragment can
            // read it when it is created.
            fragment.setArguments(bundle);

            transaction.addToBackStack(null);
            transaction.commit();
        }


        /**
         * 设置item显示的数据
         *
         * @param position
         */
        public void bindData(int position) {
            // Text is written for non-empty values. An event with an empty name or date has
            // those fields cleared, so a recycled view shows nothing from its last event.
            Event event = events.get(position);

            if (!StringChecks.isEmpty(event.name)) {
                tvCountdownTitle.setText(event.name);
            } else {
                tvCountdownTitle.setText("");
            }
            if (!StringChecks.isEmpty(event.hold_date)) {
                // Only non-empty dates are formatted to year-month-day, and the day count is shown
                // only when a date exists.
                String formatDate = DateHelper.INSTANCE.formatDateString(event.hold_date, "yyyy-MM-dd");
                tvCountdownDate.setText(formatDate);
                tvCountdownDays.setText(String.valueOf(event.countdown_day));
            } else {
                tvCountdownDate.setText("");
                tvCountdownDays.setText("");
            }

            //跳转编辑界面
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showFragment(new CountdownEventEditFragment(), event.id);

                }
            });
        }
    }
}
