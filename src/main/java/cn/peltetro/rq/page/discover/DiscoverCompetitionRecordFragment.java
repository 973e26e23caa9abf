/*
 * Shows the user's race records: marathon and half-marathon counts, an expandable list of events
 * grouped by year, and a card for the next race countdown. Each resume calls loadData, which skips
 * while isLoading is set and otherwise fetches through EventApi with a forced refresh. A
 * successful callback ends the spinner and passes the bean to bindRecords, which fills the views.
 * A pull to refresh and a local broadcast with action "Discover_Competition_Record" also reload
 * through loadRecords. Clicks open pages inside CommonContainerActivity, chosen by its "fragment"
 * extra.
 */
package cn.peltetro.rq.page.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.peltetro.rq.adapter.DiscoverCompetitionRecordFragmentElvAdapter;
import cn.peltetro.rq.bean.Countdown;
import cn.peltetro.rq.bean.EventsRecordBean;
import cn.peltetro.rq.bean.EventsRecordSummary;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.YearEvents;
import cn.peltetro.rq.page.BaseLoadDataFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.view.SettingItemView;

import com.peltetro.peltetro.R;

import app.format.DateHelper;

import app.common2.ToastUtil;

import callback.ApiCallback;

import api.EventApi;

import nn.ApiCall;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import records.RecordsRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DiscoverCompetitionRecordFragment extends BaseLoadDataFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private DiscoverCompetitionRecordFragmentElvAdapter elvAdapter;

    @BindView(R.id.elv_discover_competition_record)
    ExpandableListView elvDiscover;

    @BindView(R.id.srl_discover_competition_record)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_discover_marathon)
    TextView tvMarathon;

    @BindView(R.id.tv_discover_half_marathon)
    TextView tvHalfMarathon;

    @BindView(R.id.tv_discover_competition_record_rv_title)
    TextView tvCountDownTitle;

    @BindView(R.id.tv_discover_competition_record_rv_date)
    TextView tvCountDownDate;

    @BindView(R.id.tv_discover_competition_record_rv_countdown_days)
    TextView tvCountDownDays;

    @BindView(R.id.top_countdown_day_unit)
    TextView countDownDayUnitTextView;

    @BindView(R.id.siv_discover_competition_record_countdown_more)
    SettingItemView sivCountdownMore;

    @BindView(R.id.cl_countdown_event_item)
    ConstraintLayout clTopCountdown;



    /**
     * Set by every bindRecords call, and null when the reply has no countdown. onClick reads its
     * id to open the editor, so the card does nothing until a reply with a countdown has arrived.
     */
    private Countdown countdown;

    /**
     * The "fragment" extra names the page the container shows, for example "countdownEventMore"
     * from the more item.
     */
    private void openContainerFragment(String functionPage) {
        Intent intent = new Intent(context, CommonContainerActivity.class);
        intent.putExtra("fragment", functionPage);
        startActivity(intent);
    }


    private void openCountdownEdit(int countdownId) {
        Intent intent = new Intent(context, CommonContainerActivity.class);
        intent.putExtra("fragment", "countdownEventEdit");
        intent.putExtra("eventId", countdownId);
        context.startActivity(intent);
    }

    /**
     * Reloads without forcing a fresh fetch but with progress shown, so another screen can ask
     * this list to update by sending the action registered below.
     */
    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadRecords(false, true);
        }
    }

    private RefreshReceiver refreshReceiver;

    /**
     * Any earlier receiver is unregistered first, so a second onViewCreated on the same fragment
     * does not leave two receivers that each reload.
     */
    private void registerRecordsReceiver() {
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Discover_Competition_Record");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, intentFilter);
    }


    /**
     * The failure callback always clears isLoading. The success callback clears it only while the
     * fragment is attached to an activity. loadData skips every load while the flag is set.
     */
    private void loadRecords(boolean forceRefresh, boolean showProgress) {
        EventApi.getInstance().getEventsRecord(context, forceRefresh, showProgress, 500
                , new ApiCallback<EventsRecordBean>() {
                    public void onFailure(ApiCall<Result<EventsRecordBean>> apiCall, Throwable t) {
                        // The view may already be unbound when the reply arrives, hence the null
                        // check.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        isLoading = false;
                    }

                    public void onSuccess(ApiCall<Result<EventsRecordBean>> apiCall, EventsRecordBean eventsBean) {
                        if (isAdded()) {
                            if (getActivity() == null) {
                                return;
                            }
                            hideRefreshing();
                            isLoading = false;
                            if (eventsBean != null) {
                                bindRecords(eventsBean);
                            }
                        }
                    }
                });
    }

    private void initRecordList() {
        elvAdapter = new DiscoverCompetitionRecordFragmentElvAdapter(context);
        elvDiscover.setAdapter(elvAdapter);
        elvDiscover.setIndicatorBounds(16, 0);

        sivCountdownMore.setOnClickListener(this);

        elvDiscover.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first visible item is position 0 and
                // the looked-up child is missing or has its top at 0. Elsewhere it is disabled, so
                // a downward drag scrolls the list instead of starting a refresh.
                View firstChild = absListView.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initRefreshAndClick() {
        clTopCountdown.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.bg_ffffff_100);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * The toast shows only while the swipe spinner is visible, as after a user pull. Other loads
     * finish without it.
     */
    private void hideRefreshing() {
        if (refreshLayout != null &&
                refreshLayout.isRefreshing()) {
            ToastUtil.showToast(R.string.load_success);
            refreshLayout.setRefreshing(false);
        }
    }

    private void bindRecords(EventsRecordBean recordBean) {
        // A null field means the views were unbound, so a late reply is ignored.
        if (tvHalfMarathon == null)
            return;

        if (recordBean == null)
            return;

        EventsRecordSummary summary = recordBean.summary;
        // countdown is overwritten before the checks below, so a reply without a countdown also
        // turns off the card's click.
        countdown = recordBean.countdown;
        if (summary != null) {
            tvHalfMarathon.setText(String.valueOf(summary.half));
            tvMarathon.setText(String.valueOf(summary.marathon));
        }
        List<YearEvents> yearEventsList = recordBean.events;
        if (yearEventsList != null) {
            elvAdapter.setYearEvents(yearEventsList);
            // Group 0 is expanded after every update, so the first group's events show without a
            // tap.
            elvDiscover.expandGroup(0);
        }
        if (countdown == null) {
            String noCountdownTitle = getString(R.string.no_race_countdown);
            tvCountDownTitle.setText(noCountdownTitle);
            // INVISIBLE rather than GONE keeps the card's layout size while only the placeholder
            // title shows.
            tvCountDownDate.setVisibility(View.INVISIBLE);
            tvCountDownDays.setVisibility(View.INVISIBLE);
            countDownDayUnitTextView.setVisibility(View.INVISIBLE);
        } else {
            tvCountDownTitle.setText(countdown.name);
            String date = DateHelper.INSTANCE.formatDateString(countdown.hold_date, "yyyy-MM-dd");
            tvCountDownDate.setText(date);
            String daysString = String.valueOf(countdown.countdown_day);
            tvCountDownDays.setText(daysString);
            tvCountDownDate.setVisibility(View.VISIBLE);
            tvCountDownDays.setVisibility(View.VISIBLE);
            countDownDayUnitTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_competition_record;
    }

    @Override
    protected void loadData() {
        // The flag stops repeated resumes from starting overlapping loads. onRefresh and the
        // receiver bypass it and call loadRecords directly.
        if (isLoading) return;
        isLoading = true;
        loadRecords(true, false);
    }

    @Override
    public void onRefresh() {
        loadRecords(true, true);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The card opens the editor only when a countdown is loaded; the more item always opens
        // the list page.
        if (id == R.id.cl_countdown_event_item) {
            if(countdown != null){
                openCountdownEdit(countdown.id);
            }
        }
        else if (id == R.id.siv_discover_competition_record_countdown_more) {
            openContainerFragment("countdownEventMore");
        } 
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with forceRefresh set, then posts a RecordsRefreshEvent on the
        // default EventBus for any subscribers.
        loadData();
        EventBus.getDefault().post(new RecordsRefreshEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and listeners are set up before the receiver is registered, so a broadcast
        // can reach bindRecords only once elvAdapter exists.
        initRefreshAndClick();
        initRecordList();
        registerRecordsReceiver();
    }
}
