/*
 * Uploads runs through RecordApi to a signed-in StubSession, then opens MainTabActivity's Record
 * tab and checks the list, summary and best pages. Those pages live in the ViewPager2 of
 * RecordTopFragment, which the nav host shows as its primary fragment. page() finds them among
 * that fragment's children once they exist. Every check polls with waitFor, because the pages load
 * their data after they are shown.
 */
package cn.peltetro.rq.page.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import remote.RecordApi;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** The Record tab as the app reaches it: a run uploaded to the stand-in shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class RecordTabAgainstStubTest {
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
        // After stopping the session, this class also calls forgetDatabase.
        StubSession.forgetDatabase();
    }

    /** About 1 km due north in 10 points, one a minute, as the run recorder uploads it. */
    static int uploadRun() throws Exception {
        // The fixed start time gives the best page test a known date to expect.
        return uploadRun(1_700_000_000L);
    }

    static int uploadRun(long start) throws Exception {
        StringBuilder pts = new StringBuilder();
        // Builds 11 points for i = 0..10. That gives 10 steps of 60 s, which is 600 s in all.
        // Latitude rises 0.0009° per step, for 0.009° in all, about 1 km. Heart rate stays at 150
        // throughout.
        for (int i = 0; i < 11; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(start + i * 60)
                .append(",\"lat\":").append(25.0 + i * 0.0009).append(",\"lng\":121.5,\"hr\":150}");
        }
        Outcome<RecordIdModel> up = new Outcome<>();
        RecordApi.INSTANCE.postRecord("{\"name\":\"Morning run\",\"points\":[" + pts + "]}", false, up);
        // The upload has to succeed; the id the server assigns is what later assertions compare
        // against.
        assertNull(up.await().error.get());
        return up.data.get().getRecordId();
    }

    /** MainTabActivity as the launcher opens it. */
    private ActivityController<MainTabActivity> launchMainTab() {
        // launchMain is followed by idle() so the tab's first fragments are in place before
        // navigation.
        ActivityController<MainTabActivity> c = stub.launchMain();
        idle();
        return c;
    }

    private NavHostFragment host() {
        return StubSession.navHost(controller.get());
    }

    private Fragment current() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Searches the children of the shown fragment, which are the pager's pages, and returns null
     * until the page exists, so callers wrap it in waitFor.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    @Test
    public void uploadedRunShowsInRecordList() throws Exception {
        int id = uploadRun();
        controller = launchMainTab();
        NavController nav = host().getNavController();
        nav.navigate(R.id.recordFragment);
        idle();
        assertTrue(current() instanceof RecordTopFragment);
        // The wait holds until the list page exists, its adapter has records, and that list isn't
        // empty.
        assertTrue(waitFor(() -> page(RecordListFragment.class) != null
                && page(RecordListFragment.class).getAdapter().getRecords() != null
                && !page(RecordListFragment.class).getAdapter().getRecords().isEmpty()));
        RecordListFragment list = page(RecordListFragment.class);
        assertEquals(id, list.getAdapter().getRecords().get(0).getId().intValue());
        // the coach has linked no device: the connect hint leads, and the run's row follows it
        RecyclerView rows = list.requireView().findViewById(R.id.record_list_recyclerView);
        // The adapter uses layout ids as view types, so position 0 showing the connect hint means
        // the run's row sits at position 1.
        assertEquals(R.layout.item_no_record_in_list, rows.getAdapter().getItemViewType(0));
        // The holder for position 1 is polled because it's bound only after the list lays out.
        assertTrue(waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null));
        assertNotNull(StubSession.findText(rows.findViewHolderForAdapterPosition(1).itemView, "Morning run"));
    }

    private RecordTopFragment openRecordTab() {
        controller = launchMainTab();
        host().getNavController().navigate(R.id.recordFragment);
        idle();
        return (RecordTopFragment) current();
    }

    private static String text(android.view.View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    /** Summary page: this month's count comes from a run uploaded today; its time in zones reads as the detail's chart (zone 0 slower than easy). */
    @Test
    public void summaryPageCountsThisMonthsRun() throws Exception {
        // Starting an hour before now puts the run in the current month, so the month count should
        // read "1".
        uploadRun(System.currentTimeMillis() / 1000 - 3600);
        RecordTopFragment top = openRecordTab();
        ((androidx.viewpager2.widget.ViewPager2) top.requireView().findViewById(R.id.record_top_viewPager))
                .setCurrentItem(1, false);
        assertTrue(waitFor(() -> page(OverviewFragment.class) != null
                && page(OverviewFragment.class).getView() != null
                && "1".equals(text(page(OverviewFragment.class).requireView()
                        .findViewById(R.id.overview_summary_numbers_textView)))));
        // heart rate 150 all run, between the coach's easy (131) and marathon (151) floors: 600 s in zone 1
        android.view.View zones = page(OverviewFragment.class).requireView().findViewById(R.id.duration_layout);
        ((android.view.ViewGroup) zones.findViewById(R.id.record_detail_durationChart_segmentedButtonGroup)).getChildAt(1).performClick();
        com.github.mikephil.charting.charts.BarChart chart = zones.findViewById(R.id.record_detail_durationChart_barChart);
        // The bar at index 1 holds 600 s, the whole run: 10 steps of 60 s, all at heart rate 150.
        assertEquals(600f, chart.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0);
    }

    /** Best page: the farthest row shows the run's distance in km and its day (2023-11-14, UTC). */
    @Test
    public void bestPageShowsFarthestRun() throws Exception {
        uploadRun();
        RecordTopFragment top = openRecordTab();
        ((androidx.viewpager2.widget.ViewPager2) top.requireView().findViewById(R.id.record_top_viewPager))
                .setCurrentItem(2, false);
        // The farthest grade is waited for until it contains "1", the run's roughly 1 km.
        assertTrue(waitFor(() -> page(HistoryBestFragment.class) != null
                && page(HistoryBestFragment.class).getView() != null
                && text(page(HistoryBestFragment.class).requireView().findViewById(R.id.farthest_layout)
                        .findViewById(R.id.history_best_grade_textView)).contains("1")));
        // The expected text is the fixed start day in the app's date format.
        assertEquals("2023\u5e7411\u670814\u65e5", text(page(HistoryBestFragment.class).requireView()
                .findViewById(R.id.farthest_layout).findViewById(R.id.history_best_date_textView)));
    }

    /**
     * Depth-first search for a dayTextView showing the day number; it returns that view's parent
     * as the tappable day cell, taking the first match in tree order.
     */
    private static android.view.View findDay(android.view.View v, String day) {
        if (v.getId() == R.id.dayTextView && day.equals(text(v))) return (android.view.View) v.getParent();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = findDay(g.getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Summary page: today carries its run's sport dot; tapping it lists today's run, not the month's other one. */
    @Test
    public void tappingADayListsItsRuns() throws Exception {
        // The other run goes on the 1st of the month, or on the 2nd when today is the 1st, so it
        // is always in this month but on a different day.
        java.time.LocalDate other = java.time.LocalDate.now().getDayOfMonth() == 1 ? java.time.LocalDate.now().plusDays(1) : java.time.LocalDate.now().withDayOfMonth(1);
        uploadRun(other.atTime(12, 0).toEpochSecond(java.time.ZoneOffset.UTC));
        // This run starts an hour ago, so it falls on today.
        int id = uploadRun(System.currentTimeMillis() / 1000 - 3600);
        RecordTopFragment top = openRecordTab();
        ((androidx.viewpager2.widget.ViewPager2) top.requireView().findViewById(R.id.record_top_viewPager))
                .setCurrentItem(1, false);
        assertTrue(waitFor(() -> page(OverviewFragment.class) != null && page(OverviewFragment.class).getView() != null));
        OverviewFragment overview = page(OverviewFragment.class);
        String today = String.valueOf(java.time.LocalDate.now().getDayOfMonth());
        // The test waits until today's cell exists and its dot2View is visible, showing the
        // calendar has placed today's run.
        assertTrue(waitFor(() -> findDay(overview.requireView().findViewById(R.id.overview_calendarView), today) != null
                && findDay(overview.requireView().findViewById(R.id.overview_calendarView), today).findViewById(R.id.dot2View).getVisibility() == android.view.View.VISIBLE));
        findDay(overview.requireView().findViewById(R.id.overview_calendarView), today).performClick();
        assertTrue(waitFor(() -> overview.getAdapter().getRecords() != null && !overview.getAdapter().getRecords().isEmpty()));
        // Exactly one record after the tap shows the list is filtered to today, leaving out the
        // other run of the month.
        assertEquals(1, overview.getAdapter().getRecords().size());
        assertEquals(id, overview.getAdapter().getRecords().get(0).getId().intValue());
    }
}
