/*
 * Launches MainActivity2, the launcher activity, and runs its posted work. It then checks that the
 * launcher nav host has moved on to the login top screen. That screen's tab layout must hold
 * exactly the Login and Register tabs, and its skip button must read Skip.
 */
package com.peltetro.peltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.peltetro.rq.page.activity.MainActivity2;
import cn.peltetro.rq.page.login.LoginTopFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The launcher activity passes the launcher screen and shows the login top: two tabs and Skip. */
    @Test
    public void launcherShowsLoginTop() {
        // setup() takes the activity through create, start and resume to visible, and
        // try-with-resources closes the controller when the block ends.
        try (ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup()) {
            // Runs whatever start-up posted to the main looper, such as moving past the launcher
            // screen, before the current destination is read.
            ShadowLooper.idleMainLooper();
            MainActivity2 activity = controller.get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.launcher_nav_host_fragment);
            assertNotNull(host);
            assertEquals(R.id.loginTopFragment, host.getNavController().getCurrentDestination().getId());
            // A NavHostFragment marks the fragment it shows as its child manager's primary
            // navigation fragment, so this is the on-screen screen.
            Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(LoginTopFragment.class, top.getClass());
            TabLayout tabs = activity.findViewById(R.id.login_top_tabLayout);
            assertEquals(2, tabs.getTabCount());
            // Tab and button texts are compared with string resources rather than literals, so the
            // check follows whatever the resources hold.
            assertEquals(activity.getString(R.string.login), tabs.getTabAt(0).getText().toString());
            assertEquals(activity.getString(R.string.register), tabs.getTabAt(1).getText().toString());
            Button skip = activity.findViewById(R.id.login_skip_button);
            assertEquals(activity.getString(R.string.skip), skip.getText().toString());
        }
    }
}
