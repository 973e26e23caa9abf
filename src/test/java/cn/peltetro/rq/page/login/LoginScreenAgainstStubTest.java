/*
 * Drives the login page of MainActivity2 against the session's server. Helpers find LoginFragment
 * inside the current navigation destination, fill its two fields, press login, and read any
 * snackbar text from the window's decor view. The tests cover a successful e-mail login, which
 * starts MainTabActivity and sets IS_LOGIN_3, a wrong password, a cancelled Facebook login, and an
 * empty field.
 */
package cn.peltetro.rq.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.FacebookActivity;
import com.google.android.material.snackbar.Snackbar;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.PrefHelper;
import cn.peltetro.rq.page.activity.MainActivity2;
import cn.peltetro.rq.page.activity.MainTabActivity;
import testsupport.StubSession;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainActivity2> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        controller = stub.launch(MainActivity2.class);
        // Lets the nav host create its start destination, so loginPage can find the login page.
        idle();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * LoginFragment is a child of the current navigation destination, not the destination itself,
     * and an AssertionError is thrown when it is not there.
     */
    private LoginFragment loginPage() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.launcher_nav_host_fragment);
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) return (LoginFragment) f;
        }
        throw new AssertionError("login page not shown");
    }

    private void submit(String email, String password) throws Exception {
        LoginFragment page = loginPage();
        ((EditText) page.requireView().findViewById(R.id.login_email_editText)).setText(email);
        ((EditText) page.requireView().findViewById(R.id.loin_password_editText)).setText(password);
        // Only the click is simulated; the fields already hold the text set above.
        page.requireView().findViewById(R.id.login_button).performClick();
    }

    private String snackbarText() {
        TextView text = controller.get().getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null while no snackbar is shown, so waitFor can keep polling.
        return text == null ? null : text.getText().toString();
    }

    /** E-mail log-in through the Login tab reaches MainTabActivity as a logged-in user. */
    @Test
    public void emailLoginEntersMainTab() throws Exception {
        submit("coach@stub.example", "coach-pass");
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // that follows.
        assertTrue(waitFor(() -> Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // IS_LOGIN_3 is the preference checked as proof that the login took effect.
        assertTrue(PrefHelper.getBoolean("IS_LOGIN_3", false));
    }

    /** A wrong password shows the app's own login-error message and stays logged out. */
    @Test
    public void wrongPasswordShowsLoginError() throws Exception {
        String expected = controller.get().getString(R.string.login_error);
        submit("coach@stub.example", "nope-nope");
        assertTrue(waitFor(() -> expected.equals(snackbarText())));
        // A refused login must leave IS_LOGIN_3 false.
        assertFalse(PrefHelper.getBoolean("IS_LOGIN_3", false));
    }

    /**
     * The Facebook button starts the SDK's login page (FacebookInitProvider has initialised the SDK); backing
     * out of it, as one does offline, ends in the app's own cancel message.
     */
    @Test
    public void facebookLoginCancelledShowsTheAppsMessage() {
        loginPage().requireView().findViewById(R.id.login_facebook_cardView).performClick();
        ShadowActivity shadow = Shadows.shadowOf(controller.get());
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Returns a cancelled result to the activity, as the Facebook page would when backed out
        // of.
        shadow.receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> "facebook login cancel".equals(snackbarText())));
    }

    /** An empty field sends nothing and asks for e-mail and password. */
    @Test
    public void emptyFieldAsksForBoth() throws Exception {
        submit("coach@stub.example", "");
        // Nothing goes to the server here, so running the looper once is enough before reading the
        // snackbar.
        idle();
        assertEquals(controller.get().getString(R.string.please_enter_email_password), snackbarText());
    }
}
