/*
 * Shows the signed-in runner's profile, newest training record, daily sentence and condition
 * scores, and lets the user rate the record with a face icon and manage its photo. onViewCreated
 * first fills the header from cached preferences, then requests the runner state; each successful
 * reply goes through bindRunnerBean, which stores the bean and redraws every section before
 * handing off to refreshCondition. Pull-to-refresh, a local broadcast with action
 * "runner_newest_state", and a successful feedback update all request the same state again. The
 * face popup, the radio group in it and onDismiss share faceIndex and faceChanged, so a pick is
 * only sent once the popup closes.
 */
package cn.peltetro.rq.page.runner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.Condition;
import cn.peltetro.rq.bean.NewestRecord;
import cn.peltetro.rq.bean.RecordBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.RunnerBean;
import cn.peltetro.rq.bean.Sentence;
import cn.peltetro.rq.page.BaseLoadDataFragment;
import cn.peltetro.rq.page.activity.ConnectActivity;
import cn.peltetro.rq.page.activity.MainActivity;
import cn.peltetro.rq.page.activity.WatermarkCustomActivity;
import cn.peltetro.rq.page.activity.recordDetail.RecordDetailActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.peltetro.peltetro.R;

import d3.ShowConditionEvent;
import d3.UpdateConditionEvent;

import fn.EventBusHelper;

import h3.GlideHelper;
import app.prefs.PrefHelper;

import h4.IntentHelper;

import i4.CacheUtil;
import i4.DensityUtil;
import app.common2.TimeUtil;
import i4.ImageLoader;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.StringChecks;
import app.common2.ToastUtil;
import i4.AnalyticsUtil;

import callback.ApiCallback;

import api.EventApi;

import k4.FaceIconRes;

import l4.FacePopupWindow;

import m4.BadgeDialog;
import m4.CurrentRunlevelDialog;
import m4.FitnessStatusDialog;
import m4.RecordPhotoDialog;

import nn.ApiCall;

import x2.SaveRunnerImageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunnerNewestStateFragment extends BaseLoadDataFragment implements PopupWindow.OnDismissListener, RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept so a repeat registration can drop the previous receiver first, and so onDestroy can
     * hand the same instance back.
     */
    private RunnerStateReceiver stateReceiver;

    @BindView(R.id.me_scrollView)
    ScrollView scrollView;
    @BindView(R.id.me_swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.runner_avatar_imageView)
    ImageView ivAvatar;
    @BindView(R.id.runner_badge_imageView)
    ImageView ivBadge;
    @BindView(R.id.runner_name_textView)
    TextView tvName;
    @BindView(R.id.runner_runlevel_textView)
    TextView tvRunLevel;

    @BindView(R.id.tv_runner_latest_state_author)
    TextView tvAuthor;
    @BindView(R.id.tv_runner_latest_state_sentence)
    TextView tvSentence;

    @BindView(R.id.latest_state_no_record_layout)
    ConstraintLayout noRecordLayout;
    @BindView(R.id.layout_latest_state_record)
    ConstraintLayout layoutLatestRecord;

    @BindView(R.id.tv_runner_latest_state_date)
    TextView tvDate;
    @BindView(R.id.tv_runner_latest_state_distance)
    TextView tvDistance;
    @BindView(R.id.tv_runner_latest_state_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_runner_latest_state_avg_pace)
    TextView tvAvgPace;
    @BindView(R.id.tv_runner_latest_state_avg_hr)
    TextView tvAvgheartRate;
    @BindView(R.id.tv_runner_latest_state_training_point)
    TextView tvTrainingPoint;
    @BindView(R.id.iv_runner_latest_state_face_icon)
    ImageView ivFaceIcon;
    @BindView(R.id.iv_runner_latest_state_big)
    ImageView ivBig;

    @BindView(R.id.iv_runner_latest_state_state)
    ImageView ivState;
    @BindView(R.id.tv_runner_latest_state_state)
    TextView tvStateValue;

    @BindView(R.id.tv_runner_latest_state_fitness)
    TextView tvFitness;
    @BindView(R.id.tv_runner_latest_state_fatigue)
    TextView tvFatigue;
    @BindView(R.id.tv_runner_latest_state_record_name)
    TextView tvTrainingName;
    @BindView(R.id.tv_runner_latest_state_instant_run_level)
    TextView tvInstantRunLevel;

    /**
     * Built lazily on the first long press and reused afterwards; its item list is fixed at that
     * point.
     */
    private AlertDialog longClickDialog = null;
    /**
     * A single dialog instance is reused, so its isAdded state can stop the dialog being shown
     * twice.
     */
    private RecordPhotoDialog photoDialog = null;
    private FacePopupWindow facePopup;

    /**
     * Last bean that passed the guard in bindRunnerBean; stays null until a load succeeds, and the
     * click, dialog and feedback paths all read the record from it.
     */
    private RunnerBean runnerBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runner_newest_state;
    }

    @Override
    protected void onFirstShow() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initFacePopup();
        registerStateReceiver();

        setupRefreshLayout();

        // The placeholders drawn here are replaced by loadUserInfo and then by bindRunnerBean once
        // data arrives.
        GlideHelper.with(this).load(2131231106).into(ivAvatar);
        GlideHelper.with(this).load(2131230828).into(ivBadge);

        // Cached name, photo and badge appear at once, before the network reply; the explicit
        // showLoading covers the first request.
        loadUserInfo();
        showLoading();
        loadRunnerState(true, true);

        // Registered last, after the views are ready, and removed in onDestroyView, so events only
        // reach a fragment that has views.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is released in onDestroy, not onDestroyView, so broadcasts that arrive
        // between the two still trigger a reload; the success callback then checks isAdded before
        // binding.
        s0.a_2.b(mainActivity).e(stateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Set by onCheckedChanged and cleared by onDismiss, so a pick is sent at most once for each
     * time the popup closes.
     */
    private boolean faceChanged;
    /**
     * Index of the chosen face, from 1 to 5; it is used both as the feedback value sent to the
     * server and as the index into faceIcons.
     */
    private int faceIndex = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConditionEvent(UpdateConditionEvent event) {
        refreshCondition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveRunnerImageEvent(SaveRunnerImageEvent event) {
        saveRunnerImage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowConditionEvent(ShowConditionEvent event) {
        showCondition();
    }

    @OnClick({R.id.layout_latest_state_record, R.id.iv_runner_latest_state_big, R.id.iv_runner_latest_state_face_icon, R.id.runner_avatar_imageView,
            R.id.runner_badge_imageView, R.id.current_runlevel_button, R.id.cl_runner_latest_state_card, R.id.condition_info_button,
            R.id.no_record_beginner_button, R.id.no_record_connect_device_button, 2131364187, 2131364188,
            R.id.ib__runner_latest_state_instant_run_qa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_latest_state_record:
                openRecordDetail();
                break;
            case R.id.iv_runner_latest_state_big:
                showRecordPhotoDialog();
                break;
            case R.id.iv_runner_latest_state_face_icon:
                // The icon is hidden while the popup is open; onDismiss makes it visible again.
                if (ivFaceIcon == null) {
                    return;
                }
                ivFaceIcon.setVisibility(View.INVISIBLE);
                // The offsets come from the icon width w: x = -(w+6)*4-6 and y = -w-6. For w = 40
                // that gives x = -190 and y = -46, which puts the popup above and to the left of
                // the icon.
                facePopup.showAt(ivFaceIcon, -(ivFaceIcon.getWidth() + 6) * 4 - 6, -ivFaceIcon.getWidth() - 6, Gravity.NO_GRAVITY);
                break;
            case R.id.runner_avatar_imageView:
                mainActivity.openCommonContainer("basicInfo");
                break;
            case R.id.runner_badge_imageView:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                new BadgeDialog().c1(getChildFragmentManager(), "BadgeDialog");
                break;
            case R.id.current_runlevel_button:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                new CurrentRunlevelDialog().c1(getChildFragmentManager(), "CurrentRunlevelDialog");
                break;
            case R.id.cl_runner_latest_state_card:
                // The card opens the dialog only for users whose cached IS_VIP flag is false,
                // while the info button below opens it for everyone.
                if (!PrefHelper.getBoolean("IS_VIP", false)) {
                    showFitnessStatusDialog();
                }
                break;
            case R.id.condition_info_button:
                showFitnessStatusDialog();
                break;
            case R.id.no_record_beginner_button:
                if (getActivity() != null) {
                    IntentHelper.WebPageOpener.open(getActivity(),
                            "https://help.example/guide?utm_source=more&utm_medium=button&utm_campaign=android");
                }
                break;
            case R.id.tv_runner_newest_state_connect_device:
            case R.id.no_record_connect_device_button:
                startActivity(new Intent(mainActivity, ConnectActivity.class));
                break;
            case R.id.ib__runner_latest_state_instant_run_qa:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                View layout = View.inflate(mainActivity, R.layout.layout_run_level_qa, null);
                TextView tvReason = layout.findViewById(R.id.tv_no_run_level_reason);
                TextView tvReasonDescription = layout.findViewById(R.id.tv_no_run_level_reason_des);
                // The reason views stay in their layout default state unless the bean holds a
                // record.
                if (runnerBean != null && runnerBean.record != null) {
                    NewestRecord record = runnerBean.record;
                    // Values -1 and 0 mean there is no reason to show; any other value indexes the
                    // reason array directly, so no_rl_reason 2 shows element 2.
                    if (record.no_rl_reason != -1 && record.no_rl_reason != 0) {
                        tvReason.setVisibility(View.VISIBLE);
                        tvReasonDescription.setVisibility(View.VISIBLE);

                        tvReasonDescription.setText(ResUtil.getStringArray(R.array.reason_of_no_run_level)[record.no_rl_reason]);
                    }
                }
                new AlertDialog.Builder(mainActivity)
                        .setView(layout)
                        .setPositiveButton(R.string.finish, null)
                        .create().show();
                break;
        }
    }

    /**
     * Opens the detail screen only when a bean with a record whose id is not 0 has been bound;
     * otherwise the tap does nothing.
     */
    private void openRecordDetail() {
        if (runnerBean == null) {
            return;
        }
        NewestRecord record = runnerBean.record;
        if (record == null || record.id == 0) {
            return;
        }
        Intent intent = new Intent(mainActivity, RecordDetailActivity.class);
        intent.putExtra("recordId", record.id);
        mainActivity.startActivity(intent);
    }

    /**
     * Makes the request only when the cache already holds a detail under the key "v2/record" plus
     * the record id, so the detail screen can later show the new feedback. Neither callback
     * touches this fragment.
     */
    private void refreshRecordDetail() {
        Object ret = CacheUtil.get("v2/record"
                + runnerBean.record.id, RecordBean.class);
        if (ret == null) {
            return;
        }

        EventApi.getInstance().getRecordDetail(mainActivity, true, true, runnerBean.record.id, new ApiCallback<RecordBean>() {
            @Override
            public void onFailure(ApiCall<Result<RecordBean>> call, Throwable t) {

            }

            @Override
            public void onSuccess(ApiCall<Result<RecordBean>> call, RecordBean recordBean) {

            }
        });
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.bg_ffffff_100);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * Puts dashes in place of the three condition values. Users whose cached IS_VIP flag is true
     * keep whatever is already shown.
     */
    private void resetConditionValues() {
        if (PrefHelper.getBoolean("IS_VIP", false)) {
            return;
        }
        tvStateValue.setText("－");
        tvFitness.setText("－");
        tvFatigue.setText("－");
    }

    /**
     * The reply can arrive after the view is gone, so the layout is checked for null before the
     * spinner is stopped.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            if (refreshLayout.h()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void showRecordPhotoDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Closes the long-press menu so the two dialogs never overlap.
        if (null != longClickDialog && longClickDialog.isShowing()) {
            longClickDialog.hide();
        }
        if (photoDialog == null) {
            photoDialog = new RecordPhotoDialog();
        }
        // Guards against a second tap adding the same fragment twice while it is still attached.
        if (photoDialog.isAdded()) {
            return;
        }
        photoDialog.c1(getChildFragmentManager(), "RecordPhotoDialog");
    }

    private void showFitnessStatusDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FitnessStatusDialog.FACTORY
                .create(false)
                .c1(getChildFragmentManager(), "FitnessStatusDialog");
    }

    /**
     * which comes from the long-press item list: 0 starts the photo picker in the activity, 1
     * opens the watermark editor with the current record, or shows a toast when there is no
     * record.
     */
    private void onPhotoMenuClick(DialogInterface dialog, int which) {
        if (0 == which) {
            mainActivity.pickRecordPhoto();
        } else if (1 == which) {
            if (runnerBean != null && runnerBean.record != null) {
                Intent intent = new Intent(mainActivity, WatermarkCustomActivity.class);
                intent.putExtra("record", runnerBean.record);
                mainActivity.startActivity(intent);
            } else {
                ToastUtil.show(R.string.none_run_data);
            }
        }
    }

    @OnLongClick(R.id.iv_runner_latest_state_big)
    void showPhotoDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Closes the photo dialog if a tap opened it before the long press fired.
        if (photoDialog != null && photoDialog.isVisible()) {
            photoDialog.R0();
        }
        if (longClickDialog == null) {
            String[] items = ResUtil.getStringArray(R.array.runner_newest_state_photo_long_click_item);
            longClickDialog = new AlertDialog.Builder(mainActivity)
                    .setItems(items, (dialog, which) -> {
                        onPhotoMenuClick(dialog, which);
                    })
                    .b(true)
                    .create();
        }
        if (!longClickDialog.isShowing()) {
            longClickDialog.show();
        }
    }

    /**
     * BADGE_LEVEL from preferences indexes badgeIcons, and the same drawable is used as the
     * placeholder, so the badge never flashes a different image while loading.
     */
    private void loadBadge() {
        int badgeLevel = PrefHelper.getInt("BADGE_LEVEL", 0);
        GlideHelper.with(this).load(FaceIconRes.FaceIconArrays.badgeIcons[badgeLevel])
                .placeholder(FaceIconRes.FaceIconArrays.badgeIcons[badgeLevel])
                .into(ivBadge);
    }

    /**
     * Reads only cached preferences, so it can run before any network reply. bindRunnerBean later
     * overwrites the avatar and name with server values.
     */
    private void loadUserInfo() {
        if (PrefHelper.getBoolean("IS_VIP", false)) {
            ivAvatar.setBackgroundResource(2131230921);
        }

        ImageLoader.load(PrefHelper.getString("USER_PHOTO_URL", ""), ivAvatar);
        String name = PrefHelper.getString("USER_NAME", getResources().getString(R.string.nickname));
        tvName.setText(name);
        loadBadge();
    }

    /**
     * showLoading and monitor go straight to the API. On failure only the spinners stop and the
     * views keep their earlier content. On success the reply is dropped if the fragment has
     * already left its activity.
     */
    private void loadRunnerState(boolean showLoading, boolean monitor) {
        EventApi.getInstance().getRunnerState(mainActivity, showLoading, monitor, new ApiCallback<RunnerBean>() {
            @Override
            public void onFailure(ApiCall<Result<RunnerBean>> call, Throwable t) {
                stopRefreshing();
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<RunnerBean>> call, RunnerBean runnerBean) {
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }
                bindRunnerBean(runnerBean);
                stopRefreshing();
                hideLoading();
            }
        });
    }

    /**
     * attachTo(this) registers this fragment with the popup. The radio group inside the popup
     * reports picks to onCheckedChanged, which closes the popup and so leads to onDismiss.
     */
    private void initFacePopup() {
        facePopup = new FacePopupWindow.Builder()
                .context(mainActivity)
                .layoutRes(R.layout.popwin_runner_trainging_face_icon)
                .focusable(true)
                .animationStyle(R.style.face_icon_anim)
                .width(LinearLayout.LayoutParams.WRAP_CONTENT)
                .height(LinearLayout.LayoutParams.WRAP_CONTENT)
                .outsideTouchable(true)
                .backgroundDrawable(new ColorDrawable(0))
                .build()
                .attachTo(this);
        ((RadioGroup) facePopup.findViewById(R.id.rg_pop_face))
                .setOnCheckedChangeListener(this);
    }

    private void registerStateReceiver() {
        // Unregisters the earlier instance when the view is created again, so only one receiver
        // reloads on each broadcast.
        if (stateReceiver != null) {
            s0.a_2.b(mainActivity).e(stateReceiver);
        }
        stateReceiver = new RunnerStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("runner_newest_state");
        s0.a_2.b(mainActivity).c(stateReceiver, intentFilter);  //注册本地动态广播
    }

    private class RunnerStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("runner_newest_state".equals(intent.getAction())) {
                // A broadcast reloads quietly, without the loading indicator that the first load
                // and pull-to-refresh show.
                loadRunnerState(false, true);
            }
        }
    }

    private void bindRunnerBean(RunnerBean runnerBean) {
        // If any of these is null or the fragment is detached, nothing is bound and the earlier
        // runnerBean is kept.
        if (tvSentence == null || tvAuthor == null || tvTrainingName == null || tvDate == null
                || runnerBean == null || runnerBean.photo_url == null
                || !isAdded() || ivAvatar == null) {
            return;
        }

        if (runnerBean.isVip) {
            ivAvatar.setBackgroundResource(2131230921);
        }

        ImageLoader.load(runnerBean.photo_url, ivAvatar);

        if (runnerBean.full_name != null) {
            tvName.setText(runnerBean.full_name);
        }
        tvRunLevel.setText(String.valueOf(runnerBean.runlevel));
        loadBadge();
        // Stored only after the guard passes, so every later click and the condition code see the
        // bean that is on screen.
        this.runnerBean = runnerBean;

        if (runnerBean.isRecord) {
            layoutLatestRecord.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        } else {
            layoutLatestRecord.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);
        }

        if (runnerBean.sentence != null) {
            Sentence sen = runnerBean.sentence;
            if (sen.sentence != null) {
                tvSentence.setText(sen.sentence);
            }
            if (tvAuthor != null && sen.author != null && sen.from != null) {
                // With both an author and a source, the text becomes "-author,source"; for author
                // "A" and source "B" it reads "-A,B". With only an author, the bare name is shown.
                tvAuthor.setText(String.format("-%s,%s", sen.author, sen.from));
            } else if (tvAuthor != null && sen.author != null) {
                tvAuthor.setText(sen.author);
            }
        }

        NewestRecord record = runnerBean.record;
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtil.dp2px(mainActivity, 4.0F));
        // The index is Math.random()*100 modulo (length-1), cast to int. With 5 sample images that
        // is a value in [0,100) mod 4, giving an index from 0 to 3.
        int sampleImage = FaceIconRes.FaceIconArrays.sampleImages[(int) (Math.random()
                * 100.0 % (FaceIconRes.FaceIconArrays.sampleImages.length - 1))];
        j6.h_2 options = j6.h_2.u0(roundedCorners)
                .b0(sampleImage)
                .j(sampleImage);
        String defaultStr = getString(R.string.no_value);
        if (record != null) {
            if (!StringChecks.isEmpty(record.name)) {
                tvTrainingName.setText(record.name);
            } else {
                tvTrainingName.setText(R.string.running_record);
            }
            if (record.training_at != null) {
                // Keeps the first 16 characters of training_at, which for a "yyyy-MM-dd HH:mm:ss"
                // string drops the seconds.
                tvDate.setText(record.training_at.substring(0, 16));
            }
            float instantRunLevel = record.runlevel;
            // A run level of 0 means there is no value, so the placeholder is shown; 12.345 is
            // shown as "12.3".
            if (0 == instantRunLevel) {
                tvInstantRunLevel.setText(defaultStr);
            } else {
                tvInstantRunLevel.setText(TimeUtil.formatFloat(instantRunLevel, "0.0"));
            }
            // Distance arrives in metres and is shown in kilometres; 5230 becomes "5.23".
            tvDistance.setText(TimeUtil.formatFloat(record.distance / 1000.0F, "0.00"));
            // total_time is in seconds; 3725 is shown as "1:02:05".
            tvTotalTime.setText(DateUtils.formatElapsedTime(record.total_time));
            tvAvgPace.setText(TimeUtil.formatSpeed(record.avg_speed, false));
            float hr = record.avg_hr;
            // An average heart rate of 0 shows the placeholder; otherwise the value is truncated,
            // so 152.7 shows "152".
            if (0 == hr) {
                tvAvgheartRate.setText(defaultStr);
            } else {
                tvAvgheartRate.setText(String.valueOf((int) hr));
            }
            tvTrainingPoint.setText(TimeUtil.formatFloat(record.total_point, "0.0"));
            // feedback indexes faceIcons directly, the same array that onDismiss fills with
            // faceIndex values from 1 to 5.
            ivFaceIcon.setBackgroundResource(
                    FaceIconRes.FaceIconArrays.faceIcons[record.feedback]);

            // A photo URL containing "default" is treated as no custom photo, and the random
            // sample image is drawn instead.
            if (!runnerBean.record.photo_url.contains("default")) {
                GlideHelper.with(mainActivity).load(runnerBean.record.photo_url)
                        .apply(options)
                        .signature(new m6.d_2(System.currentTimeMillis())) // timestamp signature so the image is always reloaded
                        .into(ivBig);
            } else {
                GlideHelper.with(mainActivity).load(sampleImage).apply(options).into(ivBig);
            }
        } else {
            tvTrainingName.setText(R.string.running_record);
            tvDate.setText(ResUtil.getString(R.string.default_date_yyyy_mm_dd_ch));

            tvInstantRunLevel.setText(defaultStr);
            tvDistance.setText(defaultStr);
            tvTotalTime.setText(defaultStr);
            tvAvgPace.setText(defaultStr);
            tvAvgheartRate.setText(defaultStr);
            tvTrainingPoint.setText(defaultStr);
            GlideHelper.with(mainActivity).load(sampleImage).apply(options).into(ivBig);
        }

        // Runs last, once this.runnerBean is set, because refreshCondition reads the condition and
        // its icon index from the stored bean.
        refreshCondition();
    }

    @Override
    public void onRefresh() {
        loadRunnerState(true, true);
        AnalyticsUtil.trackRefresh(mainActivity);
    }

    @Override
    public void onDismiss() {
        // Always runs when the popup closes, undoing the hide from the face-icon click even when
        // no face was chosen.
        ivFaceIcon.setVisibility(View.VISIBLE);
        if (!faceChanged) {
            return;
        }
        faceChanged = false;

        // The new face is drawn before the request returns. On failure it is reset to the feedback
        // value still held in the stored record.
        ivFaceIcon.setBackgroundResource(FaceIconRes.FaceIconArrays.faceIcons[faceIndex]);
        if (runnerBean != null && runnerBean.record != null) {
            HashMap<String, Object> params = MyApplication.g();
            params.put("feedback", faceIndex);
            EventApi.getInstance().updateFeedback(mainActivity, runnerBean.record.id, params, new ApiCallback<Object>() {
                @Override
                public void onSuccess(ApiCall<Result<Object>> call, Object o) {
                    // Reloading binds a fresh bean, so record.feedback then matches the face the
                    // server accepted.
                    loadRunnerState(true, true); // 更新我的页面的信息

                    String trainingDate = TimeUtil.formatDate(runnerBean.record.training_at, "yyyy-MM-dd");
                    AnalyticsUtil.trackRecordDate(mainActivity, trainingDate);

                    refreshRecordDetail(); // 更新跑步纪录详情
                }

                @Override
                public void onFailure(ApiCall<Result<Object>> call, Throwable t) {
                    if (ivFaceIcon != null && runnerBean != null && runnerBean.record != null) {
                        ivFaceIcon.setBackgroundResource(FaceIconRes.FaceIconArrays.faceIcons[runnerBean.record.feedback]);
                    }
                }
            });
        }
    }

    /**
     * Saves whatever bitmap ivBig currently shows, whether that is the user's photo or a sample
     * image.
     */
    public void saveRunnerImage() {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (ivBig == null || ivBig.getDrawable() == null) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) ivBig.getDrawable()).getBitmap();
        if (bitmap == null) {
            return;
        }
        ImageSaver.save(bitmap);
        ToastUtil.show(R.string.save_success);
    }

    /**
     * Values are formatted to one decimal; a condition of 7.46 is shown as "7.5".
     */
    public void showCondition() {
        Condition condition = runnerBean.condition;
        tvStateValue.setText(TimeUtil.formatFloat(condition.condition, "0.0"));
        tvFitness.setText(TimeUtil.formatFloat(condition.fitness, "0.0"));
        tvFatigue.setText(TimeUtil.formatFloat(condition.fatigue, "0.0"));

    }

    public void refreshCondition() {
        if (runnerBean == null || runnerBean.condition == null) {
            return;
        }
        Condition bean = runnerBean.condition;
        // conditionIndex picks the state icon, which is drawn even when the numbers themselves
        // stay hidden.
        ivState.setImageResource(FaceIconRes.FaceIconArrays.conditionIcons[runnerBean.conditionIndex]);

        if (bean != null && getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            boolean isShow = activity.conditionRewardEarned;
            // Values are shown when the bean says VIP, or once after the activity's
            // conditionRewardEarned flag is set. The flag is cleared right after showing, so a
            // single reward reveals them only until the next refresh.
            if (!runnerBean.isVip && !isShow) {
                resetConditionValues();
            } else {
                showCondition();
                ((MainActivity) getActivity()).conditionRewardEarned = false;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.iv_pop_face1:
                faceIndex = 1;
                break;
            case R.id.iv_pop_face2:
                faceIndex = 2;
                break;
            case R.id.iv_pop_face3:
                faceIndex = 3;
                break;
            case R.id.iv_pop_face4:
                faceIndex = 4;
                break;
            case R.id.iv_pop_face5:
                faceIndex = 5;
                break;
            default:
                break;
        }

        // Set even for an id no case matches, in which case the previous faceIndex is sent again
        // when the popup closes.
        faceChanged = true;

        // Closing the popup calls onDismiss, which sends the choice, so every pick in the group
        // ends the popup at once.
        facePopup.dismiss();
    }

}
