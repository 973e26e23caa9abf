package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.page.ShadowBaseFragment;
import com.peltetro.peltetro.R;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class MainTabMeAgainstStubTest {
    private StubServer server;

    @Before
    public void startServer() {
        PrefHelper.clear();
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** After login the main screen opens on the Me tab, which shows the name /v2/my answers. */
    @Test
    public void opensOnMeTabWithTheUsersName() throws Exception {
        AtomicReference<LoginModel> login = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", new ResultCallback<LoginModel>() {
            @Override public void onSuccess(LoginModel value) { login.set(value); }
            @Override public void onError(String message) { error.set(message); }
        });
        idleUntil(() -> login.get() != null || error.get() != null);
        assertNull(error.get());

        try (ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup()) {
            MainTabActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.main_tab_nav_host_fragment);
            assertEquals(R.id.meFragment, host.getNavController().getCurrentDestination().getId());
            TextView name = activity.findViewById(R.id.me_name_textView);
            idleUntil(() -> "Coach Lin".contentEquals(name.getText()));
            assertEquals("Coach Lin", name.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.main_tab_bottomNavigationView).getVisibility());
        }
    }

    /** A guest sees the Me tab with the guest name. */
    @Test
    public void guestSeesGuestName() {
        try (ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView name = controller.get().findViewById(R.id.me_name_textView);
            assertEquals(controller.get().getString(R.string.guest), name.getText().toString());
        }
    }
}
