/*
 * Drives the shoe add screen end to end against a StubSession for user 1. One test first fills the
 * account with three pairs through ShoesViewModel, then saves a fourth on the edit screen and
 * expects an alert dialog whose positive button reads the upgrade_membership string. The other
 * points the API client elsewhere after the screen opens and expects a snackbar once the save
 * fails. Each test gets a fresh session and launched activity from start(), and stop() ends the
 * session.
 */
package cn.peltetro.rq.page.shoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.prefs.PrefHelper;
import cn.peltetro.rq.viewModel.ShoesViewModel;
import testsupport.StubSession;

/** A non-paying user saving a pair past the limit gets the upgrade prompt with the limit. */
@RunWith(RobolectricTestRunner.class)
public class ShoesLimitScreenTest {
    private StubSession stub;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        // Set before the activity launches, matching the userId of 1 that the pairs below are
        // added with.
        PrefHelper.putInt("USER_ID", 1);
        controller = stub.launch(AppCompatActivity.class);
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void fourthPairShowsUpgradePrompt() throws Exception {
        ShoesViewModel vm = new ShoesViewModel();
        for (int i = 1; i <= 3; i++) {
            Integer before = vm.getAddShoes().getValue();
            HashMap<String, Object> fields = new HashMap<>();
            fields.put("userId", 1);
            fields.put("name", "Pair " + i);
            vm.addShoes(fields);
            // Compared with the value read before this add, so a result left from the previous
            // pair cannot end the wait early; each add finishes before the next starts.
            waitFor(() -> vm.getAddShoes().getValue() != null && !vm.getAddShoes().getValue().equals(before));
        }

        // The add screen in the app's nav graph (main_tab_nav), as More → Shoes → "+" opens it.
        AppCompatActivity activity = controller.get();
        Bundle args = new Bundle();
        args.putBoolean("isAdd", true);
        // With isAdd set to true the screen opens for adding a pair, the route the fourth save
        // goes through.
        StubSession.openNavAt(activity, R.id.shoesEditFragment, args);

        ((EditText) activity.findViewById(R.id.shoes_edit_name_editText)).setText("Pair 4");
        activity.findViewById(R.id.shoes_edit_save_button).performClick();
        // Waits until the latest dialog is an AlertDialog with a positive button, since getButton
        // gives null until the dialog has been created.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertEquals(activity.getString(R.string.upgrade_membership),
                prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** Offline, saving a new pair shows the failure instead of leaving the loading up with nothing said. */
    @Test
    public void failedAddShowsItsMessage() throws Exception {
        AppCompatActivity activity = controller.get();
        Bundle args = new Bundle();
        args.putBoolean("isAdd", true);
        StubSession.openNavAt(activity, R.id.shoesEditFragment, args);
        // Set only after the screen has opened, so the screen's own setup used the stub and only
        // the save's request goes to port 1 on the loopback address.
        account.ApiClient.setBaseOverride("http://127.0.0.1:1");

        ((EditText) activity.findViewById(R.id.shoes_edit_name_editText)).setText("Pair 1");
        activity.findViewById(R.id.shoes_edit_save_button).performClick();
        // snackbar_text is the Material Snackbar's message view, so it is found only once a
        // snackbar is shown.
        assertTrue(waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null));
    }
}
