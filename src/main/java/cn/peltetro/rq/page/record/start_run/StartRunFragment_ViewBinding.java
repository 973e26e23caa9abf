/*
 * Connects StartRunFragment to the views of its inflated layout and later lets go of them again.
 * The constructor looks up each view inside source and stores it in the fragment's field, then
 * puts one click listener on twelve views, all forwarding to target.onViewClicked; unbind() undoes
 * both steps. source must already hold every one of these ids, and unbind() may be called only
 * once, after which the fields are null.
 */
package cn.peltetro.rq.page.record.start_run;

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

import com.peltetro.peltetro.R;

/**
 * Binds the start-run screen's views (fragment_start_run) into the fragment's @BindView fields and
 * routes every @OnClick view to target.onViewClicked, as ButterKnife.bind(this, v) expects of a
 * StartRunFragment_ViewBinding beside the fragment.
 */
public class StartRunFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() uses that to tell a second call from the first.
   */
  private StartRunFragment target;

  /**
   * Kept so unbind() can remove the very listeners the constructor added, including
   * change_run_type_button's, which has no field of its own.
   */
  private final View[] clickViews;

  public StartRunFragment_ViewBinding(final StartRunFragment target, View source) {
    this.target = target;
    // Each lookup searches source for the id and checks the class; a missing view or one of
    // another class throws with a message naming the quoted field, so a layout change that drops
    // or retypes a view fails here at bind time rather than as a null later.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.start_run_back_button, "field 'backButton'", ImageButton.class);
    target.runTypeTextView = Utils.findRequiredViewAsType(source, R.id.run_type_textView, "field 'runTypeTextView'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_start_run_root_view, "field 'clRoot'", ConstraintLayout.class);
    target.clProgress = Utils.findRequiredViewAsType(source, R.id.cl_start_run_progress, "field 'clProgress'", ConstraintLayout.class);
    target.pbGoal = Utils.findRequiredViewAsType(source, R.id.pb_start_run, "field 'pbGoal'", ProgressBar.class);
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_start_run_goal_distance, "field 'tvGoal'", TextView.class);
    target.ibGoal = Utils.findRequiredViewAsType(source, R.id.ib_start_run__set_goal, "field 'ibGoal'", ImageButton.class);
    target.mapButton = Utils.findRequiredViewAsType(source, R.id.start_run_map_button, "field 'mapButton'", ImageButton.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.run_distance_textView, "field 'distanceTextView'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_start_run_total_time, "field 'tvTotalTime'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start_run_start, "field 'btnStart'", Button.class);
    target.ibPause = Utils.findRequiredViewAsType(source, R.id.ib_start_run_pause, "field 'ibPause'", ImageButton.class);
    // ibLocking is the hold-to-unlock ring; it is also in clickViews below, and since
    // ProgressImageView calls performClick on every finger lift, onViewClicked hears it on each
    // release, whether or not the ring filled.
    target.ibLocking = Utils.findRequiredViewAsType(source, R.id.ib_start_run_locking, "field 'ibLocking'", ProgressImageView.class);
    target.ibResume = Utils.findRequiredViewAsType(source, R.id.ib_start_run_resume, "field 'ibResume'", ImageButton.class);
    target.ibCamera = Utils.findRequiredViewAsType(source, R.id.ib_start_run_camera, "field 'ibCamera'", ImageButton.class);
    target.ibLock = Utils.findRequiredViewAsType(source, R.id.ib_start_run_lock, "field 'ibLock'", ImageButton.class);
    target.ibStop = Utils.findRequiredViewAsType(source, R.id.ib_start_run_stop, "field 'ibStop'", ImageButton.class);
    target.tvUnlockTip = Utils.findRequiredViewAsType(source, R.id.tv_start_run_unlock_tip, "field 'tvUnlockTip'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_start_run_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.paceTextView = Utils.findRequiredViewAsType(source, R.id.run_pace_textView, "field 'paceTextView'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_start_run_heart_calorie, "field 'tvCalorie'", TextView.class);
    target.settingButton = Utils.findRequiredViewAsType(source, R.id.start_run_setting_imageButton, "field 'settingButton'", ImageButton.class);
    // These views are looked up a second time by id; the quoted text names the method, so a
    // missing view's error points at the click handler rather than a field.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.start_run_back_button, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run__set_goal, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.start_run_map_button, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.btn_start_run_start, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run_pause, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run_locking, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run_resume, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run_camera, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run_lock, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.ib_start_run_stop, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.start_run_setting_imageButton, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.change_run_type_button, "method 'onViewClicked'")
    };
    for (View view : clickViews) {
      // DebouncingOnClickListener ignores further clicks until the main thread has run once after
      // a click, so two taps landing in the same frame reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Uses the constructor's final parameter, not the field that unbind() clears; it is the
          // removal of these listeners in unbind() that stops clicks reaching the fragment.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Read into a local first because the field is cleared before the views are.
    StartRunFragment target = this.target;
    // A second unbind() fails here rather than clearing an already cleared fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be freed while the fragment
    // instance itself may live on; code that reads these fields after unbind() gets null.
    target.backButton = null;
    target.runTypeTextView = null;
    target.clRoot = null;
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
    target.tvHeartRate = null;
    target.paceTextView = null;
    target.tvCalorie = null;
    target.settingButton = null;

    // Removes the listeners that hold target, so the old views no longer reach the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
