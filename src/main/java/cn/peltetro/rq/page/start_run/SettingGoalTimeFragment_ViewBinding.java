/*
 * Connects SettingGoalTimeFragment to its inflated layout. The constructor finds each required
 * view by ID and casts it into the fragment's matching field. It routes clicks on the five time
 * presets, the custom text field and the save button to onViewClicked. It keeps its own reference
 * to every clickable view, so unbind can still remove their listeners after the fragment's fields
 * are nulled. The constructor runs from ButterKnife.bind, unbind runs from onDestroyView, and
 * unbind may run only once.
 */
package cn.peltetro.rq.page.start_run;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingGoalItemView;

import com.peltetro.peltetro.R;

public class SettingGoalTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, which is how a repeated unbind is detected.
   */
  private SettingGoalTimeFragment target;

  /**
   * These clickable views are kept separately from the fragment's fields so that unbind can detach
   * their listeners.
   */
  private View viewTwoHour;

  private View viewOneHalfHour;

  private View viewOneHour;

  private View viewHalfHour;

  private View viewFifteenMin;

  private View viewCustomGoal;

  private View viewSaveTime;

  public SettingGoalTimeFragment_ViewBinding(final SettingGoalTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from the layout, naming the field and method
    // from this description string.
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_two_hour, "field 'sgivTwoHour' and method 'onViewClicked'");
    target.sgivTwoHour = Utils.castView(view, R.id.sgiv_setting_goal_two_hour, "field 'sgivTwoHour'", SettingGoalItemView.class);
    viewTwoHour = view;
    // Forwards to onViewClicked, which dispatches on the view ID; the debouncing wrapper
    // suppresses repeated clicks delivered in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_one_half_hour, "field 'sgivOneHalfHour' and method 'onViewClicked'");
    target.sgivOneHalfHour = Utils.castView(view, R.id.sgiv_setting_goal_one_half_hour, "field 'sgivOneHalfHour'", SettingGoalItemView.class);
    viewOneHalfHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_one_hour, "field 'sgivOneHour' and method 'onViewClicked'");
    target.sgivOneHour = Utils.castView(view, R.id.sgiv_setting_goal_one_hour, "field 'sgivOneHour'", SettingGoalItemView.class);
    viewOneHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_half_hour, "field 'sgivHalfHour' and method 'onViewClicked'");
    target.sgivHalfHour = Utils.castView(view, R.id.sgiv_setting_goal_half_hour, "field 'sgivHalfHour'", SettingGoalItemView.class);
    viewHalfHour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_fifteen_min, "field 'sgivFifteenMin' and method 'onViewClicked'");
    target.sgivFifteenMin = Utils.castView(view, R.id.sgiv_setting_goal_fifteen_min, "field 'sgivFifteenMin'", SettingGoalItemView.class);
    viewFifteenMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on the field selects the custom option; the fragment's focus listener covers focus
    // gained without a click.
    view = Utils.findRequiredView(source, R.id.et_custom_goal_time, "field 'etCustomGoal' and method 'onViewClicked'");
    target.etCustomGoal = Utils.castView(view, R.id.et_custom_goal_time, "field 'etCustomGoal'", EditText.class);
    viewCustomGoal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The custom row is used only for highlighting, so it gets no click listener.
    target.rlCustomeTime = Utils.findRequiredViewAsType(source, R.id.rl_setting_goal_custom_time, "field 'rlCustomeTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_time, "field 'btnSaveTime' and method 'onViewClicked'");
    // The cast only checks that the save view is a Button; nothing is stored on the fragment.
    Utils.castView(view, R.id.btn_save_time, "field 'btnSaveTime'", Button.class);
    viewSaveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingGoalTimeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so it does not keep the destroyed hierarchy alive.
    target.sgivTwoHour = null;
    target.sgivOneHalfHour = null;
    target.sgivOneHour = null;
    target.sgivHalfHour = null;
    target.sgivFifteenMin = null;
    target.etCustomGoal = null;
    target.rlCustomeTime = null;

    // Removes each listener, because every listener holds the fragment through target; views that
    // outlive the fragment can then no longer call into it.
    viewTwoHour.setOnClickListener(null);
    viewTwoHour = null;
    viewOneHalfHour.setOnClickListener(null);
    viewOneHalfHour = null;
    viewOneHour.setOnClickListener(null);
    viewOneHour = null;
    viewHalfHour.setOnClickListener(null);
    viewHalfHour = null;
    viewFifteenMin.setOnClickListener(null);
    viewFifteenMin = null;
    viewCustomGoal.setOnClickListener(null);
    viewCustomGoal = null;
    viewSaveTime.setOnClickListener(null);
    viewSaveTime = null;
  }
}
