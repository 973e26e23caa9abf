/*
 * Drives the account settings and linked sign-in pages of MainTabActivity against a signed-in
 * StubSession. open() navigates the activity's NavHostFragment to a destination and returns the
 * page shown. row() then picks a list row by its view-holder class. Each test taps switches, rows
 * and dialog buttons. It then checks the outcome in three places: PrefHelper keys, the body
 * stub.get returns for a server path, and the dialogs recorded by ShadowDialog.
 */
package cn.peltetro.rq.page.more.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import app.format.TokenStore;
import app.prefs.PrefHelper;
import cn.peltetro.rq.database.AppDatabase;
import cn.peltetro.rq.page.activity.MainActivity2;
import cn.peltetro.rq.page.activity.MainTabActivity;
import stubserver.StubServer;
import testsupport.StubSession;

/** Account settings and linked sign-ins, reached in MainTabActivity, against StubServer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AccountScreensAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
        // The activity is launched already signed in, and idle() lets its first navigation and
        // loads finish before any test navigates.
        controller = stub.launchMain();
        idle();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Returns the host's primary navigation fragment, which is the page for the destination just
     * navigated to.
     */
    private Fragment open(int destination) {
        NavHostFragment host = StubSession.navHost(controller.get());
        host.getNavController().navigate(destination);
        idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The first row of the list whose view holder is of the given class. */
    private static <T extends RecyclerView.ViewHolder> T row(Fragment page, int listId, Class<T> type, int skip) {
        // Only children that are laid out are searched, so an off-screen row is not found; the
        // tall screen qualifier on the class leaves room for more rows.
        RecyclerView list = page.requireView().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            // skip-- == 0 returns the (skip+1)-th matching holder: with skip 1 the first match
            // lowers skip to 0 and is passed over, and the second match is returned.
            if (type.isInstance(h) && skip-- == 0) return type.cast(h);
        }
        throw new AssertionError("no row " + type.getSimpleName());
    }

    /** Log out clears the login, the preferences and the database, and returns to the launcher. */
    @Test
    public void logoutClearsLoginAndDatabaseAndReturnsToLauncher() throws Exception {
        AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Puts one message row in the database so the test can see the logout empty it.
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO message_entity (id, message, sender_id, sent_at, record_id) VALUES (?, ?, ?, ?, ?)",
                new Object[]{1, "hi", 2, "2024-01-01", 3});
        Fragment page = open(R.id.accountFragment);
        // The test taps the first simple action row as the log-out row.
        row(page, R.id.account_recyclerView, ui.holders.SimpleActionViewHolder.class, 0).itemView.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The launcher start happens asynchronously after the confirmation, so the test polls
        // until an activity start is queued.
        assertTrue(waitFor(() -> Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // With a default of true, this passes only if IS_LOGIN_3 is stored explicitly as false,
        // not merely removed.
        assertFalse(PrefHelper.getBoolean("IS_LOGIN_3", true));
        assertEquals("", TokenStore.INSTANCE.getToken());
        // The table is polled because the database is cleared after the activity start has been
        // seen.
        assertTrue(waitFor(() -> count(db, "message_entity") == 0));
    }

    private static int count(AppDatabase db, String table) {
        // count(*) always yields exactly one row, so moveToFirst lands on it; try-with-resources
        // closes the cursor.
        try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT count(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The ranking switch posts /v1/user and the stand-in keeps the new value. */
    @Test
    public void rankSwitchPostsUserAndServerKeepsIt() throws Exception {
        Fragment page = open(R.id.accountFragment);
        SwitchCompat rank = row(page, R.id.account_recyclerView, ui.holders.SwitchViewHolder.class, 0)
                .itemView.findViewById(R.id.is_rank_switch);
        // The seeded user starts with ranking on.
        assertTrue(rank.isChecked());
        rank.performClick();
        // A default of true means only an explicitly stored false ends the wait.
        assertTrue(waitFor(() -> !PrefHelper.getBoolean("IS_RANK", true)));
        // The regex accepts is_ranking as 0 either quoted or unquoted; the body is the failure
        // message, so a mismatch shows what the server holds.
        assertTrue(stub.get("/v1/user"), stub.get("/v1/user").matches(".*\"is_ranking\":\"?0.*"));
    }

    /** Send-to-watch stays behind the paid check: an unpaid user gets the premium dialog, no post. */
    @Test
    public void sendWatchUnpaidShowsPremiumDialog() throws Exception {
        Fragment page = open(R.id.accountFragment);
        // The server's user body is taken before the tap, so any post the tap makes would show as
        // a difference.
        String before = stub.get("/v1/user");
        // The second switch row (skip 1) is the send-to-watch switch, whose switch view reuses the
        // is_rank_switch id.
        SwitchCompat watch = row(page, R.id.account_recyclerView, ui.holders.SwitchViewHolder.class, 1)
                .itemView.findViewById(R.id.is_rank_switch);
        watch.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(page.getString(R.string.premium_only),
                Shadows.shadowOf((android.app.AlertDialog) dialog).getTitle().toString());
        // The pause plus idle gives any post from the tap time to reach the server before the body
        // is compared.
        Thread.sleep(200);
        idle();
        assertEquals(before, stub.get("/v1/user"));
    }

    /** After an unpaid user's send-to-watch tap, changing the ranking switch refreshes the list without a second premium dialog. */
    @Test
    public void rankChangeAfterUnpaidSendWatchShowsNoSecondPremiumDialog() throws Exception {
        Fragment page = open(R.id.accountFragment);
        SwitchCompat watch = row(page, R.id.account_recyclerView, ui.holders.SwitchViewHolder.class, 1)
                .itemView.findViewById(R.id.is_rank_switch);
        watch.performClick();
        idle();
        // The first premium dialog is dismissed, but ShadowDialog still counts it among shown
        // dialogs.
        ShadowDialog.getLatestDialog().dismiss();
        SwitchCompat rank = row(page, R.id.account_recyclerView, ui.holders.SwitchViewHolder.class, 0)
                .itemView.findViewById(R.id.is_rank_switch);
        rank.performClick();
        assertTrue(waitFor(() -> !PrefHelper.getBoolean("IS_RANK", true)));
        idle();
        // One dialog in total means the refresh after the ranking change raised no new premium
        // dialog.
        assertEquals(1, premiumDialogs(page));
    }

    private static long premiumDialogs(Fragment page) {
        // Counts every shown platform AlertDialog whose title equals premium_only; String.valueOf
        // turns a missing title into "null", which never matches.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog
                && page.getString(R.string.premium_only).equals(
                        String.valueOf(Shadows.shadowOf((android.app.AlertDialog) d).getTitle()))).count();
    }

    /** The linked list shows the stand-in's providers, and unlink removes one. */
    @Test
    public void linkedProvidersListAndUnlink() throws Exception {
        Fragment page = open(R.id.thirdPartyLoginListFragment);
        // HAS_GET_CONNECT turning true marks that the linked providers have been fetched and
        // stored.
        assertTrue(waitFor(() -> PrefHelper.getBoolean("HAS_GET_CONNECT", false)));
        idle();
        // the seeded coach has Google and Apple linked, Facebook not
        assertTrue(PrefHelper.getInt("APPLE_ID", 0) != 0);
        assertEquals(0, PrefHelper.getInt("FACEBOOK_ID", 0));
        // The Google row is the second ThirdPartyViewHolder in the list.
        ui.holders.ThirdPartyViewHolder google = row(page, R.id.third_party_login_recyclerView, ui.holders.ThirdPartyViewHolder.class, 1);
        assertEquals("Google", ((TextView) google.itemView.findViewById(R.id.third_party_title_textView)).getText().toString());
        int linked = PrefHelper.getInt("GOOGLE_ID", 0);
        assertTrue(linked != 0);
        google.itemView.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The default of -1 keeps a missing key from ending the wait; only a stored 0 does.
        assertTrue(waitFor(() -> PrefHelper.getInt("GOOGLE_ID", -1) == 0));
        // The id is followed by a comma in the search, so a longer id that merely starts with the
        // same digits doesn't count as a match.
        assertFalse(stub.get("/v1/user-auth").contains("\"id\":" + linked + ","));
    }
}
