package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PrefHelper;
import app.recordlist.DurationChartViewHolder;
import app.recordlist.RecordLapsViewHolder;
import cn.peltetro.rq.page.ShadowBaseFragment;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.record.RecordTopFragment;
import remote.RecordApi;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** Record detail opened from the record list, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class RecordDetailScreenAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        stub = StubSession.start();
        // The "support us" prompt was shown today, so it does not come up over the screen.
        PrefHelper.putString("LAST_SHOW_SUPPORT_ALERT_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        stub.logIn();
    }

    @After
    public void stop() throws Exception {
        stub.stop();
        StubSession.forgetDatabase();
    }

    private Fragment current() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Main tab → Record tab → tap the first row of the list → the detail screen. */
    private RecordDetailFragment openFromRecordList() throws Exception {
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        return StubSession.openFirstRecord(host);
    }

    private static String text(RecordDetailFragment page, int id) {
        TextView v = page.requireView().findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static AlertDialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String dialogText(AlertDialog d, int id) {
        TextView v = d.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void recordFromListShowsItsDistanceAndTime() throws Exception {
        StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        // 10 points 0.0009° of latitude apart: about 1,001 m, shown as km with 2 digits; 600 s.
        assertTrue(waitFor(() -> "1".equals(text(page, R.id.detail_distance_value_textView))));
        assertEquals("10:00", text(page, R.id.detail_duration_value_textView));
    }

    /** The detail's row of the given holder type, scrolled into view. */
    private static <H extends RecyclerView.ViewHolder> H row(RecordDetailFragment page, Class<H> type) {
        RecyclerView list = page.requireView().findViewById(R.id.record_detail_recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StubSession.layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (type.isInstance(holder)) return type.cast(holder);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Scrolls the detail list to the last row of the given layout and lays it out; returns the list. */
    private static RecyclerView scrollTo(RecordDetailFragment page, int layout) {
        RecyclerView list = page.requireView().findViewById(R.id.record_detail_recyclerView);
        for (int i = 0; i < page.getAdapter().getItemCount(); i++)
            if (page.getAdapter().getItemViewType(i) == layout) list.scrollToPosition(i);
        StubSession.layOut(list);
        return list;
    }

    /** The next activity the main screen starts, waited for. */
    private android.content.Intent nextStartedActivity() {
        AtomicReference<android.content.Intent> started = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            if (started.get() == null) started.set(org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity());
            return started.get() != null;
        }));
        return started.get();
    }

    /** The laps summary (sLaps, paced from km/h) and the duration-zone chart (zone) show, and the lap table opens. */
    @Test
    public void lapsSummaryAndZoneChartShow() throws Exception {
        StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        RecordLapsViewHolder laps = row(page, RecordLapsViewHolder.class);
        // 1,001 m in 600 s: 6.0 km/h, 10'00" a km
        assertEquals("10'00\"", ((TextView) laps.itemView.findViewById(R.id.record_detail_pace_total_textView)).getText().toString());
        assertEquals(1, laps.adapter.getItemCount());
        DurationChartViewHolder zones = row(page, DurationChartViewHolder.class);
        assertTrue(zones.getBarData().getEntryCount() > 0);
        laps.itemView.findViewById(R.id.record_detail_lap_landscape_button).performClick();
        assertTrue(waitFor(() -> current() instanceof LapLandscapeFragment));
    }

    /** About 2 km in two laps, where only the first lap's points carry a cadence (170): the average cadence is 170. */
    @Test
    public void lapsSummaryAveragesTheLapsThatHaveACadence() throws Exception {
        StringBuilder pts = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(1_700_000_000 + i * 60)
                .append(",\"lat\":").append(25.0 + i * 0.0009).append(",\"lng\":121.5,\"hr\":150")
                .append(i <= 10 ? ",\"cadence\":170}" : "}");
        }
        Outcome<cn.peltetro.rq.api.model.record.RecordIdModel> up = new Outcome<>();
        RecordApi.INSTANCE.postRecord("{\"name\":\"Morning run\",\"points\":[" + pts + "]}", false, up);
        assertNull(up.await().error.get());
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        RecordLapsViewHolder laps = row(page, RecordLapsViewHolder.class);
        assertEquals(2, laps.adapter.getItemCount());
        assertEquals("170", ((TextView) laps.itemView.findViewById(R.id.record_detail_cadence_total_textView)).getText().toString());
    }

    /** A record opened by its id, as a notice or a student's list opens it, over the main screen. */
    private RecordDetailFragment openRecord(int id) {
        if (controller == null) {
            controller = stub.launchMain();
            host = StubSession.navHost(controller.get());
        }
        Fragment before = current();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("recordId", id);
        host.getNavController().navigate(R.id.recordDetailFragment, args);
        assertTrue(waitFor(() -> current() != before && current() instanceof RecordDetailFragment && current().getView() != null));
        return (RecordDetailFragment) current();
    }

    /** The seeded coach opens the student's run: the comment entry shows (isCoach); its chat posts a comment, which the reopened detail shows (LastComment). */
    @Test
    public void coachsCommentShowsOnTheStudentsRun() throws Exception {
        Outcome<cn.peltetro.rq.api.model.auth.LoginModel> student = new Outcome<>();
        account.AccountApi.INSTANCE.emailLogin("wu@stub.example", "wu-pass", student);
        assertNull(student.await().error.get());
        int id = StubSession.uploadRun();
        stub.logIn();
        RecordDetailFragment page = openRecord(id);
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) page.requireView().findViewById(R.id.record_detail_toolbar)).getMenu();
        assertTrue(waitFor(() -> menu.findItem(R.id.comment_action) != null && menu.findItem(R.id.comment_action).isVisible()));
        controller.get().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.comment_action));
        stub.launch(cn.peltetro.rq.page.activity.ChatActivity.class, nextStartedActivity()).get().onSubmit("Relax the shoulders");
        for (int i = 0; i < 50 && EditRecordAgainstStubTest.fetch(id).getComments().isEmpty(); i++) Thread.sleep(100);
        RecordDetailFragment again = openRecord(id);
        assertTrue(waitFor(() -> StubSession.findText(scrollTo(again, R.layout.item_record_detail_comment), "Relax the shoulders") != null));
        assertNotNull(StubSession.findText(again.requireView().findViewById(R.id.record_detail_recyclerView), "Coach Lin"));
    }

    @Test
    public void heartRateChartShowsTheRecordsAverage() throws Exception {
        StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        // The heart-rate chart is the last line chart; every point of the run has a heart rate of 150.
        assertTrue(waitFor(() -> StubSession.findText(scrollTo(page, R.layout.item_record_detail_line_chart), "Avg 150") != null));
    }

    /** The run's first point has no speed, so the pace chart leaves it out; the last entry is still labelled 10:00. */
    @Test
    public void paceChartLabelsItsLastPointWithItsTime() throws Exception {
        StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        app.recordlist.RecordDetailViewHolder pace = row(page, app.recordlist.RecordDetailViewHolder.class);
        assertTrue(waitFor(() -> pace.getDataSet() != null && pace.getDataSet().getEntryCount() == 10));
        float lastX = pace.getDataSet().getEntryForIndex(9).getX();
        com.github.mikephil.charting.charts.LineChart chart = pace.itemView.findViewById(R.id.record_detail_lineChart_lineChart);
        assertEquals("10:00", chart.getXAxis().label(lastX));
    }

    @Test
    public void deleteFromTheMenuRemovesTheRecord() throws Exception {
        int id = StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        controller.get().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.delete_action));
        AlertDialog confirm = latestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen goes back to the list once the stand-in has deleted it.
        assertTrue(waitFor(() -> current() instanceof RecordTopFragment));
        assertNull(EditRecordAgainstStubTest.fetch(id));
    }

    @Test
    public void analysisChartStaysLockedForAnUnpaidOwner() throws Exception {
        StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        // The user scrolls the detail list down to the Analyze row and taps it once it shows; the record from the
        // server rebuilds the rows (its fat row comes in), which can lay the list out again without it.
        assertTrue(waitFor(() -> scrollTo(page, R.layout.item_record_detail_analyze).findViewById(R.id.record_detail_analyze_button) != null));
        page.requireView().findViewById(R.id.record_detail_analyze_button).performClick();
        AlertDialog gate = latestDialog();
        assertNotNull(gate);
        assertEquals(page.getString(R.string.go_premium_for_analysis_chart), dialogText(gate, android.R.id.message));
        assertNull(org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void refusedReanalysisShowsTheServersMessage() throws Exception {
        int id = StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        // The record is gone from the backend (deleted elsewhere) when re-analysis is asked for.
        Outcome<Object> gone = new Outcome<>();
        RecordApi.INSTANCE.deleteRecord(id, gone);
        assertNull(gone.await().error.get());
        controller.get().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.re_analyze_action));
        assertTrue(waitFor(() -> latestDialog() != null
                && dialogText(latestDialog(), androidx.appcompat.R.id.alertTitle).contains("record not found")));
    }

    @Test
    public void sharingAPrivateRecordMakesItPublicFirst() throws Exception {
        int id = StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        assertEquals(Integer.valueOf(0), page.getAdapter().getRecordEntity().getPrivacy());
        controller.get().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.share_action));
        latestDialog().getListView().performItemClick(null, 0, 0);
        AlertDialog privacy = latestDialog();
        assertEquals(page.getString(R.string.change_privacy_message), dialogText(privacy, android.R.id.message));
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        android.content.Intent text = nextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("/calendar/record/" + id));
        assertEquals(Integer.valueOf(1), EditRecordAgainstStubTest.fetch(id).getPrivacy());
    }

    /** Share row → "Share photo": the record's photo is downloaded (through Performance's instrumented connection) and offered as a JPEG file. */
    @Test
    public void sharingThePhotoOffersTheDownloadedImage() throws Exception {
        int id = StubSession.uploadRun();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        AtomicReference<String> uploaded = new AtomicReference<>();
        account.PhotoUploader.INSTANCE.uploadPhoto(okhttp3.RequestBody.create(jpeg.toByteArray(), okhttp3.MediaType.get("image/jpeg")), id, new callback.CompletionCallback() {
            @Override public void onSuccess() { uploaded.set(""); }
            @Override public void onError(String message) { uploaded.set(message); }
        });
        assertTrue(waitFor(() -> "".equals(uploaded.get())));
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null && page.getAdapter().getRecordEntity().getRecordPhotoUrl() != null));
        row(page, app.recordlist.RecordActionViewHolder.class).itemView.findViewById(R.id.record_detail_share_button).performClick();
        latestDialog().getListView().performItemClick(null, 1, 1);
        android.content.Intent image = nextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", image.getType());
        assertEquals("content://cn.peltetro.rq.fileProvider/files/share.jpg", String.valueOf(image.getParcelableExtra(android.content.Intent.EXTRA_STREAM)));
        assertTrue(new java.io.File(page.requireContext().getFilesDir(), "share.jpg").length() > 0);
    }

    /** The power info dialog is still up, and its link still works, after the screen is recreated (rotation). */
    @Test
    public void powerInfoDialogOutlivesRecreation() throws Exception {
        // The get-runlevel prompt was shown before, so the main screen holds no dialog of its own.
        PrefHelper.putBoolean("HAS_SHOW_GET_RUNLEVEL", true);
        StubSession.uploadRun();
        RecordDetailFragment page = openFromRecordList();
        assertTrue(waitFor(() -> page.getAdapter().getRecordEntity() != null));
        page.onShareRecord();
        StubSession.idle();
        controller.recreate();
        host = StubSession.navHost(controller.get());
        Fragment dialog = current().getChildFragmentManager().findFragmentByTag("PowerInfoDialog");
        assertTrue(dialog instanceof cn.peltetro.rq.view.alert.PowerInfoDialog);
        assertTrue(((cn.peltetro.rq.view.alert.PowerInfoDialog) dialog).requireDialog().isShowing());
        // Its article link reaches the recreated screen, which opens the article.
        new cn.peltetro.rq.view.alert.PowerInfoArticleTask((cn.peltetro.rq.view.alert.PowerInfoDialog) dialog).run();
        assertTrue(nextStartedActivity().getDataString().contains("/article/single/183"));
    }
}
