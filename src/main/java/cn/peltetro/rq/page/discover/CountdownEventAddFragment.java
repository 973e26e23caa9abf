/*
 * Form for adding a countdown event with a name, a distance, a date, an optional remark and a
 * pin-to-top flag. The distance is marathon, half marathon or a custom number. The radio group and
 * the custom-distance field keep eventType in step with the chosen option, and the keyboard opens
 * only for the custom field. Saving validates the inputs and then chains three requests, addEvent,
 * getEvents and getEventsRecord, each started from the previous one's success; only the last
 * success closes the activity. A failure along the chain hides the loading indicator and leaves
 * the form open.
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
import cn.peltetro.rq.bean.EventAddBean;
import cn.peltetro.rq.bean.EventsRecordBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import app.ext.ValidationKtKt;

import app.common2.TimePickerDialogs;
import app.common2.StringChecks;
import app.common2.TimeUtil;
import app.common2.ToastUtil;

import callback.ApiCallback;
import callback.ApiCallbackSimple;

import java.util.HashMap;
import java.util.List;

import api.EventApi;

import nn.ApiCall;

public class CountdownEventAddFragment extends BaseButterKnifeFragment {

    // Event distance types sent to the server
    private static final int EVENT_TYPE_OTHER = 1;
    private static final int EVENT_TYPE_HALF_MARATHON = 2;
    private static final int EVENT_TYPE_MARATHON = 3;

    @BindView(R.id.shv_add_countdown_event)
    SettingHeaderView shvCountdown;
    @BindView(R.id.et_add_countdown_event_name)
    EditText etName;
    @BindView(R.id.iv_add_countdown_event_clear_name)
    ImageView ivClearName;

    @BindView(R.id.rg_add_countdown_event)
    RadioGroup rgCountdown;
    @BindView(R.id.et_add_countdown_event_other)
    EditText etOther;
    @BindView(R.id.tv_add_countdown_event_date)
    TextView tvDate;
    @BindView(R.id.iv_add_countdown_event_set_top)
    ImageView ivSetTop;
    @BindView(R.id.et_add_countdown_event_remark)
    EditText etRemark;

    /**
     * Starts as EVENT_TYPE_MARATHON and changes only through the radio listener or a click on the
     * custom-distance field.
     */
    private int eventType = EVENT_TYPE_MARATHON;
    // 1 when the event is pinned to the top, otherwise 0
    private int top = 0;

    /**
     * Second step after a successful save: it fetches the event list and, on any non-null result,
     * moves on to refreshEventRecords. A null result hides the indicator and stops the chain with
     * the form still open.
     */
    private void loadEvents() {
        showLoading();
        EventApi.getInstance().getEvents(activity, true, true, 1000, new ApiCallback<List<Event>>() {
            @Override
            public void onFailure(ApiCall<Result<List<Event>>> apiCall, Throwable e) {
                CountdownEventAddFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<List<Event>>> apiCall, List<Event> data) {
                CountdownEventAddFragment.this.hideLoading();
                if (data != null) refreshEventRecords();
            }
        });
    }

    /**
     * Last step of the save chain: its success hides the indicator and finishes the host activity,
     * which is the only path from saving to closing.
     */
    private void refreshEventRecords() {
        EventApi.getInstance().getEventsRecord(activity, true, true, 200, new ApiCallback<EventsRecordBean>() {
            @Override
            public void onFailure(ApiCall<Result<EventsRecordBean>> apiCall, Throwable throwable) {
                CountdownEventAddFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<EventsRecordBean>> apiCall, EventsRecordBean eventRecordBean) {
                CountdownEventAddFragment.this.hideLoading();
                CountdownEventAddFragment.this.activity.finish();
            }
        });
    }

    private void closeActivity() {
        activity.finish();
    }

    private void setupOtherFocusListener() {
        etOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checking the custom option fires the radio listener below, which sets eventType
                // and opens the keyboard.
                if (hasFocus) {
                    rgCountdown.check(R.id.rb_add_countdown_event_other);
                }
            }
        });
    }

    private void setupRadioGroup() {
        rgCountdown.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_add_countdown_event_marathon:
                        eventType = EVENT_TYPE_MARATHON;
                        // Making etOther unfocusable keeps typing out of it while a fixed distance
                        // is chosen; taps then reach the click handler instead, which re-checks
                        // the custom option.
                        etOther.setFocusable(false);
                        etOther.setFocusableInTouchMode(false);
                        // getCurrentFocus can return null, and its window token is needed to hide
                        // the keyboard, so the hide is skipped when nothing has focus.
                        if (activity.getCurrentFocus() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case R.id.rb_add_countdown_event_half_marathon:
                        eventType = EVENT_TYPE_HALF_MARATHON;
                        etOther.setFocusable(false);
                        etOther.setFocusableInTouchMode(false);
                        if (activity.getCurrentFocus() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case R.id.rb_add_countdown_event_other:
                        eventType = EVENT_TYPE_OTHER;
                        // Focus must be re-enabled before requestFocus, since the fixed-distance
                        // branches turned it off.
                        etOther.setFocusable(true);
                        etOther.setFocusableInTouchMode(true);
                        etOther.requestFocus();
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etOther, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void setupHeader() {
        // The header's left icon closes the activity without saving.
        shvCountdown.setOnLeftIvClickListener(() -> closeActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_countdown_event_add;
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the host activity at once, dropping any unsaved input, and returns true.
        activity.finish();
        return true;
    }

    @OnClick({R.id.iv_add_countdown_event_clear_name, R.id.rb_add_countdown_event_other, R.id.rb_add_countdown_event_half_marathon, R.id.rb_add_countdown_event_marathon, R.id.et_add_countdown_event_other, R.id.tv_add_countdown_event_date, R.id.iv_add_countdown_event_set_top, R.id.tv_add_countdown_event_clear_remark, R.id.et_add_countdown_event_remark, R.id.btn_add_countdown_event_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_countdown_event_clear_name:
                etName.setText(null);
                break;
            case R.id.tv_add_countdown_event_date:
                // The trimmed current text seeds the picker, and tvDate is handed over as well;
                // save later reads the date back from tvDate's text.
                String selectedDate = tvDate.getText().toString().trim();
                TimePickerDialogs.showDatePicker(activity, selectedDate, tvDate);
                break;
            // While etOther is unfocusable, a tap lands here instead of in the focus listener;
            // checking the custom option re-enables focus through the radio listener.
            case R.id.et_add_countdown_event_other:
                eventType = EVENT_TYPE_OTHER;
                rgCountdown.check(R.id.rb_add_countdown_event_other);
                break;
            case R.id.iv_add_countdown_event_set_top:
                // The icon's selected state is the source of truth, and top mirrors it as 1 or 0
                // for the request.
                ivSetTop.setSelected(!ivSetTop.isSelected());
                top = ivSetTop.isSelected() ? 1 : 0;
                break;
            case R.id.tv_add_countdown_event_clear_remark:
                etRemark.setText(null);
                break;
            case R.id.btn_add_countdown_event_save:
                // Checks run in the order name, custom distance, date; the first failure shows its
                // message and returns before any loading indicator or request.
                String name = etName.getText().toString().trim();
                if (StringChecks.isEmpty(name)) {
                    ToastUtil.show(R.string.competition_name_cant_be_empty);
                    return;
                }
                String other = etOther.getText().toString().trim();
                // The distance is checked only for the custom option, since marathon and half
                // marathon carry no number.
                if (eventType == EVENT_TYPE_OTHER && (StringChecks.isEmpty(other) || !ValidationKtKt.isNumeric(other))) {
                    ToastUtil.show(R.string.please_input_correct_distance);
                    return;
                }
                String date = tvDate.getText().toString().trim();
                if (StringChecks.isEmpty(date) || !TimeUtil.isValidDate(date)) {
                    ToastUtil.show(R.string.please_input_more_than_one_date_record_event);
                    return;
                }
                String remark = etRemark.getText().toString().trim();
                // Optional values go into this map: description only when a remark was typed,
                // meter only for a custom distance, and type always. The type key holds the pin
                // flag, not eventType.
                HashMap<String, Object> data = new HashMap<>();
                if (!StringChecks.isEmpty(remark)) data.put("description", remark);
                // The typed number is multiplied by 1000 as a float, so an input of 5 is sent as
                // meter 5000.0.
                if (eventType == EVENT_TYPE_OTHER && !StringChecks.isEmpty(other))
                    data.put("meter", Float.valueOf(other) * 1000);
                data.put("type", top);
                showLoading();
                // eventType travels to addEvent as its own argument, separate from the map.
                EventApi.getInstance().addEvent(activity, true, 0, name, date, eventType, data, new ApiCallbackSimple<EventAddBean>() {
                    @Override
                    public void onFailure(ApiCall<EventAddBean> apiCall, Throwable e) {
                        CountdownEventAddFragment.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(ApiCall<EventAddBean> apiCall, EventAddBean data) {
                        // The loading indicator is left showing; loadEvents shows it again, and
                        // its callbacks hide it.
                        loadEvents();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These setup calls use shvCountdown, etOther and rgCountdown, so they need those views
        // bound before this runs.
        setupHeader();
        setupOtherFocusListener();
        setupRadioGroup();
    }

}
