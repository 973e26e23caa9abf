/*
 * Starts the manifest's application under Robolectric. It checks that the application is
 * GlideRQApp and that MyApplication exposes it as its static context. It also checks that a saved
 * user id and token reach UserSession through loadUserInfo.
 */
package com.peltetro.peltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.format.TokenStore;
import app.prefs.PrefHelper;
import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.helper.GlideRQApp;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The manifest's application starts, opens the preferences and loads the saved user. */
    @Test
    public void applicationStartOpensPreferences() {
        assertSame(GlideRQApp.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
        PrefHelper.putInt("USER_ID", 42);
        TokenStore.INSTANCE.setToken("t-1");
        // The asserts below read UserSession, so they test this call copying the stored 42 and
        // "t-1" into it, not the writes themselves.
        PrefHelper.loadUserInfo();
        assertEquals(42, UserSession.userId);
        assertEquals("t-1", UserSession.token);
    }
}
