/*
 * Robolectric tests run the notification screen and the Me view model against a local stub server,
 * started before and stopped after each test. register signs up a fresh account through AccountApi
 * so later requests run as that user, and unread reads the bell count through MeViewModel. Each
 * test attaches NotificationFragment to a bare activity and polls with waitFor until the
 * asynchronous load reaches the view model or the RecyclerView adapter.
 */
package cn.peltetro.rq.page.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import account.AccountApi;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.page.ShadowBaseFragment;
import cn.peltetro.rq.viewModel.me.MeViewModel;
import com.peltetro.peltetro.R;
import testsupport.StubSession;

/**
 * ShadowBaseFragment replaces the fragments' base class behaviour, and the page package is
 * instrumented so Robolectric can apply that shadow to classes there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class NotificationsAgainstStubTest {
    /**
     * A new session per test, created in startServer and stopped in stopServer.
     */
    private StubSession stub;

    @Before
    public void startServer() {
        stub = StubSession.start();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * Registers with a fixed password and blocks until either callback fires, then requires that
     * no error came back and that the IS_LOGIN_3 flag is set.
     */
    static void register(String email) throws InterruptedException {
        AtomicReference<LoginModel> data = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        AccountApi.INSTANCE.emailRegister(email, "secret-pass", new ResultCallback<LoginModel>() {
            @Override public void onSuccess(LoginModel value) { data.set(value); }
            @Override public void onError(String message) { error.set(message); }
        });
        // The wait's result is not checked here; the following assertions decide whether
        // registration succeeded.
        waitFor(() -> data.get() != null || error.get() != null);
        assertNull(error.get());
        assertTrue(PrefHelper.getBoolean("IS_LOGIN_3", false));
    }

    /** The Me tab's bell count (/v2/my notificationCnt). */
    private static int unread() {
        // A new view model on each call, so the count comes from a fresh fetch rather than an
        // earlier value.
        MeViewModel me = new MeViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        me.fetchMe();
        assertTrue(waitFor(() -> me.getMeData().getValue() != null));
        return me.getMeData().getValue().getNotificationCount();
    }

    /** A new account's notification list (/v1/notification-list) shows the stand-in's welcome notice, which is read from then on. */
    @Test
    public void listShowsTheUsersNotifications() throws Exception {
        register("notified@stub.example");
        // A newly registered account starts with one unread notification.
        assertEquals(1, unread());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationFragment fragment = new NotificationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.notification_recyclerView);
        // Waits until the asynchronous load has put at least one item into the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out in a fixed 1080 by 1920 frame makes the RecyclerView create its
        // item views, so the title view can be found among its children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewById(R.id.notification_item_title_textView);
        assertNotNull(title);
        assertEquals("Welcome! Upload your first run to get a runlevel.", title.getText().toString());
        // Opening the list marks the notice read, so the count drops from 1 to 0.
        assertEquals(0, unread());
    }

    /** A guest gets no request and an empty list. */
    @Test
    public void guestGetsNoList() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationFragment fragment = new NotificationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Without register the app has no logged-in user; idling lets any queued work finish
        // before the adapter count is required to be 0.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.notification_recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Back on the list from another screen, the list is loaded afresh and each notification shows once. */
    @Test
    public void listShownAgainHoldsEachNotificationOnce() throws Exception {
        register("again@stub.example");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationFragment fragment = new NotificationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(waitFor(() -> fragment.getViewModel().getNotificationListData().getValue() != null));
        // Keeps the first LiveData value so a later reload can be detected by reference.
        Object firstPage = fragment.getViewModel().getNotificationListData().getValue();
        // Replacing the page with an empty fragment on the back stack, then popping it, destroys
        // and re-creates NotificationFragment's view, as happens on returning from another screen.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new androidx.fragment.app.Fragment())
                .addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // A different value object shows the list was loaded again; one adapter item afterwards
        // means the reload replaced the old list rather than adding to it.
        assertTrue(waitFor(() -> fragment.getViewModel().getNotificationListData().getValue() != firstPage));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.getAdapter().getItemCount());
    }
}
