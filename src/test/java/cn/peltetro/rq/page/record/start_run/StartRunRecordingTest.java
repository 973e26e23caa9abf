/*
 * Records outdoor runs on StartRunFragment by bypassing the location provider. Hand-built
 * locations are fed straight into the fragment's private LocationCallback, and TimerService tick
 * broadcasts are sent by hand. Each test then reads the time, distance and pace labels or the two
 * run caches. The setup stores a logged-in user, grants the location, notification and activity
 * permissions, turns GPS and Wi-Fi on, and empties both caches before launching the host activity,
 * so every test starts from an empty record. startRun walks the start button, the GPS dialog and
 * the countdown result in that order, and reads the callback only after the countdown result has
 * been delivered.
 */
package cn.peltetro.rq.page.record.start_run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import app.common2.TimeUtil;
import app.prefs.PrefHelper;
import cache.StartRunOverviewCache;
import cache.StartRunRecordCache;
import cn.peltetro.rq.bean.StartRunOverviewBean;
import cn.peltetro.rq.bean.Trkpt;
import cn.peltetro.rq.page.activity.CountdownActivity;
import cn.peltetro.rq.page.activity.SettingGoalActivity;
import cn.peltetro.rq.service.TimerService;
import testsupport.StubSession;

/** An outdoor run started from the start-run screen counts time from the timer ticks and distance from the fixes. */
@RunWith(RobolectricTestRunner.class)
public class StartRunRecordingTest {
    private StubSession stub;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        // USER_ID and IS_LOGIN_3 are written before the activity launches, so the screen finds a
        // logged-in user from the start.
        PrefHelper.putInt("USER_ID", 1);
        PrefHelper.putBoolean("IS_LOGIN_3", true);
        Application app = RuntimeEnvironment.getApplication();
        // All permissions are granted up front so the start flow never stops at a permission
        // request; notificationAnswerGoesOnToCountdown revokes POST_NOTIFICATIONS to reach that
        // branch.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // Both caches are obtained through the application and are emptied here, so the point
        // counts and overview totals asserted below start from zero.
        StartRunRecordCache.getInstance(app).clear();
        StartRunOverviewCache.getInstance(app).clear();
        controller = stub.launch(AppCompatActivity.class);
        // Runs the work the launch posted before a test opens the nav graph.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Builds a GPS location at a fixed longitude with 5 m accuracy. Tests vary only latitude and
     * time, and each 0.0001° step of latitude is about 11 m.
     */
    private static Location fix(double lat, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(121.5);
        l.setAccuracy(5f);
        l.setTime(time);
        return l;
    }

    /** Start → GPS notice → countdown screen; the countdown ends and the run starts. Answers the run's fix callback. */
    private static LocationCallback startRun(AppCompatActivity activity, StartRunFragment run) throws Exception {
        activity.findViewById(R.id.btn_start_run_start).performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog gps = (androidx.appcompat.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirms the GPS notice; the countdown start request checked below follows this
        // confirmation.
        gps.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the recorded intent from the shadow's list, so it can be
        // read only once.
        Intent countdown = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(countdown);
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        // The countdown activity itself never runs: its result is delivered straight to the
        // fragment with request code 100 and RESULT_OK.
        run.onActivityResult(100, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // locationCallback is private, so it is read by reflection; every location the tests send
        // goes through this object and not through a provider.
        Field f = StartRunFragment.class.getDeclaredField("locationCallback");
        f.setAccessible(true);
        return (LocationCallback) f.get(run);
    }

    @Test
    public void outdoorRunCountsTicksAndDistance() throws Exception {
        // The screen in the app's nav graph (main_tab_nav), opened at startRunFragment.
        AppCompatActivity activity = controller.get();
        NavHostFragment host = StubSession.openNavAt(activity, R.id.startRunFragment, null);
        // The primary navigation fragment is the one shown at startRunFragment, i.e. the screen
        // whose buttons were clicked.
        StartRunFragment run = (StartRunFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // The countdown ends: the run starts with the foreground timer service (Analytics starts its own too).
        LocationCallback callback = startRun(activity, run);
        // anyMatch scans every started service, because the timer service need not be the first
        // one started.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(service -> TimerService.class.getName().equals(service.getComponent().getClassName())));

        // Three fixes 0.0001° (about 11 m) apart, one second apart; three timer ticks.
        long t0 = System.currentTimeMillis();
        TextView pace = activity.findViewById(R.id.run_pace_textView);
        String slowPace = activity.getString(R.string.default_pace);
        for (int i = 0; i < 3; i++) {
            // Location i sits at latitude 25.0 + i × 0.0001 with time t0 + i s. A tick follows
            // each one, so after three turns the elapsed time is 3 s.
            callback.onLocationResult(LocationResult.create(Collections.singletonList(fix(25.0 + i * 0.0001, t0 + i * 1000L))));
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(TimerService.ACTION_TICK));
            ShadowLooper.idleMainLooper();
            // Below 3 km/h (here: no distance yet after the first fix) the pace shows its placeholder.
            if (i == 0) assertEquals(slowPace, pace.getText().toString());
        }
        // 22 m in 3 s: 3000 / 22.1 = 135 s a kilometre.
        assertEquals(TimeUtil.formatPaceOrDefault(22.1f, 3), pace.getText().toString());

        // Three ticks read as 00:03, and two 11 m segments give about 22 m, shown as 0.02 km.
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_start_run_total_time)).getText().toString());
        assertEquals("0.02", ((TextView) activity.findViewById(R.id.run_distance_textView)).getText().toString());
        List<Trkpt> points = StartRunRecordCache.getInstance(activity).get();
        // Three locations leave two cached points, and the second holds 25.0002, the third
        // location's latitude. So the cached points are the second and third locations, not the
        // first.
        assertEquals(2, points.size());
        assertEquals(25.0002, points.get(1).position_lat, 1e-9);
        StartRunOverviewBean overview = StartRunOverviewCache.getInstance(activity).get();
        // start_time must have been set by the time the first location saved the overview.
        assertTrue(overview.start_time > 0);
        // Each fix saves the overview before adding its own segment: the cache lags one fix behind.
        assertEquals(11, overview.total_distance);
    }

    @Test
    public void distanceGoalEndsTheRunWhenCovered() throws Exception {
        AppCompatActivity activity = controller.get();
        NavHostFragment host = StubSession.openNavAt(activity, R.id.startRunFragment, null);
        // Running settings: stop at goal on, then back.
        activity.findViewById(R.id.start_run_setting_imageButton).performClick();
        ShadowLooper.idleMainLooper();
        ((CompoundButton) activity.findViewById(R.id.auto_stop_switch)).setChecked(true);
        activity.findViewById(R.id.running_setting_back_button).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment is looked up after returning from the settings screen, so it is the
        // instance now on top of the nav host.
        StartRunFragment run = (StartRunFragment) StubSession.top(host);

        // The goal page: a 1.2 km distance goal.
        activity.findViewById(R.id.ib_start_run__set_goal).performClick();
        // Same goal flow as RunGoalFromStartRunTest: the typed 1.2 km comes back to the run screen
        // as 1200 m.
        Intent open = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        SettingGoalActivity goal = stub.launch(SettingGoalActivity.class, open).get();
        ShadowLooper.idleMainLooper();
        EditText custom = goal.findViewById(R.id.et_custom_goal_distance);
        custom.performClick();
        ShadowLooper.idleMainLooper();
        custom.setText("1.2");
        goal.findViewById(R.id.btn_save_distance).performClick();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(activity).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(goal).getResultIntent());
        ShadowLooper.idleMainLooper();

        // 15 fixes 0.0008° (about 89 m) apart cover 1245 m, with a timer tick after each: the run stops by itself.
        LocationCallback callback = startRun(activity, run);
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 15; i++) {
            // Checked before each location, so an early stop fails the test. After location 13 the
            // run has 13 segments, about 1156 m, short of 1200. Location 14 brings it to about
            // 1245 m.
            assertEquals(R.id.startRunFragment, host.getNavController().getCurrentDestination().getId());
            // Locations are 30 s apart, so about 89 m per step is roughly 10.7 km/h.
            callback.onLocationResult(LocationResult.create(Collections.singletonList(fix(25.0 + i * 0.0008, t0 + i * 30_000L))));
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(TimerService.ACTION_TICK));
            ShadowLooper.idleMainLooper();
        }
        // Covering the goal with stop-at-goal on moves the nav graph on to the edit screen without
        // any stop button press.
        assertEquals(R.id.editRecordFragment, host.getNavController().getCurrentDestination().getId());
    }

    /** Fixes that arrive while the run is paused add no distance: only the one after resuming counts. */
    @Test
    public void pausedRunCountsNoDistance() throws Exception {
        AppCompatActivity activity = controller.get();
        NavHostFragment host = StubSession.openNavAt(activity, R.id.startRunFragment, null);
        LocationCallback callback = startRun(activity, (StartRunFragment) StubSession.top(host));
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            // Pause comes before location 1 and resume before location 3, so locations 1 and 2
            // arrive while paused.
            if (i == 1) activity.findViewById(R.id.ib_start_run_pause).performClick();
            if (i == 3) activity.findViewById(R.id.ib_start_run_resume).performClick();
            callback.onLocationResult(LocationResult.create(Collections.singletonList(fix(25.0 + i * 0.0001, t0 + i * 1000L))));
            ShadowLooper.idleMainLooper();
        }
        // One tick, sent after all four locations, brings the distance label up to date before it
        // is read.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(TimerService.ACTION_TICK));
        ShadowLooper.idleMainLooper();
        // 0.01 km is a single 11 m segment: the two paused locations added nothing, and only
        // location 3 counted one step.
        assertEquals("0.01", ((TextView) activity.findViewById(R.id.run_distance_textView)).getText().toString());
    }

    /** Offline, the profile can't be fetched: the run's calories still count, from the stored or default weight. */
    @Test
    public void caloriesCountWithoutFetchedProfile() throws Exception {
        // Redirects ApiClient so the profile request cannot succeed, which is the offline case
        // this test needs.
        account.ApiClient.setBaseOverride("http://127.0.0.1:1");
        AppCompatActivity activity = controller.get();
        NavHostFragment host = StubSession.openNavAt(activity, R.id.startRunFragment, null);
        StartRunFragment run = (StartRunFragment) StubSession.top(host);
        Field weight = StartRunFragment.class.getDeclaredField("userWeight");
        weight.setAccessible(true);
        // Waits until userWeight, a private field read reflectively, is above zero. The run must
        // not start before the fragment has the weight its calories are computed from.
        StubSession.waitFor(() -> { try { return weight.getFloat(run) > 0; } catch (IllegalAccessException e) { return false; } });
        LocationCallback callback = startRun(activity, run);
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            // Four locations about 89 m and 30 s apart, with no ticks; calories are read from the
            // overview cache, not from a label.
            callback.onLocationResult(LocationResult.create(Collections.singletonList(fix(25.0 + i * 0.0008, t0 + i * 30_000L))));
            ShadowLooper.idleMainLooper();
        }
        assertTrue(StartRunOverviewCache.getInstance(activity).get().total_calories > 0);
    }

    /** Asked for notifications on starting, whatever the answer, the countdown opens. */
    @Test
    public void notificationAnswerGoesOnToCountdown() throws Exception {
        // Denying POST_NOTIFICATIONS makes the start flow ask for it, which is the branch under
        // test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppCompatActivity activity = controller.get();
        StubSession.openNavAt(activity, R.id.startRunFragment, null);
        activity.findViewById(R.id.btn_start_run_start).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The latest permission request must be for POST_NOTIFICATIONS, asked after the GPS notice
        // was confirmed.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED; the refusal is passed back through the activity,
        // as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1});
        ShadowLooper.idleMainLooper();
        // A refused notification permission still leads to the countdown activity being started.
        Intent countdown = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(new android.content.ComponentName(activity, CountdownActivity.class), countdown.getComponent());
    }
}
