/*
 * Lets the user pick a run time goal in minutes from five presets or a typed custom value, then
 * returns it to the hosting activity. Clicks and focus on the custom field update selectedIndex
 * and goalMinutes. selectGoal mirrors the index onto the six option containers in goalViews, which
 * onViewCreated must build first. Saving validates any custom text and finishes the activity with
 * RESULT_OK and extras holding the chosen item, the minutes and goal type 1.
 */
package cn.peltetro.rq.page.start_run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.peltetro.rq.page.BaseFragment;
import cn.peltetro.rq.view.SettingGoalItemView;

import com.peltetro.peltetro.R;

import app.common2.ResUtil;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import java.util.ArrayList;

public class SettingGoalTimeFragment extends BaseFragment {

    @BindView(R.id.sgiv_setting_goal_two_hour)
    SettingGoalItemView sgivTwoHour;
    @BindView(R.id.sgiv_setting_goal_one_half_hour)
    SettingGoalItemView sgivOneHalfHour;
    @BindView(R.id.sgiv_setting_goal_one_hour)
    SettingGoalItemView sgivOneHour;
    @BindView(R.id.sgiv_setting_goal_half_hour)
    SettingGoalItemView sgivHalfHour;
    @BindView(R.id.sgiv_setting_goal_fifteen_min)
    SettingGoalItemView sgivFifteenMin;
    @BindView(R.id.et_custom_goal_time)
    EditText etCustomGoal;
    @BindView(R.id.rl_setting_goal_custom_time)
    RelativeLayout rlCustomeTime;
    Unbinder unbinder;

    /**
     * Values 0 to 4 are the presets in goalViews order and 5 is the custom field; kept on the
     * fragment, so a rebuilt view re-highlights it.
     */
    private int selectedIndex = 0;
    /**
     * Defaults to 120 minutes to match index 0; the custom text replaces it only when saving with
     * index 5.
     */
    private int goalMinutes = 120;
    private ArrayList<ViewGroup> goalViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_goal_time, container, false);
        // Fills the @BindView fields and click handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.sgiv_setting_goal_two_hour, R.id.sgiv_setting_goal_one_half_hour,
            R.id.sgiv_setting_goal_one_hour, R.id.sgiv_setting_goal_half_hour,
            R.id.sgiv_setting_goal_fifteen_min, R.id.et_custom_goal_time, R.id.btn_save_time})
    public void onViewClicked(View view) {
        // A preset row sets the index and the minutes together; for example, the
        // one-and-a-half-hour row gives 90. The custom field sets only index 5.
        switch (view.getId()) {
            case R.id.sgiv_setting_goal_two_hour:
                selectedIndex = 0;
                goalMinutes = 120;
                break;

            case R.id.sgiv_setting_goal_one_half_hour:
                selectedIndex = 1;
                goalMinutes = 90;
                break;

            case R.id.sgiv_setting_goal_one_hour:
                selectedIndex = 2;
                goalMinutes = 60;
                break;

            case R.id.sgiv_setting_goal_half_hour:
                selectedIndex = 3;
                goalMinutes = 30;
                break;

            case R.id.sgiv_setting_goal_fifteen_min:
                selectedIndex = 4;
                goalMinutes = 15;
                break;

            case R.id.et_custom_goal_time:
                selectedIndex = 5;
                break;

            // Save keeps selectedIndex, so after a failed check the same row stays highlighted.
            case R.id.btn_save_time:
                submitGoal();
                break;
        }
        // Runs after every handled click, including save.
        selectGoal(selectedIndex);
    }

    private void submitGoal() {
        String customGoal = etCustomGoal.getText().toString().trim();

        // The custom option cannot be saved with blank text.
        if (selectedIndex == 5 && StringChecks.isEmpty(customGoal)) {
            ToastUtil.show(R.string.please_input_correct_time);
            return;
        }

        // Any non-empty text is checked even when a preset is selected, so bad text left in the
        // field blocks saving a preset.
        if (!StringChecks.isEmpty(customGoal)) {// 需定义自定义目标

            // Checks the raw field text, while the parse below uses the trimmed string.
            if (StringChecks.isIncorrectTime(etCustomGoal.getText().toString())) {// 不正确时间
                ToastUtil.show(R.string.please_input_correct_time);
                return;
            }

            if (selectedIndex == 5) {// 如果选中的是自定义目标
                // For example, "45" gives goalMinutes 45.
                goalMinutes = Integer.valueOf(customGoal);
            }

        }

        Intent intent = new Intent();
        intent.putExtra("setting_goal_item", selectedIndex);
        // Minutes are sent as an int with no unit conversion, unlike the distance fragment, which
        // sends metres.
        intent.putExtra("setting_goal_value", goalMinutes);
        // Type 1 marks a time goal; the distance fragment sends 0.
        intent.putExtra("setting_goal_type", 1);

        // getActivity() must be non-null here, so the fragment has to be attached when save is
        // clicked.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initGoalViews() {
        // Index order is two hours 0, ninety minutes 1, one hour 2, half hour 3, fifteen minutes 4
        // and the custom row 5.
        goalViews = new ArrayList<>();
        goalViews.add(sgivTwoHour);
        goalViews.add(sgivOneHalfHour);
        goalViews.add(sgivOneHour);
        goalViews.add(sgivHalfHour);
        goalViews.add(sgivFifteenMin);
        goalViews.add(rlCustomeTime);
    }

    private void selectGoal(int index) {
        for (ViewGroup goalView : goalViews) {
            goalView.setSelected(false);
        }

        goalViews.get(index).setSelected(true);

        // Any preset drops the field's focus and hides the keyboard; selecting custom keeps focus
        // so typing continues.
        if (index != 5) {// 清除焦点
            etCustomGoal.clearFocus();

            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(etCustomGoal);
            ResUtil.hideSoftInput(getContext(), viewArrayList);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before selectGoal, which indexes into goalViews.
        initGoalViews();

        selectGoal(selectedIndex);

        setupFocusListener();
    }

    private void setupFocusListener() {
        etCustomGoal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus by any route selects the custom row; losing focus leaves the
                // selection as it was.
                if (hasFocus) {
                    selectedIndex = 5;
                    selectGoal(selectedIndex);
                }
            }
        });
    }
}
