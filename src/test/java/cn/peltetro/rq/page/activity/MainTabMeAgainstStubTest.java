package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;
import static testsupport.StubSession.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.peltetro.rq.page.ShadowBaseFragment;
import com.peltetro.peltetro.R;
import testsupport.StubSession;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class MainTabMeAgainstStubTest {
    private StubSession stub;

    @Before
    public void startServer() {
        stub = StubSession.start();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** After login the main screen opens on the Me tab, which shows the name /v2/my answers. */
    @Test
    public void opensOnMeTabWithTheUsersName() throws Exception {
        stub.logIn();

        try (ActivityController<MainTabActivity> controller = stub.launchMain()) {
            MainTabActivity activity = controller.get();
            NavHostFragment host = StubSession.navHost(activity);
            assertEquals(R.id.meFragment, host.getNavController().getCurrentDestination().getId());
            TextView name = activity.findViewById(R.id.me_name_textView);
            waitFor(() -> "Coach Lin".contentEquals(name.getText()));
            assertEquals("Coach Lin", name.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.main_tab_bottomNavigationView).getVisibility());
        }
    }

    /** A guest sees the Me tab with the guest name. */
    @Test
    public void guestSeesGuestName() {
        try (ActivityController<MainTabActivity> controller = stub.launchMain()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView name = controller.get().findViewById(R.id.me_name_textView);
            assertEquals(controller.get().getString(R.string.guest), name.getText().toString());
        }
    }
}
