package cn.peltetro.rq.page.more;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.view.dialog.GetRunlevelDialog;
import stubserver.StubServer;

/** Issues 18/19 from the app's start: the main screen's Me tab leads to More and to the get-runlevel screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreFromMeTabTest {
    private StubServer server;
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        PrefHelper.clear();
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        AtomicReference<String> login = new AtomicReference<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", new ResultCallback<LoginModel>() {
            @Override public void onSuccess(LoginModel value) { login.set("ok"); }
            @Override public void onError(String message) { login.set(message); }
        });
        waitFor(() -> login.get() != null);
        assertEquals("ok", login.get());
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_tab_nav_host_fragment);
        idle();
    }

    @After
    public void stop() {
        controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    private int destination() {
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Me tab → More button opens the settings hub. */
    @Test
    public void meTabMoreButtonOpensMore() {
        assertEquals(R.id.meFragment, destination());
        controller.get().findViewById(R.id.me_more_button).performClick();
        idle();
        assertEquals(R.id.moreFragment, destination());
    }

    /** J43: in the get-runlevel dialog the second choice opens Personal best and the third Easy run. */
    @Test
    public void getRunlevelChoicesOpenTheirOwnScreens() throws Exception {
        Fragment me = host.getChildFragmentManager().getPrimaryNavigationFragment();
        GetRunlevelDialog dialog = new GetRunlevelDialog((GetRunlevelDialog.GetRunlevelListener) me);
        dialog.show(me.getChildFragmentManager(), "get-runlevel");
        idle();
        dialog.getDialog().findViewById(R.id.get_runlevel_personal_best_button).performClick();
        idle();
        assertEquals(R.id.personalBestFragment, destination());

        host.getNavController().popBackStack();
        idle();
        me = host.getChildFragmentManager().getPrimaryNavigationFragment();
        dialog = new GetRunlevelDialog((GetRunlevelDialog.GetRunlevelListener) me);
        dialog.show(me.getChildFragmentManager(), "get-runlevel");
        idle();
        dialog.getDialog().findViewById(R.id.get_runlevel_easy_run_button).performClick();
        idle();
        assertEquals(R.id.easyRunFragment, destination());
    }
}
