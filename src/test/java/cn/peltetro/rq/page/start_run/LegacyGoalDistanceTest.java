/*
 * Hosts SettingGoalDistanceFragment alone in a bare FragmentActivity and checks both outcomes of
 * its save button. A preset choice finishes the activity with RESULT_OK and the distance in
 * metres, while a custom entry of only "." leaves it open with a toast. Each click is followed by
 * idling the main looper because of the debouncing listener.
 */
package cn.peltetro.rq.page.start_run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.peltetro.peltetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The goal-distance page: a preset distance comes back as the activity result in metres. */
@RunWith(RobolectricTestRunner.class)
public class LegacyGoalDistanceTest {

    /**
     * commitNow runs the transaction at once, so the fragment's views can be found as soon as this
     * returns.
     */
    private FragmentActivity start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SettingGoalDistanceFragment()).commitNow();
        return activity;
    }

    @Test
    public void halfMarathonIsReturnedInMetres() {
        FragmentActivity activity = start();
        activity.findViewById(R.id.sgiv_setting_goal_half_marathon).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debouncing listener takes one click per main-loop turn
        activity.findViewById(R.id.btn_save_distance).performClick();
        ShadowLooper.idleMainLooper(); // re-arms the debouncer, which is static across tests

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The half-marathon preset is reported as item 1.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("setting_goal_item", -1));
        // 21097.5 is the half marathon's 21.0975 km in metres, checked within 0.01.
        assertEquals(21097.5f, shadowOf(activity).getResultIntent().getFloatExtra("setting_goal_value", 0f), 0.01f);
        assertTrue(activity.isFinishing());
    }

    /** A custom goal of only the decimal point is refused with a prompt; the page stays open. */
    @Test
    public void decimalPointAloneIsRefused() {
        FragmentActivity activity = start();
        EditText custom = activity.findViewById(R.id.et_custom_goal_distance);
        // The custom field is tapped first, with a looper idle after it, so that debounced click
        // is handled before the text is set.
        custom.performClick();
        ShadowLooper.idleMainLooper();
        custom.setText(".");
        activity.findViewById(R.id.btn_save_distance).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.please_input_correct_distance), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Delegates to Robolectric's Shadows.shadowOf; the ShadowActivity records the result code and
     * intent passed to setResult.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}
