/*
 * Opens the Skill page, the third page of the Analysis tab, from MainTabActivity against the
 * logged-in StubSession, and checks its table and its paid comparison of two periods. run() posts
 * a run straight to the stub server's upload endpoint with OkHttp before the page opens, so the
 * page's first load already includes it. texts() collects every TextView string under a row, so
 * the tests can look for values in a card. modeSwitch() reaches the segmented control in row 0.
 * Position 1 of that control asks for the comparison: with IS_VIP true it loads, otherwise an
 * upgrade note shows and the table stays.
 */
package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PrefHelper;
import cn.peltetro.rq.page.activity.MainTabActivity;
import testsupport.StubSession;

/** From the main screen: Analysis tab → Skill page, its table and its comparison of two periods against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SkillCompareAgainstStubTest {
    private StubSession stub;
    /**
     * Set only in openSkillPage, so a test must open the page before using controller or host.
     */
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        // Only the session starts here; the activity launches in openSkillPage, so a test can
        // upload runs before the page loads.
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /** The app's way in: main screen, Analysis tab, third page. */
    private SkillFragment openSkillPage() throws Exception {
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        idle();
        controller.get().findViewById(R.id.analysisFragment).performClick();
        idle();
        ViewPager2 pager = controller.get().findViewById(R.id.analysis_top_viewPager);
        pager.setCurrentItem(2, false);
        AtomicReference<SkillFragment> page = new AtomicReference<>();
        // Polls until the pager has created the SkillFragment among the Analysis page's children
        // and its view exists; the AtomicReference carries the fragment out of the lambda.
        assertTrue(waitFor(() -> {
            Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
            for (Fragment f : top.getChildFragmentManager().getFragments()) if (f instanceof SkillFragment) page.set((SkillFragment) f);
            return page.get() != null && page.get().getView() != null;
        }));
        return page.get();
    }

    /** Fixture: a 30-minute run daysAgo days back at the given cadence, sent straight to the stand-in. */
    private void run(int daysAgo, int cadence) throws Exception {
        // Start time in epoch seconds, daysAgo whole days before now; 86400L keeps the
        // multiplication in long arithmetic.
        long t0 = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        StringBuilder pts = new StringBuilder();
        // Four points 600 s apart span 30 minutes, each 0.015 degrees of latitude further north,
        // and all carry the same cadence.
        for (int i = 0; i <= 3; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(t0 + i * 600).append(",\"lat\":").append(25.0 + i * 0.015)
                    .append(",\"lng\":121.5,\"cadence\":").append(cadence).append('}');
        }
        String body = "{\"name\":\"run\",\"points\":[" + pts + "]}";
        // A multipart form with the stored USER_ID (0 if none is stored) and the JSON track as the
        // file run.rq.
        okhttp3.MultipartBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(PrefHelper.getInt("USER_ID", 0)))
                .addFormDataPart("file", "run.rq", okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json")))
                .build();
        // Posts to /v2/upload-record on the stub server's local port with a separate OkHttpClient,
        // not through the app's own client.
        okhttp3.Response up = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + stub.server.port() + "/v2/upload-record").post(form).build()).execute();
        // If the upload fails, the response body becomes the assertion message.
        assertTrue(up.body().string(), up.isSuccessful());
    }

    /**
     * Depth-first walk: a view's own text is added before its children's, and children are visited
     * in index order.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static RecyclerView list(SkillFragment page) {
        return page.requireView().findViewById(R.id.skill_recyclerView);
    }

    private static SegmentedButtonGroup modeSwitch(SkillFragment page) {
        // Row 0 must be attached; otherwise findViewHolderForAdapterPosition returns null and this
        // throws.
        return list(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.skill_segmentedButtonGroup);
    }

    /** A member switches to the comparison: the cadence card shows both periods and the rise between them. */
    @Test
    public void memberSeesCadenceComparedBetweenPeriods() throws Exception {
        // Runs 45 and 5 days back at cadences 170 and 180 give the two periods; the card should
        // show both values and their rise, 180 − 170 = 10, as ▲10.
        run(45, 170);
        run(5, 180);
        SkillFragment page = openSkillPage();
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllTable().getValue() != null));

        // The paid flag as a member's profile leaves it (the stand-in makes no one a member).
        PrefHelper.putBoolean("IS_VIP", true);
        // Position 1 asks for the comparison.
        modeSwitch(page).setPosition(1);
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllCompare().getValue() != null));
        assertNull(page.getViewModel().getError().getValue());
        // The adapter has left table mode for the comparison.
        assertFalse(page.getAdapter().getTableMode());

        // Row 2 is the cadence card, recognised by its cadence_chart title.
        List<String> cadence = texts(list(page).findViewHolderForAdapterPosition(2).itemView, new ArrayList<>());
        assertTrue(cadence.toString(), cadence.contains(page.getString(R.string.cadence_chart)));
        assertTrue(cadence.toString(), cadence.contains("170"));
        assertTrue(cadence.toString(), cadence.contains("180"));
        assertTrue(cadence.toString(), cadence.contains("▲10"));
    }

    /** Without a membership the comparison stays closed: the upgrade note shows and the table stays. */
    @Test
    public void unpaidUserGetsUpgradeNoteAndKeepsTable() throws Exception {
        SkillFragment page = openSkillPage();
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllTable().getValue() != null));

        // IS_VIP is not set in this test, so the switch to the comparison is refused.
        modeSwitch(page).setPosition(1);
        idle();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(note);
        assertEquals(page.getString(R.string.upgrade_note_for_compare_skill), Shadows.shadowOf(note).getTitle().toString());
        // Table mode remains, the control is back at position 0 and no comparison was loaded.
        assertTrue(page.getAdapter().getTableMode());
        assertEquals(0, modeSwitch(page).getPosition());
        assertNull(page.getViewModel().getSkillAllCompare().getValue());

        // "Got it" leads on to the upgrade page.
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.upgradeIntroFragment, host.getNavController().getCurrentDestination().getId());
    }

    /** With no runs in the range every zone of the table shows the dash. */
    @Test
    public void tableWithoutRunsShowsDashes() throws Exception {
        SkillFragment page = openSkillPage();
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllTable().getValue() != null));
        idle();

        // No runs were uploaded, so row 2's cadence card comes from an empty range.
        List<String> cadence = texts(list(page).findViewHolderForAdapterPosition(2).itemView, new ArrayList<>());
        assertTrue(cadence.toString(), cadence.contains(page.getString(R.string.cadence_chart)));
        // Exactly six dash texts are expected in the card, one for each zone.
        assertEquals(cadence.toString(), 6, cadence.stream().filter("－"::equals).count());
    }
}
