/*
 * Robolectric tests that drive the countdown list and countdown edit screens of
 * CommonContainerActivity against a StubSession, which each test logs into first and stops
 * afterwards. Countdowns are seeded through EventApi.addEvent by addCountdown, which blocks in
 * waitFor until the callback hands back the new id. Each screen is built from an Intent whose
 * "fragment" extra names the page, and its views are checked by id once waitFor sees the loaded
 * text. Other tests delete events and send the events-changed notification to reach the empty
 * state, fill in the add form by clicks, and call getEvent directly, both to read back what a save
 * stored and to watch a refused request reach onFailure.
 */
package cn.peltetro.rq.page.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import api.EventApi;
import callback.ApiCallback;
import callback.ApiCallbackSimple;
import cn.peltetro.rq.bean.EventAddBean;
import cn.peltetro.rq.bean.EventDeleteBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.SingleEventBean;
import cn.peltetro.rq.page.ShadowBaseFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import com.peltetro.peltetro.R;
import i4.AnalyticsUtil;
import nn.ApiCall;
import testsupport.StubSession;

/** The legacy countdown list (CommonContainerActivity "countdownEventMore") reads EventApi from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class LegacyCountdownEventsAgainstStubTest {
    /**
     * Assigned in logIn before every test and stopped in stopServer after it, so each test gets a
     * session of its own.
     */
    private StubSession stub;

    @Before
    public void logIn() {
        stub = StubSession.loggedIn();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * Adds an unpinned countdown by passing 0 as the pin flag.
     */
    private static int addCountdown(String name, LocalDate date) {
        return addCountdown(name, date, 0);
    }

    /** [pinned] 1 pins the event, as the add page's pin toggle does. */
    private static int addCountdown(String name, LocalDate date, int pinned) {
        // The callback hands the response body to the test thread through this reference, and
        // waitFor polls it. If onFailure runs instead, the reference stays null.
        AtomicReference<EventAddBean> added = new AtomicReference<>();
        HashMap<String, Object> fields = new HashMap<>();
        // The pin flag travels as the "type" field. editSaveKeepsThePin later reads it back as
        // SingleEventBean.type.
        fields.put("type", pinned);
        // The date is sent as LocalDate.toString text, in yyyy-MM-dd form.
        EventApi.getInstance().addEvent(ApplicationProvider.getApplicationContext(), true, 0, name, date.toString(), 3, fields,
                new ApiCallbackSimple<EventAddBean>() {
                    @Override public void onSuccess(ApiCall<EventAddBean> call, EventAddBean body) { added.set(body); }
                    @Override public void onFailure(ApiCall<EventAddBean> call, Throwable t) { }
                });
        waitFor(() -> added.get() != null);
        // The response's data is the new event's id. It must be positive, and callers keep it so
        // they can delete or edit that event.
        assertTrue(added.get().data > 0);
        return added.get().data;
    }

    /** The nearest countdown goes to the top card, the later ones to the list below it. */
    @Test
    public void countdownListShowsTheStandInsEvents() {
        // The later countdown is added first. The top card can then only pick "Harbour Half" by
        // its date and not by the order of adding: it is 10 days away against 40.
        addCountdown("City Marathon", LocalDate.now().plusDays(40));
        addCountdown("Harbour Half", LocalDate.now().plusDays(10));

        // The "fragment" extra picks which page CommonContainerActivity hosts.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonContainerActivity.class)
                .putExtra("fragment", "countdownEventMore");
        CommonContainerActivity activity = Robolectric.buildActivity(CommonContainerActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_countdown_event_more_top_title);
        RecyclerView list = activity.findViewById(R.id.rv_countdown_event_more);
        // The list loads asynchronously, so the test waits for the top card's title before reading
        // any view.
        waitFor(() -> "Harbour Half".contentEquals(title.getText()));

        assertEquals("Harbour Half", title.getText().toString());
        // The days count equals the plusDays(10) offset used for "Harbour Half".
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_countdown_event_more_top_countdown_days)).getText().toString());
        // The date shows with slashes, e.g. yyyy/MM/dd. The test only checks the prefix, so the
        // card may add more text after it.
        assertTrue(((TextView) activity.findViewById(R.id.tv_countdown_event_more_top_date)).getText().toString()
                .startsWith(LocalDate.now().plusDays(10).toString().replace('-', '/')));
        // Only the 40-day countdown becomes a row. The nearest one sits in the top card, not in
        // the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Once its events are deleted, the list reloads to the "no race" card and drops its rows. */
    @Test
    public void reloadAfterEveryCountdownIsDeletedEmptiesTheList() {
        // Both ids are kept so that each event can be deleted below.
        int[] ids = {addCountdown("City Marathon", LocalDate.now().plusDays(40)), addCountdown("Harbour Half", LocalDate.now().plusDays(10))};
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonContainerActivity.class)
                .putExtra("fragment", "countdownEventMore");
        CommonContainerActivity activity = Robolectric.buildActivity(CommonContainerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_countdown_event_more);
        // One row means the load has finished: the nearest event is on the card and the other is
        // in the list.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));

        // Both delete callbacks increment this counter. A value of 2 means both deletes have been
        // answered.
        AtomicInteger deleted = new AtomicInteger();
        for (int id : ids) {
            EventApi.getInstance().deleteEvent(activity, id, new ApiCallbackSimple<EventDeleteBean>() {
                @Override public void onSuccess(ApiCall<EventDeleteBean> call, EventDeleteBean body) { deleted.incrementAndGet(); }
                @Override public void onFailure(ApiCall<EventDeleteBean> call, Throwable t) { }
            });
        }
        assertTrue(waitFor(() -> deleted.get() == 2));
        // Sends the events-changed notification, which the test expects to make the open page
        // reload.
        AnalyticsUtil.notifyEventsChanged(activity);
        TextView title = activity.findViewById(R.id.tv_countdown_event_more_top_title);
        // With no events left, the title falls back to the no_race_countdown text, and the list is
        // expected to have 0 rows.
        assertTrue(waitFor(() -> activity.getString(R.string.no_race_countdown).contentEquals(title.getText())));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A distance typed under "other" and left when marathon is picked is not parsed: the add saves. */
    @Test
    public void addWithDistanceLeftUnderMarathonSaves() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonContainerActivity.class)
                .putExtra("fragment", "countdownEventMore");
        CommonContainerActivity activity = Robolectric.buildActivity(CommonContainerActivity.class, intent).setup().get();
        // The header's add icon opens the add page in the same activity. The test waits until its
        // save button exists before filling the form.
        activity.findViewById(R.id.iv_countdown_event_more_header_add).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.btn_add_countdown_event_save) != null));
        ((TextView) activity.findViewById(R.id.et_add_countdown_event_name)).setText("Lake Marathon");
        // "Other" is chosen, "." is typed as its distance, and then "Marathon" is picked. The
        // leftover text is not a number, and the save must still succeed.
        activity.findViewById(R.id.rb_add_countdown_event_other).performClick();
        ((TextView) activity.findViewById(R.id.et_add_countdown_event_other)).setText(".");
        activity.findViewById(R.id.rb_add_countdown_event_marathon).performClick();
        ((TextView) activity.findViewById(R.id.tv_add_countdown_event_date)).setText(LocalDate.now().plusDays(30).toString());
        idle(); // the binder's clicks are debounced until the main looper runs
        activity.findViewById(R.id.btn_add_countdown_event_save).performClick();
        // A successful save finishes the activity, so isFinishing turning true marks the save as
        // done.
        assertTrue(waitFor(activity::isFinishing));
    }

    /** Saving a pinned event unchanged keeps its pin. */
    @Test
    public void editSaveKeepsThePin() {
        // The countdown is created pinned, with flag 1.
        int id = addCountdown("City Marathon", LocalDate.now().plusDays(40), 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonContainerActivity.class)
                .putExtra("fragment", "countdownEventEdit").putExtra("eventId", id);
        CommonContainerActivity activity = Robolectric.buildActivity(CommonContainerActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.et_countdown_event_edit_name);
        // The test waits for the loaded name so that the save sends the stored values and not an
        // empty form.
        assertTrue(waitFor(() -> "City Marathon".contentEquals(name.getText())));
        activity.findViewById(R.id.btn_countdown_event_edite_save).performClick();
        assertTrue(waitFor(activity::isFinishing));

        AtomicReference<SingleEventBean> saved = new AtomicReference<>();
        EventApi.getInstance().getEvent(activity, true, true, id, new ApiCallback<SingleEventBean>() {
            @Override public void onSuccess(ApiCall<Result<SingleEventBean>> call, SingleEventBean bean) { saved.set(bean); }
            @Override public void onFailure(ApiCall<Result<SingleEventBean>> call, Throwable t) { }
        });
        assertTrue(waitFor(() -> saved.get() != null));
        // A type of 1 means the unchanged save kept the pin.
        assertEquals(1, saved.get().type);
    }

    /** A refusal (syscode 404 for an event that is not the user's) reaches onFailure with sysmsg. */
    @Test
    public void refusedSyscodeReachesOnFailure() {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<SingleEventBean> data = new AtomicReference<>();
        // Id 9999 is never added in these tests, so the server refuses the request.
        EventApi.getInstance().getEvent(ApplicationProvider.getApplicationContext(), true, true, 9999,
                new ApiCallback<SingleEventBean>() {
                    @Override public void onSuccess(ApiCall<Result<SingleEventBean>> call, SingleEventBean bean) { data.set(bean); }
                    @Override public void onFailure(ApiCall<Result<SingleEventBean>> call, Throwable t) { failure.set(t); }
                });
        // Either callback ends the wait, so a wrongful success is caught by assertNull and does
        // not time out.
        waitFor(() -> failure.get() != null || data.get() != null);
        assertNull(data.get());
        // The Throwable's message carries the server's sysmsg text.
        assertEquals("event not found", failure.get().getMessage());
    }
}
