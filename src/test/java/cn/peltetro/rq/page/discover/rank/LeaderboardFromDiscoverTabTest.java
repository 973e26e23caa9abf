/*
 * Tests the Leaderboards page under the Discover tab against the session's server. Runners are
 * created directly over HTTP by StandInRunners before the app user logs in, so the board already
 * holds them when the page loads. openLeaderboards launches the main screen, selects Discover and
 * moves its pager to item 2. The tests check rank order, switching boards through the filter page
 * and through the sex buttons, and the join prompt shown to a user taken out of the ranking. Views
 * are found by text after a forced layout, and every check polls with waitFor.
 */
package cn.peltetro.rq.page.discover.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.findText;
import static testsupport.StubSession.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PrefHelper;
import app.profile.UserRepository;
import cn.peltetro.rq.api.model.AccountModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.discover.DiscoverTopFragment;
import testsupport.StubSession;

/** From the Discover tab: the Leaderboards page, its filter, and the join prompt. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFromDiscoverTabTest {
    private StubSession session;
    /**
     * Stays null until openLeaderboards launches the main screen, so top() only works after that.
     */
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() {
        session = StubSession.start();
    }

    @After
    public void stop() {
        session.stop();
    }


    /**
     * Returns null while the page has no view, so waitFor keeps polling; otherwise it lays the
     * page out at an exact 1080 by 4000 size and searches it by text.
     */
    private static View shown(Fragment page, String text) {
        View root = page.getView();
        if (root == null) return null;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return findText(root, text);
    }

    private Fragment top() {
        return StubSession.navHost(controller.get()).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Launches the main screen, taps Discover and opens its Leaderboards page (the third tab). */
    private RankFragment openLeaderboards() throws Exception {
        controller = session.launchMain();
        BottomNavigationView bar = controller.get().findViewById(R.id.main_tab_bottomNavigationView);
        bar.setSelectedItemId(R.id.discoverFragment);
        assertTrue(waitFor(() -> top() instanceof DiscoverTopFragment && top().getView() != null));
        return leaderboardsOf((DiscoverTopFragment) top(), true);
    }

    /**
     * With select false the pager is left where it is, and the page is searched for among all of
     * Discover's child fragments, whichever one is current.
     */
    private static RankFragment leaderboardsOf(DiscoverTopFragment discover, boolean select) throws Exception {
        ViewPager2 pager = discover.requireView().findViewById(R.id.discover_top_viewPager);
        // Moves without smooth scrolling, so the page can be created without waiting for an
        // animation.
        if (select) pager.setCurrentItem(2, false);
        AtomicReference<Fragment> page = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            for (Fragment f : discover.getChildFragmentManager().getFragments())
                if (f instanceof RankFragment && f.getView() != null) page.set(f);
            return page.get() != null;
        }));
        return (RankFragment) page.get();
    }

    /**
     * Calls shown with an empty text only to force a layout; the result is null when the page has
     * no join button.
     */
    private static View joinButton(Fragment page) {
        shown(page, "");
        return page.requireView().findViewById(R.id.rank_join_button);
    }

    /**
     * The rank text sits in the same parent view as the name text.
     */
    private static String rankOf(View name) {
        return ((TextView) ((View) name.getParent()).findViewById(R.id.rank_user_rank_textView)).getText().toString();
    }

    /** The page lists the stand-in's runners farthest first; the filter brings back the board chosen. */
    @Test
    public void leaderboardListsRunnersAndFilterSwitchesBoard() throws Exception {
        // Runs of 8 and 3 kilometres, so the first runner should rank 1 and the second rank 2.
        StandInRunners.withRun(session.server, "long@stub.example", 8);
        StandInRunners.withRun(session.server, "short@stub.example", 3);
        // The app user logs in only after both runners exist.
        session.logIn();
        RankFragment page = openLeaderboards();
        assertTrue(waitFor(() -> shown(page, "long") != null && shown(page, "short") != null));
        assertEquals("1", rankOf(shown(page, "long")));
        assertEquals("2", rankOf(shown(page, "short")));
        assertNotNull(shown(page, "Monthly distance"));

        // Discover's right button opens the filter page.
        top().requireView().findViewById(R.id.discover_right_button).performClick();
        assertTrue(waitFor(() -> top() instanceof RankFilterFragment && shown(top(), "Runlevel") != null));
        View row = shown(top(), "Runlevel");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The click goes to the RecyclerView's child row that holds the "Runlevel" text.
        row.performClick();
        assertTrue(waitFor(() -> top() instanceof DiscoverTopFragment && top().getView() != null));
        RankFragment board = leaderboardsOf((DiscoverTopFragment) top(), false);
        assertTrue(waitFor(() -> shown(board, "Runlevel") != null));
        // Once the chosen board shows, the monthly distance board's label must be gone.
        assertNull(shown(board, "Monthly distance"));
    }

    /** The sex buttons ask for the other board: the men's runner leaves the list shown. */
    @Test
    public void sexButtonsSwitchTheBoard() throws Exception {
        // StandInRunners always registers runners as male, so the female board should not list
        // this one.
        StandInRunners.withRun(session.server, "long@stub.example", 8);
        session.logIn();
        RankFragment page = openLeaderboards();
        assertTrue(waitFor(() -> shown(page, "long") != null));
        shown(page, "Female").performClick();
        assertTrue(waitFor(() -> shown(page, "long") == null));
    }

    /** A runner who left the ranking is offered to join; joining puts them back on the board. */
    @Test
    public void runnerOutOfTheRankingIsOfferedToJoin() throws Exception {
        session.logIn();
        StubSession.Outcome<AccountModel> left = new StubSession.Outcome<>();
        // The user is taken out of the ranking through the repository before the page opens; await
        // blocks until the server answers, and non-null data shows the update succeeded.
        UserRepository.INSTANCE.updateRank(0, left);
        assertNotNull(left.await().data.get());
        RankFragment page = openLeaderboards();
        assertTrue(waitFor(() -> joinButton(page) != null));

        joinButton(page).performClick();
        // Joining must both set IS_RANK and remove the join button.
        assertTrue(waitFor(() -> PrefHelper.getBoolean("IS_RANK", false) && joinButton(page) == null));
    }
}
