/*
 * Robolectric tests start the main tab screen logged in against a stub server and check where the
 * Me tab leads by the navigation controller's current destination id. Setup launches
 * MainTabActivity, finds its NavHostFragment and idles the looper, so each test begins on the Me
 * destination. The stub stops after every test.
 */
package cn.peltetro.rq.page.more;

import static org.junit.Assert.assertEquals;
import static testsupport.StubSession.idle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.view.dialog.GetRunlevelDialog;
import testsupport.StubSession;

/** Issues 18/19 from the app's start: the main screen's Me tab leads to More and to the get-runlevel screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreFromMeTabTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        idle();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Id of the destination the host's NavController shows now.
     */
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

    /** In the get-runlevel dialog the second choice opens Personal best and the third Easy run. */
    @Test
    public void getRunlevelChoicesOpenTheirOwnScreens() throws Exception {
        // Me is the nav host's primary navigation fragment; the cast requires it to implement
        // GetRunlevelListener, which receives the dialog's choices.
        Fragment me = host.getChildFragmentManager().getPrimaryNavigationFragment();
        GetRunlevelDialog dialog = new GetRunlevelDialog((GetRunlevelDialog.GetRunlevelListener) me);
        // Shown in Me's child fragment manager and idled so getDialog returns the created dialog
        // before its buttons are looked up.
        dialog.show(me.getChildFragmentManager(), "get-runlevel");
        idle();
        dialog.getDialog().findViewById(R.id.get_runlevel_personal_best_button).performClick();
        idle();
        assertEquals(R.id.personalBestFragment, destination());

        // Pops back to Me, then looks Me up again and builds a new dialog on it instead of reusing
        // the earlier reference.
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
