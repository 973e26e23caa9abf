package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.content.Intent;
import android.widget.LinearLayout;

import com.peltetro.peltetro.R;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.callbacks3.OnListLoadedListener;
import app.entity.MessageEntity;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.database.AsyncDatabaseAccess;
import cn.peltetro.rq.page.recordDetail.ChartLandscapeAgainstStubTest;
import remote.RecordApi;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** Comments on a record, posted from the chat screen and listed back from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatCommentsAgainstStubTest {
    private StubSession stub;
    private ActivityController<ChatActivity> controller;
    private int userId;

    @Before
    public void start() throws Exception {
        stub = StubSession.start();
        stub.logIn();
        // logIn stores USER_ID. The chat is opened with this id as both coach and athlete, and the
        // listed message's user must carry the same id.
        userId = PrefHelper.getInt("USER_ID", 0);
        // The table is emptied so that stored() and the chat screen see only messages this test
        // creates.
        ChartLandscapeAgainstStubTest.clearTable("message_entity");
    }

    @After
    public void stop() throws Exception {
        stub.stop();
    }

    /** The extras RecordDetailFragment.openChat and CoachAthleteCallback put on the intent (own record, no comment yet). */
    private ChatActivity open(int recordId) {
        // A previous screen is closed first, so only one ChatActivity is live when the test
        // reopens the chat.
        if (controller != null) controller.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("recordId", recordId)
                .putExtra("coachId", userId).putExtra("coachName", "Coach Lin").putExtra("coachPhotoUrl", "")
                .putExtra("athleteId", userId).putExtra("athleteName", "Coach Lin").putExtra("athletePhotoUrl", "");
        // The controller is kept in a field so the next open() can close it.
        controller = stub.launch(ChatActivity.class, intent);
        return controller.get();
    }

    /**
     * Turns the callback-based database query into a blocking call: the listener stores the list
     * and waitFor polls until it is non-null.
     */
    private static List<MessageEntity> stored(int recordId) throws InterruptedException {
        AtomicReference<List<MessageEntity>> got = new AtomicReference<>();
        AsyncDatabaseAccess.INSTANCE.queryMessagesByRecordIdAsync(recordId, new OnListLoadedListener() {
            @Override public void onListLoaded(List<MessageEntity> result) { got.set(result); }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void postedCommentIsListedBackFromTheStandIn() throws Exception {
        Outcome<RecordIdModel> up = new Outcome<>();
        // Two points 60 s apart make a minimal record, which gives the stub a record id to attach
        // comments to.
        RecordApi.INSTANCE.postRecord("{\"name\":\"Chat run\",\"points\":[{\"timestamp\":1700000000,\"lat\":25.0,\"lng\":121.5},"
                + "{\"timestamp\":1700000060,\"lat\":25.002,\"lng\":121.5}]}", false, up);
        // Blocks until the upload's callback arrives and takes the record id the stub assigned.
        int id = up.await().data.get().getRecordId();

        ChatActivity chat = open(id);
        MessageInput input = chat.findViewById(R.id.input);
        // The text must be in the edit field before the send click on the next line, which submits
        // whatever the field holds.
        input.getInputEditText().setText("Nice negative split");
        ((LinearLayout) input).getChildAt(1).performClick();
        // The server's copy of the message is stored once the post succeeds.
        assertTrue(waitFor(() -> { try { return !stored(id).isEmpty(); } catch (InterruptedException e) { return false; } }));

        // Nothing local is left: a new chat screen lists what the stand-in answers.
        ChartLandscapeAgainstStubTest.clearTable("message_entity");
        ChatActivity again = open(id);
        // Exactly one message is expected, and it can only have come from the stub, because the
        // local table was emptied before this screen opened.
        assertTrue(waitFor(() -> again.getMessages().size() == 1));
        assertEquals("Nice negative split", again.getMessages().get(0).getText());
        // The chat user's id is a String, so userId is converted before the comparison.
        assertEquals(String.valueOf(userId), again.getMessages().get(0).getUser().getId());
    }

    @Test
    public void fetchForAnUnknownRecordShowsTheServersMessage() throws Exception {
        // 9999 is an id the stub has no record for. The expected toast text is the stub's error
        // message, not a local string.
        open(9999);
        assertTrue(waitFor(() -> ShadowToast.showedToast("record not found")));
    }
}
