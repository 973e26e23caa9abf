/*
 * Launches MainTabActivity as a guest with different intent extras and checks where each one
 * leads. A url extra must start an ACTION_VIEW for that exact url, and an unknown toPage must
 * start nothing. toPage=changeFrame and dynamic links must move the nav host's controller to a
 * given destination. Every test idles the main looper after setup so posted work has run before
 * the checks. No stub server is started; only the providers are attached.
 */
package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import app.prefs.PrefHelper;
import com.peltetro.peltetro.R;
import cn.peltetro.rq.page.ShadowBaseFragment;
import testsupport.StubSession;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class MainTabIntentExtrasTest {

    @Before
    public void guest() {
        PrefHelper.clear();
        // Unlike the stub-backed tests, no StubSession.start is made here; only attachProviders is
        // called.
        StubSession.attachProviders();
    }

    /**
     * Builds a launch intent with one string extra, whose key selects the path under test (url or
     * toPage).
     */
    private Intent launch(String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra(key, value);
    }

    /** A notification's url without a forum topic opens outside the app. */
    @Test
    public void urlExtraOpensTheBrowser() {
        assertOpensInBrowser("https://news.example/article/7");
    }

    /** A topic url whose tid is not a number opens in the browser, as one without a tid does. */
    @Test
    public void topicUrlWithNonNumericTidOpensTheBrowser() {
        assertOpensInBrowser("https://forum.example/topic?tid=abc");
    }

    /** Launches the main screen with a notification's url, which is to open outside the app. */
    private void assertOpensInBrowser(String url) {
        // try-with-resources closes the controller, which tears the activity down even when an
        // assertion fails.
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class,
                launch("url", url)).setup()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Takes the first activity the screen started. It must be a view intent whose data
            // equals the parsed url, so a rewritten url would fail.
            Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(Uri.parse(url), next.getData());
        }
    }

    /** An intent carrying a dynamic link, as Firebase hands it over. */
    private static Intent withLink(Intent intent, String link) {
        // Serialises DynamicLinkData under the extra key that Firebase Dynamic Links reads, so the
        // app finds the link as if Firebase had delivered it. The same url fills both link fields,
        // and the remaining fields are zero or null.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, link, 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return intent;
    }

    /**
     * Looks up the nav host by its container id. Its controller holds the in-app destination that
     * links and toPage extras lead to.
     */
    private static NavController nav(MainTabActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_tab_nav_host_fragment)).getNavController();
    }

    /** A dynamic link is followed once: not again when the app comes back; a newly delivered link is followed. */
    @Test
    public void dynamicLinkIsFollowedOncePerIntent() {
        Intent first = withLink(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class),
                "https://links.example/record/57");
        // The record link must land on recordDetailFragment. Popping it reveals the screen
        // beneath, which is kept as home for the next check.
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class, first).setup()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            NavController nav = nav(c.get());
            assertEquals(R.id.recordDetailFragment, nav.getCurrentDestination().getId());
            nav.popBackStack();
            int home = nav.getCurrentDestination().getId();

            // A full pause, stop, restart, start and resume cycle reruns the lifecycle callbacks
            // with the same intent. Staying on home shows the link was not followed a second time.
            c.pause().stop().restart().start().resume();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(home, nav.getCurrentDestination().getId());

            // The new link is delivered between pause and resume, the order Android uses for
            // onNewIntent. It must be followed and lead to connectFragment.
            c.pause().newIntent(withLink(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class),
                    "https://links.example/coros")).resume();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.connectFragment, nav.getCurrentDestination().getId());
        }
    }

    /** An unknown toPage is ignored: nothing opens and the Me tab stays. */
    @Test
    public void unknownToPageIsIgnored() {
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class,
                launch("toPage", "somewhereElse")).setup()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // A null result means the unknown page started no other activity.
            assertNull(Shadows.shadowOf(c.get()).getNextStartedActivity());
        }
    }

    /** toPage=changeFrame (a frame notification) opens the avatar-frame screen. */
    @Test
    public void changeFrameOpensAvatarFrames() {
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class,
                launch("toPage", "changeFrame")).setup()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // changeFrame is handled inside the nav host rather than by starting an activity, so
            // the check is on the current destination.
            NavHostFragment host = (NavHostFragment) c.get().getSupportFragmentManager()
                    .findFragmentById(R.id.main_tab_nav_host_fragment);
            assertEquals(R.id.avatarFrameFragment, host.getNavController().getCurrentDestination().getId());
        }
    }
}
