/*
 * Checks that the landscape lap table of an uploaded run lists three laps numbered 1 to 3. Before
 * each test a StubSession is started and logged in, and after it the session is stopped. The test
 * uploads a run, launches the main activity and navigates its NavHostFragment to the lap fragment,
 * passing the fetched record as "model".
 */
package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.peltetro.rq.page.activity.MainTabActivity;
import testsupport.StubSession;

/** The landscape lap table of an uploaded run of 2.5 km fills its rows from the stand-in's laps, numbered 1, 2, 3. */
@RunWith(RobolectricTestRunner.class)
public class LapTableAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.start();
        stub.logIn();
    }

    @After
    public void stop() throws Exception {
        stub.stop();
    }

    @Test
    public void lapTableShowsTheRunsLaps() throws Exception {
        int id = StubSession.uploadRun(1_700_000_000, 26);

        controller = stub.launchMain();
        NavHostFragment host = StubSession.navHost(controller.get());
        Bundle args = new Bundle();
        args.putParcelable("model", EditRecordAgainstStubTest.fetch(id));
        host.getNavController().navigate(R.id.lapLandscapeFragment, args);
        // Navigation finishes asynchronously, so the primary fragment is read only after the lap
        // fragment has become it.
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LapLandscapeFragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView rows = page.requireView().findViewById(R.id.lap_landscape_recyclerView);

        // The adapter is set and filled asynchronously, so the test waits for both before reading
        // rows.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3));
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the list is
        // laid out first.
        StubSession.layOut(rows);
        for (int i = 0; i < 3; i++) {
            TextView lap = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lap_landscape_row_number_textView);
            // Numbers are one-based: position 0 shows "1".
            assertEquals(String.valueOf(i + 1), lap.getText().toString());
        }
    }
}
