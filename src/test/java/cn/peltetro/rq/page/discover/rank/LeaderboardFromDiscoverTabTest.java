package cn.peltetro.rq.page.discover.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import app.profile.UserRepository;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.AccountModel;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.discover.DiscoverTopFragment;
import stubserver.StubServer;

/** J36 from the Discover tab: the Leaderboards page, its filter, and the join prompt. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFromDiscoverTabTest {
    private StubServer server;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() {
        PrefHelper.clear();
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
    }

    @After
    public void stop() {
        if (controller != null) controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View shown(Fragment page, String text) {
        View root = page.getView();
        if (root == null) return null;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text);
    }

    private void login() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", new ResultCallback<LoginModel>() {
            @Override public void onSuccess(LoginModel data) { done.set(data); }
            @Override public void onError(String message) { done.set(message); }
        });
        assertTrue(waitFor(() -> done.get() != null));
        assertTrue(String.valueOf(done.get()), done.get() instanceof LoginModel);
    }

    private NavHostFragment host() {
        return (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_tab_nav_host_fragment);
    }

    private Fragment top() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Launches the main screen, taps Discover and opens its Leaderboards page (the third tab). */
    private RankFragment openLeaderboards() throws Exception {
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        BottomNavigationView bar = controller.get().findViewById(R.id.main_tab_bottomNavigationView);
        bar.setSelectedItemId(R.id.discoverFragment);
        assertTrue(waitFor(() -> top() instanceof DiscoverTopFragment && top().getView() != null));
        return leaderboardsOf((DiscoverTopFragment) top(), true);
    }

    private static RankFragment leaderboardsOf(DiscoverTopFragment discover, boolean select) throws Exception {
        ViewPager2 pager = discover.requireView().findViewById(R.id.discover_top_viewPager);
        if (select) pager.setCurrentItem(2, false);
        AtomicReference<Fragment> page = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            for (Fragment f : discover.getChildFragmentManager().getFragments())
                if (f instanceof RankFragment && f.getView() != null) page.set(f);
            return page.get() != null;
        }));
        return (RankFragment) page.get();
    }

    private static View joinButton(Fragment page) {
        shown(page, "");
        return page.requireView().findViewById(R.id.rank_join_button);
    }

    private static String rankOf(View name) {
        return ((TextView) ((View) name.getParent()).findViewById(R.id.rank_user_rank_textView)).getText().toString();
    }

    /** The page lists the stand-in's runners farthest first; the filter brings back the board chosen. */
    @Test
    public void leaderboardListsRunnersAndFilterSwitchesBoard() throws Exception {
        StandInRunners.withRun(server, "long@stub.example", 8);
        StandInRunners.withRun(server, "short@stub.example", 3);
        login();
        RankFragment page = openLeaderboards();
        assertTrue(waitFor(() -> shown(page, "long") != null && shown(page, "short") != null));
        assertEquals("1", rankOf(shown(page, "long")));
        assertEquals("2", rankOf(shown(page, "short")));
        assertNotNull(shown(page, "Monthly distance"));

        top().requireView().findViewById(R.id.discover_right_button).performClick();
        assertTrue(waitFor(() -> top() instanceof RankFilterFragment && shown(top(), "Runlevel") != null));
        View row = shown(top(), "Runlevel");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        assertTrue(waitFor(() -> top() instanceof DiscoverTopFragment && top().getView() != null));
        RankFragment board = leaderboardsOf((DiscoverTopFragment) top(), false);
        assertTrue(waitFor(() -> shown(board, "Runlevel") != null));
        assertNull(shown(board, "Monthly distance"));
    }

    /** A runner who left the ranking is offered to join; joining puts them back on the board. */
    @Test
    public void runnerOutOfTheRankingIsOfferedToJoin() throws Exception {
        login();
        AtomicReference<Object> left = new AtomicReference<>();
        UserRepository.INSTANCE.updateRank(0, new ResultCallback<AccountModel>() {
            @Override public void onSuccess(AccountModel data) { left.set(data); }
            @Override public void onError(String message) { left.set(message); }
        });
        assertTrue(waitFor(() -> left.get() != null));
        RankFragment page = openLeaderboards();
        assertTrue(waitFor(() -> joinButton(page) != null));

        joinButton(page).performClick();
        assertTrue(waitFor(() -> PrefHelper.getBoolean("IS_RANK", false) && joinButton(page) == null));
    }
}
