/*
 * Lists countdown race events; the first returned event fills a header card and the whole list
 * goes to the adapter, with an empty state when nothing comes back. The list reloads on each
 * resume, on pull to refresh and when a local broadcast with action "CountdownEventMoreFragment"
 * arrives. All three paths go through loadEvents with different force and user-action flags.
 * Tapping the header card opens the edit page with the top event's id in its arguments.
 */
package cn.peltetro.rq.page.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.adapter.CountdownEventMoreAdapter;
import cn.peltetro.rq.bean.Event;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.page.BaseButterKnifeFragment;

import com.peltetro.peltetro.R;


import app.common2.StringChecks;
import app.format.DateHelper;
import app.common2.ToastUtil;

import callback.ApiCallback;

import java.util.List;

import api.EventApi;

import nn.ApiCall;

public class CountdownEventMoreFragment extends BaseButterKnifeFragment
		implements SwipeRefreshLayout.OnRefreshListener{

	@BindView(R.id.iv_countdown_event_more_header_left)
	ImageView ivHeaderLeft;
	@BindView(R.id.iv_countdown_event_more_header_add)
	ImageView ivHeaderAdd;
	@BindView(R.id.tv_countdown_event_more_top_title)
	TextView tvTopTitle;
	@BindView(R.id.tv_countdown_event_more_top_date)
	TextView tvTopDate;
	@BindView(R.id.tv_countdown_event_more_top_countdown_days)
	TextView tvTopCountdownDays;
	@BindView(R.id.rv_countdown_event_more)
	RecyclerView rvMore;
	@BindView(R.id.srl_countdown_event_more)
	SwipeRefreshLayout refreshLayout;

	@BindView(R.id.countDown_more_tod_day_unit)
	TextView topDayUnitTextView;

	private CountdownEventMoreAdapter adapter;
	private RefreshReceiver refreshReceiver;
	/**
	 * First event of the last non-empty load; set to null after an empty result, so a header tap
	 * then does nothing.
	 */
	private Event topEvent;

	@OnClick({R.id.iv_countdown_event_more_header_left, R.id.iv_countdown_event_more_header_add,
			R.id.cl_countdown_event_more_top})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_countdown_event_more_header_left:
				activity.finish(); // 返回键
				break;
			case R.id.iv_countdown_event_more_header_add:
				openFragment(new CountdownEventAddFragment()); // 添加赛事
				break;
			case R.id.cl_countdown_event_more_top:
				if (topEvent != null) {
					Bundle args = new Bundle();
					args.putInt("eventId", topEvent.id);
					openFragmentWithArgs(new CountdownEventEditFragment(), args); // 编辑赛事
				}
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_countdown_event_more;
	}

	@Override
	public boolean onBackPressed() {
		// Back closes the hosting activity and reports the press handled.
		getActivity().finish();
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceStat){
		super.onViewCreated(view, savedInstanceStat);
		setupRecycler();
		setupRefresh();
		registerReceiver();
	}

	private void registerReceiver() { // 注册广播接收器
		// The view is rebuilt on return from the add or edit page; the earlier receiver goes first.
		if (refreshReceiver != null)
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
		// Matching is by action string only; any local broadcast with that action triggers a
		// non-forced reload.
		refreshReceiver = new RefreshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("CountdownEventMoreFragment");
		LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, filter);
	}

	private void setupRefresh() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressBackgroundColorSchemeResource(R.color.bg_ffffff_100);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
	}

	/**
	 * force and userAction are passed straight to getEventList; results reach the views only while
	 * the fragment is attached and the activity is not finishing.
	 */
	private void loadEvents(boolean force, boolean userAction){
		showLoading();
		EventApi.getInstance().getEventList(activity, force, userAction, 10000,
				new  ApiCallback<List<Event>>(){

					@Override
					public void onSuccess(ApiCall<Result<List<Event>>> apiCall, List<Event> events) {
						hideLoading();
						if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
							stopRefreshing();
							// Null and empty lists both take the else branch, where the adapter
							// gets that same value and the header shows the no-countdown text.
							if(events != null && events.size() > 0) {
								showTopEvent(events);
							} else {
								topEvent = null;
								adapter.setEvents(events);
								String textString = getString(R.string.no_race_countdown);
								tvTopTitle.setText(textString);
								tvTopDate.setVisibility(View.INVISIBLE);
								tvTopCountdownDays.setVisibility(View.INVISIBLE);
								topDayUnitTextView.setVisibility(View.INVISIBLE);
							}
						}
					}

					@Override
					public void onFailure(ApiCall<Result<List<Event>>> apiCall, Throwable t) {
						hideLoading();
						// A failure only stops the spinner; the previous list and header stay as
						// they were.
						if (isAdded() && getActivity() != null && !getActivity().isFinishing()
								&& refreshLayout != null)
							refreshLayout.setRefreshing(false);
					}
				});
	}

	/**
	 * Pull to refresh forces a reload and counts as a user action.
	 */
	@Override
	public void onRefresh() { loadEvents(true, true); }

	/**
	 * Resume reloads are forced but not marked as user actions.
	 */
	private void reloadEvents() { loadEvents(true, false); }

	private void setupRecycler(){
		rvMore.setLayoutManager(new LinearLayoutManager(activity));
		DividerItemDecoration decor = new DividerItemDecoration(activity,
				DividerItemDecoration.VERTICAL);
		Drawable dividerItemDrawable = ContextCompat.getDrawable(activity, R.drawable.divider_item_view);
		decor.setDrawable(dividerItemDrawable);
		rvMore.addItemDecoration(decor);
		adapter = new CountdownEventMoreAdapter(this);
		rvMore.setAdapter(adapter);
	}

	/**
	 * The success toast appears only when the spinner was running, in practice after a pull.
	 */
	private void stopRefreshing() {
		if (refreshLayout != null && refreshLayout.isRefreshing()){
			ToastUtil.show(R.string.load_success);
			refreshLayout.setRefreshing(false);
		}
	}

	private void showTopEvent(List<Event> events) {
		// Callers pass non-empty lists; the tvTopTitle check returns early once the views are
		// unbound.
		if (events.size() < 1) return;
		if (tvTopTitle == null) return;
		if (events.get(0) != null) {
			topEvent = events.get(0);
			if (!StringChecks.isEmpty(topEvent.name))
				tvTopTitle.setText(topEvent.name);
			// Date, countdown and unit appear only when hold_date is non-empty; otherwise they
			// keep their earlier visibility.
			if (!StringChecks.isEmpty(topEvent.hold_date)) {
				String dateString = DateHelper.INSTANCE.formatDateString(topEvent.hold_date, "yyyy-MM-dd");
				tvTopDate.setText(dateString);
				tvTopCountdownDays.setText(String.valueOf(topEvent.countdown_day)); // 倒计时
				tvTopDate.setVisibility(View.VISIBLE);
				tvTopCountdownDays.setVisibility(View.VISIBLE);
				topDayUnitTextView.setVisibility(View.VISIBLE);
			}
		}
		// The adapter gets the full list.
		adapter.setEvents(events);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onViewCreated so no broadcast reaches a destroyed
		// fragment.
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the add or edit page.
		reloadEvents();
	}

	/**
	 * An inner, non-static class so onReceive can call the fragment's loadEvents.
	 */
	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadEvents(false, true);
		}
	}
}
