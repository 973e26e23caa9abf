/*
 * Feeds scanner results straight into MoreActivity.onActivityResult and checks how each one is
 * handled. A link on the site starts an ACTION_VIEW with no dialog. A link elsewhere adds the
 * ConfirmAlert fragment and starts nothing. Plain text adds the OkAlert fragment. Each result is
 * followed by an idle of the main looper so fragment transactions are committed before the
 * lookups.
 */
package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.prefs.PrefHelper;
import m4.ConfirmAlertFragment;
import m4.OkAlertFragment;

/** The legacy MoreActivity's scanner result: site links open at once, other links ask first, text is shown. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityScanResultTest {
    private MoreActivity activity;

    @Before
    public void start() {
        PrefHelper.clear();
        // A saved state keeps onCreate from adding the nav-graph MoreFragment; only the result handling runs.
        activity = Robolectric.buildActivity(MoreActivity.class).setup(new Bundle()).get();
    }

    private void scanned(String text) {
        // Uses request code 1 and RESULT_OK, with the scanned text under the url extra. The idle
        // after it lets any dialog the handler commits attach before it is looked up by tag.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("url", text));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void siteLinkOpensWithoutDialog() {
        scanned("https://www.stridescore.example/event/7");
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // startsWith rather than equals, so the test still passes if something is appended to the
        // opened url.
        assertTrue(opened.getDataString().startsWith("https://www.stridescore.example/event/7"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmAlert"));
    }

    @Test
    public void otherLinkAsksAndPlainTextIsShown() {
        scanned("https://other.example/page");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ConfirmAlert") instanceof ConfirmAlertFragment);
        // The link waits on the dialog, so no activity has been started yet.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        scanned("just some text");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("OkAlert") instanceof OkAlertFragment);
    }
}
