/*
 * Checks ChartLandscapeActivity against a run uploaded through RecordApi. uploadedRun posts a
 * 12-point record, then RecordRepository.fetchRecordDetail stores its points locally. open
 * launches the activity with the extras the record detail uses and waits until the chart holds one
 * data set. The tests then read the chart's data sets, axis formatter and menu, or call
 * ChartLandscapeFragment's add and remove methods directly. The setup logs in and empties
 * trkpt_entity first, because points left with the same record id by an earlier test would join
 * the series.
 */
package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.adapter.ChartMenuAdapter;
import callback.CompletionCallback;
import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.api.rq_enum.ChartEnum;
import cn.peltetro.rq.page.activity.recordDetail.ChartLandscapeActivity;
import remote.RecordApi;
import remote.RecordRepository;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** The landscape chart of an uploaded run draws the heart-rate series of the stand-in's track points. */
@RunWith(RobolectricTestRunner.class)
public class ChartLandscapeAgainstStubTest {
    private StubSession stub;
    private ActivityController<ChartLandscapeActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.start();
        stub.logIn();
        // Runs before any upload, so the only stored points are the ones uploadedRun adds.
        clearTable("trkpt_entity");
    }

    @After
    public void stop() throws Exception {
        stub.stop();
    }

    /** The stand-in numbers records from 1 in each test: points kept from an earlier test would add to the chart. */
    public static void clearTable(String table) throws Exception {
        // AsyncDatabaseAccess keeps its AppDatabase in a private static field, read with a null
        // receiver. The DELETE then goes straight to the writable database, with the table name
        // passed in by the caller.
        java.lang.reflect.Field db = cn.peltetro.rq.database.AsyncDatabaseAccess.class.getDeclaredField("database");
        db.setAccessible(true);
        ((cn.peltetro.rq.database.AppDatabase) db.get(null)).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
    }

    /** Uploads a run of 12 points with heart rate and altitude, and stores its points as the record detail does. */
    private static int uploadedRun() throws Exception {
        StringBuilder pts = new StringBuilder();
        // Point i gets timestamp 1_700_000_000 + 10i, heart rate 140 + i and altitude 10 + i. So
        // the first heart rate is 140, the first altitude 10, and the last point is 110 s after
        // the first.
        for (int i = 0; i < 12; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(1_700_000_000 + i * 10)
                .append(",\"lat\":").append(25.0 + i * 0.0003).append(",\"lng\":121.5,\"hr\":").append(140 + i)
                .append(",\"alt\":").append(10 + i).append('}');
        }
        Outcome<RecordIdModel> up = new Outcome<>();
        RecordApi.INSTANCE.postRecord("{\"name\":\"Chart run\",\"points\":[" + pts + "]}", false, up);
        // await blocks until the upload answers, and the new record's id is taken from its data.
        int id = up.await().data.get().getRecordId();
        AtomicBoolean stored = new AtomicBoolean();
        // Fetching the detail stores the record's points locally, where the chart activity reads
        // them.
        RecordRepository.getInstance().fetchRecordDetail(id, new CompletionCallback() {
            @Override public void onSuccess() { stored.set(true); }
            @Override public void onError(String message) {}
        });
        // The fetch completes on a callback, so the test polls the flag before returning the id.
        assertTrue(waitFor(stored::get));
        return id;
    }

    /** Opens the chart with the extras RecordDetailFragment.openChartLandscape puts on its intent (own record). */
    private LineChart open(int id, boolean vip) throws Exception {
        // Closes any activity from an earlier open, so a reopen in the same test works on a single
        // live chart.
        if (controller != null) controller.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartLandscapeActivity.class)
                .putExtra("recordId", id)
                .putExtra("CHART_ENUM", ChartEnum.HEART_RATE)
                .putExtra("isCoach", false)
                .putExtra("isMyRecord", true)
                .putExtra("isVIP", vip);
        controller = stub.launch(ChartLandscapeActivity.class, intent);
        LineChart chart = controller.get().findViewById(R.id.chart_landscape_lineChart);
        // The chart loads asynchronously; one data set means the series chosen by CHART_ENUM,
        // heart rate, has been drawn.
        assertTrue(waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1));
        return chart;
    }

    @Test
    public void chartShowsTheRecordsHeartRateSeries() throws Exception {
        LineChart chart = open(uploadedRun(), false);
        RecyclerView menu = controller.get().findViewById(R.id.chart_landscape_recyclerView);

        // One entry per uploaded point: 12 entries, the first holding the first point's heart
        // rate, 140.
        assertEquals(12, chart.getData().getSet(0).getEntryCount());
        assertEquals(140f, chart.getData().getSet(0).getEntryForIndex(0).getY(), 0.01f);
        ChartMenuAdapter adapter = (ChartMenuAdapter) menu.getAdapter();
        // The menu offers heart rate and altitude, both of which the uploaded points carry.
        assertTrue(adapter.getChartMenuItems().contains(ChartEnum.HEART_RATE));
        assertTrue(adapter.getChartMenuItems().contains(ChartEnum.ALTITUDE));
    }

    /** The time axis labels each value with its elapsed time: the last point, 110 s in, is "01:50". */
    @Test
    public void timeAxisShowsElapsedTime() throws Exception {
        LineChart chart = open(uploadedRun(), false);
        // x is elapsed seconds: entry 11 is at 11 × 10 = 110 s after the first point.
        assertEquals(110f, chart.getData().getSet(0).getEntryForIndex(11).getX(), 0.01f);
        assertEquals("01:50", chart.getXAxis().getValueFormatter().getFormattedValue(110f));
    }

    /** A second metric goes on the right axis; removing the first leaves only the second. The hint shows on the first open only. */
    @Test
    public void secondMetricTakesTheRightAxis() throws Exception {
        int id = uploadedRun();
        LineChart chart = open(id, true);
        // The hint dialog is showing on the first open of the chart.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ChartLandscapeFragment page = (ChartLandscapeFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.chart_landscape_layout);

        // The fragment's add callback is invoked directly, standing for a menu tap, to add the
        // altitude series.
        page.onChartAdded(ChartEnum.ALTITUDE);
        assertEquals(2, chart.getData().getDataSetCount());
        // The added altitude set is index 1 and is bound to the right axis, which is then enabled.
        assertEquals(YAxis.AxisDependency.RIGHT, ((LineDataSet) chart.getData().getSet(1)).getAxisDependency());
        assertTrue(chart.getAxisRight().isEnabled());

        // Removing heart rate leaves altitude as set 0, starting at the first point's 10, and
        // disables the left axis.
        page.onChartRemoved(ChartEnum.HEART_RATE);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(10f, chart.getData().getSet(0).getEntryForIndex(0).getY(), 0.01f);
        assertFalse(chart.getAxisLeft().isEnabled());

        // Resets the recorded dialogs so the null below can come only from the second open.
        ShadowAlertDialog.reset();
        // Reopening the same record closes the first activity; on this second open no hint dialog
        // appears.
        open(id, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
