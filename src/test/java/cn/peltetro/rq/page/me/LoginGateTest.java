/*
 * Robolectric tests drive the members-only login dialog that showLoginDialog opens over a plain
 * fragment hosted in a bare AppCompatActivity. Each test takes the latest dialog from
 * ShadowDialog, clicks one of its buttons, drains the main looper and then reads the next started
 * intent. Both buttons lead to MainActivity2, and only the IS_GO_TO_REGISTER extra tells the login
 * choice from the register choice.
 */
package cn.peltetro.rq.page.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.ext.FragmentExtKtKt;
import cn.peltetro.rq.page.activity.MainActivity2;
import com.peltetro.peltetro.R;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    /**
     * Adds a view-less fragment by tag and commits it synchronously with commitNow, so it is
     * already attached to the activity when showLoginDialog runs on it.
     */
    private Fragment hostedFragment(AppCompatActivity activity) {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "gate").commitNow();
        return fragment;
    }

    /** The members-only dialog's "Go to login" leads back to MainActivity2 (the login) and closes the screen. */
    @Test
    public void goToLoginOpensMainActivity2() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentExtKtKt.showLoginDialog(hostedFragment(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The negative button is the login choice; the positive one is registration, which the
        // second test identifies by its label.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Click handlers may post work to the main looper, so it is idled before the started
        // intent and the finishing state are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false when absent, so this passes whether the dialog leaves it out
        // or sets it false.
        assertFalse(next.getBooleanExtra("IS_GO_TO_REGISTER", false));
        assertTrue(activity.isFinishing());
    }

    /** "Free registration" opens MainActivity2 on its Register tab. */
    @Test
    public void freeRegistrationOpensRegister() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentExtKtKt.showLoginDialog(hostedFragment(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must carry the free-registration string resource before it is
        // clicked.
        assertEquals(activity.getString(R.string.free_registration),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_GO_TO_REGISTER", false));
    }
}
