/*
 * Runs a running-tracker screen. First it walks the user through GPS, power-save, airplane-mode,
 * Wi-Fi and permission checks and opens a countdown. Then it records either an outdoor run from
 * fused location fixes or an indoor run from accelerometer-driven step counts. Each local
 * broadcast with action start_run_timer posts timerRunnable, which advances the shared static
 * elapsedSeconds and refreshes time, distance, pace and goal progress. Location fixes and steps
 * update distance, speed and calories and write them through saveOverview and the reused track
 * point into the overview and record caches. Outdoor routes are also stored in the database under
 * startTime. Stopping saves the overview, resets all run state and then either opens the record
 * editor or, with zero distance, clears the caches.
 */
package cn.peltetro.rq.page.record.start_run;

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
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.StartRunOverviewBean;
import cn.peltetro.rq.bean.Trkpt;
import cn.peltetro.rq.database.AsyncDatabaseAccess;
import cn.peltetro.rq.page.BaseFragment;
import cn.peltetro.rq.page.activity.CountdownActivity;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.activity.MapBDActivity;
import cn.peltetro.rq.page.activity.SettingGoalActivity;
import cn.peltetro.rq.service.PedometerService;
import cn.peltetro.rq.service.TimerService;
import cn.peltetro.rq.util.ScreenReceiverUtil;
import cn.peltetro.rq.view.ProgressImageView;
import cn.peltetro.rq.view.alert.PowerSaveAlert;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.peltetro.peltetro.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import cache.StartRunOverviewCache;
import cache.StartRunRecordCache;
import callback.CompletionCallback;
import app.common2.FeedbackPlayer;
import app.common2.FragmentTracker;
import app.common2.GpsUtils;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.StringChecks;
import app.common2.TimeUtil;
import app.common2.ToastUtil;
import app.entity.LatLngEntity;
import app.callbacks.SavedListener;
import app.format.StepCounter;
import app.prefs.PrefHelper;
import app.profile.ProfileRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartRunFragment extends BaseFragment
    implements ProgressImageView.OnLongPressFinishedListener {

  /**
   * Created in initData, so it stays null until onViewCreated. Each accepted outdoor fix is
   * appended, and a copy of the whole list is stored in the database under startTime after every
   * fix. resetRunData clears it.
   */
  private List<LatLng> routePoints = null;
  /**
   * One Trkpt instance is reused for the whole run. It is overwritten and saved to recordCache on
   * every accepted fix, every step, and on pause and resume, where is_pause marks the boundary.
   */
  private Trkpt trackPoint;
  /**
   * Rewritten in full by saveOverview and saved to overviewCache. resetRunData zeroes it between
   * runs.
   */
  private StartRunOverviewBean overview;
  private StartRunRecordCache recordCache;
  private StartRunOverviewCache overviewCache;
  private Vibrator vibrator;
  /**
   * Filled by loadUserProfile from the USER_WEIGHT preference, which defaults to 65.0. Until the
   * profile callback fires it stays 0, and updateCalories then yields 0.
   */
  private float userWeight = 0;
  private float calories = 0; // 消耗卡路里
  private double startLongitude;
  private double startLatitude;
  private double currentLongitude;
  private String photoPath;
  private String pace;
  private String userSex;
  /**
   * Static and public, so other classes can read it, and it outlives this fragment instance until
   * onDestroy. Only outdoor starts and resumes set it true. handleUnuploadedRecord treats true as
   * a run still in progress.
   */
  public static boolean isRunning = false;
  /**
   * Set by both indoor and outdoor starts. While true, the run-type button is ignored.
   */
  public static boolean isRunStarted = false;
  private double currentLatitude = 0.0d;
  private int count = 0;
  private int interval = 500;
  /**
   * Metres between lastLocation and the newest fix. If distanceTo gives a non-finite value, the
   * previous segment length is kept.
   */
  private float segmentDistance = 0; // 前後兩點間的距離
  private float totalDistance = 0; // 走過的距離
  /**
   * Highest speed seen so far, in km/h. It is raised by both the location and the step paths and
   * copied into overview.max_speed.
   */
  private double maxSpeed = 0.0; // 最快時速
  private long pauseTime = 0L;
  private long resumeTime = 0L;
  private long startTime = 0L;
  private double currentSpeed = 0.0;
  /**
   * -1 means no goal, 0 a distance goal and 1 a time goal. It is read from an int extra but
   * compared as a float everywhere.
   */
  private float goalType = -1L; // 跑步條件：時間or距離
  private int goalItem = -1;
  /**
   * Minutes for a time goal and metres for a distance goal. The value -1 means unset and makes the
   * goal result get ignored.
   */
  private float goalValue = -1L; // 目標值
  private boolean isLocked;
  private TimerReceiver timerReceiver;
  private FusedLocationProviderClient locationClient;
  private LocationRequest locationRequest;
  private LocationCallback locationCallback;
  private Location lastLocation = null;
  /**
   * Sliding window of recent accepted fixes. Once it reaches 10 entries the callback averages
   * their reported speeds and then drops the oldest, so the window stays at ten.
   */
  private List<Location> recentLocations = new ArrayList<>();
  private PowerManager.WakeLock wakeLock;
  /**
   * Chosen in the run-type dialog. It decides whether the start button takes the step-counter path
   * or the location path, and whether stop and reset touch steps or the stored route.
   */
  private boolean isIndoor = false;
  // 計步器
  private SensorManager sensorManager = null;
  private Sensor stepCounterSensor = null;
  private Sensor accelerometer = null; // 加速度感應器
  private StepCounter stepCounter = null;
  /**
   * Steps counted since the indoor run started. It is converted to distance by updateStepDistance
   * and passed to the pedometer service on every step.
   */
  private int stepCount = 0;
  // 計算時速
  private double lastStepDistance = 0.0;
  private long lastStepSeconds = 0L;
  // 暫停
  private boolean isPaused = false;
  /**
   * Set before CountdownActivity opens and cleared when its result (request 100) arrives, so
   * repeated taps cannot open a second countdown.
   */
  private boolean isCountdownOpen;
  /**
   * Whatever the user answers, the callback goes on to the background-location check, so a denied
   * notification permission does not end the start flow.
   */
  private androidx.activity.result.ActivityResultLauncher<String> notificationPermissionLauncher =
      registerForActivityResult(
          new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> {
            onNotificationPermissionResult(isGranted);
            checkBackgroundLocationPermission();
          });
  /**
   * Posted once per start_run_timer broadcast. Each run counts one second, so the timer only
   * advances while the timer service is broadcasting.
   */
  private Runnable timerRunnable =
      new Runnable() { // runnable 一位要實作的介面
        public void run() {
          // Broadcasts can arrive after the fragment detaches or before ButterKnife has bound the
          // views. These guards skip the tick entirely, and then elapsedSeconds is not advanced
          // either.
          if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
          if (tvTotalTime == null) return;

          elapsedSeconds++;

          // formatElapsedTime renders seconds as MM:SS or H:MM:SS, so 75 seconds shows as 01:15.
          tvTotalTime.setText(DateUtils.formatElapsedTime(elapsedSeconds));

          // totalDistance is in metres and is shown in km with two decimals: 1234 m becomes 1.234,
          // formatted as 1.23.
          if (isValidNumber(totalDistance * 1.0f / 1000.0f)) {
            distanceTextView.setText(TimeUtil.formatDecimal(totalDistance * 1.0f / 1000.0f, "0.00"));
          }

          // Pace and goal are refreshed after the new second is counted. updateGoalProgress may
          // call stopRun, which resets every run field.
          updatePace();
          updateGoalProgress();
        }
      };
  /**
   * This flag and goalReachedNotified let each goal cue play only once per run. Both are reset
   * when an indoor or outdoor run starts.
   */
  private boolean nearGoalNotified; // 跑步時 語音提示 距離只報一次
  private boolean goalReachedNotified;
  /**
   * Set when the map is requested and cleared only after MapBDActivity is launched. If a device
   * check returns early it stays true, and onRequestPermissionsResult uses it to repeat the map
   * permission check.
   */
  private boolean isOpeningMap;
  /**
   * Stays true when startOutdoorRun returns early on a failed check. onRequestPermissionsResult
   * reads it to repeat checkLocationPermission.
   */
  private boolean isStartingOutdoorRun;
  /**
   * Stays false until a fix with accuracy under 40 m arrives. Until then, less accurate fixes are
   * discarded and the start point is cleared.
   */
  private boolean hasAccurateFix;

  /**
   * Registered in setupListeners and unregistered in onDestroy. Only the user-present event acts,
   * and it opens MainTabActivity whenever the fragment is attached.
   */
  private ScreenReceiverUtil.ScreenStateListener screenStateListener =
      new ScreenReceiverUtil.ScreenStateListener() {
        @Override
        public void onScreenOn() {}

        @Override
        public void onScreenOff() {}

        @Override
        public void onUserPresent() {
          if (!isAdded()) {
            return;
          }
          Intent intent = new Intent(getActivity(), MainTabActivity.class);
          startActivity(intent);
        }
      };

  /**
   * All permission launchers are registered while the fragment is being constructed, because
   * registerForActivityResult must be called before the fragment is created. Each routes its
   * result to a matching handler.
   */
  private final androidx.activity.result.ActivityResultLauncher<String> cameraPermissionLauncher =
      registerForActivityResult(
          new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> onCameraPermissionResult(isGranted));

  private final androidx.activity.result.ActivityResultLauncher<String>
      foregroundLocationPermissionLauncher =
          registerForActivityResult(
              new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
              isGranted -> onForegroundLocationPermissionResult(isGranted));

  private final androidx.activity.result.ActivityResultLauncher<String>
      backgroundLocationPermissionLauncher =
          registerForActivityResult(
              new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
              isGranted -> onBackgroundLocationPermissionResult(isGranted));

  private final androidx.activity.result.ActivityResultLauncher<String>
      mapLocationPermissionLauncher =
          registerForActivityResult(
              new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> onMapLocationPermissionResult(isGranted));

  private final androidx.activity.result.ActivityResultLauncher<String> locationPermissionLauncher =
      registerForActivityResult(
          new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> onLocationPermissionResult(isGranted));

  /**
   * These views are bound by ButterKnife in onCreateView and are null before then, which is why
   * the timer runnable checks tvTotalTime.
   */
  @BindView(R.id.start_run_back_button)
  ImageButton backButton; // 返回鍵

  @BindView(R.id.btn_start_run_start)
  Button btnStart; // 開始鍵

  @BindView(R.id.cl_start_run_progress)
  ConstraintLayout clProgress; // 進度條

  @BindView(R.id.cl_start_run_root_view)
  ConstraintLayout clRoot; // 主要畫面

  @BindView(R.id.run_distance_textView)
  TextView distanceTextView; // 距離

  @BindView(R.id.ib_start_run_camera)
  ImageButton ibCamera;

  @BindView(R.id.ib_start_run__set_goal)
  ImageButton ibGoal;

  @BindView(R.id.ib_start_run_lock)
  ImageButton ibLock;

  @BindView(R.id.ib_start_run_locking)
  ProgressImageView ibLocking;

  @BindView(R.id.ib_start_run_pause)
  ImageButton ibPause;

  @BindView(R.id.ib_start_run_resume)
  ImageButton ibResume;

  @BindView(R.id.ib_start_run_stop)
  ImageButton ibStop;

  @BindView(R.id.start_run_map_button)
  ImageButton mapButton; // 地圖鍵

  @BindView(R.id.run_pace_textView)
  TextView paceTextView; // 配速

  @BindView(R.id.pb_start_run)
  ProgressBar pbGoal; // 跑步進度條

  @BindView(R.id.run_type_textView)
  TextView runTypeTextView;

  @BindView(R.id.start_run_setting_imageButton)
  ImageButton settingButton;

  @BindView(R.id.tv_start_run_heart_calorie)
  TextView tvCalorie;

  @BindView(R.id.tv_start_run_goal_distance)
  TextView tvGoal;

  @BindView(R.id.tv_start_run_heart_rate)
  TextView tvHeartRate;

  @BindView(R.id.tv_start_run_total_time)
  TextView tvTotalTime;

  @BindView(R.id.tv_start_run_unlock_tip)
  TextView tvUnlockTip;

  /**
   * Collects the length of each accepted GPS segment, meaning a finite value of at most 100 m.
   * resetRunData empties it.
   */
  private ArrayList<Float> segmentDistances = new ArrayList<>();
  private long firstFixTime = 0L;

  private void onUploadRecordClicked(DialogInterface dialog, int which) {
    // Navigation to the record editor is posted to the main looper 100 ms later instead of running
    // inside the dialog's click callback.
    new Handler(Looper.getMainLooper()).postDelayed(() -> goToEditRecord(), 100); // Delay for 100ms
  }

  /**
   * Entry point for both the outdoor start chain and the map permission results. Every blocking
   * condition shows its own dialog and returns, so the countdown opens only when all of them pass
   * in this order.
   */
  public void startCountdown() {
    if (isCountdownOpen) return;
    if (getActivity() == null) return;

    // Returns true when it has shown the delete-or-upload dialog for a leftover record. The start
    // then stops here until the user chooses.
    if (handleUnuploadedRecord()) return;

    if (!isGpsEnabled()) {
      GpsUtils.showGpsDialog(getActivity());
      return;
    }

    if (isPowerSaveMode()) {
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

    isCountdownOpen = true; // 防止重複打開
    Intent intent = new Intent(getActivity(), CountdownActivity.class);
    // Request code 100 is matched in onActivityResult, which then starts the indoor or outdoor run
    // if the countdown finished with RESULT_OK.
    startActivityForResult(intent, 100);
  }

  private void onDeleteRecordClicked(DialogInterface dialog, int which) {
    // Discards the leftover run: both caches and the saved description, so the next start finds no
    // overview and skips the dialog.
    recordCache.clear(); // 刪除上次存下來的資料
    overviewCache.clear();
    PrefHelper.putString("TEMP_DESCRIPTION", null);
    ToastUtil.showToast(getString(R.string.delete_success));
  }

  private void startIndoorRun() {
    // The flags and startTime are set before saveOverview, so the first saved overview already
    // carries the start time. The timer service is started, and it is the one that advances
    // elapsedSeconds.
    isRunStarted = true;
    nearGoalNotified = false;
    goalReachedNotified = false;
    startTime = System.currentTimeMillis();
    saveOverview();
    showRunningControls();
    keepScreenOn();
    toggleTimerService(true);
    // Each step detected by the StepCounter listener calls onStep, which ignores steps while
    // paused.
    stepCounter =
        new StepCounter(
            () -> {
              onStep();
            });
    // Registers the accelerometer listener and starts the pedometer service with the current
    // count, which is 0 for a fresh run.
    startStepCounting(stepCount);
  }

  private static void onNotificationPermissionResult(Boolean isGranted) {
    // Either result is accepted; the launcher callback continues the chain
    isGranted.booleanValue();
  }

  private void stopStepCounting() {
    // Both the sensor listener and the pedometer service are stopped, mirroring the two things
    // startStepCounting starts.
    sensorManager.unregisterListener(stepCounter); // 釋放計步器的監聽器
    Intent intent = new Intent(MyApplication.getAppContext(), PedometerService.class);
    MyApplication.getAppContext().stopService(intent);
  }

  private void onCameraPermissionResult(Boolean isGranted) {
    if (isGranted) {
      takePhoto();
    } else {
      showPermissionDeniedDialog(
          getString(R.string.no_access_camera_allowed), getString(R.string.access_camera_note));
    }
  }

  private void stopRun() {
    // Saved first, because resetRunData below zeroes distance, time and speed. The caches keep
    // this final overview for the record editor.
    saveOverview();
    if (isIndoor) {
      stopStepCounting();
    }
    toggleTimerService(false);
    // A locked screen hides the controls, so it is unlocked before the controls are reset below.
    if (isLocked) {
      unlockScreen(); // 解除鎖定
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
    backButton.setVisibility(View.VISIBLE);
    settingButton.setVisibility(View.VISIBLE);
    // A run with distance goes on to the record editor with its cached data. A zero-distance run
    // has its caches cleared and only shows the minimum-distance notice.
    if (totalDistance > 0.0f) {
      resetRunData();
      goToEditRecord(); // Switch To Edit Record Page
    } else {
      recordCache.clear(); // 刪除上次存下來的資料
      overviewCache.clear();
      resetRunData();
      showMinDistanceDialog();
    }
    if (getActivity() != null && getActivity().getWindow() != null) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    // Releases the partial wake lock taken by keepScreenOn and stops location updates. This runs
    // for indoor runs too, and removing updates that were never requested is allowed.
    if (wakeLock.isHeld()) wakeLock.release(); // Release Screen Off Lock
    locationClient.removeLocationUpdates(locationCallback);
  }

  private void onForegroundLocationPermissionResult(Boolean isGranted) {
    if (isGranted) {
      startCountdown();
    } else {
      showPermissionDeniedDialog(
          "未允許前景取用位置", getString(R.string.access_location_note));
    }
  }

  /**
   * Returns every counter, flag, list, the track point and the in-memory overview to zero so the
   * next run starts clean. The cached overview is left to stopRun.
   */
  private void resetRunData() {
    isPaused = false;
    recentLocations.clear();
    stepCount = 0;
    lastStepSeconds = 0;
    lastStepDistance = 0.0;
    if (!isIndoor) {
      // The stored route is keyed by startTime, so it is deleted before startTime is zeroed a few
      // lines below. Swapping the order would delete under key 0.
      AsyncDatabaseAccess.INSTANCE.deleteLatLngByIdAsync(this.startTime);
    }
    elapsedSeconds = 0;
    calories = 0.0f;
    isRunning = false;
    isRunStarted = false;
    // Clear Variables
    startLongitude = 0.0;
    startLatitude = 0.0;
    currentLongitude = 0.0;
    currentLatitude = 0.0;
    segmentDistance = 0.0f;
    totalDistance = 0.0f;
    startTime = 0L;
    maxSpeed = 0.0;
    pauseTime = 0L;
    resumeTime = 0L;
    currentSpeed = 0.0; // 持續紀錄前後跑速
    routePoints.clear();
    segmentDistances.clear();
    firstFixTime = 0L;
    hasAccurateFix = false;

    // Zeroing the shared track point stops a later save from carrying over the previous run's
    // position, speed or pause flag.
    trackPoint.is_pause = false;
    trackPoint.altitude = 0.0;
    trackPoint.distance = 0.0;
    trackPoint.position_lat = 0.0;
    trackPoint.position_long = 0.0;
    trackPoint.sec = 0;
    trackPoint.speed = 0.0;
    trackPoint.timestamp = 0L;

    overview.start_time = 0;
    overview.total_distance = 0;
    overview.total_calories = 0;
    overview.total_timer_time = 0;
    overview.end_time = 0;
    overview.avg_speed = 0.0f;
    overview.max_speed = 0.0;
  }

  private void onBackgroundLocationPermissionResult(Boolean isGranted) {
    if (isGranted) {
      startCountdown();
    } else {
      showPermissionDeniedDialog(
          getString(R.string.no_access_location_allowed), getString(R.string.access_location_note));
    }
  }

  /**
   * Restores the running controls that lockScreen hid. The map button comes back only for outdoor
   * runs, and a 300 ms vibration confirms the unlock.
   */
  private void unlockScreen() {
    isLocked = false;
    ibPause.setVisibility(View.VISIBLE);
    ibLock.setVisibility(View.VISIBLE);
    ibLocking.setVisibility(View.GONE);
    tvUnlockTip.setVisibility(View.GONE);
    btnStart.setVisibility(View.GONE);
    ibResume.setVisibility(View.GONE);
    ibStop.setVisibility(View.GONE);
    if (!isIndoor) mapButton.setVisibility(View.VISIBLE);
    ibCamera.setVisibility(View.VISIBLE);
    vibrator.vibrate(300L);
  }

  private void onMapLocationPermissionResult(Boolean isGranted) {
    if (isGranted) {
      openMap();
    } else {
      showPermissionDeniedDialog(
          getString(R.string.no_access_location_allowed), getString(R.string.access_location_note));
    }
  }

  /**
   * Weight times metres times 1.036 over 1000. For example 65 kg over 5000 m gives 65 * 5000 *
   * 1.036 / 1000 = 336.7, and saveOverview stores it as 336.
   */
  private void updateCalories() {
    if (isValidNumber(userWeight * totalDistance * 1.036f / 1000.0f))
      calories = userWeight * totalDistance * 1.036f / 1000.0f;
  }

  /**
   * Same branching as the granted branch of checkLocationPermission. On API 33+ notifications come
   * next, on API 29 to 32 background location, and older versions go straight to the countdown.
   */
  private void onLocationPermissionResult(Boolean isGranted) {
    if (isGranted) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) checkNotificationPermission();
      else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) checkBackgroundLocationPermission();
      else startCountdown();
    } else {
      showPermissionDeniedDialog(
          getString(R.string.no_access_location_allowed), getString(R.string.access_location_note));
    }
  }

  private void updateStepDistance() {
    // Each pair of steps counts as 1.609 m, so 1000 steps gives 500 * 1.609 = 804.5 m, displayed
    // as 0.80.
    totalDistance = (float) (stepCount / 2.0 * 1.609);
    if (isValidNumber(totalDistance * 1.0f / 1000.0f)) {
      distanceTextView.setText(TimeUtil.formatDecimal(totalDistance * 1.0f / 1000.0f, "0.00"));
    }
  }

  private void onAirplaneSettingsClicked(DialogInterface dialog, int which) {
    Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    startActivity(intent);
  }

  /**
   * pbGoal's max is in metres for a distance goal and in seconds for a time goal, so progress is
   * set from totalDistance or elapsedSeconds to match. A goal of 1200 m at 600 m gives progress
   * 600 and a ratio of 0.5.
   */
  private void updateGoalProgress() {
    if ((goalType == 0.0f) && (totalDistance < pbGoal.getMax())) {
      // 距離作為跑步條件
      pbGoal.setProgress((int) totalDistance);
      playGoalFeedback(totalDistance * 1.0f / pbGoal.getMax());
    } else if ((goalType == 1.0f) && (elapsedSeconds < pbGoal.getMax())) {
      // 時間作為跑步條件
      pbGoal.setProgress(elapsedSeconds); // elapsedSeconds是秒數
      playGoalFeedback(elapsedSeconds * 1.0f / pbGoal.getMax());
    } else if ((goalType != -1.0f)
        && ((totalDistance >= pbGoal.getMax()) || (elapsedSeconds > pbGoal.getMax()))) {
      // 距離或時間達標
      pbGoal.setProgress(pbGoal.getMax());
      playGoalFeedback(1.0f);
      if (PrefHelper.getBoolean("stop_run_when_reach_goal", false)) { // 到達目標自動停止
        stopRun();
      }
    }
  }

  private static void onAirplaneCancelClicked(DialogInterface dialog, int which) {
    // Do nothing
  }

  /**
   * The speed in km/h is metres per second times 3.6. For example 400 m in 600 s is 2.4 km/h,
   * which is under 3, so the default pace text is shown; 500 m in 600 s is exactly 3.0 and shows a
   * real pace.
   */
  private void updatePace() {
    if ((totalDistance / elapsedSeconds * 3600.0 / 1000.0) < 3.0) {
      String defaultPace = getString(R.string.default_pace);
      paceTextView.setText(defaultPace);
    } else {
      pace = TimeUtil.formatPaceOrDefault(totalDistance, elapsedSeconds); // 配速
      paceTextView.setText(pace);
    }
  }

  /**
   * Index 0 and 1 follow the order of the run_type string array. Indoor mode hides the map button,
   * logs whether a step-counter sensor exists, and may show the one-time indoor hint.
   */
  private void onRunTypeSelected(DialogInterface dialog, int which) {
    if (which == 0) {
      isIndoor = false;
      runTypeTextView.setText(getString(R.string.outdoor_running));
      mapButton.setVisibility(View.VISIBLE);
    } else if (which == 1) {
      isIndoor = true;
      runTypeTextView.setText(getString(R.string.indoor_running));
      mapButton.setVisibility(View.GONE);
      logStepCounterSensor();
      showIndoorHint();
    }
  }

  private void updateStepSpeed() {
    // Uses the same step-to-metre rule as updateStepDistance, computed separately because this
    // runs before that method updates totalDistance.
    double stepDistance = stepCount / 2.0 * 1.609; // 當前公里數
    long timeNow = System.currentTimeMillis();
    timeNow = TimeUnit.MILLISECONDS.toSeconds(timeNow);
    // A speed is computed only when the distance grew and at least one whole second passed. For
    // example 10 m more over 5 s gives 10 / 5 * 3600 / 1000 = 7.2 km/h.
    if ((lastStepDistance > 0)
        && (stepDistance > 0)
        && (stepDistance > lastStepDistance)
        && (timeNow > lastStepSeconds)) {
      // 前值大於 0 且 當前值大於 前值 且 當前時間大於 前值時間
      currentSpeed =
          (stepDistance - lastStepDistance)
              / (timeNow - lastStepSeconds)
              * 3600.0
              / 1000.0; // 當前公里時速 = (目前公里數 - 上個公里數) / (目前時間-上次時間)
      if ((isValidNumber(currentSpeed)) && maxSpeed < currentSpeed) {
        maxSpeed = currentSpeed;
      }
    }
    // The baseline moves on every call, even when no speed was computed, so the first step only
    // seeds it.
    lastStepDistance = stepDistance;
    lastStepSeconds = timeNow;
  }

  /**
   * The same GPS dialog serves two flows: true continues the run-start permission chain, false the
   * map permission check.
   */
  private void onGpsDialogConfirmed(
      boolean showSettingPage, DialogInterface dialogInterface, int which) {
    if (showSettingPage) {
      checkLocationPermission();
    } else {
      checkMapLocationPermission();
    }
  }

  /**
   * Shared by both run types when a run starts. The null checks cover views that may not be bound
   * yet, while the back and settings buttons are hidden unconditionally.
   */
  private void showRunningControls() {
    if (ibGoal != null) ibGoal.setVisibility(View.GONE);
    if (ibPause != null) ibPause.setVisibility(View.VISIBLE);
    if (ibLock != null) ibLock.setVisibility(View.VISIBLE);
    if (btnStart != null) btnStart.setVisibility(View.GONE);
    if (ibResume != null) ibResume.setVisibility(View.GONE);
    if (ibStop != null) ibStop.setVisibility(View.GONE);
    if (ibLocking != null) ibLocking.setVisibility(View.GONE);
    backButton.setVisibility(View.INVISIBLE);
    settingButton.setVisibility(View.INVISIBLE);
  }

  private static void onNoMoreIndoorHintClicked(DialogInterface dialogInterface, int which) {
    // With the preference false, showIndoorHint returns before building its dialog on later indoor
    // selections.
    PrefHelper.putBoolean("IS_NEED_SHOW_INDOOR_HINT", false);
    // 設定 sharePreference 下次不要再顯示室內跑對話框
  }

  private void onBackgroundLocationSettingsClicked(DialogInterface dialogInterface, int which) {
    openAppSettings();
  }

  private void onCameraSettingsClicked(DialogInterface dialogInterface, int which) {
    openAppSettings();
  }

  private void onForegroundLocationSettingsClicked(DialogInterface dialogInterface, int which) {
    openAppSettings();
  }

  private void onLocationSettingsClicked(DialogInterface dialogInterface, int which) {
    openAppSettings();
  }

  private void onNotificationSettingsClicked(DialogInterface dialogInterface, int which) {
    openAppSettings();
  }

  private void onWifiSettingsClicked(DialogInterface dialogInterface, int which) {
    // Show Wifi Settings Activity
    Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
    startActivity(i);
  }

  private static void onWifiCancelClicked(DialogInterface dialog, int which) {
    // Do nothing
  }

  private void onStep() {
    // Steps during a pause are dropped, so stepCount, distance and calories resume from where the
    // pause began.
    if (isPaused) return;

    stepCount++;
    // The overview is saved before this step's distance and calories are applied, so it trails by
    // one step, while saveTrackPoint at the end records the updated distance.
    saveOverview();
    updateStepSpeed();
    updateStepDistance();
    updateCalories();
    updatePace();
    saveTrackPoint();
    // Called again with the new count, so the listener is re-registered and the pedometer service
    // restarted with the current step total after every step.
    startStepCounting(stepCount);
  }

  /**
   * Hides every control except the long-press ProgressImageView. Only a completed long press,
   * through onLongPressFinished, brings them back.
   */
  private void lockScreen() {
    isLocked = true;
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

  public void openMap() {
    // Marked before the checks so a permission result arriving while a check dialog is up is still
    // routed back to the map.
    isOpeningMap = true;
    if (!isGpsEnabled()) {
      if (getActivity() != null) {
        GpsUtils.showGpsDialog(getActivity());
      }
      return;
    }
    if (isPowerSaveMode()) {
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
    Intent i_map = new Intent(getContext(), MapBDActivity.class);
    // The map reads the route stored under this startTime. Before any run starts, startTime is 0.
    i_map.putExtra("latLngEntityUid", startTime);
    if (getContext() != null) {
      getContext().startActivity(i_map);
    }
    isOpeningMap = false;
  }

  private void openGoalSetting() {
    Intent i = new Intent(getContext(), SettingGoalActivity.class);
    // Request 4888 is read in onActivityResult, which sets the goal type, value and progress bar.
    startActivityForResult(i, 4888);
  }

  private void pauseRun() {
    isPaused = true;
    // Stopping the timer service stops the start_run_timer broadcasts, which freezes
    // elapsedSeconds for the length of the pause.
    toggleTimerService(false);
    trackPoint.is_pause = true;
    recordCache.save(trackPoint);
    // isRunning only tracks outdoor runs. The location callback checks isPaused instead, moving
    // lastLocation without adding distance.
    if (!isIndoor) isRunning = false; // Pause running
    pauseTime = SystemClock.elapsedRealtime();
    ibResume.setVisibility(View.VISIBLE);
    ibStop.setVisibility(View.VISIBLE);
    ibLock.setVisibility(View.GONE);
    ibPause.setVisibility(View.GONE);
    btnStart.setVisibility(View.GONE);
    ibLocking.setVisibility(View.GONE);
  }

  /**
   * Registered once in onCreate with the local broadcast manager and unregistered in onDestroy, so
   * ticks reach this fragment only while it exists.
   */
  private void registerTimerReceiver() {
    timerReceiver = new TimerReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("start_run_timer");
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(timerReceiver, intentFilter);
  }

  private void playGoalFeedback(float percentage) {
    int musicId = 0;
    long[] pattern = null;

    // At 95% of a 1200 m goal, that is 1140 m, the ding plays once. From 100% on, the end sound
    // and eight-step vibration pattern play once.
    if (!nearGoalNotified && percentage >= 0.95 && percentage < 1.0f) {
      nearGoalNotified = true;
      musicId = R.raw.ding_ding;
    } else if (!goalReachedNotified && percentage >= 1.0f) {
      goalReachedNotified = true;
      pattern = new long[] {100L, 1000L, 100L, 1000L, 100L, 1000L, 100L, 1000L};
      musicId = R.raw.end;
    } else {
      return;
    }

    // Sound obeys the open_countdown_voice preference, which defaults to on. Vibration happens
    // either way: a 1000 ms pulse for the near cue and the pattern for the finish.
    if (PrefHelper.getBoolean("open_countdown_voice", true)) {
      FeedbackPlayer.getInstance().playSound(musicId);
    }
    if (pattern == null) {
      FeedbackPlayer.getInstance().vibrate(1000);
    } else {
      FeedbackPlayer.getInstance().vibratePattern(pattern);
    }
  }

  private void resumeRun() {
    isPaused = false;
    // Restarting the timer service resumes the ticks. The track point is saved with is_pause false
    // to mark the end of the pause.
    toggleTimerService(true);
    trackPoint.is_pause = false;
    recordCache.save(trackPoint);
    if (!isIndoor) isRunning = true; // Resume Running
    resumeTime = SystemClock.elapsedRealtime();
    ibPause.setVisibility(View.VISIBLE);
    ibLock.setVisibility(View.VISIBLE);
    btnStart.setVisibility(View.GONE);
    ibResume.setVisibility(View.GONE);
    ibStop.setVisibility(View.GONE);
    ibLocking.setVisibility(View.GONE);
  }

  private void buildLocationSettingsRequest() {
    // Uses locationRequest, so it must run after createLocationRequest, which initLocation
    // ensures.
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(locationRequest);
    builder.build();
  }

  /**
   * Called on every fix, every step, at start and at stop. It rebuilds the overview from the
   * current counters and saves it to overviewCache.
   */
  private void saveOverview() {
    if (isValidNumber(maxSpeed * 1.0)) overview.max_speed = maxSpeed * 1.0;
    overview.total_timer_time = elapsedSeconds;
    // Caps the timer total at real time since startTime. If 125 ticks were counted but only 120 s
    // have passed since the start, 120 is stored.
    int datePassedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
    if (elapsedSeconds > datePassedSeconds) { // if timer run longer than date
      overview.total_timer_time = datePassedSeconds;
    }
    // Only a finite result replaces avg_speed, so a division by zero early in the run keeps the
    // previous value.
    if (isValidNumber(TimeUtil.calcSecondsPerUnit(totalDistance, elapsedSeconds * 1000))) {
      overview.avg_speed = TimeUtil.calcSecondsPerUnit(totalDistance, elapsedSeconds * 1000);
    }
    // end_time and start_time are stored as whole epoch seconds, so startTime in milliseconds is
    // divided by 1000.
    overview.end_time = (int) (System.currentTimeMillis() / 1000);
    overview.total_calories = (int) calories;
    if (isValidNumber(totalDistance)) overview.total_distance = Math.round(totalDistance);
    overview.start_time = (int) (startTime / 1000);
    overviewCache.save(overview);
  }

  private void checkBackgroundLocationPermission() {
    Log.d(TAG, "checkBackgroundLocationPermission");
    // With background location granted, API 34+ still needs the foreground-service location
    // permission before the countdown. Older versions start it directly.
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        checkForegroundServiceLocationPermission();
      else startCountdown();
    } else {
      // A rationale dialog leads to app settings. Otherwise the system prompt is launched and its
      // result calls startCountdown when granted.
      if (shouldShowRequestPermissionRationale(
          android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
        showBackgroundLocationRationale();
      } else {
        backgroundLocationPermissionLauncher.launch(
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
      }
    }
  }

  private void saveTrackPoint() {
    // sec is wall-clock seconds since startTime and includes paused time, unlike elapsedSeconds.
    trackPoint.sec = (int) ((System.currentTimeMillis() - startTime) / 1000);
    if (isValidNumber(totalDistance)) trackPoint.distance = Math.round(totalDistance);
    if (isValidNumber(currentSpeed)) trackPoint.speed = currentSpeed;
    trackPoint.timestamp = (int) (System.currentTimeMillis() / 1000);
    recordCache.save(trackPoint);
  }

  private void checkCameraPermission() {
    // Granted goes straight to the camera. Otherwise a rationale dialog or the system prompt
    // follows, and a grant from the prompt also opens the camera.
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      takePhoto();
    } else {
      if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
        showCameraRationale();
      } else {
        cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA);
      }
    }
  }

  private void setupListeners() {
    // The lock control reports a finished long press to this fragment, which unlocks. The screen
    // listener is registered with the shared ScreenReceiverUtil.
    ibLocking.setOnLongPressFinishedListener(this);
    ScreenReceiverUtil.getInstance().register(screenStateListener);
  }

  private void checkForegroundServiceLocationPermission() {
    Log.d(TAG, "checkForegroundServiceLocationPermission");
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      startCountdown();
    } else {
      if (shouldShowRequestPermissionRationale(
          android.Manifest.permission.FOREGROUND_SERVICE_LOCATION)) {
        showForegroundServiceLocationRationale();
      } else {
        foregroundLocationPermissionLauncher.launch(
            android.Manifest.permission.FOREGROUND_SERVICE_LOCATION);
      }
    }
  }

  private void showAirplaneModeDialog() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
        .setTitle(getString(R.string.turn_off_airplane_mode))
        .setMessage(getString(R.string.network_for_location_note))
        .setPositiveButton(R.string.setting, this::onAirplaneSettingsClicked)
        .setNegativeButton(R.string.cancel, (dialog, which) -> onAirplaneCancelClicked(dialog, which))
        .show();
  }

  /**
   * Returns true only when it shows the dialog, which blocks the start. A run in progress, a
   * missing cached overview (after clearing the leftovers) or a finishing activity all return
   * false so the start continues.
   */
  private boolean handleUnuploadedRecord() {
    if (isRunning == true) { // Unfinished Running
      return false;
    } else {
      if (StartRunOverviewCache.getInstance(ResUtil.getAppContext()).get() == null) {
        recordCache.clear(); // 刪除上次存下來的資料
        overviewCache.clear();
        PrefHelper.putString("TEMP_DESCRIPTION", null);
        return false;
      }
      if (getActivity() == null || getActivity().isFinishing()) {
        return false;
      }
      // This Dialog ask user should delete or upload his record
      new androidx.appcompat.app.AlertDialog.Builder(getActivity())
          .setTitle(ResUtil.getString(R.string.has_unupload_record_should_upload))
          .setNegativeButton(ResUtil.getString(R.string.delete), this::onDeleteRecordClicked)
          .setPositiveButton(ResUtil.getString(R.string.upload), this::onUploadRecordClicked)
          .setCancelable(false)
          .create()
          .show();
      return true;
    }
  }

  private void showRunTypeDialog() {
    if (getActivity() == null) {
      return;
    }
    // Items come from the run_type array, and their order fixes which index means outdoor and
    // which means indoor in onRunTypeSelected.
    final String[] items = getResources().getStringArray(R.array.run_type);
    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
        .setItems(items, this::onRunTypeSelected)
        .setCancelable(true)
        .create()
        .show();
  }

  private void checkMapLocationPermission() {
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      openMap();
    } else {
      if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
        showLocationRationale();
      } else {
        mapLocationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION);
      }
    }
  }

  /**
   * A single acknowledgement button with no action; the denied flow simply ends here.
   */
  private void showPermissionDeniedDialog(String title, String body) {
    if (getContext() == null) return;
    new androidx.appcompat.app.AlertDialog.Builder(getContext())
        .setTitle(title)
        .setMessage(body)
        .setPositiveButton(getString(R.string.got_it), null)
        .create()
        .show();
  }

  /**
   * Start of the outdoor permission chain after the GPS dialog: fine location, then notifications
   * on API 33+, then background location on API 29+, then foreground-service location on API 34+,
   * then startCountdown.
   */
  private void checkLocationPermission() {
    Log.d(TAG, "checkLocationPermission");
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        checkNotificationPermission();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        checkBackgroundLocationPermission();
      } else {
        startCountdown();
      }
    } else {
      if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
        showLocationRationale();
      } else {
        locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION);
      }
    }
  }

  /**
   * Shown by stopRun when the run covered no distance, after its caches were cleared.
   */
  private void showMinDistanceDialog() {
    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
        .setMessage(R.string.min_distance_des)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show();
  }

  /**
   * Float arguments widen to double. It rejects NaN and infinity, which appear when distances or
   * speeds are divided by a zero time.
   */
  private boolean isValidNumber(double param) {
    if (Double.isInfinite(param) || Double.isNaN(param)) return false;
    return true;
  }

  /**
   * Confirming continues the flow chosen by showSettingPage; cancelling does nothing.
   */
  private void showGpsDialog(boolean showSettingPage) {
    if (getActivity() == null) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
        .setTitle(R.string.gps_title)
        .setMessage(R.string.gps_message)
        .setPositiveButton(
            getResources().getString(R.string.got_it),
            (dialogInterface, which) -> {
              onGpsDialogConfirmed(showSettingPage, dialogInterface, which);
            })
        .setNegativeButton(getResources().getString(R.string.cancel), null)
        .create()
        .show();
  }

  private void checkNotificationPermission() {
    Log.d(TAG, "checkNotificationPermission");
    if (androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.POST_NOTIFICATIONS)
        == PackageManager.PERMISSION_GRANTED) {
      // After notifications are granted, API 29+ continues to background location, which API 33+
      // always is.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) checkBackgroundLocationPermission();
      else startCountdown();
    } else {
      if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
        Log.d(TAG, "shouldShowRequestPermissionRationale");
        showNotificationRationale();
      } else {
        notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
      }
    }
  }

  private void showIndoorHint() {
    // The preference defaults to true and is turned off only by the no-more-hints button.
    boolean isNeedShowIndoorHint = PrefHelper.getBoolean("IS_NEED_SHOW_INDOOR_HINT", true);
    if (!isNeedShowIndoorHint) {
      return;
    }
    if (getActivity() == null) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
        .setTitle(R.string.hint)
        .setMessage(R.string.indoor_hint)
        .setPositiveButton(R.string.i_know, null)
        .setNegativeButton(
            R.string.no_more_hints,
            (dialogInterface, which) -> onNoMoreIndoorHintClicked(dialogInterface, which))
        .create()
        .show();
  }

  private void logStepCounterSensor() {
    if (stepCounterSensor == null) {
      Log.d(TAG, "No Step Counter Sensor");
    } else {
      Log.d(TAG, "Has Step Counter Sensor");
    }
  }

  private void showBackgroundLocationRationale() {
    if (getContext() == null) return;

    new androidx.appcompat.app.AlertDialog.Builder(getContext())
        .setTitle(R.string.please_allow_access_background_location)
        .setMessage(R.string.access_background_location_note)
        .setPositiveButton(getString(R.string.setting), this::onBackgroundLocationSettingsClicked)
        .setNegativeButton(getString(R.string.cancel), null)
        .create()
        .show();
  }

  /**
   * Handles each batch of fixes from the fused client. It filters by accuracy and by jump length,
   * derives speed, adds distance and calories, and stores the route and track point.
   */
  private void createLocationCallback() {
    locationCallback =
        new LocationCallback() {
          public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            // While paused, fixes only move lastLocation, so nothing walked meanwhile is counted.
            if (isPaused) {
              lastLocation = location;
              return;
            }
            float accuracy = 40;
            // Before any fix under 40 m, a 55 m fix is discarded and the start cleared. After one
            // accurate fix, fixes with worse accuracy are accepted.
            if ((location.getAccuracy() > accuracy) && !hasAccurateFix) {
              // 精度不足，清除起始點
              startLongitude = 0.0;
              startLatitude = 0.0;
              return;
            } else if (location.getAccuracy() < accuracy) {
              hasAccurateFix = true;
            }
            recentLocations.add(location); // For Average Speed
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            saveOverview(); // 紀錄跑步資料
            // A zero latitude or longitude marks the start as unset, which the accuracy branch
            // above also forces. The first usable fix only seeds the start point and lastLocation,
            // and adds no distance.
            if ((startLongitude == 0.0) || (startLatitude == 0.0)) {
              // It means that this is first tracked location
              startLatitude = currentLatitude;
              startLongitude = currentLongitude;
              firstFixTime = System.currentTimeMillis();
              // Each new start point resets the is_location_in_cn preference to false.
              PrefHelper.putBoolean("is_location_in_cn", false);
              lastLocation = location;
            } else {
              // After the first fix, lastLocation has been set here or by a paused fix, so this
              // return only applies before any baseline exists.
              if (lastLocation == null) return;
              if (isValidNumber(location.distanceTo(lastLocation))) {
                segmentDistance = location.distanceTo(lastLocation); // 前後兩點的距離
              }
              // A jump of more than 100 m is ignored, and lastLocation is not moved, so the next
              // fix is measured from the same older point. The fix leaves recentLocations again.
              if (segmentDistance > 100f) {
                // 前後兩點相距超過100公尺時不採計
                recentLocations.remove(recentLocations.size() - 1);
                return;
              }
              if (isValidNumber(segmentDistance)) segmentDistances.add(segmentDistance);
              double speed;
              // With fewer than 10 fixes, the higher of the device-reported speed and the distance
              // over time since the last fix is used. For example 4 m in 1 s gives 4 / 1 * 3600 /
              // 1000 = 14.4 km/h.
              if (recentLocations.size() < 10) {
                speed = location.getSpeed() * 3600.0 / 1000.0; // 先使用手機內建
                double locationTimeDiff = (location.getTime() - lastLocation.getTime()) / 1000.0;
                double speed2 =
                    location.distanceTo(lastLocation) / locationTimeDiff * 3600.0 / 1000.0;
                if (speed2 > speed) {
                  speed = speed2;
                }
              } else {
                // With 10 fixes, the average reported speed is compared with the straight distance
                // from the oldest fix over the time between them, and the higher one wins. For
                // example 27 m over 9 s gives 10.8 km/h.
                double average_Speed_ms = 0.0;
                // 達10個點後取平均時速
                for (Location elocation : recentLocations) {
                  average_Speed_ms += elocation.getSpeed();
                }
                speed = average_Speed_ms / recentLocations.size() * 3600.0 / 1000.0;
                double locationTimeDiff =
                    (location.getTime() - recentLocations.get(0).getTime()) / 1000.0;
                double speed2 =
                    recentLocations.get(0).distanceTo(location) / locationTimeDiff * 3600.0 / 1000.0;
                speed = Math.max(speed, speed2);
                // Dropping the oldest fix keeps the window at ten entries after the next add.
                recentLocations.remove(0); // 刪除第一筆資料
              }
              currentSpeed = speed;
              if (isValidNumber(currentSpeed) && maxSpeed < currentSpeed) {
                maxSpeed = currentSpeed;
              }
              lastLocation = location;
              // Distance grows only here, after the jump filter and after lastLocation has moved,
              // so each accepted segment is counted once.
              if (isValidNumber(segmentDistance)) {
                totalDistance += segmentDistance; // 累加距離
              }
              updateCalories();
              routePoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
              // A copy is stored so that appending later fixes does not change the list already
              // handed to the database write.
              ArrayList<LatLng> copy = new ArrayList<>(routePoints);
              LatLngEntity entity = new LatLngEntity(startTime, copy);
              AsyncDatabaseAccess.INSTANCE.insertLatLngAsync(entity, new SavedListener() {
                @Override
                public void onSaved(kotlin.Unit unit) {
                }
              });
              // Same fields as saveTrackPoint, plus altitude and position. Each is written only
              // when finite, so a bad reading leaves the previous value in the track point.
              trackPoint.sec = (int) ((System.currentTimeMillis() - startTime) / 1000);
              if (isValidNumber(totalDistance)) trackPoint.distance = Math.round(totalDistance);
              if (isValidNumber(currentSpeed)) trackPoint.speed = currentSpeed;
              trackPoint.timestamp = (int) (System.currentTimeMillis() / 1000);
              if (isValidNumber((float) location.getAltitude())) {
                trackPoint.altitude = (float) location.getAltitude();
              }
              if (isValidNumber(location.getLatitude())) {
                trackPoint.position_lat = location.getLatitude();
              }
              if (isValidNumber(location.getLongitude())) {
                trackPoint.position_long = location.getLongitude();
              }
              recordCache.save(trackPoint); // 紀錄此時間的跑步資料
            }
          }
        };
  }

  private void showCameraRationale() {
    if (getContext() == null) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getContext())
        .setTitle(R.string.please_allow_access_camera)
        .setMessage(R.string.camera_rationale)
        .setPositiveButton(getString(R.string.setting), this::onCameraSettingsClicked)
        .setNegativeButton(getString(R.string.cancel), null)
        .create()
        .show();
  }

  private void createLocationRequest() {
    // Fixes are requested every 1000 ms and accepted up to every 500 ms at high accuracy, so the
    // callback can run twice a second.
    locationRequest = new LocationRequest();
    locationRequest.setInterval(1000); // 更新間隔：1000毫秒
    locationRequest.setFastestInterval(500); // 最快更新間隔：500毫秒
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // 高精準度
  }

  private void showForegroundServiceLocationRationale() {
    if (getContext() == null) return;

    new androidx.appcompat.app.AlertDialog.Builder(getContext())
        .setTitle("請允許在前景取用您的位置")
        .setMessage(R.string.access_background_location_note)
        .setPositiveButton(getString(R.string.setting), this::onForegroundLocationSettingsClicked)
        .setNegativeButton(getString(R.string.cancel), null)
        .create()
        .show();
  }

  private void fetchProfile() {
    // Success and error both load the profile from preferences, so the weight is available even
    // when the fetch fails.
    ProfileRepository.INSTANCE.fetchProfile(
        new CompletionCallback() {
          @Override
          public void onError(String error) {
            StartRunFragment.this.loadUserProfile();
          }

          @Override
          public void onSuccess() {
            StartRunFragment.this.loadUserProfile();
          }
        }
    );
  }

  private void showLocationRationale() {
    if (getContext() == null) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getContext())
        .setTitle(getString(R.string.please_allow_access_location))
        .setMessage(getString(R.string.access_location_note))
        .setPositiveButton(getString(R.string.setting), this::onLocationSettingsClicked)
        .setNegativeButton(getString(R.string.cancel), null)
        .create()
        .show();
  }

  private void loadUserProfile() {
    // Defaults are M and 65.0 when the preferences are absent.
    userSex = PrefHelper.getString("USER_SEX", "M");
    userWeight = (float) PrefHelper.getDouble("USER_WEIGHT", 65.0);
  }

  private void showNotificationRationale() {
    if (getContext() != null) {
      new androidx.appcompat.app.AlertDialog.Builder(getContext())
          .setTitle(getString(R.string.please_allow_notification))
          .setMessage(R.string.run_notification_note)
          .setPositiveButton(getString(R.string.setting), this::onNotificationSettingsClicked)
          .setNegativeButton(getString(R.string.cancel), null)
          .create()
          .show();
    }
  }

  private void goToEditRecord() {
    Fragment secondFragment = new Fragment();
    // 可以用Bundle來傳遞要給下一個fragment的資料
    Bundle bundle = new Bundle();
    // The editor receives only these two flags; the run data itself is read from the caches that
    // stopRun left in place.
    bundle.putBoolean("isFromRun", true);
    bundle.putBoolean("isIndoor", isIndoor); // 是否為室內跑步
    secondFragment.setArguments(bundle);
    NavHostFragment.findNavController(this)
        .navigate(R.id.action_startRunFragment_to_editRecordFragment, bundle);
  }

  private void showNoAccelerometerDialog() {
    if (getActivity() == null) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
        .setTitle("此裝置不支援加速度感應器")
        .setPositiveButton(getResources().getString(R.string.got_it), null)
        .create()
        .show();
  }

  private void openAppSettings() {
    // Opens this app's details page in system settings, where denied permissions can be granted.
    // Without an activity nothing is launched.
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    if (getActivity() != null && getActivity().getPackageName() != null) {
      Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
      intent.setData(uri);
      startActivity(intent);
    }
  }

  private void showPowerSaveAlert() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    new PowerSaveAlert().show(getParentFragmentManager(), "PowerSaveAlert");
  }

  private void initLocation() {
    // The callback and request must exist before requestLocationUpdates uses them, so this runs
    // from onViewCreated, well before any run starts.
    locationClient = LocationServices.getFusedLocationProviderClient(MyApplication.getAppContext());
    LocationServices.getSettingsClient(MyApplication.getAppContext());
    createLocationCallback();
    createLocationRequest();
    buildLocationSettingsRequest();
  }

  private void showStopRunDialog() {
    // Stopping requires confirmation, and the dialog cannot be cancelled by tapping outside it.
    new androidx.appcompat.app.AlertDialog.Builder(getContext())
        .setTitle(ResUtil.getString(R.string.should_end_running))
        .setPositiveButton(
            ResUtil.getString(R.string.ok),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                stopRun();
              }
            })
        .setNegativeButton(ResUtil.getString(R.string.cancel), null)
        .setCancelable(false)
        .create()
        .show();
  }

  /**
   * Listens for start_run_timer on the local broadcast manager. Each broadcast posts the tick to
   * the application handler.
   */
  private class TimerReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
      if ("start_run_timer".equals(intent.getAction()))
        MyApplication.getHandler().post(timerRunnable);
    }
  }

  private void initData() {
    // Caches are shared instances keyed to the application context, so a record cached by a
    // previous screen is still visible to handleUnuploadedRecord.
    routePoints = new ArrayList<>();
    recordCache = StartRunRecordCache.getInstance(ResUtil.getAppContext());
    overviewCache = StartRunOverviewCache.getInstance(ResUtil.getAppContext());
    trackPoint = new Trkpt();
    overview = new StartRunOverviewBean();
    if (getActivity() != null) {
      vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }
  }

  private void showWifiDialog() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    new androidx.appcompat.app.AlertDialog.Builder(getActivity()) // This Dialog ask user should open wifi
        .setTitle(getString(R.string.turn_on_wifi))
        .setMessage(getString(R.string.network_for_location_note))
        .setPositiveButton(R.string.setting, this::onWifiSettingsClicked)
        .setNegativeButton(R.string.cancel, (dialog, which) -> onWifiCancelClicked(dialog, which))
        .show();
  }

  private boolean isAirplaneModeOn() {
    // With no context it reports airplane mode as on, which blocks the start or the map instead of
    // letting it go ahead.
    if (getContext() == null) return true;
    if (Settings.Global.getInt(
            getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0)
        == 0) {
      return false;
    }
    return true;
  }

  /**
   * The indoor start checks only for an accelerometer, a leftover record and power-save mode. GPS,
   * airplane mode and Wi-Fi are not checked here.
   */
  private void startIndoorCountdown() {
    if (accelerometer == null) {
      showNoAccelerometerDialog();
      return;
    }
    if (isCountdownOpen) return;
    if (getActivity() == null) return;

    // This Dialog ask user should delete or upload unfinished record
    if (handleUnuploadedRecord()) {
      return;
    } else if (isPowerSaveMode()) {
      showPowerSaveAlert();
    } else {
      isCountdownOpen = true;
      Intent intent = new Intent(getActivity(), CountdownActivity.class);
      startActivityForResult(intent, 100);
    }
  }

  private boolean isGpsEnabled() {
    // No activity or no location manager counts as GPS off, which sends the user to the GPS
    // dialog.
    if (getActivity() == null) return false;
    LocationManager locationManager =
        (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    if (locationManager == null) return false;
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      return false;
    }
    return true;
  }

  /**
   * Starting the timer service is what makes elapsedSeconds advance, and stopping it freezes the
   * clock. Nothing happens while the activity is finishing.
   */
  private void toggleTimerService(boolean isStartService) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    Intent serviceIntent = new Intent(MyApplication.getAppContext(), TimerService.class);

    if (isStartService) {
      MyApplication.getAppContext().startForegroundService(serviceIntent);
    } else {
      MyApplication.getAppContext().stopService(serviceIntent);
    }
  }

  private boolean isPowerSaveMode() {
    // A missing activity or power manager counts as power-save mode and blocks the start.
    if (getActivity() == null) return true;
    PowerManager powerManager =
        (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
    if (powerManager == null) return true;
    boolean powerSaveMode = powerManager.isPowerSaveMode();
    if (powerSaveMode) return true;
    return false;
  }

  /**
   * Without fine or coarse location it returns silently, so the run still starts but gets no fixes
   * and its distance stays zero.
   */
  private void requestLocationUpdates() {
    // 檢查是否有權限取得位置
    if ((androidx.core.content.ContextCompat.checkSelfPermission(
                getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED)
        && (androidx.core.content.ContextCompat.checkSelfPermission(
                getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED)) {
      return;
    }
    // Looper.myLooper() ties delivery to the calling thread, which is the main thread here because
    // the call comes from onActivityResult.
    locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
  }

  private boolean isWifiEnabled() {
    // No context or no Wi-Fi manager counts as Wi-Fi off, which shows the Wi-Fi dialog and stops
    // the start.
    if ((getContext() == null) || (getContext().getApplicationContext()) == null) return false;

    WifiManager wifiManager =
        (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wifiManager == null) {
      return false;
    }
    return wifiManager.isWifiEnabled();
  }

  /**
   * The sampling period is given in microseconds, so 1000000 asks for accelerometer events about
   * once a second; the listener is the StepCounter built in startIndoorRun.
   */
  private void startStepCounting(int steps) {
    // 註冊一個監聽器，用來監聽計步器事件
    sensorManager.registerListener(stepCounter, accelerometer, 1000000);
    // 用來執行計步器服務
    Intent intent = new Intent(MyApplication.getAppContext(), PedometerService.class);
    // The service receives the current total under the steps key each time it is started.
    intent.putExtra("steps", steps);
    MyApplication.getAppContext().startService(intent);
  }

  private void keepScreenOn() {
    if (getActivity() == null) {
      // Handle the case where the getActivity() is null
      return;
    }
    // The window flag keeps the display on while this screen is visible. The partial wake lock
    // below keeps the CPU running if the screen goes off anyway.
    Window window = getActivity().getWindow();
    if (window != null) {
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    PowerManager powerManager =
        (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      wakeLock =
          powerManager.newWakeLock(
              PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag"); // Create Screen Off Lock
      // The timeout is 60 * 60 * 6 * 1000 = 21,600,000 ms, six hours, after which the lock
      // releases itself even if stopRun never runs.
      wakeLock.acquire(60L * 60L * 6L * 1000L); // Set Screen Off Lock timeout to 6 hours
    }
  }

  /**
   * The device checks are repeated after the countdown. If one fails, isStartingOutdoorRun stays
   * true and no run state is touched.
   */
  private void startOutdoorRun() {
    isStartingOutdoorRun = true;
    if (!isGpsEnabled()) {
      GpsUtils.showGpsDialog(getActivity());
      return;
    }
    if (isPowerSaveMode()) {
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
    } else {
      // From here the run begins: timer service, goal cues reset, location updates, run flags,
      // then startTime before the first saveOverview.
      toggleTimerService(true);
      isStartingOutdoorRun = false;
      nearGoalNotified = false;
      goalReachedNotified = false;
      requestLocationUpdates();
      isRunning = true;
      isRunStarted = true;
      startTime = System.currentTimeMillis();
      saveOverview();
      showRunningControls(); // 更新手機螢幕介面
      keepScreenOn();
    }
  }

  private static final String TAG = "StartRunFragment";

  /**
   * Static, so the count is shared with any other instance and survives a view rebuild. onDestroy
   * and resetRunData zero it.
   */
  private static int elapsedSeconds = 0;

  @Override
  public void onLongPressFinished() {
    unlockScreen();
  }

  /**
   * Dispatches on request code: 1888 for a photo, 3888 for an upload result, 4888 for goal setting
   * and 100 for the countdown.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 1888) {
      if (resultCode == Activity.RESULT_OK) {
        // On a successful photo, the saved path is handed to the media scanner.
        if (!StringChecks.isNullOrEmpty(photoPath)) {
          ImageSaver.scanMediaPath(photoPath);
        }
      }
    } else if (requestCode == 3888) {
      if (resultCode == Activity.RESULT_OK) {
        boolean uploadFailed = intent.getBooleanExtra("uploadFailed", false);
      }
    } else if (requestCode == 4888) { // from goal setting page
      if (resultCode != Activity.RESULT_OK) {
        return;
      }
      if (intent == null) {
        return;
      }
      // Time goals arrive as an int of minutes, distance goals as a float of metres, so the value
      // extra is read with the type that matches the goal type.
      goalType = intent.getIntExtra("setting_goal_type", -1);
      goalItem = intent.getIntExtra("setting_goal_item", -1);
      if (goalType == 1.0f) { // 時間為條件
        goalValue = intent.getIntExtra("setting_goal_value", -1);
      } else if (goalType == 0.0f) { // 距離為條件
        goalValue = intent.getFloatExtra("setting_goal_value", -1);
      }
      // A missing item or value leaves the screen unchanged, but goalType has already been updated
      // above.
      if ((goalItem == -1) || (goalValue == -1)) {
        return;
      }
      // The bar and label change only while isRunning is false. Its max follows the rule stated
      // below.
      if (!isRunning) { // 未進入跑步螢幕
        clProgress.setVisibility(View.VISIBLE);
        // A time goal (minutes) becomes seconds, matched against elapsedSeconds: 30 gives 1800. A
        // distance goal stays in metres, matched against totalDistance: 1.2 km gives 1200.
        pbGoal.setMax(goalType == 1.0f ? (int) goalValue * 60 : (int) goalValue);
        pbGoal.setProgress(0);

        if (goalType == 1.0f) { // 時間
          tvGoal.setText(String.format(ResUtil.getString(R.string.xx_minutes), (int) goalValue));
        } else if (goalType == 0.0f) {
          // The label shows kilometres, so a 1200 m goal is formatted from 1.2.
          tvGoal.setText(String.format(ResUtil.getString(R.string.xx_km), goalValue / 1000.0f));
        }
      }
    } else if (requestCode == 100) { // From CountdownActivity close
      // Only a completed countdown starts a run. A cancelled one just clears isCountdownOpen below
      // so the user can try again.
      if (resultCode == Activity.RESULT_OK) { // 倒數結束
        if (isIndoor) {
          startIndoorRun();
        } else {
          startOutdoorRun();
        }
      }
      isCountdownOpen = false;
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sensorManager =
        (SensorManager) MyApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
    // Either sensor may be null on devices without it. A null accelerometer blocks indoor starts,
    // and the step counter is only logged.
    stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    registerTimerReceiver();
  }

  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_start_run, container, false);
    // Binds the annotated views and the click handler to this fragment.
    ButterKnife.bind(this, v);
    return v;
  }

  /**
   * Tears down everything a run may hold, whether or not a run is active: static flags, feedback
   * player, timer service, receiver, location updates, step counting, wake lock and the screen
   * listener.
   */
  public void onDestroy() {
    isRunning = false;
    isRunStarted = false;
    elapsedSeconds = 0;
    FeedbackPlayer.getInstance().release();
    toggleTimerService(false);
    Activity activity = getActivity();
    // toggleTimerService skips when the activity is finishing, as it usually is here, so the
    // service is also stopped directly.
    Intent serviceIntent = new Intent(activity, TimerService.class);
    activity.stopService(serviceIntent);

    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(timerReceiver);

    if (locationClient != null) locationClient.removeLocationUpdates(locationCallback);
    if (stepCounter != null) stopStepCounting();
    if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();

    ScreenReceiverUtil.getInstance().unregister();
    super.onDestroy();
  }

  /**
   * For each granted permission, the camera opens the camera; otherwise the openMap and
   * startOutdoorRun flags pick which location check is repeated.
   */
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The flags set by openMap and startOutdoorRun decide which check is repeated.
    for (int i = 0; i < permissions.length; i++) {
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
        if (android.Manifest.permission.CAMERA == permissions[i]) {
          ImageSaver.takePhoto(this);
        } else if (isOpeningMap) {
          checkMapLocationPermission();
        } else if (isStartingOutdoorRun) {
          checkLocationPermission();
        }
      }
    }
  }

  /**
   * Click dispatch for every bound control. The run-type button is ignored once a run has started.
   */
  @OnClick({
    R.id.start_run_map_button,
    R.id.btn_start_run_start,
    R.id.ib_start_run_pause,
    R.id.ib_start_run_locking,
    R.id.ib_start_run_resume,
    R.id.ib_start_run_camera,
    R.id.ib_start_run_lock,
    R.id.ib_start_run_stop,
    R.id.ib_start_run__set_goal,
    R.id.change_run_type_button,
    R.id.start_run_back_button,
    R.id.start_run_setting_imageButton
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.start_run_map_button:
        // The map button and the outdoor start both go through the GPS dialog; false routes its
        // confirmation to the map permission check.
        showGpsDialog(false);
        return;
      case R.id.ib_start_run_camera:
        checkCameraPermission();
        return;
      case R.id.ib_start_run_lock:
        lockScreen();
        return;
      case R.id.ib_start_run_pause:
        pauseRun();
        return;
      case R.id.ib_start_run_resume:
        resumeRun();
        return;
      case R.id.ib_start_run_stop:
        showStopRunDialog();
        return;
      case R.id.ib_start_run__set_goal:
        openGoalSetting();
        return;
      case R.id.change_run_type_button:
        if (isRunStarted) {
          return;
        }
        showRunTypeDialog();
        return;
      case R.id.start_run_back_button:
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
        return;
      case R.id.start_run_setting_imageButton:
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_startRunFragment_to_runningSettingFragment);
        return;
      case R.id.btn_start_run_start:
        if (isIndoor) {
          startIndoorCountdown();
        } else {
          // Outdoor starts begin the full permission chain through the GPS dialog, while indoor
          // starts go straight to the accelerometer and record checks.
          showGpsDialog(true);
        }
        return;
      default:
        return;
    }
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Data and caches must exist before the listeners, profile load and location setup use them.
    initData();
    setupListeners();
    fetchProfile();
    FragmentTracker.getInstance().addFragment(this);
    initLocation();
  }

  public void takePhoto() {
    // The returned path is kept so that a RESULT_OK for request 1888 can pass it to the media
    // scanner.
    photoPath = ImageSaver.takePhoto(this);
  }
}
