/*
 * Connects SettingGoalDistanceFragment to its inflated layout. The constructor looks up each
 * required view by ID and casts it into the fragment's matching field. It routes clicks on the
 * five preset rows, the custom text field and the save button to onViewClicked. It keeps its own
 * reference to each clickable view, so unbind can detach the listeners after nulling the
 * fragment's fields. The constructor runs from ButterKnife.bind, unbind runs from onDestroyView,
 * and unbind may run only once.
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

public class SettingGoalDistanceFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a second unbind call detects this and throws.
   */
  private SettingGoalDistanceFragment target;

  /**
   * These clickable views are held apart from the fragment's fields so that unbind can still reach
   * them to remove listeners.
   */
  private View viewEntireMarathon;

  private View viewHalfMarathon;

  private View view15Km;

  private View view10Km;

  private View view5Km;

  private View viewCustomGoal;

  private View viewSave;

  public SettingGoalDistanceFragment_ViewBinding(final SettingGoalDistanceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_entire_marathon, "field 'sgivEntireMarathon' and method 'onViewClicked'");
    target.sgivEntireMarathon = Utils.castView(view, R.id.sgiv_setting_goal_entire_marathon, "field 'sgivEntireMarathon'", SettingGoalItemView.class);
    viewEntireMarathon = view;
    // Every listener forwards to onViewClicked, which dispatches on the view ID; the debouncing
    // wrapper suppresses repeated clicks delivered in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_half_marathon, "field 'sgivHalfMarathon' and method 'onViewClicked'");
    target.sgivHalfMarathon = Utils.castView(view, R.id.sgiv_setting_goal_half_marathon, "field 'sgivHalfMarathon'", SettingGoalItemView.class);
    viewHalfMarathon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_15_km, "field 'sgiv15Km' and method 'onViewClicked'");
    target.sgiv15Km = Utils.castView(view, R.id.sgiv_setting_goal_15_km, "field 'sgiv15Km'", SettingGoalItemView.class);
    view15Km = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_10_km, "field 'sgiv10Km' and method 'onViewClicked'");
    target.sgiv10Km = Utils.castView(view, R.id.sgiv_setting_goal_10_km, "field 'sgiv10Km'", SettingGoalItemView.class);
    view10Km = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgiv_setting_goal_5_km, "field 'sgiv5Km' and method 'onViewClicked'");
    target.sgiv5Km = Utils.castView(view, R.id.sgiv_setting_goal_5_km, "field 'sgiv5Km'", SettingGoalItemView.class);
    view5Km = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_custom_goal_distance, "field 'etCustomGoal' and method 'onViewClicked'");
    target.etCustomGoal = Utils.castView(view, R.id.et_custom_goal_distance, "field 'etCustomGoal'", EditText.class);
    viewCustomGoal = view;
    // A click here selects the custom option; the fragment's focus listener also selects it when
    // the field gains focus without a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The custom row container is needed only for highlighting, so it gets no click listener.
    target.rlCustom = Utils.findRequiredViewAsType(source, R.id.rl_setting_goal_custom_distance, "field 'rlCustom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_distance, "field 'btnSave' and method 'onViewClicked'");
    // The cast only checks that the save view is a Button; the result is not stored on the
    // fragment.
    Utils.castView(view, R.id.btn_save_distance, "field 'btnSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingGoalDistanceFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer refers to the destroyed hierarchy.
    target.sgivEntireMarathon = null;
    target.sgivHalfMarathon = null;
    target.sgiv15Km = null;
    target.sgiv10Km = null;
    target.sgiv5Km = null;
    target.etCustomGoal = null;
    target.rlCustom = null;

    // Removes each listener, since every listener holds the fragment through target; after this,
    // views kept elsewhere cannot call back into it.
    viewEntireMarathon.setOnClickListener(null);
    viewEntireMarathon = null;
    viewHalfMarathon.setOnClickListener(null);
    viewHalfMarathon = null;
    view15Km.setOnClickListener(null);
    view15Km = null;
    view10Km.setOnClickListener(null);
    view10Km = null;
    view5Km.setOnClickListener(null);
    view5Km = null;
    viewCustomGoal.setOnClickListener(null);
    viewCustomGoal = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
