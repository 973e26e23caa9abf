/*
 * Drives sign-up in MainActivity2 against the session's server. The full path switches the login
 * pager to item 1, registers, fills the new-profile page and finishes. It then checks that
 * MainTabActivity is started and that the server's profile holds the name, birthday and sex F. The
 * other two tests jump straight to the profile page with navigateToTarget(null), without
 * registering. One checks the name hint for an empty name, and one checks that a refused save
 * still shows a snackbar and starts nothing.
 */
package cn.peltetro.rq.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;


import cn.peltetro.rq.page.activity.MainActivity2;
import cn.peltetro.rq.page.activity.MainTabActivity;
import testsupport.StubSession;

/** E-mail sign-up, then the new profile is saved (/v1/profile) and MainTabActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProfileAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainActivity2> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        controller = stub.launch(MainActivity2.class);
        idle();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Returns the launcher nav host's current destination.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.launcher_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The new-profile page saves the profile and starts MainTabActivity. */
    @Test
    public void signUpThenProfileSavedAndMainTabStarts() throws Exception {
        LoginTopFragment top = (LoginTopFragment) current();
        // Pager item 1 is the register tab, and idle creates its fragment before the search below.
        top.getGetBinding().viewPager.setCurrentItem(1, false);
        idle();
        RegisterFragment register = null;
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof RegisterFragment) register = (RegisterFragment) f;
        }
        ((EditText) register.requireView().findViewById(R.id.register_email_editText)).setText("new@stub.example");
        ((EditText) register.requireView().findViewById(R.id.register_password_editText)).setText("new-pass");
        register.requireView().findViewById(R.id.register_button).performClick();
        // The profile page appears only after the server has answered the registration.
        assertTrue(waitFor(() -> current() instanceof RegisterProfileFragment));

        Fragment profile = current();
        ((EditText) profile.requireView().findViewById(R.id.register_name_editText)).setText("New Runner");
        ((EditText) profile.requireView().findViewById(R.id.register_birthday_editText)).setText("1990-01-01");
        // Choosing female should store sex "F", as checked at the end.
        profile.requireView().findViewById(R.id.register_female_radioButton).performClick();
        profile.requireView().findViewById(R.id.register_finish_button).performClick();
        assertTrue(waitFor(() -> Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        // Reads the profile as the server holds it after the finish tap.
        String saved = stub.get("/v1/profile");
        // String.matches must match the whole response, so the pattern is wrapped in .* on both
        // ends.
        assertTrue(saved, saved.contains("\"full_name\":\"New Runner\"") && saved.contains("1990-01-01")
                && saved.matches(".*\"sex\":\"F\".*"));
    }

    /** An empty name sends nothing and asks for the name. */
    @Test
    public void emptyNameAsksForName() throws Exception {
        ((LoginTopFragment) current()).navigateToTarget(null);
        // Lets the navigation to the profile page finish before it is read.
        idle();
        Fragment profile = current();
        profile.requireView().findViewById(R.id.register_finish_button).performClick();
        // Nothing is sent for an empty name, so one looper pass is enough for the snackbar.
        idle();
        android.widget.TextView text = controller.get().getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(controller.get().getString(R.string.hint_name), text.getText().toString());
        // No activity may be started when the name is missing.
        assertEquals(null, Shadows.shadowOf(controller.get()).peekNextStartedActivity());
    }

    /** A profile the server refuses (no session) is told on the page, not left waiting. */
    @Test
    public void refusedProfileIsTold() throws Exception {
        ((LoginTopFragment) current()).navigateToTarget(null);
        // No registration happened first, so the save is made without a session.
        idle();
        Fragment profile = current();
        ((EditText) profile.requireView().findViewById(R.id.register_name_editText)).setText("New Runner");
        ((EditText) profile.requireView().findViewById(R.id.register_birthday_editText)).setText("1990-01-01");
        profile.requireView().findViewById(R.id.register_finish_button).performClick();
        // Only checks that a snackbar appears, not its text.
        assertTrue(waitFor(() -> controller.get().getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text) != null));
        // A refused save must not start MainTabActivity.
        assertEquals(null, Shadows.shadowOf(controller.get()).peekNextStartedActivity());
    }
}
