/*
 * Lets the user pick a distance goal from five presets or a typed custom value, then returns it to
 * the hosting activity. Clicks and focus on the custom field update selectedIndex and
 * goalDistance. selectGoal mirrors selectedIndex onto the six option containers held in goalViews,
 * which onViewCreated builds before the first selectGoal call. Saving validates any custom text,
 * converts kilometres to metres and finishes the activity with RESULT_OK.
 */
package cn.peltetro.rq.page.start_run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import java.util.Objects;

public class SettingGoalDistanceFragment extends BaseFragment {

    @BindView(R.id.sgiv_setting_goal_entire_marathon)
    SettingGoalItemView sgivEntireMarathon;
    @BindView(R.id.sgiv_setting_goal_half_marathon)
    SettingGoalItemView sgivHalfMarathon;
    @BindView(R.id.sgiv_setting_goal_15_km)
    SettingGoalItemView sgiv15Km;
    @BindView(R.id.sgiv_setting_goal_10_km)
    SettingGoalItemView sgiv10Km;
    @BindView(R.id.sgiv_setting_goal_5_km)
    SettingGoalItemView sgiv5Km;
    @BindView(R.id.et_custom_goal_distance)
    EditText etCustomGoal;
    @BindView(R.id.rl_setting_goal_custom_distance)
    RelativeLayout rlCustom;
    Unbinder unbinder;
    /**
     * Values 0 to 4 are the presets in goalViews order and 5 is the custom field; it lives on the
     * fragment, so a rebuilt view re-highlights the same option.
     */
    private int selectedIndex = 0;
    /**
     * The goal in kilometres, defaulting to the full marathon to match index 0; the custom value
     * replaces it only at save time.
     */
    private float goalDistance = 42.195f;
    /**
     * Rows indexed by selectedIndex; entry 5 is the RelativeLayout around the text field, so the
     * whole custom row is highlighted.
     */
    private ArrayList<ViewGroup> goalViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_goal_distance, container, false);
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

    @OnClick({R.id.sgiv_setting_goal_entire_marathon, R.id.sgiv_setting_goal_half_marathon,
            R.id.sgiv_setting_goal_15_km, R.id.sgiv_setting_goal_10_km, R.id.sgiv_setting_goal_5_km,
            R.id.et_custom_goal_distance, R.id.btn_save_distance})
    public void onViewClicked(View view) {
        // A preset sets both the index and the kilometres; the custom field sets only index 5
        // because its value is read from the text when saving.
        switch (view.getId()) {
            case R.id.sgiv_setting_goal_entire_marathon:
                selectedIndex = 0;
                goalDistance = 42.195f;
                break;

            case R.id.sgiv_setting_goal_half_marathon:
                selectedIndex = 1;
                goalDistance = 21.0975f;
                break;

            case R.id.sgiv_setting_goal_15_km:
                selectedIndex = 2;
                goalDistance = 15;
                break;

            case R.id.sgiv_setting_goal_10_km:
                selectedIndex = 3;
                goalDistance = 10;
                break;

            case R.id.sgiv_setting_goal_5_km:
                selectedIndex = 4;
                goalDistance = 5;
                break;

            case R.id.et_custom_goal_distance:
                selectedIndex = 5;
                break;

            // Saving leaves selectedIndex unchanged, so after a failed check (toast shown) the
            // same row stays highlighted and the activity stays open.
            case R.id.btn_save_distance:
                submitGoal();
                break;
        }

        // Runs after every handled click, including save, so the highlight always matches
        // selectedIndex.
        selectGoal(selectedIndex);
    }

    private void submitGoal() {
        String customGoal = etCustomGoal.getText().toString().trim();

        // The custom option is chosen but the field is blank, so there is nothing to save.
        if (selectedIndex == 5 && StringChecks.isEmpty(customGoal)) {
            ToastUtil.show(R.string.please_input_correct_distance);
            return;
        }

        // Any non-empty text is validated even when a preset is selected, so bad text left in the
        // field blocks saving a preset; only index 5 copies the parsed value into goalDistance.
        if (!StringChecks.isEmpty(customGoal)) {// 需定义自定义目标

            float customGoalValue;
            try {
                // Text that Float cannot parse shows the same toast as blank input.
                customGoalValue = Float.valueOf(customGoal);
            } catch (NumberFormatException e) {
                ToastUtil.show(R.string.please_input_correct_distance);
                return;
            }

            // This lower bound applies only to the custom option; for example, 0.5 is rejected.
            if (selectedIndex == 5 && customGoalValue < 1) {// 自定义目标不足1公里
                ToastUtil.show(R.string.please_input_more_than_100_meter);
                return;
            }

            // This and the next check read the untrimmed field text, while the parse above used
            // the trimmed string.
            if (!StringChecks.hasAtMostTwoDecimals(etCustomGoal.getText().toString())) {// 包含2位以上小数
                ToastUtil.show(R.string.two_decimal_at_most);
                return;
            }

            if (StringChecks.isIncorrectDistance(etCustomGoal.getText().toString())) {// 不正确距离
                ToastUtil.show(R.string.please_input_correct_distance);
                return;
            }

            if (selectedIndex == 5) {// 如果选中的是自定义目标
                // For example, "12.5" gives goalDistance 12.5, which is sent below as 12500
                // metres.
                goalDistance = Float.valueOf(customGoal);
            }

        }

        Intent intent = new Intent();
        intent.putExtra("setting_goal_item", selectedIndex);
        // Converts kilometres to metres as a float extra; for example, the half-marathon value
        // 21.0975 becomes about 21097.5.
        intent.putExtra("setting_goal_value", goalDistance * 1000);
        // Type 0 marks a distance goal; the time fragment sends 1.
        intent.putExtra("setting_goal_type", 0);

        // Throws NullPointerException if the fragment is detached, instead of silently setting no
        // result.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initGoalViews() {
        // This order fixes the index mapping used by onViewClicked and selectGoal: presets are 0
        // to 4 and the custom row is 5.
        goalViews = new ArrayList<>();
        goalViews.add(sgivEntireMarathon);
        goalViews.add(sgivHalfMarathon);
        goalViews.add(sgiv15Km);
        goalViews.add(sgiv10Km);
        goalViews.add(sgiv5Km);
        goalViews.add(rlCustom);
    }

    private void selectGoal(int index) {
        // Clears every row first so that exactly one ends up selected.
        for (ViewGroup goalView : goalViews) {
            goalView.setSelected(false);
        }

        goalViews.get(index).setSelected(true);

        // Choosing a preset drops the field's focus and hides the keyboard; for index 5 the field
        // keeps focus so typing can continue.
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
                // Focusing the field by any route selects the custom row without a click; losing
                // focus leaves the selection unchanged.
                if (hasFocus) {
                    selectedIndex = 5;
                    selectGoal(selectedIndex);
                }
            }
        });
        
        // Gives a numeric keyboard with a decimal point so fractions of a kilometre can be typed.
        etCustomGoal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

    }
}
