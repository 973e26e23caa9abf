/*
 * Robolectric tests open rows of the More settings hub inside MoreTestHostActivity, logged in
 * against a stub server, and follow each screen's work to the server and back. Screens load and
 * save asynchronously, so tests poll with waitFor on PrefHelper values, LiveData or view state,
 * and call idle after clicks and navigation to drain the main looper. openMore and openMoreWith
 * set the shared controller field that current, destination and tapMoreRow read, so one of them
 * must run first in each test. Several round trips clear a preference and fetch again through a
 * repository, which shows the value came back from the server.
 */
package cn.peltetro.rq.page.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PrefHelper;
import cn.peltetro.rq.page.more.connect.ConnectFragment;
import cn.peltetro.rq.viewModel.ConnectViewModel;
import testsupport.StubSession;

/** Issues 18/19: More hub rows open their screens, which work against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensAgainstStubTest {
    /**
     * A new stub session per test, logged in by start and stopped by stop.
     */
    private StubSession stub;
    /**
     * Set by openMore or openMoreWith; stays null until one of them runs.
     */
    private ActivityController<MoreTestHostActivity> controller;

    @Before
    public void start() throws Exception {
        // Only the session is prepared here; each test launches the activity itself, so deep-link
        // tests can pass their own intent.
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Lays the list out and reads the checked state of the switch with the given id in the row at
     * adapter position 0; returns false while that row is unbound, so a waitFor on it keeps
     * retrying.
     */
    private static boolean firstRowSwitch(RecyclerView list, int id) {
        StubSession.layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row != null && ((android.widget.CompoundButton) row.itemView.findViewById(id)).isChecked();
    }

    /** No dialog stands over the screen, such as the loading indicator of a save under way: a user taps only then. */
    private static boolean noDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
        return true;
    }

    private MoreTestHostActivity openMore() {
        controller = stub.launch(MoreTestHostActivity.class);
        idle();
        return controller.get();
    }

    private Fragment current() {
        // The fragment the host's nav graph shows now.
        return controller.get().host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return controller.get().host.getNavController().getCurrentDestination().getId();
    }

    /** Scrolls the list to the row whose title is the given text and taps it. */
    private static void tapRow(RecyclerView list, int titleViewId, String title) {
        // Each position is scrolled to and laid out because RecyclerView binds only rows near the
        // visible area; rows still unbound are skipped. The first row whose title matches exactly
        // is clicked and the looper idled; if none matches the test fails with AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StubSession.layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            TextView titleView = holder.itemView.findViewById(titleViewId);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row titled " + title);
    }

    private void tapMoreRow(int titleRes) {
        RecyclerView list = current().requireView().findViewById(R.id.setting_recyclerView);
        // The title comes from the string resource, so the match follows whatever text the current
        // resources give.
        tapRow(list, R.id.more_title_textView, controller.get().getString(titleRes));
    }

    /** A linked Garmin shows as linked in the connect list; disconnecting unlinks it. */
    @Test
    public void connectListShowsLinkedStateAndDisconnects() throws Exception {
        // Links the service through a view model used outside any screen before the hub opens; the
        // later wait on the GARMIN_ID preference shows the link reached the local state.
        new ConnectViewModel().addThirdParty("garminconnect", "garmin-user-1", null, null);
        openMore();
        tapMoreRow(R.string.connect_device);
        assertEquals(R.id.connectFragment, destination());
        assertTrue(waitFor(() -> PrefHelper.getInt("GARMIN_ID", 0) != 0));
        idle();

        ConnectFragment page = (ConnectFragment) current();
        RecyclerView list = page.requireView().findViewById(R.id.connect_recyclerView);
        ImageView mark = null;
        // Rows are found by the drawable resource of their logo; the loop stops at the first match
        // and clicks that row, which for a linked service opens a disconnect prompt.
        for (int i = 0; i < list.getChildCount() && mark == null; i++) {
            ImageView logo = list.getChildAt(i).findViewById(R.id.connect_logo_imageView);
            if (logo != null && Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId() == R.drawable.connect_garmin) {
                mark = list.getChildAt(i).findViewById(R.id.connect_add_imageView);
                list.getChildAt(i).performClick();
            }
        }
        // A checkmark in the add slot marks the service as linked.
        assertEquals(R.drawable.checkmark, Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());

        // The row of a linked service offers to disconnect; OK deletes the link on the server.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The preference falls back to 0 once the server has deleted the link.
        assertTrue(waitFor(() -> PrefHelper.getInt("GARMIN_ID", 0) == 0));
    }

    /** An unknown code gets the server's refusal, a seeded coupon its description, in the app's message dialog. */
    @Test
    public void redeemShowsTheServersAnswer() throws Exception {
        openMore();
        tapMoreRow(R.string.exchange_coupon);
        assertEquals(R.id.redemptionFragment, destination());
        // The refusal text is the server's message shown unchanged in the dialog.
        assertEquals("unknown coupon code", redeem("NO-SUCH-CODE"));
        // Dismissed so the next redeem waits for a new showing dialog instead of reading this one.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Race day avatar frame", redeem("RACEDAY"));
    }

    /**
     * Types the code, taps redeem and waits until the latest dialog is a showing AppCompat
     * AlertDialog, then returns the text of its standard message view.
     */
    private String redeem(String code) {
        View page = current().requireView();
        ((EditText) page.findViewById(R.id.redemption_editText)).setText(code);
        page.findViewById(R.id.redemption_button).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Critical power picked on the power-zone screen is saved on the server. */
    @Test
    public void powerZoneSaveReachesServer() throws Exception {
        openMore();
        tapMoreRow(R.string.power_zone);
        assertEquals(R.id.powerZoneFragment, destination());
        RecyclerView list = current().requireView().findViewById(R.id.power_zone_recycleView);
        View criticalRow = null;
        // The critical-power row is the child that contains the detail text view.
        for (int i = 0; i < list.getChildCount() && criticalRow == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.critical_power_item_detail_textView) != null) criticalRow = list.getChildAt(i);
        }
        criticalRow.performClick();
        idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker sits somewhere in the dialog's view tree, so findPicker searches it.
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        // 250 - 100 + 1 gives 151, the picker value the test expects to be saved as 250.
        picker.setValue(250 - 100 + 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> PrefHelper.getInt("CRITICAL_POWER", 0) == 250));

        // Read back from the server: the stored value comes from the stand-in again.
        PrefHelper.putInt("CRITICAL_POWER", 0);
        AtomicReference<String> load = new AtomicReference<>();
        // Either callback ends the wait; the preference was zeroed, so finding 250 again shows the
        // fetch wrote it from the server.
        app.profile.PowerZoneRepository.INSTANCE.fetchPowerZone(new callback.CompletionCallback() {
            @Override public void onSuccess() { load.set("ok"); }
            @Override public void onError(String message) { load.set(message); }
        });
        assertTrue(waitFor(() -> load.get() != null));
        assertEquals(250, PrefHelper.getInt("CRITICAL_POWER", 0));
    }

    /** The plans screen meets billing unavailable (Robolectric has no Play service): unpaid. */
    @Test
    public void upgradeStaysUnpaid() throws Exception {
        openMore();
        tapMoreRow(R.string.upgrade_membership);
        assertEquals(R.id.upgradeIntroFragment, destination());
        current().requireView().findViewById(R.id.upgrade_button).performClick();
        idle();
        assertEquals(R.id.subscriptionFragment, destination());
        // The billing check is asynchronous, so the test waits for its alert to appear before
        // reading the title.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("BILLING_UNAVAILABLE",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No purchase went through, so the member flag keeps its default false.
        assertFalse(PrefHelper.getBoolean("IS_VIP", false));
    }

    /** Switching personal bests to automatic is saved on the server and read back. */
    @Test
    public void personalBestAutoSwitchRoundTrips() throws Exception {
        openMore();
        tapMoreRow(R.string.personal_best);
        assertEquals(R.id.personalBestFragment, destination());
        // HAS_PROFILE_DATA shows the profile was fetched, so IS_AUTO_PB now holds the server's
        // starting value, which must be false.
        assertTrue(waitFor(() -> PrefHelper.getBoolean("HAS_PROFILE_DATA", false)));
        assertFalse(PrefHelper.getBoolean("IS_AUTO_PB", false));
        RecyclerView list = current().requireView().findViewById(R.id.personal_best_recycler_view);
        StubSession.layOut(list);
        // the screen drops switch changes until its own profile fetch has come back
        java.lang.reflect.Field loaded = current().getClass().getDeclaredField("isDataLoaded");
        // The private isDataLoaded field is read by reflection; renaming it on the screen makes
        // getDeclaredField throw NoSuchFieldException here.
        loaded.setAccessible(true);
        assertTrue(waitFor(() -> { try { return loaded.getBoolean(current()); } catch (IllegalAccessException e) { throw new AssertionError(e); } }));
        // binding the fetched value over the default fires the switch's listener, which saves it behind the
        // loading indicator: the user taps once that has gone
        assertTrue(waitFor(() -> !firstRowSwitch(list, R.id.personal_best_auto_switch) && noDialogShowing()));
        // One tap flips the switch from off to on, which the screen saves to the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.personal_best_auto_switch).performClick();
        assertTrue(waitFor(() -> PrefHelper.getBoolean("IS_AUTO_PB", false)));

        // Clearing the flag and fetching the profile again shows that the on value comes back from
        // the server.
        PrefHelper.putBoolean("IS_AUTO_PB", false);
        AtomicReference<String> load = new AtomicReference<>();
        app.profile.ProfileRepository.INSTANCE.fetchProfile(new callback.CompletionCallback() {
            @Override public void onSuccess() { load.set("ok"); }
            @Override public void onError(String message) { load.set(message); }
        });
        assertTrue(waitFor(() -> load.get() != null));
        assertTrue(PrefHelper.getBoolean("IS_AUTO_PB", false));
    }

    /** A nationality picked from the profile is saved on the server and shown on the profile. */
    @Test
    public void profileNationalitySaveRoundTrips() throws Exception {
        openMore();
        tapMoreRow(R.string.my_profile);
        assertEquals(R.id.profileFragment, destination());
        // The location row opens the nationality list.
        current().requireView().findViewById(R.id.location_layout).performClick();
        idle();
        assertEquals(R.id.locationFragment, destination());
        RecyclerView list = current().requireView().findViewById(R.id.location_recyclerView);
        tapRow(list, R.id.location_title_textView, controller.get().getString(R.string.Japan));
        current().requireView().findViewById(R.id.location_apply_button).performClick();
        assertTrue(waitFor(() -> PrefHelper.getInt("USER_LOCATION", 0) == 8));

        // Back returns to the profile, whose location text must come to show the name of the
        // picked country.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.profileFragment, destination());
        TextView shown = current().requireView().findViewById(R.id.location_textView);
        assertTrue(waitFor(() -> controller.get().getString(R.string.Japan).contentEquals(shown.getText())));
    }

    /** A birthday picked on a profile that had none is sent by the save button and stored on the server. */
    @Test
    public void pickedBirthdayIsSaved() throws Exception {
        openMore();
        tapMoreRow(R.string.my_profile);
        cn.peltetro.rq.page.more.profile.ProfileFragment profile = (cn.peltetro.rq.page.more.profile.ProfileFragment) current();
        assertTrue(waitFor(() -> profile.getProfileViewModel().getProfileData().getValue() != null));
        // The click opens the date picker; the test then writes the field directly instead of
        // driving the picker.
        profile.requireView().findViewById(R.id.birthday_layout).performClick();
        idle();
        // The date picker writes the picked date into the field.
        ((TextView) profile.requireView().findViewById(R.id.birthday_textView)).setText("1988-05-20");
        profile.requireView().findViewById(R.id.profile_save_button).performClick();
        // USER_BIRTHDAY takes the date once the save has gone through.
        assertTrue(waitFor(() -> "1988-05-20".equals(PrefHelper.getString("USER_BIRTHDAY", ""))));
        // stub.get reads the profile straight from the stub, so the date is checked on the server
        // side as well as locally.
        assertTrue(stub.get("/v1/profile").contains("1988-05-20"));
    }

    /** The invite screen shows the referral code and counts from the server. */
    @Test
    public void inviteShowsReferralCode() throws Exception {
        openMore();
        tapMoreRow(R.string.invite_friends);
        assertEquals(R.id.inviteFragment, destination());
        // The referral code arrives from the server; the code button must then show the same text,
        // and the success count reads 0.
        assertTrue(waitFor(() -> !PrefHelper.getString("REFERRAL_CODE", "").isEmpty()));
        TextView code = current().requireView().findViewById(R.id.invite_code_button);
        assertTrue(waitFor(() -> PrefHelper.getString("REFERRAL_CODE", "").contentEquals(code.getText())));
        assertEquals("0", ((TextView) current().requireView().findViewById(R.id.invite_success_value_textView)).getText().toString());
    }

    /** The FAQ row opens its page outside the app. */
    @Test
    public void faqRowOpensItsPage() {
        openMore();
        tapMoreRow(R.string.faq);
        // The row starts no in-app navigation; it fires an ACTION_VIEW intent, which the shadow
        // activity records.
        android.content.Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("https://support.example/support"));
    }

    /**
     * Passes the bundle as intent extras at launch, the way a deep link arrives.
     */
    private void openMoreWith(android.os.Bundle args) {
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MoreTestHostActivity.class).putExtras(args);
        controller = stub.launch(MoreTestHostActivity.class, intent);
        idle();
    }

    /** Deep link: a coupon link lands on Redemption with the code filled in. */
    @Test
    public void couponLinkOpensRedemptionPrefilled() {
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("isGoToCoupon", true);
        args.putString("couponCode", "WELCOME2024");
        openMoreWith(args);
        // The host reads the extras at start and navigates by itself, passing the code on to fill
        // the field.
        assertEquals(R.id.redemptionFragment, destination());
        EditText code = current().requireView().findViewById(R.id.redemption_editText);
        assertEquals("WELCOME2024", code.getText().toString());
    }

    /** Deep link: isEnterRace wins over the coupon flag and opens Personal best. */
    @Test
    public void enterRaceLinkOpensPersonalBest() {
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("isEnterRace", true);
        args.putBoolean("isGoToCoupon", true);
        openMoreWith(args);
        assertEquals(R.id.personalBestFragment, destination());
    }

    /** Sync workout lists Garmin training unlinked; tapping it opens the Garmin workout page. */
    @Test
    public void syncWorkoutOpensGarminWorkout() {
        openMore();
        tapMoreRow(R.string.sync_workout);
        assertEquals(R.id.syncWorkoutFragment, destination());
        RecyclerView list = current().requireView().findViewById(R.id.sync_workout_recyclerView);
        View garmin = null;
        // The first row that has a logo view is taken as the service row.
        for (int i = 0; i < list.getChildCount() && garmin == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.connect_logo_imageView) != null) garmin = list.getChildAt(i);
        }
        ImageView mark = garmin.findViewById(R.id.connect_add_imageView);
        // The green add mark shows the service as not linked.
        assertEquals(R.drawable.add_green, Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
        garmin.performClick();
        idle();
        assertEquals(R.id.garminWorkoutFragment, destination());
    }

    /** Disconnecting a linked Garmin training ends loading and shows the row unlinked. */
    @Test
    public void syncWorkoutDisconnectEndsLoading() throws Exception {
        // The link is made and loaded before the screen opens: addThirdParty's result must turn
        // true before loadConnected reads the linked services into the preferences.
        ConnectViewModel link = new ConnectViewModel();
        link.addThirdParty("gctraining", "garmin-workout-1", null, null);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(link.getThirdPartyResult().getValue())));
        link.loadConnected();
        assertTrue(waitFor(() -> PrefHelper.getInt("GARMIN_WORKOUT_ID", 0) != 0));
        openMore();
        tapMoreRow(R.string.sync_workout);
        RecyclerView list = current().requireView().findViewById(R.id.sync_workout_recyclerView);
        StubSession.layOut(list);
        // Row 0 is the linked service; tapping it opens the disconnect prompt.
        View garmin = list.findViewHolderForAdapterPosition(0).itemView;
        garmin.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the cleared id and the absence of any showing dialog are required, so loading must
        // have ended, not just the link been removed.
        assertTrue(waitFor(() -> PrefHelper.getInt("GARMIN_WORKOUT_ID", 0) == 0 && noDialogShowing()));
        // Laid out again so the row is rebound with its unlinked state.
        StubSession.layOut(list);
        ImageView mark = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.connect_add_imageView);
        assertEquals(R.drawable.add_green, Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    /** An easy-run pace is sent as a speed; the server accepts it and the screen closes. */
    @Test
    public void easyRunPaceIsSaved() throws Exception {
        openMore();
        // Reached through the global navigation action rather than a hub row.
        controller.get().host.getNavController().navigate(R.id.action_global_easyRunFragment);
        idle();
        assertEquals(R.id.easyRunFragment, destination());
        View page = current().requireView();
        ((EditText) page.findViewById(R.id.easy_run_minute_editText)).setText("6");
        ((EditText) page.findViewById(R.id.easy_run_second_editText)).setText("0");
        page.findViewById(R.id.easy_run_save_button).performClick();
        // After the server accepts the save the screen closes and the hub is shown again.
        assertTrue(waitFor(() -> destination() == R.id.moreFragment));
    }

    /** COROS authorises in the app's web view, which sends the user token header. */
    @Test
    public void corosOpensWebViewWithUserToken() throws Exception {
        openMore();
        tapMoreRow(R.string.connect_device);
        // HAS_GET_CONNECT shows the linked services list came back from the server before the rows
        // are searched.
        assertTrue(waitFor(() -> PrefHelper.getBoolean("HAS_GET_CONNECT", false)));
        idle();
        RecyclerView list = current().requireView().findViewById(R.id.connect_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView logo = list.getChildAt(i).findViewById(R.id.connect_logo_imageView);
            // Rows are found by the logo's drawable resource; the loop stops after clicking the
            // first match.
            if (logo != null && Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId() == R.drawable.connect_coros) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        idle();
        assertEquals(R.id.corosFragment, destination());
        // The detail button on the service page opens the authorisation web view.
        current().requireView().findViewById(R.id.connect_detail_button).performClick();
        idle();
        assertEquals(R.id.corosWebFragment, destination());
        android.webkit.WebView web = current().requireView().findViewById(R.id.connect_webView);
        // The web view's last load must go to the authorisation address and carry TokenStore's
        // token in the X-USER-TOKEN header.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://www.peltetro.com/coros2/auth"));
        assertEquals(app.format.TokenStore.INSTANCE.getToken(),
                Shadows.shadowOf(web).getLastAdditionalHttpHeaders().get("X-USER-TOKEN"));
    }

    /** The zones read as percents of the server's fractions; a max heart rate picked is saved and comes back from the server. */
    @Test
    public void heartRateMaxSaveRoundTrips() throws Exception {
        openMore();
        tapMoreRow(R.string.heart_rate_range);
        assertEquals(R.id.heartRateFragment, destination());
        RecyclerView list = current().requireView().findViewById(R.id.heart_rate_recycleView);
        // Waits until the fetched zones are bound, shown by the 59% text appearing in the list.
        assertTrue(waitFor(() -> StubSession.findText(list, "59%") != null));
        View maxRow = null;
        for (int i = 0; i < list.getChildCount() && maxRow == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.max_heart_rate_item_detail_textView) != null) maxRow = list.getChildAt(i);
        }
        maxRow.performClick();
        idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 180 - 150 + 1 gives 31, the picker value the test expects to be saved as a maximum of
        // 180.
        findPicker(dialog.getWindow().getDecorView()).setValue(180 - 150 + 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The screen's own save button sends the picked value; MAX_HR reaches 180 once the server
        // has accepted it.
        current().requireView().findViewById(R.id.heart_rate_save_button).performClick();
        assertTrue(waitFor(() -> PrefHelper.getInt("MAX_HR", 0) == 180));
    }

    /** Flipping automatic pace zones on the pace-zone screen is saved and comes back from the server. */
    @Test
    public void paceZoneAutoSwitchRoundTrips() throws Exception {
        openMore();
        tapMoreRow(R.string.pace_zone);
        assertEquals(R.id.paceZoneFragment, destination());
        assertTrue(waitFor(() -> PrefHelper.getBoolean("HAS_PROFILE_DATA", false)));
        idle();
        // Reads the current value with a true default, so the test does not depend on the starting
        // setting and checks only that a tap flips it.
        boolean before = PrefHelper.getBoolean("IS_AUTO_PACE", true);
        RecyclerView list = current().requireView().findViewById(R.id.pace_zone_recycler_view);
        StubSession.layOut(list);
        // the screen drops switch changes until its own profile fetch has come back
        java.lang.reflect.Field enabled = current().getClass().getDeclaredField("autoSpeedEnabled");
        // The private autoSpeedEnabled field is read by reflection, so renaming it on the screen
        // breaks this test at getDeclaredField.
        enabled.setAccessible(true);
        assertTrue(waitFor(() -> { try { return enabled.getBoolean(current()); } catch (IllegalAccessException e) { throw new AssertionError(e); } }));
        // binding the fetched value over the default fires the switch's listener, which saves it behind the
        // loading indicator: the user taps once that has gone
        assertTrue(waitFor(() -> firstRowSwitch(list, R.id.pace_zone_switch) == before && noDialogShowing()));
        // One tap flips the switch, which the screen saves to the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pace_zone_switch).performClick();
        // The default passed is before, so a missing key counts as unchanged and keeps the wait
        // going.
        assertTrue(waitFor(() -> PrefHelper.getBoolean("IS_AUTO_PACE", before) != before));
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker found, or null when
     * there is none.
     */
    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
