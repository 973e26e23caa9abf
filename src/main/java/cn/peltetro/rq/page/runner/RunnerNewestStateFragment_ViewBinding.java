/*
 * Binds the views of a runner's latest-state screen to RunnerNewestStateFragment and routes their
 * clicks back to it, following Butter Knife's Unbinder contract. The constructor looks up each
 * view by id inside the source view, checks its type, stores most of them in the fragment's fields
 * and attaches debounced click listeners that all call the fragment's onViewClicked. One image
 * also gets a long-click handler that calls showPhotoDialog. Every clickable view is also kept in
 * this object's own fields, so that unbind can run once after the constructor, null the fragment's
 * fields and detach each listener set here.
 */
package cn.peltetro.rq.page.runner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

/**
 * 跑者页面最新状态下的视图绑定器
 */
public class RunnerNewestStateFragment_ViewBinding implements Unbinder {
    /** 跑者最新状态 Fragment*/
    private RunnerNewestStateFragment target;

    /** 跑者信息页面顶部视图*/
    private View avatarView;
    /**
     * Like every raw View field below, this one exists only so unbind can detach the listener set
     * on it; the fragment holds its own typed reference where one is bound.
     */
    private View badgeView;

    /** 跑者最新状态记录视图*/
    private View latestStateCardView;
    private View faceIconView;
    private View bigPhotoView;
    private View latestRecordView;

    /** 暂无连接任何可穿戴设备的视图*/
    private View connectDeviceView;
    private View runNowView;

    /** 提示信息(?)视图*/
    private View instantRunQaView;
    /**
     * Views bound only for their click handler have no fragment field, so this field is the only
     * reference kept to them.
     */
    private View conditionInfoView;

    /** 暂无训练记录的视图*/
    private View noRecordConnectDeviceView;
    private View noRecordBeginnerView;
    private View currentRunlevelView;


    /**
     * Each lookup throws if its id is missing from the source or has the wrong type, so the layout
     * must contain every id listed here, including the ones only checked for presence.
     */
    public RunnerNewestStateFragment_ViewBinding(RunnerNewestStateFragment target, View source) {
        // Kept so unbind can reach the fragment; the listeners below capture the parameter
        // instead, so they hold the fragment independently of this field.
        this.target = target;

        /*--------------------------------最顶部-------------------------------*/
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.me_scrollView, "field 'scrollView'", ScrollView.class);
        // The description string names the field and method and only appears in the error message
        // when the id is absent.
        avatarView = Utils.findRequiredView(source, R.id.runner_avatar_imageView, "field 'ivAvatar' and method 'onViewClicked'");
        // castView checks the already found view's type and returns the same object, so the
        // fragment field and avatarView point at one view.
        target.ivAvatar = Utils.castView(avatarView, R.id.runner_avatar_imageView, "field 'ivAvatar'", ImageView.class);
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending. Every such listener calls the same onViewClicked, which has to tell the views
        // apart by the view passed in.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.runner_name_textView, "field 'tvName'", TextView.class);
        target.tvRunLevel = Utils.findRequiredViewAsType(source, R.id.runner_runlevel_textView, "field 'tvRunLevel'", TextView.class);
        badgeView = Utils.findRequiredView(source, R.id.runner_badge_imageView, "field 'ivBadge' and method 'onViewClicked'");
        target.ivBadge = Utils.castView(badgeView, R.id.runner_badge_imageView, "field 'ivBadge'", ImageView.class);
        badgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        /*--------------------------------最新状态-------------------------------*/
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.me_swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvTrainingName = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_record_name, "field 'tvTrainingName'", TextView.class);
        // These views are only checked for presence, not kept
        Utils.findRequiredViewAsType(source, R.id.cl_runner_latest_state_countdown, "field 'clCountdown'", ConstraintLayout.class);
        Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_countdown_title, "field 'tvCountdownTitle'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_countdown_date, "field 'tvCountdownDate'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_countdown_days, "field 'tvCountdownDays'", TextView.class);

        // 最新状态
        latestStateCardView = Utils.findRequiredView(source, R.id.cl_runner_latest_state_card, "field 'clLatestStateCard' and method 'onViewClicked'");
        // The cast result is discarded, so this is a type check only: the fragment gets no field
        // for the card, but the card is still clickable.
        Utils.castView(latestStateCardView, R.id.cl_runner_latest_state_card, "field 'clLatestStateCard'", ConstraintLayout.class);
        latestStateCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_date, "field 'tvDate'", TextView.class);
        faceIconView = Utils.findRequiredView(source, R.id.iv_runner_latest_state_face_icon, "field 'ivFaceIcon' and method 'onViewClicked'");
        target.ivFaceIcon = Utils.castView(faceIconView, R.id.iv_runner_latest_state_face_icon, "field 'ivFaceIcon'", ImageView.class);
        faceIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description lists two methods because this image handles both a tap and a long
        // press.
        bigPhotoView = Utils.findRequiredView(source, R.id.iv_runner_latest_state_big, "field 'ivBig', method 'onViewClicked', and method 'showPhotoDialog'");
        target.ivBig = Utils.castView(bigPhotoView, R.id.iv_runner_latest_state_big, "field 'ivBig'", ImageView.class);
        bigPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Returning true marks the long press as consumed, and Android then performs no click on
        // release. A long press therefore opens only the photo dialog and does not also reach
        // onViewClicked.
        bigPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.showPhotoDialog();
                return true;
            }
        });
        target.tvTrainingPoint = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_training_point, "field 'tvTrainingPoint'", TextView.class);
        target.tvInstantRunLevel = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_instant_run_level, "field 'tvInstantRunLevel'", TextView.class);
        target.tvAvgheartRate = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_avg_hr, "field 'tvAvgheartRate'", TextView.class);
        target.tvAvgPace = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_avg_pace, "field 'tvAvgPace'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_distance, "field 'tvDistance'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_total_time, "field 'tvTotalTime'", TextView.class);
        latestRecordView = Utils.findRequiredView(source, R.id.layout_latest_state_record, "field 'layoutLatestRecord' and method 'onViewClicked'");
        target.layoutLatestRecord = Utils.castView(latestRecordView, R.id.layout_latest_state_record, "field 'layoutLatestRecord'", ConstraintLayout.class);
        latestRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The views from here to the fatigue text are display-only, so they get fields but no
        // listeners and need no raw View field for unbind.
        target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_sentence, "field 'tvSentence'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_author, "field 'tvAuthor'", TextView.class);
        target.tvStateValue = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_state, "field 'tvStateValue'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_runner_latest_state_state, "field 'ivState'", ImageView.class);
        target.tvFitness = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_fitness, "field 'tvFitness'", TextView.class);
        target.tvFatigue = Utils.findRequiredViewAsType(source, R.id.tv_runner_latest_state_fatigue, "field 'tvFatigue'", TextView.class);

        // 暂无可连接设备
        Utils.findRequiredViewAsType(source, R.id.ll_runner_newest_state_no_data_tip, "field 'llNoDataTip'", LinearLayout.class);
        connectDeviceView = Utils.findRequiredView(source, R.id.tv_runner_newest_state_connect_device, "field 'tvConnectDevice' and method 'onViewClicked'");
        // As with the state card, the cast only verifies the type; the fragment has no field for
        // this text view.
        Utils.castView(connectDeviceView, R.id.tv_runner_newest_state_connect_device, "field 'tvConnectDevice'", TextView.class);
        connectDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        runNowView = Utils.findRequiredView(source, R.id.tv_runner_newest_state_run_now, "field 'tvStartRun' and method 'onViewClicked'");
        Utils.castView(runNowView, R.id.tv_runner_newest_state_run_now, "field 'tvStartRun'", TextView.class);
        runNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 暂无跑步身体状态记录
        target.noRecordLayout = Utils.findRequiredViewAsType(source, R.id.latest_state_no_record_layout, "field 'noRecordLayout'", ConstraintLayout.class);

        /*--------------------------------提示信息-------------------------------*/
        instantRunQaView = Utils.findRequiredView(source, R.id.ib__runner_latest_state_instant_run_qa, "method 'onViewClicked'");
        instantRunQaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        conditionInfoView = Utils.findRequiredView(source, R.id.condition_info_button, "method 'onViewClicked'");
        conditionInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        noRecordConnectDeviceView = Utils.findRequiredView(source, R.id.no_record_connect_device_button, "method 'onViewClicked'");
        noRecordConnectDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        noRecordBeginnerView = Utils.findRequiredView(source, R.id.no_record_beginner_button, "method 'onViewClicked'");
        noRecordBeginnerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the method-only views; unbind detaches all five of these listeners in the same
        // order.
        currentRunlevelView = Utils.findRequiredView(source, R.id.current_runlevel_button, "method 'onViewClicked'");
        currentRunlevelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must follow the constructor and may run only once; a second call fails at the null check
     * below.
     */
    @Override
    public void unbind() {
        // A local copy is used because this.target is cleared before the fragment's fields are.
        RunnerNewestStateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first is what makes a repeated unbind throw instead of touching a released
        // fragment.
        this.target = null;
        // Only fields that the constructor assigned are nulled; views that were only type-checked
        // never reached the fragment.
        target.scrollView = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvRunLevel = null;
        target.ivBadge = null;
        target.refreshLayout = null;
        target.tvTrainingName = null;
        target.tvDate = null;
        target.ivFaceIcon = null;
        target.ivBig = null;
        target.tvTrainingPoint = null;
        target.tvInstantRunLevel = null;
        target.tvAvgheartRate = null;
        target.tvAvgPace = null;
        target.tvDistance = null;
        target.tvTotalTime = null;
        target.layoutLatestRecord = null;
        target.tvSentence = null;
        target.tvAuthor = null;
        target.tvStateValue = null;
        target.ivState = null;
        target.tvFitness = null;
        target.tvFatigue = null;
        target.noRecordLayout = null;

        // Detaching listeners matters even after the fields are cleared. Each anonymous listener
        // holds the fragment captured by the constructor, so a view that outlives the fragment
        // would otherwise keep it reachable.
        avatarView.setOnClickListener(null);
        avatarView = null;
        badgeView.setOnClickListener(null);
        badgeView = null;
        latestStateCardView.setOnClickListener(null);
        latestStateCardView = null;
        faceIconView.setOnClickListener(null);
        faceIconView = null;
        // This view carries two handlers, so both the click and the long-click listener must be
        // removed.
        bigPhotoView.setOnClickListener(null);
        bigPhotoView.setOnLongClickListener(null);
        bigPhotoView = null;
        latestRecordView.setOnClickListener(null);
        latestRecordView = null;
        connectDeviceView.setOnClickListener(null);
        connectDeviceView = null;
        runNowView.setOnClickListener(null);
        runNowView = null;
        // The method-only views are released here too, although the fragment never held references
        // to them.
        instantRunQaView.setOnClickListener(null);
        instantRunQaView = null;
        conditionInfoView.setOnClickListener(null);
        conditionInfoView = null;
        noRecordConnectDeviceView.setOnClickListener(null);
        noRecordConnectDeviceView = null;
        noRecordBeginnerView.setOnClickListener(null);
        noRecordBeginnerView = null;
        currentRunlevelView.setOnClickListener(null);
        currentRunlevelView = null;
    }
}
