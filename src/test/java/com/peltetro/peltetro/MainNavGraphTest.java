/*
 * Drives the main_tab_nav graph through a bare NavController whose fragment navigator only records
 * destinations, so no activity or FragmentManager is needed. One test follows Connect to Coros to
 * its web page and checks that the url passed to the generated Directions is what WebFragmentArgs
 * reads back. The other checks that navigateIfActionExists ignores an action the current
 * destination lacks and follows it once that destination is reached.
 */
package com.peltetro.peltetro;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.args4.WebFragmentArgs;
import app.ext.NavControllerKtKt;
import cn.peltetro.rq.page.more.account.AccountFragmentDirections;
import cn.peltetro.rq.page.more.connect.ConnectFragmentDirections;
import cn.peltetro.rq.page.more.connect.coros.CorosFragmentDirections;

@RunWith(RobolectricTestRunner.class)
public class MainNavGraphTest {
    /** Stands in for the fragment navigator: records destinations without a FragmentManager. */
    @Navigator.Name("fragment")
    public static class RecordingNavigator extends Navigator<NavDestination> {
        @NonNull
        @Override
        public NavDestination createDestination() {
            // A plain NavDestination is enough to carry the id and arguments that the controller
            // puts on its back stack.
            return new NavDestination(this);
        }
    }

    private NavController navController;

    @Before
    public void setUp() {
        navController = new NavController(RuntimeEnvironment.getApplication());
        // This must happen before setGraph, because the graph's fragment destinations are created
        // by the navigator registered under the name "fragment".
        navController.getNavigatorProvider().addNavigator(new RecordingNavigator());
        // No start destination is overridden, so the controller starts at the graph's own start,
        // meFragment, as the first test asserts.
        navController.setGraph(R.navigation.main_tab_nav);
    }

    /** Connect, then Coros, then its web page: the url the Directions carry is what WebFragmentArgs reads. */
    @Test
    public void corosWebPageGetsTheUrl() {
        assertEquals(R.id.meFragment, navController.getCurrentDestination().getId());
        navController.navigate(R.id.action_global_connectFragment);
        navController.navigate(ConnectFragmentDirections.Companion.actionConnectFragmentToCorosFragment());
        navController.navigate(CorosFragmentDirections.Companion.actionCorosFragmentToCorosWebFragment("https://127.0.0.1/coros"));
        assertEquals(R.id.corosWebFragment, navController.getCurrentDestination().getId());
        // The Directions' arguments are kept on the back stack entry, and fromBundle parses them
        // as the web fragment would.
        Bundle arguments = navController.getCurrentBackStackEntry().getArguments();
        assertEquals("https://127.0.0.1/coros", WebFragmentArgs.fromBundle(arguments).getUrl());
    }

    /** An action the current screen does not have is skipped, not thrown. */
    @Test
    public void actionOfAnotherScreenIsSkipped() {
        // meFragment has no such action; plain navigate would throw IllegalArgumentException, but
        // this call must leave the destination unchanged.
        NavControllerKtKt.navigateIfActionExists(navController, AccountFragmentDirections.Companion.actionThirdPartyLogin());
        assertEquals(R.id.meFragment, navController.getCurrentDestination().getId());
        navController.navigate(R.id.action_meFragment_to_moreFragment);
        navController.navigate(R.id.action_moreFragment_to_accountFragment);
        // On accountFragment the action exists, so the same call now moves to the third-party
        // login list.
        NavControllerKtKt.navigateIfActionExists(navController, AccountFragmentDirections.Companion.actionThirdPartyLogin());
        assertEquals(R.id.thirdPartyLoginListFragment, navController.getCurrentDestination().getId());
    }
}
