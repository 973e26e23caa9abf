/*
 * Connects VideoPlayActivity2 to its inflated layout and undoes that in unbind. The constructor
 * looks up every view the activity keeps in a field and gives fifteen views a click listener.
 * CLICK_IDS and clickViews run in parallel, so index i of one matches index i of the other, and
 * unbind uses that to remove each listener it set. unbind may run only once per binding.
 */
package cn.peltetro.rq.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.peltetro.peltetro.R;

/**
 * Binds the player screen's views and routes the clicks listed on onViewClicked to it (the wheel's
 * click falls to the switch's default).
 */
public class VideoPlayActivity2_ViewBinding implements Unbinder {
  /**
   * Twelve of these views are also bound as fields below; only ib_video_play_backward,
   * ib_video_play_forward and wbv_video_play are reached through their click alone.
   */
  private static final int[] CLICK_IDS = {R.id.ib_video_play_backward, R.id.ib_video_play_controller,
      R.id.ib_video_play_forward, R.id.iv_video_play_draw_line2, R.id.iv_video_play_draw_curve2,
      R.id.iv_video_play_draw_angle2, R.id.iv_video_play_draw_square2, R.id.iv_video_play_draw_time2,
      R.id.tv_video_play_clean_option, R.id.btn_video_play_speed, R.id.btn_video_play_record,
      R.id.btn_video_play_record_finish, R.id.btn_video_play_run_pose_comments, R.id.btn_video_play_save_record,
      R.id.wbv_video_play};

  /**
   * Becomes null in unbind, which is what makes a second unbind throw.
   */
  private VideoPlayActivity2 target;

  /**
   * Slot i holds the view found for CLICK_IDS[i], so unbind removes exactly the listeners set
   * here.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public VideoPlayActivity2_ViewBinding(final VideoPlayActivity2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not under source or the view has
    // another type, and the quoted text names the field in that message, so binding fails at once
    // instead of leaving a null field.
    target.frameLayoutTexture = Utils.findRequiredViewAsType(source, R.id.frame_layout_texture2, "field 'frameLayoutTexture'", ConstraintLayout.class);
    target.ivDrawLine = Utils.findRequiredViewAsType(source, R.id.iv_video_play_draw_line2, "field 'ivDrawLine'", ImageView.class);
    target.ivDrawCurve = Utils.findRequiredViewAsType(source, R.id.iv_video_play_draw_curve2, "field 'ivDrawCurve'", ImageView.class);
    target.ivDrawAngle = Utils.findRequiredViewAsType(source, R.id.iv_video_play_draw_angle2, "field 'ivDrawAngle'", ImageView.class);
    target.ivDrawSquare = Utils.findRequiredViewAsType(source, R.id.iv_video_play_draw_square2, "field 'ivDrawSquare'", ImageView.class);
    target.ivDrawTime = Utils.findRequiredViewAsType(source, R.id.iv_video_play_draw_time2, "field 'ivDrawTime'", ImageView.class);
    target.ibPlayController = Utils.findRequiredViewAsType(source, R.id.ib_video_play_controller, "field 'ibPlayController'", ImageButton.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view2, "field 'playerView'", PlayerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_video_play, "field 'scrollView'", ScrollView.class);
    target.etFiveMeterTime = Utils.findRequiredViewAsType(source, R.id.et_video_play_cal_pace_second, "field 'etFiveMeterTime'", EditText.class);
    // etTwoStepTime takes the view with id tv_video_play_cal_cadence_second, which must be an
    // EditText for the cast to pass.
    target.etTwoStepTime = Utils.findRequiredViewAsType(source, R.id.tv_video_play_cal_cadence_second, "field 'etTwoStepTime'", EditText.class);
    target.etLeftStepTime = Utils.findRequiredViewAsType(source, R.id.et_video_play_left_step_time, "field 'etLeftStepTime'", EditText.class);
    target.etRightStepTime = Utils.findRequiredViewAsType(source, R.id.et_video_play_right_step_time, "field 'etRightStepTime'", EditText.class);
    target.etLegLength = Utils.findRequiredViewAsType(source, R.id.et_video_play_leg_length, "field 'etLegLength'", EditText.class);
    target.tvCalPaceResult = Utils.findRequiredViewAsType(source, R.id.tv_video_play_cal_pace, "field 'tvCalPaceResult'", TextView.class);
    target.tvCalCadenceResult = Utils.findRequiredViewAsType(source, R.id.tv_video_play_cal_cadence_result, "field 'tvCalCadenceResult'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_video_play_pb_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_video_play_pb_total_time, "field 'tvTotalTime'", TextView.class);
    target.btnCleanOption = Utils.findRequiredViewAsType(source, R.id.tv_video_play_clean_option, "field 'btnCleanOption'", TextView.class);
    target.btnLowSpeed = Utils.findRequiredViewAsType(source, R.id.btn_video_play_speed, "field 'btnLowSpeed'", Button.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_video_play_record, "field 'btnRecord'", Button.class);
    target.btnRecordFinish = Utils.findRequiredViewAsType(source, R.id.btn_video_play_record_finish, "field 'btnRecordFinish'", Button.class);
    target.btnSaveRecord = Utils.findRequiredViewAsType(source, R.id.btn_video_play_save_record, "field 'btnSaveRecord'", Button.class);
    target.btnComments = Utils.findRequiredViewAsType(source, R.id.btn_video_play_run_pose_comments, "field 'btnComments'", Button.class);
    target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video_play, "field 'pbVideo'", ProgressBar.class);

    // ButterKnife's debouncing listener drops rapid repeat clicks.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Also required: a missing click view throws, and the message names onViewClicked as the
      // method that needed it.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Uses the constructor's target, not the field, so clicks keep reaching the activity
          // until unbind removes this listener.
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    VideoPlayActivity2 target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its views; activity code that runs after unbind
    // sees null.
    target.frameLayoutTexture = null;
    target.ivDrawLine = null;
    target.ivDrawCurve = null;
    target.ivDrawAngle = null;
    target.ivDrawSquare = null;
    target.ivDrawTime = null;
    target.ibPlayController = null;
    target.playerView = null;
    target.scrollView = null;
    target.etFiveMeterTime = null;
    target.etTwoStepTime = null;
    target.etLeftStepTime = null;
    target.etRightStepTime = null;
    target.etLegLength = null;
    target.tvCalPaceResult = null;
    target.tvCalCadenceResult = null;
    target.tvCurTime = null;
    target.tvTotalTime = null;
    target.btnCleanOption = null;
    target.btnLowSpeed = null;
    target.btnRecord = null;
    target.btnRecordFinish = null;
    target.btnSaveRecord = null;
    target.btnComments = null;
    target.pbVideo = null;

    // Runs over the same indices the constructor filled, so each listener set there is removed.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
