/*
 * Checks that the paid parts of the Analysis tab in MainTabActivity stay locked for an unpaid
 * user, under Robolectric against the logged-in StubSession. An unpaid tap either navigates to
 * upgradeIntroFragment or opens a premium dialog. That dialog's ad choice ends in the
 * can_t_show_ad_note message and leaves the unlock state unset. start() launches the activity and
 * clicks the Analysis tab before every test. page() finds a pager child of the host's primary
 * navigation fragment, and fitnessPage() moves to the fitness page and waits for its loaded model.
 * The paid state is the IS_VIP preference, which one test sets directly.
 */
package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.analysis.FitnessAdapter;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.fitness.FitnessModel;
import cn.peltetro.rq.api.model.record.FatModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import testsupport.StubSession;

/** The paid parts of the Analysis tab stay behind their checks; the ad unlock meets the ads stand-in, which has no ad. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisPaidGatesTest {
    /**
     * The session from StubSession.loggedIn(); stop() calls stop() on it after every test.
     */
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;
    /**
     * The activity's navigation host: its NavController tells which destination a tap reached, and
     * its primary navigation fragment is where page() searches.
     */
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        // Idles before the click so the main screen has settled, and again after it so the tab's
        // navigation has run before any test reads its pages.
        idle();
        controller.get().findViewById(R.id.analysisFragment).performClick();
        idle();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Searches only the direct children of the primary navigation fragment and returns the first
     * instance of the class, or null while the pager has not created it yet, which is why callers
     * wrap it in waitFor.
     */
    private Fragment page(Class<? extends Fragment> type) {
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment f : top.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private FitnessFragment fitnessPage() throws Exception {
        ViewPager2 pager = controller.get().findViewById(R.id.analysis_top_viewPager);
        // Pager index 1 is the fitness page; false turns off the smooth scroll.
        pager.setCurrentItem(1, false);
        idle();
        assertTrue(waitFor(() -> page(FitnessFragment.class) != null));
        FitnessFragment fitness = (FitnessFragment) page(FitnessFragment.class);
        // The adapter's model arrives after the page opens, so tests that read or replace it wait
        // until it is set.
        assertTrue(waitFor(() -> fitness.adapter.getFitnessModel() != null));
        return fitness;
    }

    /**
     * Reads the body text of a dialog through android.R.id.message; a dialog without that view
     * makes this throw a NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Unpaid, a tap on the fitness history chart's toggles leads to the upgrade screen instead. */
    @Test
    public void historyChartTogglesAskUnpaidToUpgrade() throws Exception {
        FitnessFragment fitness = fitnessPage();
        RecyclerView list = fitness.requireView().findViewById(R.id.fitness_recyclerView);
        // Position 4 brings the history chart row into the attached children, so findViewById can
        // reach its condition button.
        list.scrollToPosition(4);
        idle();
        list.findViewById(R.id.fitness_history_condition_button).performClick();
        idle();
        // This test never sets IS_VIP, so the toggle must lead to upgradeIntroFragment.
        assertEquals(R.id.upgradeIntroFragment, host.getNavController().getCurrentDestination().getId());
    }

    /** The fat figures: unpaid gets the unlock buttons, the paid flag gets the full row. */
    @Test
    public void fatRowNeedsThePaidFlag() throws Exception {
        FitnessAdapter adapter = fitnessPage().adapter;
        FatModel fat = new FatModel();
        fat.setHasFat(true);
        // Replaces the loaded model with one holding only a FatModel whose hasFat is true; every
        // other constructor argument is null or false.
        adapter.setFitnessModel(new FitnessModel(fat, null, null, null, null, false, null, null, null, null, null, null));
        // The item types are read only after resetSectionKeys: unpaid, the has_fat layout with the
        // unlock buttons is present and the full fat row is absent.
        adapter.resetSectionKeys();
        assertTrue(types(adapter).contains(R.layout.item_record_detail_has_fat));
        assertFalse(types(adapter).contains(R.layout.item_record_detail_fat));
        // The assertion that follows relies on the second resetSectionKeys call to pick up the
        // flag.
        PrefHelper.putBoolean("IS_VIP", true);
        adapter.resetSectionKeys();
        assertTrue(types(adapter).contains(R.layout.item_record_detail_fat));
    }

    /**
     * Collects the view type of every position in adapter order, so contains() checks for a layout
     * id such as R.layout.item_record_detail_fat.
     */
    private static List<Integer> types(FitnessAdapter adapter) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) out.add(adapter.getItemViewType(i));
        return out;
    }

    /** Unpaid "show fat" → premium dialog → watch an ad: the ads stand-in has none, and the app says so. */
    @Test
    public void fatAdUnlockWithoutAdShowsAppMessage() throws Exception {
        FitnessFragment fitness = fitnessPage();
        // Calls the fragment's show-fat handler directly instead of finding its button in the
        // list.
        fitness.onStatusClicked();
        idle();
        // The premium dialog is the newest dialog Robolectric recorded; its negative button is the
        // watch-an-ad choice.
        Dialog premium = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) premium).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The ad attempt opens a second dialog whose message must be can_t_show_ad_note, and fat
        // must stay locked.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(fitness.getString(R.string.can_t_show_ad_note), message(info));
        assertFalse(fitness.adapter.getFatUnlocked());
    }

    /** Runlevel history past 30 days, unpaid: the premium-only dialog's ad choice ends in the app's no-ad message. */
    @Test
    public void runlevelHistoryAdUnlockWithoutAdShowsAppMessage() throws Exception {
        assertTrue(waitFor(() -> page(AnalysisRunlevelFragment.class) != null));
        AnalysisRunlevelFragment runlevel = (AnalysisRunlevelFragment) page(AnalysisRunlevelFragment.class);
        // Waits for the 90-day chart toggle to be inflated before tapping it.
        assertTrue(waitFor(() -> runlevel.requireView().findViewById(R.id.rb_rl_change_chat_90) != null));
        runlevel.requireView().findViewById(R.id.rb_rl_change_chat_90).performClick();
        idle();
        Dialog premium = ShadowDialog.getLatestDialog();
        // Unpaid, the tap opens a dialog with runlevel_history_upgrade_note instead of switching
        // the chart range.
        assertEquals(runlevel.getString(R.string.runlevel_history_upgrade_note), message(premium));
        ((androidx.appcompat.app.AlertDialog) premium).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Unlike the fat flow, this path reports the missing ad in a Material snackbar on the
        // activity, found by the library's snackbar_text id.
        TextView snack = controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(runlevel.getString(R.string.can_t_show_ad_note), snack.getText().toString());
        // The reward preference is still false, so no range was unlocked.
        assertFalse(PrefHelper.getBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE", false));
    }
}
