/*
 * Checks record features against the StubSession server. Each test starts a logged-in session,
 * uploads a run or ride where needed, then reads it back through RecordApi, RecordRepository or a
 * view model. Some tests also read what was written to the local database through
 * AsyncDatabaseAccess. Detail and StubSession.Outcome turn the callback APIs into values a test
 * can wait for. After each test the server stops and the database is forgotten, so records and
 * stored rows do not carry into the next test.
 */
package cn.peltetro.rq.viewModel.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.SendMessageCallback;
import app.entity.MessageEntity;
import app.entity.RecordEntity;
import callback.CompletionCallback;
import cn.peltetro.rq.api.model.SentMessageModel;
import remote.RecordRepository;
import app.prefs.PrefHelper;
import cn.peltetro.rq.database.AsyncDatabaseAccess;
import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.api.model.record.RecordV2Model;
import cn.peltetro.rq.api.model.record.list.RecordOfListModel;
import listener.RecordCallback;
import remote.RecordApi;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** Records: a run uploaded to the stand-in shows in the list and the detail; edit and delete rules. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAgainstStubTest {
    private StubSession stub;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() throws Exception {
        stub.stop();
        StubSession.forgetDatabase();
    }

    /**
     * Captures the single result of a record detail request: onSuccess fills data and onError
     * fills error. await returns when either is set, or when the wait ends without either.
     */
    private static final class Detail implements RecordCallback {
        final AtomicReference<RecordV2Model> data = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        @Override public void onSuccess(RecordV2Model m) { data.set(m); }
        @Override public void onStart() {}
        @Override public void onFinish() {}
        @Override public void onError(String message) { error.set(message); }
        Detail await() {
            waitFor(() -> data.get() != null || error.get() != null);
            return this;
        }
    }

    @Test
    public void uploadedRunShowsInListAndDetail() throws Exception {
        // uploadRun returns the server's id for the new record, which is used to match the list
        // entry and the detail.
        int id = StubSession.uploadRun();

        RecordListViewModel list = new RecordListViewModel();
        list.fetchRecordList(null, null);
        waitFor(() -> list.getRecordListLiveData().getValue() != null);
        List<RecordOfListModel> records = list.getRecordListLiveData().getValue();
        // Exactly one record is expected, since the session started empty and only this run was
        // uploaded.
        assertEquals(1, records.size());
        assertEquals(Long.valueOf(id), Long.valueOf(records.get(0).getId().longValue()));
        assertNotNull(records.get(0).getDate());

        Detail detail = new Detail();
        RecordApi.INSTANCE.getRecord(id, detail);
        assertNull(detail.await().error.get());
        // The detail's distance is in metres. Divided by 1000, it must fall between 0.9 and 1.1,
        // so the uploaded run is expected to measure about 1 km.
        double km = detail.data.get().getDistance() / 1000.0;
        assertTrue("distance " + km, km > 0.9 && km < 1.1);
    }

    @Test
    public void editSavesTitleOnServer() throws Exception {
        int id = StubSession.uploadRun();
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("name", "Edited title");
        // Outcome collects the callback result. After await, error stays null on success.
        Outcome<Object> edit = new Outcome<>();
        RecordApi.INSTANCE.editRecord(id, fields, edit);
        assertNull(edit.await().error.get());

        Detail detail = new Detail();
        RecordApi.INSTANCE.getRecord(id, detail);
        assertEquals("Edited title", detail.await().data.get().getName());

        // getRecord stores the record in the database (record_entity)
        AtomicReference<RecordEntity> row = new AtomicReference<>();
        // Reads the record back from the local table by id. The callback stores the entity for the
        // wait below.
        AsyncDatabaseAccess.INSTANCE.queryRecordByIdAsync(id, row::set);
        waitFor(() -> row.get() != null);
        assertEquals("Edited title", row.get().getName());
    }

    /** The month summary (calendar page) counts the uploaded run and marks its day. */
    @Test
    public void monthSummaryCountsTheRun() throws Exception {
        StubSession.uploadRun();
        OverviewViewModel overview = new OverviewViewModel();
        // The date picks the month whose summary is fetched. The uploaded run must fall in that
        // month for the meters check to pass.
        overview.fetchStatistic("2023-11-14");
        waitFor(() -> overview.getStatisticLiveData().getValue() != null || overview.getErrorLiveData().getValue() != null);
        assertNull(overview.getErrorLiveData().getValue());
        int meters = overview.getStatisticLiveData().getValue().getMeters();
        assertTrue("meters " + meters, meters > 900 && meters < 1100);
        assertTrue(overview.getDatesWithEvent().getValue().size() > 0);
    }

    /** A ride (sport 2, 20 km in 40 minutes) gets no runlevel, so the month summary's runlevel stays 0. */
    @Test
    public void rideGivesTheMonthNoRunlevel() throws Exception {
        StringBuilder pts = new StringBuilder();
        // There are 21 points 120 s apart, spanning 2400 s (40 minutes). Each step adds 0.009
        // degrees of latitude, 0.18 degrees in all, which is about 20 km.
        for (int i = 0; i <= 20; i++) pts.append(i > 0 ? "," : "").append("{\"timestamp\":").append(1_700_000_000 + i * 120).append(",\"lat\":").append(25.0 + i * 0.009).append(",\"lng\":121.5}");
        Outcome<RecordIdModel> up = new Outcome<>();
        // A sport_id of 2 marks the body as a ride. The record JSON is posted directly instead of
        // through uploadRun.
        RecordApi.INSTANCE.postRecord("{\"sport_id\":2,\"points\":[" + pts + "]}", false, up);
        assertNull(up.await().error.get());
        OverviewViewModel overview = new OverviewViewModel();
        overview.fetchStatistic("2023-11-14");
        assertTrue(waitFor(() -> overview.getStatisticLiveData().getValue() != null));
        // A delta of 0 makes this an exact check that the runlevel is zero.
        assertEquals(0.0, overview.getStatisticLiveData().getValue().getRunlevel(), 0);
    }

    @Test
    public void personalBestsComeFromTheRecords() throws Exception {
        int id = StubSession.uploadRun();
        HistoryBestViewModel best = new HistoryBestViewModel();
        best.fetchHistoryBest();
        waitFor(() -> best.getHistoryBestLiveData().getValue() != null || best.getErrorLiveData().getValue() != null);
        assertNull(best.getErrorLiveData().getValue());
        assertEquals(Integer.valueOf(id), best.getHistoryBestLiveData().getValue().getFarthest().getRecordId());
    }

    /** Comments on a record (stand-in path /v1/record-message): posted, fetched, stored in message_entity. */
    @Test
    public void recordMessagesArePostedAndStored() throws Exception {
        int id = StubSession.uploadRun();
        int me = PrefHelper.getInt("USER_ID", 0);
        AtomicReference<SentMessageModel> sent = new AtomicReference<>();
        // The saved message comes back through onSuccess. Errors are ignored, so a failure shows
        // as the wait ending with sent still null.
        RecordRepository.getInstance().postRecordMessage(id, me, "Nice pace", new SendMessageCallback() {
            @Override public void onSuccess(SentMessageModel data) { sent.set(data); }
            @Override public void onError(String message) { }
        });
        waitFor(() -> sent.get() != null);
        assertEquals("Nice pace", sent.get().getMessage());

        AtomicReference<Boolean> fetched = new AtomicReference<>();
        // Fetching stores the record's messages in the local message table. Both success and
        // failure set a value, so the wait ends either way.
        RecordRepository.getInstance().fetchRecordMessages(id, me, new CompletionCallback() {
            @Override public void onSuccess() { fetched.set(true); }
            @Override public void onError(String message) { fetched.set(false); }
        });
        waitFor(() -> fetched.get() != null);
        assertTrue(fetched.get());
        AtomicReference<List<MessageEntity>> rows = new AtomicReference<>();
        AsyncDatabaseAccess.INSTANCE.queryMessagesByRecordIdAsync(id, rows::set);
        waitFor(() -> rows.get() != null);
        assertEquals("Nice pace", rows.get().get(0).getMessage());
    }

    @Test
    public void deletingAnUnknownRecordReportsAnError() throws Exception {
        Outcome<Object> del = new Outcome<>();
        // No upload in this test created this id, so the stub must answer with an error.
        RecordApi.INSTANCE.deleteRecord(987654, del);
        assertNotNull(del.await().error.get());
    }

    @Test
    public void deletedRecordLeavesTheList() throws Exception {
        int id = StubSession.uploadRun();
        Outcome<Object> del = new Outcome<>();
        RecordApi.INSTANCE.deleteRecord(id, del);
        assertNull(del.await().error.get());

        RecordListViewModel list = new RecordListViewModel();
        list.fetchRecordList(null, null);
        waitFor(() -> list.getRecordListLiveData().getValue() != null);
        assertTrue(list.getRecordListLiveData().getValue().isEmpty());
    }
}
