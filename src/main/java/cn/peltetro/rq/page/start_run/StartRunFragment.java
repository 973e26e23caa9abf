/*
 * Records a running workout, either outdoors from fused location fixes or indoors from
 * accelerometer step events, and drives the start, pause, lock and stop controls for it. Starting
 * runs a chain of pre-checks and dialogs, then launches CountdownActivity with request code 100;
 * its OK result calls beginIndoorRun or beginGpsRun. Once started, TimerService is started, and
 * each "start_run_timer" broadcast posts timerTask to the main handler, which advances the static
 * elapsedSeconds and refreshes time, distance, pace and goal progress. The location callback or
 * onStepCounted accumulates distance, speed and calories and writes the reused Trkpt and
 * StartRunOverviewBean into TrackPointStore and OverviewStore. endRun saves a final overview,
 * resets state, and either opens the record editor or clears the stores when no distance was
 * covered.
 */
package cn.peltetro.rq.page.start_run;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import api.EventApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.ProfileBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.StartRunOverviewBean;
import cn.peltetro.rq.bean.Trkpt;
import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.page.BaseFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.page.activity.CountdownActivity;
import cn.peltetro.rq.page.activity.MainActivity;
import cn.peltetro.rq.page.activity.MapBDActivity;
import cn.peltetro.rq.page.activity.SettingGoalActivity;
import cn.peltetro.rq.service.PedometerService;
import cn.peltetro.rq.service.TimerService;
import cn.peltetro.rq.util.ScreenReceiverUtil;
import cn.peltetro.rq.view.ProgressImageView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.peltetro.peltetro.R;

import dialog.PowerSaveAlertDialog;

import entity.LatLngEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import callback.ApiCallback;

import app.prefs.PrefHelper;

import repository.RankRepository;

import sensor.StepListener;

import store.OverviewStore;
import store.TrackPointStore;

import utils.AppSettings;
import app.common2.TimeUtil;
import utils.FragmentHolder;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import utils.LocationUtils;
import utils.SoundPlayer;
import app.common2.StringChecks;


import wj.u;

/**
 * 跑步記錄的啟動和運行UI
 */
public class StartRunFragment extends BaseFragment implements ProgressImageView.OnLongPressFinishedListener, SettingHeaderView.LeftClickListener {
    /**
     * Static, so its value outlives this fragment instance. Only the outdoor path sets it true, in
     * beginGpsRun and resumeRun; pauseRun clears it for outdoor runs, and resetRunState and
     * onDestroy clear it. While it is true, hasUnuploadedRecord skips its check and a new goal
     * result is ignored.
     */
    public static boolean running = false;//计时器是否正在运行
    /**
     * Set on both start paths and cleared only by resetRunState and onDestroy; while true, the run
     * type button does nothing.
     */
    public static boolean runActive = false;//是否正在跑步
    /**
     * Static counter of seconds, advanced once per timer broadcast by timerTask; it stops
     * advancing while paused because pauseRun stops TimerService.
     */
    private static int elapsedSeconds = 0;
    /**
     * The previous latitude and longitude act as an anchor: when both are 0.0 the next fix only
     * sets the anchor and adds no distance.
     */
    private double previousLongitude;
    private double previousLatitude;
    private double longitude;
    /**
     * Set by lockScreen and cleared by showRunningScreen; endRun checks it to restore the normal
     * controls.
     */
    private boolean screenLocked;
    private TimerReceiver timerReceiver;
    private FusedLocationProviderClient locationClient;//包含位置服务功能
    private LocationRequest locationRequest;//具备位置服务请求、更新频率等条件的封装类
    private LocationCallback locationCallback;
    private TrackPointStore trackStore;
    private OverviewStore overviewStore;
    /**
     * One Trkpt is reused for the whole run; each save overwrites its fields before handing it to
     * trackStore.
     */
    private Trkpt trackPoint;
    /**
     * One overview object is reused; saveOverview overwrites every field before storing it.
     */
    private StartRunOverviewBean overview;
    private Vibrator vibrator;
    @BindView(R.id.tv_start_run_unlock_tip)
    TextView tvUnlockTip;
    @BindView(R.id.ib_start_run_locking)
    ProgressImageView ibLocking;
    @BindView(R.id.ib_start_run_lock)
    ImageButton ibLock;
    @BindView(R.id.startRun_settingHeaderView)
    SettingHeaderView headerView;
    @BindView(R.id.ib_start_run_pause)
    ImageButton ibPause;
    @BindView(R.id.ib_start_run__set_goal)
    ImageButton ibGoal;
    @BindView(R.id.btn_start_run_start)
    Button btnStart;
    @BindView(R.id.ib_start_run_resume)
    ImageButton ibResume;
    @BindView(R.id.ib_start_run_stop)
    ImageButton ibStop;
    @BindView(R.id.run_type_textView)
    TextView runTypeTextView;
    @BindView(R.id.pb_start_run)
    ProgressBar pbGoal;
    @BindView(R.id.cl_start_run_progress)
    ConstraintLayout clProgress;
    @BindView(R.id.tv_start_run_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_start_run_heart_calorie)
    TextView tvCalorie;
    @BindView(R.id.run_distance_textView)
    TextView distanceTextView;
    @BindView(R.id.run_pace_textView)
    TextView paceTextView;
    @BindView(R.id.ib_start_run_camera)
    ImageButton ibCamera;
    @BindView(R.id.tv_start_run_goal_distance)
    TextView tvGoal;
    @BindView(R.id.start_run_map_button)
    ImageButton mapButton;
    /**
     * Created in initState and appended once per accepted outdoor segment; a copy of the whole
     * list is stored under startTime after every append.
     */
    private List<LatLng> latLngList = null;
    /**
     * Body weight in kilograms, filled by loadUserWeight and used only by updateCalories.
     */
    private float userWeight = 0.0f;
    private float calories = 0.0f;
    private double latitude = 0.0;
    /**
     * Meters between the current fix and lastLocation; if distanceTo yields NaN or infinity the
     * previous value is kept.
     */
    private float segmentDistance = 0.0f;
    /**
     * Meters covered; outdoors it is the sum of accepted segments, indoors it is recomputed from
     * stepCount on every step.
     */
    private float totalDistance = 0.0f;
    /**
     * Highest speed seen in km/h, from location fixes outdoors or from step distance indoors.
     */
    private double maxSpeed = 0.0;
    /**
     * Wall-clock start in milliseconds; it also serves as the key for the stored LatLngEntity and
     * is passed to the map screen.
     */
    private long startTime = 0;
    private double currentSpeed = 0.0;
    // 目標類型，0：距離，1：時間，-1：未設定
    private float goalType = -1.0f;
    /**
     * goalItem and goalValue stay -1 until a goal result arrives; a time goal stores minutes and a
     * distance goal stores meters.
     */
    private int goalItem = -1;
    private float goalValue = -1.0f;
    /**
     * Last accepted fix; distance and speed are measured from it, and it only moves forward when a
     * segment is accepted.
     */
    private Location lastLocation = null;
    /**
     * Sliding window of recent fixes; once it holds 10, speed is averaged over it and the oldest
     * entry is dropped on each accepted fix.
     */
    private List<Location> recentLocations = new ArrayList<>();
    private boolean indoor = false;
    private SensorManager sensorManager = null;
    /**
     * The accelerometer from onCreate; when it is null an indoor start only shows the
     * unsupported-sensor dialog.
     */
    private Sensor stepSensor = null;
    private StepListener stepListener = null;
    /**
     * Steps counted in this run; it feeds both the indoor distance and the steps extra sent to
     * PedometerService.
     */
    private int stepCount = 0;
    /**
     * lastDistance and lastTimeSec hold the previous step sample for updateMaxSpeed; 0 means no
     * sample yet.
     */
    private double lastDistance = 0.0;
    private long lastTimeSec = 0;
    private String paceText;
    /**
     * While true, location fixes clear the anchor and step events are ignored.
     */
    private boolean paused = false;
    /**
     * Created only in keepScreenOnWithWakeLock at run start; endRun and onDestroy release it if it
     * is held.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Runs on the main thread because TimerReceiver posts it to the main handler once per timer
     * broadcast.
     */
    private Runnable timerTask = new Runnable() {
        public void run() {
            //計時器是否已經初始化
            if ((!isAdded()) || Objects.isNull(getActivity()) ||
                    getActivity().isFinishing() || Objects.isNull(tvTotalTime)) {
                return;
            }
            //更新秒
            elapsedSeconds++;
            //格式化更新總時間
            String timeString = DateUtils.formatElapsedTime(elapsedSeconds);
            tvTotalTime.setText(timeString);
            // totalDistance is in meters; dividing by 1000 shows kilometers with two decimals, so
            // 1234 m displays as 1.23.
            if (isValidNumber(totalDistance * 1.0f / 1000)) {
                distanceTextView.setText(TimeUtil.format(totalDistance * 1.0f / 1000, "0.00"));
            }
            // Pace and goal progress run after the increment so they see the new second count.
            updatePace();
            updateGoalProgress();
        }
    };
    /**
     * Registered in setupLockAndScreenListeners and unregistered in onDestroy; turning the screen
     * off launches MainActivity, and the other two events do nothing.
     */
    private ScreenReceiverUtil.ScreenStateListener screenListener = new ScreenReceiverUtil.ScreenStateListener() {
        @Override
        public void onScreenOn() {

        }

        @Override
        public void onScreenOff() {
            // The screen broadcast can arrive while the fragment is detached, and startActivity
            // needs an attached host.
            if (!isAdded()) {
                return;
            }
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
        }

        @Override
        public void onUserPresent() {

        }
    };
    private String sex;
    /**
     * Stays true from launching CountdownActivity until its result arrives, so a second tap cannot
     * start a second countdown.
     */
    private boolean countdownPending;
    private long lastFixTime;
    /**
     * Set by the first fix with accuracy under 40 m; after that, less accurate fixes are no longer
     * rejected by the accuracy filter.
     */
    private boolean accurateFix;
    /**
     * Holds each accepted segment length in meters and is cleared by resetRunState.
     */
    private ArrayList<Float> segmentDistances = new ArrayList<>();

    /**
     * 設定螢幕鎖定後長按解鎖的監聽
     * 設定螢幕被關閉後意圖跳回首頁
     * */
    private void setupLockAndScreenListeners() {
        // A finished long press on the locking button unlocks through onLongPressFinished.
        ibLocking.setOnLongPressFinishedListener(this);
        ScreenReceiverUtil.getInstance().register(screenListener);
    }

    // 提示關閉飛航模式
    private void showAirplaneModeDialog() {
        // A dialog needs a live activity, so nothing is shown while it is missing or finishing.
        if (Objects.isNull(getActivity()) || getActivity().isFinishing()) {
            return;
        }
        // Reached from the start and map checks while airplane mode is on; the setting button
        // opens the system airplane-mode screen.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.turn_off_airplane_mode))
                .setMessage(getString(R.string.network_for_location_note))
                .setPositiveButton(R.string.setting,
                        (dialog, which) -> onAirplaneSettingsChosen(dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelChosen(dialog, which))
                .q();
    }

    private void showRunTypeDialog() {
        if (Objects.isNull(getActivity())) {
            return;
        }
        // The entries of R.array.run_type are matched by index in onRunTypeChosen: 0 selects
        // outdoor and 1 selects indoor.
        String[] items = getResources().getStringArray(R.array.run_type);
        new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog, which) -> onRunTypeChosen(dialog, which))
                .setCancelable(true).create()
                .show();
    }

    /**
     * Shown by endRun when the run covered no distance, after the stores have already been
     * cleared.
     */
    private void showMinDistanceDialog() {
        new AlertDialog.Builder(getActivity()).g(R.string.min_distance_des)
                .setPositiveButton(R.string.ok, null).create().show();
    }

    // 開始戶外跑步前顯示GPS提示
    private void showGpsDialog() {
        if (Objects.isNull(getActivity())) {
            return;
        }
        // Shown before every outdoor start; the got_it button leads to onGpsChosen, which asks the
        // host to check location permission for a run.
        new AlertDialog.Builder(getActivity()).o(R.string.gps_title).g(R.string.gps_message)
                .m(getResources().getString(R.string.got_it),
                        (dialog, which) -> onGpsChosen(dialog, which))
                .i(getResources().getString(R.string.cancel), null)
                .create().show();
    }

    // 首次開始室內練習，顯示提示
    private void showIndoorHintDialog() {
        // The preference defaults to true and is set to false only by the no-more-hints button,
        // after which this returns early every time.
        if (!PrefHelper.getBoolean("IS_NEED_SHOW_INDOOR_HINT", true)) {
            return;
        }
        if (Objects.isNull(getActivity())) {
            return;
        }
        new AlertDialog.Builder(getActivity()).o(R.string.hint).g(R.string.indoor_hint)
                .setPositiveButton(R.string.i_know, null)
                .setNegativeButton(R.string.no_more_hints, (dialog, which) -> onNoMoreHintsChosen(dialog, which))
                .create()
                .show();
    }

    private void showSpeedSensorUnsupported() {
        if (Objects.isNull(getActivity())) {
            return;
        }

        // Shown by startRunCountdown when no accelerometer was found in onCreate, so an indoor run
        // cannot start.
        new AlertDialog.Builder(getActivity())
                .setTitle("此裝置不支援加速度感應器")
                .m(getResources().getString(R.string.got_it), null)
                .create().show();
    }

    // 省電模式下無法開始計時
    private void showPowerSaveAlert() {
        if (Objects.isNull(getActivity()) || getActivity().isFinishing()) {
            return;
        }
        // Shown whenever any start or map check finds power saving on, including when the check
        // cannot read the power state.
        new PowerSaveAlertDialog().c1(getParentFragmentManager(), "PowerSaveAlert");
    }

    private void showStopConfirmDialog() {
        // Not cancelable, so the user must pick; only the ok button ends the run through endRun,
        // and cancel leaves it running.
        new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.should_end_running))
                .m(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endRun();
                    }
                })
                .i(ResUtil.getString(R.string.cancel), null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Reached when Wi‑Fi is off; the setting button opens the system Wi‑Fi screen, and cancel just
     * closes the dialog.
     */
    private void showWifiDialog() {
        if (Objects.isNull(getActivity()) || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.turn_on_wifi))
                .setMessage(getString(R.string.network_for_location_note))
                .setPositiveButton(R.string.setting,
                        (dialog, which) -> onWifiSettingsChosen(dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onIgnoreChosen(dialog, which))
                .q();
    }

    // 室內跑步：需要加速度感應器，檢查後進入倒數
    private void startRunCountdown() {
        // Checks run in this order, and each failing check returns without starting the countdown;
        // the sensor check comes first so a device without one only sees that dialog.
        if (Objects.isNull(stepSensor)) {
            showSpeedSensorUnsupported();
            return;
        }
        if (countdownPending) {
            return;
        }
        if (Objects.isNull(getActivity())) {
            return;
        }
        // Returns true after showing the leftover-record dialog, which then takes over the flow.
        if (hasUnuploadedRecord()) {
            return;
        }
        if (isPowerSaveOn()) {
            showPowerSaveAlert();
            return;
        }
        // Set before launching so repeated taps return early until onActivityResult with code 100
        // clears it.
        countdownPending = true;
        startActivityForResult(new Intent(getActivity(), CountdownActivity.class), 100);
    }

    /**
     * 啟動計時、停止計時
     * */
    private void toggleTimerService(boolean isStartService) {
        if (Objects.isNull(getActivity()) || getActivity().isFinishing()) {
            return;
        }
        // The application context keeps the service calls independent of this fragment's activity.
        Intent intent = new Intent(MyApplication.getAppContext(), TimerService.class);
        if (isStartService) {
            // Android 8.0 and later require startForegroundService for a service started while the
            // app may be in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyApplication.getAppContext().startForegroundService(intent);
            } else {
                MyApplication.getAppContext().startService(intent);
            }
        } else {
            MyApplication.getAppContext().stopService(intent);
        }
    }

    //更新位置需求，含GPS、迴圈
    private void requestLocationUpdates() {
        // Updates are requested if either fine or coarse location is granted; with neither, this
        // returns silently and the run records no distance.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Looper.myLooper() delivers callbacks on the calling thread's looper, which is the main
        // thread because this runs from onActivityResult.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Delegates to the host's checkLocationPermissionForRun when the host is a BaseActivity, and
     * does nothing otherwise.
     */
    private void finishHostActivity() {
        if (Objects.isNull(getActivity())) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkLocationPermissionForRun();
        }
    }

    //開始計步器
    private void startPedometer(int i) {
        // The sampling period is in microseconds, so 1000 * 1000 asks for roughly one event per
        // second.
        sensorManager.registerListener(stepListener, stepSensor, 1000 * 1000);
        Intent intent = new Intent(MyApplication.getAppContext(), PedometerService.class);
        // The current count goes to PedometerService as the steps extra; onStepCounted calls this
        // again after each step, so the service sees the updated count.
        intent.putExtra("steps", i);
        MyApplication.getAppContext().startService(intent);
    }

    //位置更新方式的配置
    private void configureLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.build();
    }

    private void beginGpsRun() {
        // Set first so that a permission grant arriving while a check is unresolved routes back
        // through finishHostActivity; it is cleared only once every check passes.
        startPending = true;
        // Each failing check opens the matching settings screen or dialog and returns, so the user
        // must fix it and tap start again.
        if (!isGpsEnabled()) {
            LocationUtils.openGpsSettings(getActivity());
            return;
        }
        if (isPowerSaveOn()) {
            showPowerSaveAlert();
            return;
        }
        if (isAirplaneModeOn()) {
            showAirplaneModeDialog();
            return;
        }
        if (!isWifiEnabled()) {
            showWifiDialog();
            return;
        }
        // TimerService starts before the flags and location updates, and the goal sound flags are
        // reset so each run can play its sounds once.
        toggleTimerService(true);
        startPending = false;
        dingPlayed = false;
        endSoundPlayed = false;
        requestLocationUpdates();
        running = true;
        runActive = true;
        // startTime must be set before saveOverview, which derives start_time and the timer cap
        // from it.
        startTime = System.currentTimeMillis();
        // Storing an overview right away makes the run appear as unuploaded if the app stops
        // before endRun.
        saveOverview();
        hideRunControls();
        keepScreenOnWithWakeLock();
    }

    private void openCamera() {
        if (Objects.isNull(getActivity())) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkCameraPermission();
        }
    }

    //檢查是否有資料未儲存
    private boolean hasUnuploadedRecord() {
        // A live outdoor run is never treated as a leftover record.
        if (running) {
            return false;
        }
        // No stored overview means no leftover, so stray track points and the temporary
        // description are wiped before returning false.
        if (OverviewStore.getInstance(ResUtil.getContext()).get() == null) {
            trackStore.clear();
            overviewStore.clear();
            PrefHelper.putString("TEMP_DESCRIPTION", null);
            return false;
        }
        // Without a live activity no dialog can be shown, so the start is allowed to continue.
        if (Objects.isNull(getActivity()) || getActivity().isFinishing()) {
            return false;
        }
        // Show an alert dialog
        new AlertDialog.Builder(getActivity())
                .setTitle(ResUtil.getString(R.string.has_unupload_record_should_upload))
                .i(ResUtil.getString(R.string.delete),
                        (dialog, which) -> onDiscardRecordChosen(dialog, which))
                .m(ResUtil.getString(R.string.upload),
                        (dialog, which) -> onUploadRecordChosen(dialog, which))
                .setCancelable(false)
                .create().show();
        // Returning true tells every caller to stop; the dialog's delete or upload choice decides
        // what happens next.
        return true;
    }

    private void beginIndoorRun() {
        // Unlike beginGpsRun this leaves running false, so the step path, not location updates,
        // drives the indoor record.
        runActive = true;
        dingPlayed = false;
        endSoundPlayed = false;
        startTime = System.currentTimeMillis();
        saveOverview();
        hideRunControls();
        keepScreenOnWithWakeLock();
        toggleTimerService(true);
        // A new StepListener is created per run, and each step it reports goes to onStepCounted.
        stepListener = new StepListener(() -> onStepCounted());
        // stepCount is normally 0 here because resetRunState cleared it after the previous run.
        startPedometer(stepCount);
    }

    /**
     * Both NaN and infinity are rejected, which guards values produced by dividing by zero elapsed
     * time or distance.
     */
    private boolean isValidNumber(double num) {
        return !Double.isInfinite(num) && !Double.isNaN(num);
    }

    private void stopPedometer() {
        // Both the sensor listener and PedometerService must stop, or step events would keep
        // arriving after the run ends.
        sensorManager.unregisterListener(stepListener);
        Intent intent = new Intent(MyApplication.getAppContext(), PedometerService.class);
        MyApplication.getAppContext().stopService(intent);
    }

    //為地點改變時設定Callback => LocationCallback
    private void createLocationCallback() {
        // Only one callback instance is created, so endRun and onDestroy can remove exactly the
        // one that was registered.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                Location location = result.getLastLocation();
                // Clearing the anchor here means the first fix after resuming starts a new segment
                // instead of adding the straight-line distance covered while paused.
                if (paused) {
                    // While paused the anchor is cleared, so the first fix after resuming starts
                    // a new segment and adds no distance.
                    previousLongitude = 0.0;
                    previousLatitude = 0.0;
                    return;
                }
                // 解決異常點問題
                // 1. 過濾精準度差的定位點（accuracy<40m）
                // 2. 距離大於100m的異常定位點這裡只過濾不計入軌跡，等其恢復後追加到總距離上
                if (location.getAccuracy() > 40.0f && !accurateFix) {
                    previousLongitude = 0.0;
                    previousLatitude = 0.0;
                    return;
                }
                // A fix of exactly 40 m accuracy neither sets this flag nor is rejected by the
                // check above.
                if (location.getAccuracy() < 40.0f) {
                    accurateFix = true;
                }
                // 保存最近10个点的过滤位置信息
                recentLocations.add(location);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Saved on every accepted fix, including the first one that only sets the anchor,
                // so the stored end_time stays current.
                saveOverview();
                // Both anchor values nonzero means a previous fix exists; otherwise the else
                // branch sets the anchor and lastLocation without adding distance.
                if (previousLongitude != 0.0 && previousLatitude != 0.0) {
                    if (lastLocation == null) {
                        return;
                    }
                    if (isValidNumber(location.distanceTo(lastLocation))) {
                        segmentDistance = location.distanceTo(lastLocation);
                    }

                    // 如果距离大于100m，则认为数据异常，不进行计算
                    if (segmentDistance > 100) {
                        recentLocations.remove(recentLocations.size() - 1);
                        return;
                    }
                    if (isValidNumber(segmentDistance)) {
                        segmentDistances.add(segmentDistance);
                    }
                    double speed;
                    // Calculate the average speed over the last 10 points
                    if (recentLocations.size() < 10) {
                        // Use the larger of the reported speed and the speed since the previous point
                        speed = location.getSpeed() * 3600.0 / 1000.0;
                        double timeInSeconds = (location.getTime() - lastLocation.getTime()) / 1000.0;
                        double calculatedSpeed = location.distanceTo(lastLocation) / timeInSeconds * 3600 / 1000;
                        if (calculatedSpeed > speed) {
                            speed = calculatedSpeed;
                        }
                    } else {
                        // With 10 fixes in the window, speed is the larger of the mean reported
                        // speed and the straight-line speed from the oldest fix; dropping the
                        // oldest afterwards keeps the window at 9 until the next add brings it
                        // back to 10.
                        double totalSpeed = 0.0;
                        for (Location loc : recentLocations) {
                            totalSpeed += loc.getSpeed();
                        }
                        double averageSpeed = totalSpeed / recentLocations.size() * 3600 / 1000;
                        double timeInSeconds = (location.getTime() - recentLocations.get(0).getTime()) / 1000.0;
                        double calculatedSpeed = recentLocations.get(0).distanceTo(location) / timeInSeconds * 3600 / 1000;
                        speed = Math.max(averageSpeed, calculatedSpeed);
                        recentLocations.remove(0);
                    }
                    currentSpeed = speed;
                    if (isValidNumber(currentSpeed)) {
                        if (maxSpeed < currentSpeed) {
                            maxSpeed = currentSpeed;
                        }
                    }
                    // lastLocation moves only after a segment is accepted, which is what keeps
                    // rejected jumps out of the distance.
                    lastLocation = location;
                    if (isValidNumber(segmentDistance)) {
                        // segmentDistance is added to the total before updateCalories, so calories
                        // include this segment.
                        totalDistance += segmentDistance;
                    }
                    updateCalories();

                    latLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
                    // The stored entity gets a copy of the path, so later appends to latLngList do
                    // not alter what was handed over.
                    ArrayList<LatLng> entityList = new ArrayList<>(latLngList);
                    LatLngEntity entityRequest = new LatLngEntity(startTime, entityList);
                    // The stored path is keyed by startTime; resetRunState deletes it for outdoor
                    // runs and openMapView passes the same key to the map screen.
                    RankRepository.INSTANCE.insertLatLngEntity(entityRequest, new ResultCallback() {
                        @Override
                        public void onResult(u response) {
                            // Do nothing
                        }
                    });
                    // sec counts wall-clock seconds since startTime, so it includes paused time,
                    // unlike elapsedSeconds.
                    trackPoint.sec = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    if (isValidNumber(totalDistance)) {
                        // Distance is rounded to whole meters before being stored.
                        trackPoint.distance = Math.round(totalDistance);
                    }
                    if (isValidNumber(currentSpeed)) {
                        trackPoint.speed = currentSpeed;
                    }
                    trackPoint.timestamp = (int) (System.currentTimeMillis() / 1000);
                    if (isValidNumber((float) (location.getAltitude()))) {
                        trackPoint.altitude = (float) location.getAltitude();
                    }
                    if (isValidNumber(location.getLatitude())) {
                        trackPoint.position_lat = location.getLatitude();
                    }
                    if (isValidNumber(location.getLongitude())) {
                        trackPoint.position_long = location.getLongitude();
                    }
                    trackStore.save(trackPoint);
                } else {
                    // First fix after a reset, pause or rejection: it becomes both the anchor and
                    // lastLocation, and the next fix will measure from it.
                    previousLatitude = latitude;
                    previousLongitude = longitude;
                    lastFixTime = System.currentTimeMillis();
                    AppSettings.putBoolean("is_location_in_cn", false);
                    lastLocation = location;
                }
            }
        };
    }

    /*停止LocationCallback的功能*/
    private void endRun() {
        // The final totals must be stored before resetRunState zeroes them, because the record
        // editor reads the stored overview.
        saveOverview();
        if (indoor) {
            stopPedometer();
        }
        toggleTimerService(false);
        // If the screen is still locked, the running controls are restored first; the visibility
        // settings below then hide them.
        if (screenLocked) {
            showRunningScreen();
        }
        clProgress.setVisibility(View.INVISIBLE);
        pbGoal.setProgress(0);
        tvGoal.setText("");
        tvTotalTime.setText(R.string.default_time_mm_ss);
        distanceTextView.setText(R.string.distance_default);
        tvCalorie.setText("- -");
        paceTextView.setText(R.string.default_pace);
        ibPause.setVisibility(View.GONE);
        ibLock.setVisibility(View.GONE);
        ibGoal.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.VISIBLE);
        ibResume.setVisibility(View.GONE);
        ibStop.setVisibility(View.GONE);
        ibLocking.setVisibility(View.GONE);
        headerView.getIvLeft().setVisibility(View.VISIBLE);
        // 路程超过0米，开启保存流程
        if (totalDistance > 0) {
            resetRunState();
            openRecordEditor("trainingLogDetailEdit");
        } else {
            trackStore.clear();
            overviewStore.clear();
            resetRunState();
            showMinDistanceDialog();
        }

        // Undoes the keep-screen-on flag that keepScreenOnWithWakeLock added at run start.
        if (Objects.nonNull(getActivity()) && Objects.nonNull(getActivity().getWindow())) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (wakeLock.isHeld()) wakeLock.release();
        // Location updates stop last; an indoor run never requested them.
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * 創建與配置初始通知
     * 1. 指定傳遞通知的頻率        请求currentlocation的间隔
     * 2. 限制的情况下最快的频率     连续定位，最快1次的时间间隔
     * 3. 设置准确度               (PRIORITY_HIGH_ACCURACY  高精度
     *                           PRIORITY_BALANCED_POWER_ACCURACY 平衡
     *                           PRIORITY_LOW_POWER   低功耗
     */
    private void createLocationRequest() {
        // setInterval takes milliseconds, so 10 * 100 asks for a fix about every 1000 ms and 5 *
        // 100 accepts them as often as every 500 ms.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 100);
        locationRequest.setFastestInterval(5 * 100);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Returns every per-run field, the reused Trkpt and the reused overview to their starting
     * values so the next run starts from zero.
     */
    private void resetRunState() {
        stepCount = 0;
        lastTimeSec = 0;
        lastDistance = 0.0;
        // The stored path is deleted under startTime, so this must run before startTime is set
        // back to 0 below.
        if (!indoor) {
            RankRepository repository = RankRepository.INSTANCE;
            repository.deleteLatLngEntity(startTime);
        }

        elapsedSeconds = 0;
        calories = 0.0f;
        running = false;
        runActive = false;
        previousLongitude = 0.0;
        previousLatitude = 0.0;
        longitude = 0.0;
        latitude = 0.0;
        segmentDistance = 0.0f;
        totalDistance = 0.0f;
        startTime = 0;
        maxSpeed = 0.0;
        currentSpeed = 0.0;
        latLngList.clear();
        segmentDistances.clear();
        recentLocations.clear();
        paused = false;
        accurateFix = false;
        trackPoint.is_pause = false;
        trackPoint.altitude = 0;
        trackPoint.distance = 0.0;
        trackPoint.position_lat = 0.0;
        trackPoint.position_long = 0.0;
        trackPoint.sec = 0;
        trackPoint.speed = 0.0;
        trackPoint.timestamp = 0;
        overview.start_time = 0;
        overview.total_distance = 0;
        overview.total_calories = 0;
        overview.total_timer_time = 0;
        overview.end_time = 0;
        overview.avg_speed = 0.0f;
        overview.max_speed = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and the annotated view fields are bound to it before
        // onViewCreated uses them.
        View view = inflater.inflate(R.layout.fragment_start_run, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    //頁面初始化完成後執行
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initState must run before the others because it creates the lists, stores and reused
        // objects, and initServices must run before any start because it creates the location
        // callback and request.
        super.onViewCreated(view, savedInstanceState);
        initState();
        setupLockAndScreenListeners();
        loadProfile();
        FragmentHolder.getInstance().register(this);
        initServices();
        headerView.setOnLeftIvClickListener(this);
    }

    private void loadProfile() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The profile is fetched from the server; success applies the user's weight if the
        // fragment is still attached, and failure falls back to the default weight.
        EventApi.getInstance().getProfile(activity, true, false, new ApiCallback<ProfileBean>() {
            @Override
            public void onSuccess(nn.a_2<Result<ProfileBean>> call, ProfileBean response) {
                if ((!isAdded()) || Objects.isNull(getActivity())
                        || getActivity().isFinishing()) {
                    return;
                }
                loadUserWeight(response);
            }

            @Override
            public void onFailure(nn.a_2<Result<ProfileBean>> call, Throwable t) {
                loadUserWeight(null);
            }
        });
    }

    /**
     * 初始化所需的參數
     * */
    private void initState() {
        // Stores are obtained with the application context; the vibrator comes from the activity,
        // which must already exist because this runs from onViewCreated.
        latLngList = new ArrayList<>();
        trackStore = TrackPointStore.getInstance(ResUtil.getContext());
        overviewStore = OverviewStore.getInstance(ResUtil.getContext());
        trackPoint = new Trkpt();
        overview = new StartRunOverviewBean();
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initServices() {
        // The callback and request are created before configureLocationSettings, which reads
        // locationRequest.
        locationClient = LocationServices.getFusedLocationProviderClient(MyApplication.getAppContext());
        LocationServices.getSettingsClient(MyApplication.getAppContext());
        createLocationCallback();
        createLocationRequest();
        configureLocationSettings();
    }

    @Override
    public void onLongPressFinished() {
        showRunningScreen();
    }

    /**
     * Restores the controls that lockScreen hid and vibrates for 300 ms as feedback; the map
     * button returns only for outdoor runs.
     */
    private void showRunningScreen() {
        screenLocked = false;
        ibPause.setVisibility(View.VISIBLE);
        ibLock.setVisibility(View.VISIBLE);
        ibLocking.setVisibility(View.GONE);
        tvUnlockTip.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        ibResume.setVisibility(View.GONE);
        ibStop.setVisibility(View.GONE);
        if (!indoor) {
            mapButton.setVisibility(View.VISIBLE);
        }
        ibCamera.setVisibility(View.VISIBLE);
        vibrator.vibrate(300);
    }

    /**
     * A null profile gives 65 kg; a weight below 20 is replaced by 65 kg when sex is empty or "M",
     * and by 50 kg otherwise.
     */
    private void loadUserWeight(ProfileBean resp) {
        if (Objects.nonNull(resp)) {
            sex = resp.sex;
            userWeight = resp.weight;
            if (StringChecks.isEmpty(String.valueOf(userWeight)) ||
                    userWeight < 20.0f) {
                if (StringChecks.isEmpty(sex)) {
                    userWeight = 65.0f;
                } else if (sex.equals("M")) {
                    userWeight = 65.0f;
                } else {
                    userWeight = 50.0f;
                }
            }
        } else {
            userWeight = 65.0f;
        }
    }

    /**
     * Calories are weight in kg times kilometers times 1.036; 65 kg over 5000 m gives 65 * 5000 *
     * 1.036 / 1000 = 336.7, which saveOverview stores as 336.
     */
    private void updateCalories() {
        if (isValidNumber(userWeight * totalDistance * 1.036f / 1000)) {
            calories = userWeight * totalDistance * 1.036f / 1000;
        }
    }

    /**
     * 開啟指定的Fragment
     * fragment:
     *          要顯示的Fragment，例如 "trainingLogDetailEdit" 創建訓練
     * isNewLog:
     *          固定為true
     * isIndoor:
     *          如果是室內跑步則回傳true
     * */
    private void openRecordEditor(String fragment) {
        // Request code 3888 identifies the editor's result; isIndoor tells it which kind of run it
        // is editing.
        Intent intent = new Intent(getActivity(), CommonContainerActivity.class);
        intent.putExtra("fragment", fragment);
        intent.putExtra("isNewLog", true);
        intent.putExtra("isIndoor", indoor);
        startActivityForResult(intent, 3888);
    }

    private void updateIndoorDistance() {
        // The assignment inside the check always runs, so totalDistance is set even when the
        // displayed text is not; every 2 steps count as 1.609 m, so 1000 steps give 804.5 m.
        if (isValidNumber((totalDistance = (float) (stepCount / 2.0 * 1.609)) * 1.0f / 1000)) {
            distanceTextView.setText(TimeUtil.format(totalDistance * 1.0f / 1000, "0.00"));
        }
    }

    /**
     * 更新進度百分比
     * 1. 計時時更新
     * 2. 計距時更新
     * */
    private void updateGoalProgress() {
        // Distance goals compare meters and time goals compare seconds with the bar's max;
        // reaching the max fills the bar, plays the end sound, and ends the run if
        // stop_run_when_reach_goal is on.
        if (goalType == 0 && totalDistance < pbGoal.getMax()) {
            pbGoal.setProgress((int) totalDistance);
            // The fraction picks the sound: with a 5000 m goal, 4750 m gives 0.95 and plays the
            // ding.
            playGoalSound(totalDistance * 1.0f / pbGoal.getMax());
        } else if (goalType == 1 && elapsedSeconds < pbGoal.getMax()) {
            pbGoal.setProgress(elapsedSeconds);
            playGoalSound(elapsedSeconds * 1.0f / pbGoal.getMax());
        } else if (goalType != -1 && (totalDistance >= pbGoal.getMax()
                || elapsedSeconds > pbGoal.getMax())) {
            pbGoal.setProgress(pbGoal.getMax());
            playGoalSound(1.0f);
            if (AppSettings.getBoolean("stop_run_when_reach_goal",
                    false)) {
                endRun();
            }
        }
    }

    private void updatePace() {
        // Pace is shown only at 3 km/h or faster: 500 m in 600 s gives exactly 3.0 km/h and is
        // formatted, while 400 m in 600 s gives 2.4 km/h and shows the default.
        if (totalDistance / elapsedSeconds * 3600.0 / 1000.0 < 3.0) {
            String paceDefault = getString(R.string.default_pace);
            paceTextView.setText(paceDefault);
            return;
        }
        paceText = TimeUtil.formatPace(totalDistance, elapsedSeconds);
        paceTextView.setText(paceText);
    }

    /**
     * A missing context counts as airplane mode on, so the start is blocked rather than allowed.
     */
    private boolean isAirplaneModeOn() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        return Settings.Global.getInt(getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Indoor speed comes from step-derived distance over whole seconds, because no location fixes
     * exist for an indoor run.
     */
    private void updateMaxSpeed() {
        double currentDistance = stepCount / 2.0 * 1.609;
        long currentTime = System.currentTimeMillis();
        long currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(currentTime);
        // The first sample only sets the baseline, and steps within the same second are skipped;
        // the baseline is still updated at the end in every case.
        if (lastDistance > 0 && currentDistance > 0 && currentDistance > lastDistance &&
                currentTimeSec > lastTimeSec) {
            double distanceMoved = currentDistance - lastDistance;
            long timeElapsedSeconds = currentTimeSec - lastTimeSec;
            // km/h
            currentSpeed = distanceMoved / timeElapsedSeconds * 3600 / 1000;

            if (isValidNumber(currentSpeed)) {
                if (maxSpeed < currentSpeed) {
                    maxSpeed = currentSpeed;
                }
            }
        }
        lastDistance = currentDistance;
        lastTimeSec = currentTimeSec;
    }

    private boolean isGpsEnabled() {
        if (getActivity() == null) {
            return false;
        }
        // Only the GPS provider counts; other location providers being on does not pass this
        // check.
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Switches from the idle layout to the running controls and hides the header's left icon so
     * the user cannot leave through it during a run.
     */
    private void hideRunControls() {
        if (ibGoal != null) ibGoal.setVisibility(View.GONE);
        if (ibPause != null) ibPause.setVisibility(View.VISIBLE);
        if (ibLock != null) ibLock.setVisibility(View.VISIBLE);
        if (btnStart != null) btnStart.setVisibility(View.GONE);
        if (ibResume != null) ibResume.setVisibility(View.GONE);
        if (ibStop != null) ibStop.setVisibility(View.GONE);
        if (ibLocking != null) ibLocking.setVisibility(View.GONE);
        headerView.getIvLeft().setVisibility(View.INVISIBLE);
    }

    /**
     * A missing activity or PowerManager counts as power saving on, which blocks the start.
     */
    private boolean isPowerSaveOn() {
        if (getActivity() == null) {
            return true;
        }

        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return true;
        }
        return powerManager.isPowerSaveMode();
    }

    /**
     * A missing context or WifiManager counts as Wi‑Fi off, which blocks the start.
     */
    private boolean isWifiEnabled() {
        if (getContext() == null || getContext().getApplicationContext() == null) {
            return false;
        }
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return false;
        }
        return wm.isWifiEnabled();
    }

    /**
     * The window flag keeps the display on, and the partial wake lock keeps the CPU running when
     * the display turns off anyway.
     */
    private void keepScreenOnWithWakeLock() {
        if (Objects.nonNull(getActivity())) {
            Window window = getActivity().getWindow();
            if (Objects.nonNull(window)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (Objects.nonNull(powerManager)) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "MyApp::MyWakelockTag");
                // The timeout releases the lock by itself after 6 hours if endRun or onDestroy
                // never runs.
                wakeLock.acquire(6 * 60 * 60 * 1000L); // Release after 6 hours
            }
        }
    }

    /**
     * Deleting the leftover record clears both stores and the temporary description, then asks the
     * host to check location permission for a run.
     */
    private void onDiscardRecordChosen(DialogInterface dialog, int which) {
        trackStore.clear();
        overviewStore.clear();
        PrefHelper.putString("TEMP_DESCRIPTION", null);
        finishHostActivity();
    }

    /**
     * Uploading opens the same editor that endRun uses, which reads the record from the stores.
     */
    private void onUploadRecordChosen(DialogInterface dialog, int which) {
        openRecordEditor("trainingLogDetailEdit");
    }

    private static void onCancelChosen(DialogInterface dialog, int which) {
    }

    private void onAirplaneSettingsChosen(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        startActivity(i);
    }

    /**
     * Only indices 0 and 1 are handled; indoor hides the map button because an indoor run stores
     * no path, and it may show the first-time indoor hint.
     */
    private void onRunTypeChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            indoor = false;
            runTypeTextView.setText(getString(R.string.outdoor_running));
            mapButton.setVisibility(View.VISIBLE);
        } else if (which == 1) {
            indoor = true;
            runTypeTextView.setText(getString(R.string.indoor_running));
            mapButton.setVisibility(View.GONE);
            showIndoorHintDialog();
        }
    }

    private void onGpsChosen(DialogInterface dialog, int which) {
        finishHostActivity();
    }

    /**
     * Stores false so showIndoorHintDialog returns early from now on.
     */
    private static void onNoMoreHintsChosen(DialogInterface dialog, int which) {
        PrefHelper.putBoolean("IS_NEED_SHOW_INDOOR_HINT",
                false);
    }

    private static void onIgnoreChosen(DialogInterface dialog, int which) {
    }

    private void onWifiSettingsChosen(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(i);
    }

    /**
     * Set when a run start is attempted and cleared once every check passes; a permission grant
     * uses it to resume the run flow.
     */
    private boolean startPending;
    /**
     * dingPlayed and endSoundPlayed make each goal sound play at most once per run; both start
     * paths reset them.
     */
    private boolean dingPlayed;
    private boolean endSoundPlayed;
    /**
     * Set when the map is requested and cleared once it opens; a permission grant checks it before
     * startPending.
     */
    private boolean mapPending;
    /**
     * Path returned by ImageSaver.openCamera, added to the gallery when request 1888 returns OK.
     */
    private String photoPath;

    private void onStepCounted() {
        // A paused run ignores steps, so neither distance nor steps grow while paused.
        if (paused) {
            return;
        }
        stepCount++;
        // saveOverview runs before distance and calories are recomputed, so the stored overview
        // reflects the values from before this step.
        saveOverview();
        updateMaxSpeed();
        updateIndoorDistance();
        updateCalories();
        updatePace();
        saveTrackPoint();
        // Calling startPedometer again re-registers the listener and restarts PedometerService
        // with the new count.
        startPedometer(stepCount);
    }

    // Feature: Lock the screen during recording
    private void lockScreen() {
        // Hides every control except the locking button and its tip; only a finished long press on
        // it brings the controls back.
        screenLocked = true;
        ibLocking.setVisibility(View.VISIBLE);
        ibPause.setVisibility(View.GONE);
        ibLock.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        ibResume.setVisibility(View.GONE);
        ibStop.setVisibility(View.GONE);
        mapButton.setVisibility(View.GONE);
        ibCamera.setVisibility(View.GONE);
        tvUnlockTip.setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to the host's checkLocationPermissionForMap when the host is a BaseActivity, and
     * does nothing otherwise.
     */
    private void closeBaseActivity() {
        if (Objects.isNull(getActivity())) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkLocationPermissionForMap();
        }
    }

    private void openGoalSettings() {
        Intent i = new Intent(getContext(), SettingGoalActivity.class);
        // Request code 4888 routes the chosen goal back into onActivityResult.
        startActivityForResult(i, 4888);
    }

    private void pauseRun() {
        // paused makes fixes clear the anchor and steps be ignored, and stopping TimerService
        // stops elapsedSeconds from advancing.
        paused = true;
        toggleTimerService(false);
        trackPoint.is_pause = true;
        // A track point flagged as paused is stored so the record marks where the pause began.
        trackStore.save(trackPoint);
        if (!indoor) {
            running = false;
        }
        long pauseTime = SystemClock.elapsedRealtime();
        ibResume.setVisibility(View.VISIBLE);
        ibStop.setVisibility(View.VISIBLE);
        ibLock.setVisibility(View.GONE);
        ibPause.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        ibLocking.setVisibility(View.GONE);
    }

    /**
     * Called from onCreate, so the receiver exists before the view; onDestroy passes the same
     * receiver to the matching unregister call.
     */
    private void registerTimerReceiver() {
        timerReceiver = new TimerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("start_run_timer");
        // The filter holds only the start_run_timer action, which TimerReceiver checks again
        // before acting.
        s0.a_2.b(getActivity()).c(timerReceiver, intentFilter);
    }

    private class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("start_run_timer".equals(intent.getAction())) {
                // Posting to the main handler moves the UI update in timerTask onto the main
                // thread.
                MyApplication.getMainHandler().post(timerTask);
            }
        }
    }

    /**
     * A fraction of at least 0.95 and below 1 plays the ding with one 1000 ms vibration; a
     * fraction of at least 1 plays the end sound with a repeating pattern.
     */
    private void playGoalSound(float percent) {
        int sound = 0;
        long[] pattern = null;
        if (!dingPlayed && percent >= 0.95 && percent < 1) {
            dingPlayed = true;
            sound = R.raw.ding_ding;
        } else if (!endSoundPlayed && percent >= 1) {
            endSoundPlayed = true;
            sound = R.raw.end;
            // The pattern alternates 100 ms pauses and 1000 ms vibrations, four times.
            pattern = new long[]{100, 1000, 100,
                    1000, 100, 1000, 100, 1000};
        }

        if (sound != 0) {
            // The voice setting, true by default, controls only the sound; the vibration below
            // runs either way.
            if (AppSettings.getBoolean("open_countdown_voice", true)) {
                SoundPlayer.getInstance().playSound(sound);
            }
            if (Objects.isNull(pattern)) {
                SoundPlayer.getInstance().vibrate(1000);
            } else {
                SoundPlayer.getInstance().vibratePattern(pattern);
            }
        }
    }

    /**
     * Mirrors pauseRun: it restarts TimerService, stores an unpaused track point, and sets running
     * again only for an outdoor run.
     */
    private void resumeRun() {
        paused = false;
        toggleTimerService(true);
        trackPoint.is_pause = false;
        trackStore.save(trackPoint);
        if (!indoor) {
            running = true;
        }
        long resumeTime = SystemClock.elapsedRealtime();
        ibPause.setVisibility(View.VISIBLE);
        ibLock.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.GONE);
        ibResume.setVisibility(View.GONE);
        ibStop.setVisibility(View.GONE);
        ibLocking.setVisibility(View.GONE);
    }

    /**
     * 儲存當前的運動量
     * 總時間
     * 最大速度
     * 結束時間
     * 總路程
     * 平均速度
     * 卡路里
     * */
    private void saveOverview() {
        // The stored timer time is the smaller of elapsedSeconds and wall-clock seconds since
        // startTime; if the run started 100 s ago and elapsedSeconds is 102, 100 is stored.
        if (isValidNumber(maxSpeed * 1.0)) {
            overview.max_speed = maxSpeed * 1.0;
        }
        overview.total_timer_time = elapsedSeconds;
        int timerTimeFromBroadcast = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (elapsedSeconds > timerTimeFromBroadcast) {
            overview.total_timer_time = timerTimeFromBroadcast;
        }
        // elapsedSeconds is converted to milliseconds for TimeUtil.averageSpeed, and the result is
        // kept only if it is a finite number.
        if (isValidNumber(TimeUtil.averageSpeed(totalDistance, elapsedSeconds * 1000))) {
            overview.avg_speed = TimeUtil.averageSpeed(totalDistance, elapsedSeconds * 1000);
        }
        overview.end_time = (int) (System.currentTimeMillis() / 1000);
        overview.total_calories = (int) calories;
        if (isValidNumber(totalDistance)) {
            overview.total_distance = Math.round(totalDistance);
        }
        // Stored in seconds, as are end_time and the track point timestamps.
        overview.start_time = (int) (startTime / 1000);
        overviewStore.save(overview);
    }

    /**
     * The indoor counterpart of the location callback's save: it stores time, distance and speed
     * but no position or altitude.
     */
    private void saveTrackPoint() {
        trackPoint.sec = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (isValidNumber(totalDistance)) {
            trackPoint.distance = Math.round(totalDistance);
        }
        if (isValidNumber(currentSpeed)) {
            trackPoint.speed = currentSpeed;
        }
        trackPoint.timestamp = (int) (System.currentTimeMillis() / 1000);
        trackStore.save(trackPoint);
    }

    public void takePhotoForRun() {
        // Runs the same checks as an outdoor start plus the leftover-record check, then launches
        // the countdown with code 100, whose result starts the run chosen by indoor.
        if (countdownPending) {
            return;
        }
        // 檢查是否有尚未儲存的相關資料
        if (Objects.isNull(getActivity())) {
            return;
        }
        if (hasUnuploadedRecord()) {
            return;
        }
        if (!isGpsEnabled()) {
            LocationUtils.openGpsSettings(getActivity());
            return;
        }
        if (isPowerSaveOn()) {
            showPowerSaveAlert();
            return;
        }
        if (isAirplaneModeOn()) {
            showAirplaneModeDialog();
            return;
        }
        if (!isWifiEnabled()) {
            showWifiDialog();
            return;
        }
        countdownPending = true;
        startActivityForResult(new Intent(getActivity(), CountdownActivity.class), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1888 is the camera result; the photo is added to the gallery only when a path was
        // recorded.
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            if (!StringChecks.isEmpty(photoPath)) {
                ImageSaver.addToGallery(photoPath);
            }
        } else if (requestCode == 3888 && resultCode == Activity.RESULT_OK) {
            data.getBooleanExtra("uploadFailed", false);
        } else if (requestCode == 4888 && resultCode == Activity.RESULT_OK) {
            // A time goal arrives as an int number of minutes and a distance goal as a float
            // number of meters; other types leave goalValue unchanged.
            goalType = data.getIntExtra("setting_goal_type",
                    -1);
            goalItem = data.getIntExtra("setting_goal_item", -1);
            if (goalType == 1) {
                goalValue = data.getIntExtra("setting_goal_value", -1);
            } else if (goalType == 0) {
                goalValue = data.getFloatExtra("setting_goal_value", -1.0f);
            }
            // A goal chosen while running is only recorded and not shown; otherwise the progress
            // area appears with its bar reset to 0.
            if (goalItem != -1 && goalValue != -1.0f && !running) {
                clProgress.setVisibility(View.VISIBLE);
                // Time goals are converted to seconds to match elapsedSeconds, so 30 minutes gives
                // a max of 1800; distance goals stay in meters, so 5000 gives 5000.
                pbGoal.setMax(goalType == 1 ? (int) goalValue * 60 : (int) goalValue);
                pbGoal.setProgress(0);
                if (goalType == 1) {
                    tvGoal.setText(String.format(ResUtil.getString(R.string.xx_minutes), (int) goalValue));
                } else if (goalType == 0) {
                    // The label gets the meter value divided by 1000, so 5000 is shown in
                    // kilometers.
                    tvGoal.setText(String.format(ResUtil.getString(R.string.xx_km), goalValue / 1000));
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (indoor) {
                    beginIndoorRun();
                } else {
                    beginGpsRun();
                }
            }
            countdownPending = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Objects.nonNull(getActivity())) {
            // The accelerometer is looked up once here; startRunCountdown depends on it being
            // non-null for indoor runs.
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        registerTimerReceiver();
    }

    @Override
    public void onDestroy() {
        // The static fields are reset here because they outlive the instance and would otherwise
        // carry into the next fragment.
        running = false;
        runActive = false;
        elapsedSeconds = 0;
        if (Objects.nonNull(locationClient)) {
            // The location client, step listener and wake lock may never have been created, so
            // each is checked before cleanup.
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (Objects.nonNull(sensorManager) && Objects.nonNull(stepListener)) {
            sensorManager.unregisterListener(stepListener);
        }
        if (Objects.nonNull(wakeLock) && wakeLock.isHeld()) {
            wakeLock.release();
        }
        SoundPlayer.getInstance().release();
        toggleTimerService(false);
        getActivity().stopService(new Intent(getActivity(), TimerService.class));
        // Unregisters the receiver registered in onCreate and the screen listener registered in
        // setupLockAndScreenListeners.
        s0.a_2.b(getActivity()).e(timerReceiver);
        ScreenReceiverUtil.getInstance().unregister();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted permission is handled: camera opens the camera, and any other grant goes to
        // the map flow if it is pending, otherwise to the run flow if a start is pending.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    ImageSaver.openCamera(this);
                } else if (mapPending) {
                    closeBaseActivity();
                } else if (startPending) {
                    finishHostActivity();
                }
            }
        }
    }

    @OnClick({R.id.btn_start_run_start,
            R.id.ib_start_run__set_goal,
            R.id.ib_start_run_pause,
            R.id.ib_start_run_stop,
            R.id.ib_start_run_resume,
            R.id.change_run_type_button,
            R.id.start_run_map_button,
            R.id.ib_start_run_lock,
            R.id.ib_start_run_camera,
            R.id.ib_start_run_locking
    })
    public void onViewClicked(View view) {
        // Clicks for every bound button arrive here and are dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_start_run_start:
                // An indoor start goes straight to the countdown checks; an outdoor start shows
                // the GPS hint first.
                if (indoor) {
                    startRunCountdown();
                } else {
                    showGpsDialog();
                }
                break;
            case R.id.ib_start_run__set_goal:
                openGoalSettings();
                break;
            case R.id.ib_start_run_camera:
                openCamera();
                break;
            case R.id.start_run_map_button:
                closeBaseActivity();
                break;
            case R.id.change_run_type_button:
                // The run type cannot change while a run is active.
                if (runActive) {
                    return;
                } else {
                    showRunTypeDialog();
                }
                break;
            case R.id.ib_start_run_lock:
                lockScreen();
                break;
            case R.id.ib_start_run_pause:
                pauseRun();
                break;
            case R.id.ib_start_run_resume:
                resumeRun();
                break;
            case R.id.ib_start_run_stop:
                showStopConfirmDialog();
                break;
            default:
        }
    }

    // 開啟相機並記錄照片路徑
    public void takePhoto() {
        // ImageSaver.openCamera returns the path that onActivityResult adds to the gallery after
        // the camera returns.
        photoPath = ImageSaver.openCamera(this);
    }

    @Override
    public void onLeftIconClick() {
        if (Objects.isNull(getActivity())) {
            return;
        }
        // The header's left icon acts as the system back action; hideRunControls hides it during a
        // run.
        getActivity().onBackPressed();
    }

    public void openMapView() {
        // Set first so that a permission grant routes back to the map flow; it stays true until
        // every check passes and the map opens.
        mapPending = true;
        if (!isGpsEnabled()) {
            LocationUtils.openGpsSettings(getActivity());
            return;
        }
        if (isPowerSaveOn()) {
            showPowerSaveAlert();
            return;
        }
        if (isAirplaneModeOn()) {
            showAirplaneModeDialog();
            return;
        }
        if (!isWifiEnabled()) {
            showWifiDialog();
            return;
        }
        Intent intent = new Intent(getContext(), MapBDActivity.class);
        // startTime is the key under which the location callback stores the path, so the map
        // screen can load this run's track.
        intent.putExtra("latLngEntityUid", startTime);
        getContext().startActivity(intent);
        mapPending = false;
    }
}
