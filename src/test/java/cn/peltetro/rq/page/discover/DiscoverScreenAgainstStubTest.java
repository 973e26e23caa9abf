package cn.peltetro.rq.page.discover;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.FacebookSdk;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import account.ApiClient;
import app.prefs.PrefHelper;
import cn.peltetro.rq.page.activity.MainTabActivity;
import stubserver.StubServer;

/** The Discover tab as the app reaches it: main screen, bottom tab Discover. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreenAgainstStubTest {
    private StubServer server;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() {
        PrefHelper.clear();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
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

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        return done.getAsBoolean();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private Fragment currentPage() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_tab_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** J28: the Discover tab opens on News, which lists the stand-in's articles. */
    @Test
    public void discoverTabShowsNews() throws Exception {
        controller.get().findViewById(R.id.discoverFragment).performClick();
        idle();
        assertTrue(waitFor(() -> currentPage() instanceof DiscoverTopFragment));
        View root = controller.get().getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "How to pace a 10K")));
    }
}
