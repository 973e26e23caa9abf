/*
 * Edits one countdown race event. When an event id arrives through the activity intent or fragment
 * arguments, the event is fetched and bound into the form. Clicks routed from the view binding
 * land in onViewClicked, which toggles pinning, opens the date picker, clears fields or calls
 * saveEvent. eventType and topFlag are kept in step with the radio group and pin icon and are sent
 * with the name, date and remark. After a successful save or delete the event list is fetched
 * again before the page closes.
 */
package cn.peltetro.rq.page.discover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.bean.Event;
import cn.peltetro.rq.bean.EventDeleteBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.SingleEventBean;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import app.ext.ValidationKtKt;

import i4.AnalyticsUtil;
import app.common2.TimePickerDialogs;
import app.common2.TimeUtil;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import callback.ApiCallback;
import callback.ApiCallbackSimple;

import java.util.HashMap;
import java.util.List;

import api.EventApi;

import nn.ApiCall;

public class CountdownEventEditFragment extends BaseButterKnifeFragment {

	@BindView(R.id.shv_countdown_event_edit)
	SettingHeaderView shvCountdownEventDelete;
	@BindView(R.id.et_countdown_event_edit_name)
	EditText etName;
	@BindView(R.id.iv_countdown_event_edit_clear_name)
	ImageView ivClearName;
	@BindView(R.id.iv_countdown_event_edit_set_top)
	ImageView ivSetTop;
	@BindView(R.id.et_countdown_event_edit_other)
	EditText etOther;
	@BindView(R.id.rg_countdown_event_edit)
	RadioGroup rgCountdownEventEdit;
	@BindView(R.id.tv_countdown_event_edit_date)
	TextView tvDate;
	@BindView(R.id.et_countdown_event_edit_remark)
	EditText etRemark;

	/**
	 * Starts at 3, the same value the full-marathon radio case sets. After that it changes only
	 * through the radio listener and bindEvent, and it goes out as "eventType" on save.
	 */
	private int eventType = 3; // 1:其他 2:半马 3:全马
	/**
	 * Mirrors the selected state of ivSetTop and is sent as "type"; bindEvent sets it from the
	 * loaded event's type field.
	 */
	private int topFlag = 0; // 0:不置顶 1:置顶

	/**
	 * -1 means no id was supplied; it is still passed as is to the save and delete calls.
	 */
	private int eventId = -1;
	/**
	 * Holds the last event given to bindEvent.
	 */
	private SingleEventBean singleEvent;

	@OnClick({R.id.iv_countdown_event_edit_clear_name, R.id.iv_countdown_event_edit_set_top,
			R.id.et_countdown_event_edit_other, R.id.tv_countdown_event_edit_date,
			R.id.tv_countdown_event_edit_clear_remark, R.id.btn_countdown_event_edite_save})
	public void onViewClicked(View view) {
		// Ids not listed here fall through and do nothing.
		switch (view.getId()){
			case R.id.iv_countdown_event_edit_clear_name:
				// 清除赛事名称
				etName.setText(null);
				break;
			case R.id.iv_countdown_event_edit_set_top:
				// 设置置顶
				ivSetTop.setSelected(!ivSetTop.isSelected());
				topFlag = ivSetTop.isSelected() ? 1 : 0; // 0:不置顶 1:置顶
				break;
			case R.id.et_countdown_event_edit_other:
				// 设置其他类型
				rgCountdownEventEdit.check(R.id.rb_countdown_event_edit_other);
				break;
			case R.id.tv_countdown_event_edit_date:
				// 设置赛事日期
				String dateString = tvDate.getText().toString().trim();
				// With no date shown the picker gets a null initial date, otherwise the current
				// text; the picker writes its choice back into tvDate.
				if (StringChecks.isEmpty(dateString)){
					TimePickerDialogs.showDatePicker(activity, null, tvDate);
				} else {
					int year = Integer.valueOf(dateString.substring(0, 4));
					int month = Integer.valueOf(dateString.substring(5, 7)) - 1;
					int day = Integer.valueOf(dateString.substring(8, 10));
					TimePickerDialogs.showDatePicker(activity, dateString, tvDate);
				}
				break;
			case R.id.tv_countdown_event_edit_clear_remark:
				// 清除备注
				etRemark.setText(null);
				break;
			case R.id.btn_countdown_event_edite_save:
				// 保存
				saveEvent();
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_countdown_event_edit;
	}

	@Override
	public boolean onBackPressed() {
		// Back closes the hosting activity instead of popping this fragment, and returns true.
		activity.finish();
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The intent extra wins; fragment arguments are read only when the intent has no id, as
		// when the list page opens this fragment with a Bundle.
		eventId = activity.getIntent().getIntExtra("eventId", -1);
		if (eventId == -1) eventId = getArguments().getInt("eventId", -1);
		// Only a real id triggers a fetch; with -1 the form stays as laid out.
		if (eventId != -1) loadEvent(eventId);
		setupHeaderListeners();
		setupOtherFocusListener();
		setupTypeRadioListener();
	}

	/**
	 * A programmatic check() also fires this listener, so bindEvent and the distance field's click
	 * and focus handlers all reach eventType through it. Only the "other" case makes the distance
	 * field focusable again, because the two marathon cases switch focusability off.
	 */
	private void setupTypeRadioListener() {
		rgCountdownEventEdit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_countdown_event_edit_other:
						// 其他
						eventType = 1;
						etOther.setFocusable(true);
						etOther.setFocusableInTouchMode(true);
						etOther.requestFocus();
						((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
								.showSoftInput(etOther, 0);
						break;
					case R.id.rb_countdown_event_edit_half_marathon:
						// 半马
						eventType = 2;
						etOther.setFocusable(false);
						etOther.setFocusableInTouchMode(false);
						// getCurrentFocus can return null when nothing holds focus; the check
						// keeps getWindowToken from being called on null.
						if(activity.getCurrentFocus() != null)
							((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
						break;
					case R.id.rb_countdown_event_edit_marathon:
						// 全马
						eventType = 3;
						etOther.setFocusable(false);
						etOther.setFocusableInTouchMode(false);
						if(activity.getCurrentFocus() != null)
							((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
						break;
				}
			}
		});
	}

	/**
	 * The left icon closes the page; tapping the subtitle deletes the event on the server by
	 * eventId.
	 */
	private void setupHeaderListeners() {
		shvCountdownEventDelete.setOnLeftIvClickListener(new SettingHeaderView.OnLeftIvClickListener() {
			@Override
			public void onLeftClick() {
				// 返回
				activity.finish();
			}
		});
		shvCountdownEventDelete.setOnSubTitleClickListener(new SettingHeaderView.OnSubTitleClickListener() {
			@Override
			public void onSubTitleClick() {
				// 删除赛事
				EventApi.getInstance().deleteEvent(activity, eventId, new ApiCallbackSimple<EventDeleteBean>() {
					@Override
					public void onSuccess(ApiCall<EventDeleteBean> apiCall, EventDeleteBean eventDeleteBean) {
						// On success the list is refetched before finishing; a failed delete
						// leaves the page open with no message.
						deleteEventAndFinish();
					}

					@Override
					public void onFailure(ApiCall<EventDeleteBean> apiCall, Throwable t) { }
				});
			}
		});
	}

	/**
	 * Focusing the distance field, by touch or keyboard, also selects the "other" radio button.
	 */
	private void setupOtherFocusListener() {
		etOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) rgCountdownEventEdit.check(R.id.rb_countdown_event_edit_other);
			}
		});
	}

	/**
	 * The response can arrive after the page has gone, so both callbacks check isAdded and that
	 * the activity is not finishing before touching views.
	 */
	private void loadEvent(int eventId) {
		showLoading();
		EventApi.getInstance().getEvent(activity, true, true, eventId,
				new ApiCallback<SingleEventBean>(){
					@Override
					public void onSuccess(ApiCall<Result<SingleEventBean>> apiCall, SingleEventBean event) {
						hideLoading();
						if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
							if (event != null) bindEvent(event);
						}
					}

					@Override
					public void onFailure(ApiCall<Result<SingleEventBean>> apiCall, Throwable t) {
						hideLoading();
						t.getLocalizedMessage();
						// A failed load closes the page rather than leaving an empty edit form.
						if (isAdded() && getActivity() != null && !getActivity().isFinishing())
							activity.finish();
					}
				});
	}

	/**
	 * Returns early when tvDate is null, as it is after the binding is cleared, so a late response
	 * does not touch released views.
	 */
	private void bindEvent(SingleEventBean event) {
		singleEvent = event;
		if (tvDate == null) return;
		tvDate.setText(event.hold_date);
		if (event.detail != null) etRemark.setText(event.detail.description);
		shvCountdownEventDelete.setTitleText(event.name);
		etName.setText(event.name);
		// A type field of 1 means pinned; any other value shows unpinned.
		ivSetTop.setSelected(singleEvent.type == 1 ? true : false);
		topFlag = singleEvent.type == 1 ? 1 : 0;
		// Event type ids other than 1, 2 and 3 leave eventType and the radio group unchanged.
		switch (event.event_type_id) {
			case 1:
				eventType = 1;
				rgCountdownEventEdit.check(R.id.rb_countdown_event_edit_other);
				// Distance arrives in meters and is divided by 1000 with two decimals, so 5000
				// shows as "5.00".
				if (event.detail != null && event.detail.meter != 0)
					etOther.setText(TimeUtil.formatNumber(event.detail.meter * 1.0f / 1000, "0.00"));
				break;
			case 2:
				eventType = 2;
				rgCountdownEventEdit.check(R.id.rb_countdown_event_edit_half_marathon);
				break;
			case 3:
				eventType = 3;
				rgCountdownEventEdit.check(R.id.rb_countdown_event_edit_marathon);
				break;
		}
	}

	/**
	 * Checks run in order (name, then distance only for type 1, then date) and stop at the first
	 * failure with a toast; loading shows only once all pass.
	 */
	private void saveEvent() {
		String name = etName.getText().toString().trim();
		if (StringChecks.isEmpty(name)) {
			ToastUtil.show(R.string.competition_name_cant_be_empty);
			return;
		}

		String meterString = etOther.getText().toString().trim();
		if (eventType == 1 && (StringChecks.isEmpty(meterString) || !ValidationKtKt.isNumeric(meterString))) {
			ToastUtil.show(R.string.please_input_correct_distance);
			return;
		}

		String holdDate = tvDate.getText().toString().trim();
		// An empty date is refused, as is one for which compareToToday returns a positive value.
		if (StringChecks.isEmpty(holdDate) || TimeUtil.compareToToday(holdDate) > 0) {
			ToastUtil.show(R.string.competition_date_wrong);
			return;
		}
		showLoading();
		HashMap<String,Object> paramMap = new HashMap<>();
		paramMap.put("name", name);
		paramMap.put("holdDate", holdDate);
		paramMap.put("eventType", eventType);
		paramMap.put("description", etRemark.getText().toString().trim());
		paramMap.put("type", topFlag);
		// Meter is sent only for type 1; the entered number is multiplied by 1000, so 5.5 goes out
		// as 5500.0.
		if (eventType == 1 && !StringChecks.isEmpty(meterString))
			paramMap.put("meter",Float.valueOf(etOther.getText().toString().trim()) * 1000);

		EventApi.getInstance().saveEvent(activity, true, eventId, paramMap, new ApiCallback<SingleEventBean>() {
			@Override
			public void onSuccess(ApiCall<Result<SingleEventBean>> apiCall, SingleEventBean eventBean) {
				hideLoading();
				// A null body only hides loading and keeps the page open.
				if (eventBean != null) {
					AnalyticsUtil.notifyEventsChanged(activity);
					reloadEventsAndFinish();
				}
			}

			@Override
			public void onFailure(ApiCall<Result<SingleEventBean>> apiCall, Throwable t) {
				hideLoading();
			}
		});
	}

	/**
	 * The page finishes whether the list fetch succeeds or fails.
	 */
	private void deleteEventAndFinish() {
		AnalyticsUtil.notifyEventsChanged(activity);
		EventApi.getInstance().getEventList(activity, true, true, 10000,
				new ApiCallback<List<Event>>() {
					@Override
					public void onSuccess(ApiCall<Result<List<Event>>> apiCall, List<Event> events) {
						activity.finish();
					}

					@Override
					public void onFailure(ApiCall<Result<List<Event>>> apiCall, Throwable t) {
						activity.finish();
					}
		});
	}

	/**
	 * Success leaves through the activity's back handling; failure hides loading and stays on the
	 * page.
	 */
	private void reloadEventsAndFinish() {
		showLoading();
		EventApi.getInstance().getEventList(activity, true, true, 1000,
				new ApiCallback<List<Event>>() {
					@Override
					public void onSuccess(ApiCall<Result<List<Event>>> apiCall, List<Event> events) {
						hideLoading();
						activity.onBackPressed();
					}

					@Override
					public void onFailure(ApiCall<Result<List<Event>>> apiCall, Throwable t) {
						hideLoading();
					}
				});
	}
}
