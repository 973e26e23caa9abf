/*
 * Records a short run on StartRunFragment the same way StartRunRecordingTest does, stops it, and
 * saves it from EditRecordFragment. It then reads the record back through RecordApi to check the
 * uploaded distance. The test follows one ordered path through the nav graph: startRunFragment,
 * then editRecordFragment after the stop dialog, then recordDetailFragment after the save. waitFor
 * polls wherever the work finishes off the main looper. The setup uses StubSession.loggedIn, and
 * the @After also calls forgetDatabase, so saved records do not carry over into the next test.
 */
package cn.peltetro.rq.page.record.start_run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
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
import cache.StartRunOverviewCache;
import cache.StartRunRecordCache;
import cn.peltetro.rq.bean.StartRunOverviewBean;
import cn.peltetro.rq.bean.Trkpt;
import cn.peltetro.rq.page.activity.CountdownActivity;
import cn.peltetro.rq.service.TimerService;
import testsupport.StubSession;

/** A run recorded on the start-run screen, stopped and saved on the edit screen, is uploaded to the stand-in; Back leaves its detail. */
@RunWith(RobolectricTestRunner.class)
public class StartRunUploadAgainstStubTest {
    private StubSession stub;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // Empties both run caches so the saved run holds only this test's three locations and the
        // cache check at the end is meaningful.
        StartRunRecordCache.getInstance(app).clear();
        StartRunOverviewCache.getInstance(app).clear();
        controller = stub.launch(AppCompatActivity.class);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() throws Exception {
        stub.stop();
        // forgetDatabase runs after the session stops, dropping the local records this save wrote.
        StubSession.forgetDatabase();
    }

    /**
     * Same location helper as in StartRunRecordingTest: each 0.0001° latitude step is about 11 m.
     */
    private static Location fix(double lat, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(121.5);
        l.setAccuracy(5f);
        l.setTime(time);
        return l;
    }

    @Test
    public void stoppedRunIsSavedAndUploaded() throws Exception {
        AppCompatActivity activity = controller.get();
        NavHostFragment host = StubSession.openNavAt(activity, R.id.startRunFragment, null);
        StartRunFragment run = (StartRunFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        activity.findViewById(R.id.btn_start_run_start).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Delivers the countdown result directly to the fragment, which starts the run without
        // running the countdown activity.
        run.onActivityResult(100, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        Field f = StartRunFragment.class.getDeclaredField("locationCallback");
        f.setAccessible(true);
        // The private callback is read by reflection once the run has started; the locations below
        // go straight to it.
        LocationCallback callback = (LocationCallback) f.get(run);
        long t0 = System.currentTimeMillis();
        // Three locations one second apart, each followed by a tick: two segments of about 11 m,
        // about 22 m in all.
        for (int i = 0; i < 3; i++) {
            callback.onLocationResult(LocationResult.create(Collections.singletonList(fix(25.0 + i * 0.0001, t0 + i * 1000L))));
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(TimerService.ACTION_TICK));
            ShadowLooper.idleMainLooper();
        }

        // Stop → confirm → the edit screen, built from the cached run.
        activity.findViewById(R.id.ib_start_run_stop).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The stop confirmation must have moved the nav graph to editRecordFragment before the
        // save button can be found.
        assertEquals(R.id.editRecordFragment, host.getNavController().getCurrentDestination().getId());
        cn.peltetro.rq.page.recordDetail.EditRecordFragment edit = (cn.peltetro.rq.page.recordDetail.EditRecordFragment)
                host.getChildFragmentManager().getPrimaryNavigationFragment();
        edit.requireView().findViewById(R.id.edit_record_save_button).performClick();
        // Polls until the view model's update flag is TRUE, the save's completion signal;
        // assertTrue fails if waitFor gives up first.
        assertTrue(waitFor(() -> Boolean.TRUE.equals(edit.getViewModel().getUpdateRecord().getValue())));

        // The stand-in now lists the run, with the distance recorded on the run screen (22 m over three fixes).
        java.util.concurrent.atomic.AtomicReference<cn.peltetro.rq.api.model.record.RecordV2Model> got = new java.util.concurrent.atomic.AtomicReference<>();
        // recordId is private on the edit fragment, so it is read by reflection to fetch the
        // record the save produced.
        Field rid = edit.getClass().getDeclaredField("recordId");
        rid.setAccessible(true);
        remote.RecordApi.INSTANCE.getRecord((Integer) rid.get(edit), new listener.RecordCallback() {
            @Override public void onSuccess(cn.peltetro.rq.api.model.record.RecordV2Model m) { got.set(m); }
            @Override public void onStart() {}
            @Override public void onFinish() {}
            @Override public void onError(String message) {}
        });
        // The record arrives on a callback thread, so the test polls the reference until onSuccess
        // fills it.
        assertTrue(waitFor(() -> got.get() != null));
        // The fetched distance must be 22 m within 0.5, matching what the run screen counted from
        // the three locations.
        assertEquals(22.0, got.get().getDistance(), 0.5);
        // After the save the record cache is null or empty, so a later run does not begin with
        // these points.
        assertTrue(StartRunRecordCache.getInstance(activity).get() == null || StartRunRecordCache.getInstance(activity).get().isEmpty());

        // Save goes on to the saved run's detail, with the run and edit screens gone: Back leaves it (here, the host).
        assertTrue(waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.recordDetailFragment));
        // A single Back from the detail finishes the host activity, which shows that the run and
        // edit screens are no longer on the back stack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
