/*
 * Drives the start-run screen's goal button under Robolectric. The click's recorded for-result
 * intent is checked to target SettingGoalActivity, and that same intent is used to launch the goal
 * activity. The goal activity's result intent is then handed back to the host activity, so the run
 * screen's goal label can be read. The distance page is saved twice: first with a refused value,
 * then with an accepted one, so only the second save sends a result back.
 */
package cn.peltetro.rq.page.record.start_run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.peltetro.rq.page.activity.SettingGoalActivity;
import testsupport.StubSession;

/** The run screen's goal button opens the goal pages; a typed distance goal comes back to the run screen. */
@RunWith(RobolectricTestRunner.class)
public class RunGoalFromStartRunTest {
    private StubSession stub;

    @Before
    public void start() {
        // Each test gets a fresh StubSession, which is paired with stop() in the @After method.
        stub = StubSession.start();
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void customDistanceGoalReachesTheRunScreen() {
        AppCompatActivity activity = stub.launch(AppCompatActivity.class).get();
        StubSession.openNavAt(activity, R.id.startRunFragment, null);
        // Robolectric only records this start request, so the goal activity has to be launched by
        // hand with the recorded intent.
        activity.findViewById(R.id.ib_start_run__set_goal).performClick();
        ShadowActivity run = Shadows.shadowOf(activity);
        Intent open = run.getNextStartedActivityForResult().intent;
        assertEquals(SettingGoalActivity.class.getName(), open.getComponent().getClassName());
        // The intent is kept as open because receiveResult below matches the returned result to
        // this exact request.
        SettingGoalActivity goal = stub.launch(SettingGoalActivity.class, open).get();
        ShadowLooper.idleMainLooper();

        // The distance page's own check refuses a custom goal under 1 km.
        EditText custom = goal.findViewById(R.id.et_custom_goal_distance);
        custom.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debouncing listener takes one click per main-loop turn
        custom.setText("0.5");
        goal.findViewById(R.id.btn_save_distance).performClick();
        ShadowLooper.idleMainLooper();
        // A refused goal leaves the activity running rather than finishing it with a result.
        assertFalse(goal.isFinishing());
        assertEquals(goal.getString(R.string.please_input_more_than_100_meter), ShadowToast.getTextOfLatestToast());

        custom.setText("12.5");
        goal.findViewById(R.id.btn_save_distance).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(goal.isFinishing());
        Intent result = Shadows.shadowOf(goal).getResultIntent();
        // The goal comes back in metres: 12.5 km × 1000 = 12500, within 0.01.
        assertEquals(12500f, result.getFloatExtra("setting_goal_value", 0f), 0.01f);

        // Delivers the goal's result to the run activity as the answer to the original request;
        // the idle lets the screen update its label before the read.
        run.receiveResult(open, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        TextView shown = activity.findViewById(R.id.tv_start_run_goal_distance);
        // The label shows kilometres again: 12500 m comes out as the xx_km string filled with
        // 12.5.
        assertEquals(String.format(activity.getString(R.string.xx_km), 12.5f), shown.getText().toString());
    }
}
