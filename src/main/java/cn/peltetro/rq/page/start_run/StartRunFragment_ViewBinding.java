/*
 * Connects a StartRunFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores most of them into the fragment's fields, and gives ten of them a
 * debounced click listener that forwards every tap to the fragment's single onViewClicked method.
 * The views that carry listeners are also kept in this binder's own fields so that unbind can
 * detach them later. unbind may run once after construction: it clears the fragment's view fields
 * and the listeners, and a second call throws.
 */
package cn.peltetro.rq.page.start_run;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.ProgressImageView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class StartRunFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind recognises a
   * repeated call.
   */
  private StartRunFragment target;

  /**
   * The View fields below exist only so unbind can remove each listener; the fragment keeps its
   * own typed reference where it has one.
   */
  private View ibGoalView;

  private View mapButtonView;

  private View btnStartView;

  private View ibPauseView;

  private View ibLockingView;

  private View ibResumeView;

  private View ibCameraView;

  private View ibLockView;

  private View ibStopView;

  /**
   * The change-run-type button has no field on the fragment, so this field is the only reference
   * to it.
   */
  private View changeRunTypeButtonView;

  public StartRunFragment_ViewBinding(final StartRunFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // fragment field, remembered in a binder field and given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted description is used in that error message, so a layout change shows up here,
    // not later as a null field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.startRun_settingHeaderView, "field 'headerView'", SettingHeaderView.class);
    target.runTypeTextView = Utils.findRequiredViewAsType(source, R.id.run_type_textView, "field 'runTypeTextView'", TextView.class);
    // Looked up only to verify the view exists; the result is not kept
    Utils.findRequiredViewAsType(source, R.id.cl_start_run_root_view, "field 'clRoot'", ConstraintLayout.class);
    target.clProgress = Utils.findRequiredViewAsType(source, R.id.cl_start_run_progress, "field 'clProgress'", ConstraintLayout.class);
    target.pbGoal = Utils.findRequiredViewAsType(source, R.id.pb_start_run, "field 'pbGoal'", ProgressBar.class);
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_start_run_goal_distance, "field 'tvGoal'", TextView.class);
    // Found as a plain View first because this same instance is used twice, for the typed field
    // through castView and for the listener; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ib_start_run__set_goal, "field 'ibGoal' and method 'onViewClicked'");
    target.ibGoal = Utils.castView(view, R.id.ib_start_run__set_goal, "field 'ibGoal'", ImageButton.class);
    ibGoalView = view;
    // The anonymous listener captures target, so as long as it stays attached the view holds a
    // reference to the fragment; unbind removes it for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the tapped View, so telling the buttons
        // apart is left to onViewClicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_run_map_button, "field 'mapButton' and method 'onViewClicked'");
    target.mapButton = Utils.castView(view, R.id.start_run_map_button, "field 'mapButton'", ImageButton.class);
    mapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.run_distance_textView, "field 'distanceTextView'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_start_run_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_run_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start_run_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_start_run_pause, "field 'ibPause' and method 'onViewClicked'");
    target.ibPause = Utils.castView(view, R.id.ib_start_run_pause, "field 'ibPause'", ImageButton.class);
    ibPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to ProgressImageView rather than ImageButton, so the layout must use that view class
    // for this id or the cast fails here.
    view = Utils.findRequiredView(source, R.id.ib_start_run_locking, "field 'ibLocking' and method 'onViewClicked'");
    target.ibLocking = Utils.castView(view, R.id.ib_start_run_locking, "field 'ibLocking'", ProgressImageView.class);
    ibLockingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_start_run_resume, "field 'ibResume' and method 'onViewClicked'");
    target.ibResume = Utils.castView(view, R.id.ib_start_run_resume, "field 'ibResume'", ImageButton.class);
    ibResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_start_run_camera, "field 'ibCamera' and method 'onViewClicked'");
    target.ibCamera = Utils.castView(view, R.id.ib_start_run_camera, "field 'ibCamera'", ImageButton.class);
    ibCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_start_run_lock, "field 'ibLock' and method 'onViewClicked'");
    target.ibLock = Utils.castView(view, R.id.ib_start_run_lock, "field 'ibLock'", ImageButton.class);
    ibLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_start_run_stop, "field 'ibStop' and method 'onViewClicked'");
    target.ibStop = Utils.castView(view, R.id.ib_start_run_stop, "field 'ibStop'", ImageButton.class);
    ibStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnlockTip = Utils.findRequiredViewAsType(source, R.id.tv_start_run_unlock_tip, "field 'tvUnlockTip'", TextView.class);
    // Looked up only to verify the view exists; the result is not kept
    Utils.findRequiredViewAsType(source, R.id.tv_start_run_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.paceTextView = Utils.findRequiredViewAsType(source, R.id.run_pace_textView, "field 'paceTextView'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_start_run_heart_calorie, "field 'tvCalorie'", TextView.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.change_run_type_button, "method 'onViewClicked'");
    changeRunTypeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared so the rest of the method can still reach
    // the fragment.
    StartRunFragment target = this.target;
    // The first call nulls this.target on the next line, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the views that were merely looked
    // up never reached the fragment.
    target.headerView = null;
    target.runTypeTextView = null;
    target.clProgress = null;
    target.pbGoal = null;
    target.tvGoal = null;
    target.ibGoal = null;
    target.mapButton = null;
    target.distanceTextView = null;
    target.tvTotalTime = null;
    target.btnStart = null;
    target.ibPause = null;
    target.ibLocking = null;
    target.ibResume = null;
    target.ibCamera = null;
    target.ibLock = null;
    target.ibStop = null;
    target.tvUnlockTip = null;
    target.paceTextView = null;
    target.tvCalorie = null;

    // These fields are non-null here because the constructor either assigned every one of them or
    // threw, in which case no binder exists to unbind.
    ibGoalView.setOnClickListener(null);
    ibGoalView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ibPauseView.setOnClickListener(null);
    ibPauseView = null;
    ibLockingView.setOnClickListener(null);
    ibLockingView = null;
    ibResumeView.setOnClickListener(null);
    ibResumeView = null;
    ibCameraView.setOnClickListener(null);
    ibCameraView = null;
    ibLockView.setOnClickListener(null);
    ibLockView = null;
    ibStopView.setOnClickListener(null);
    ibStopView = null;
    changeRunTypeButtonView.setOnClickListener(null);
    changeRunTypeButtonView = null;
  }
}
