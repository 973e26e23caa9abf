package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.view.View;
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

import app.analysis.FitnessAdapter;
import cn.peltetro.rq.page.activity.MainTabActivity;
import testsupport.StubSession;

/** J19/J20 from the main screen: the Analysis tab's runlevel page and fitness page show the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTabFromMainTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        idle();
        controller.get().findViewById(R.id.analysisFragment).performClick();
        idle();
        assertEquals(R.id.analysisFragment, host.getNavController().getCurrentDestination().getId());
    }

    @After
    public void stop() {
        stub.stop();
    }

    private Fragment page(Class<? extends Fragment> type) {
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment f : top.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** J19: Analysis tab → the runlevel page shows the current runlevel the stand-in computed. */
    @Test
    public void runlevelPageShowsCurrentRunlevel() throws Exception {
        assertTrue(waitFor(() -> page(AnalysisRunlevelFragment.class) != null));
        AnalysisRunlevelFragment runlevel = (AnalysisRunlevelFragment) page(AnalysisRunlevelFragment.class);
        assertTrue(waitFor(() -> runlevel.getViewModel().getRunlevelModel().getValue() != null));
        Number current = runlevel.getViewModel().getRunlevelModel().getValue().getCurrentRunlevel();
        assertNotNull(current);
        TextView text = runlevel.requireView().findViewById(R.id.analysis_runlevel_current_textView);
        assertTrue(waitFor(() -> text.getText().length() > 0));
        assertEquals(new java.text.DecimalFormat("#.#").format(current.doubleValue()), text.getText().toString());
    }

    /** The Runlevel page's landscape button opens the runlevel history landscape screen, laid out with its chart. */
    @Test
    public void landscapeButtonOpensRunlevelHistory() throws Exception {
        assertTrue(waitFor(() -> page(AnalysisRunlevelFragment.class) != null));
        AnalysisRunlevelFragment runlevel = (AnalysisRunlevelFragment) page(AnalysisRunlevelFragment.class);
        assertTrue(waitFor(() -> runlevel.getViewModel().getRunlevelModel().getValue() != null));
        idle();
        runlevel.requireView().findViewById(R.id.analysis_runlevel_history_landscape_button).performClick();
        assertTrue(waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof RunlevelHistoryLandscapeFragment));
        View chart = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.runlevel_history_landscape_lineChart);
        assertTrue(waitFor(() -> chart.getHeight() > 0));
    }

    /** J20: Analysis tab → Fitness page lists its sections from the stand-in's answer; unpaid, the status figures stay hidden. */
    @Test
    public void fitnessPageShowsFitness() throws Exception {
        ViewPager2 pager = controller.get().findViewById(R.id.analysis_top_viewPager);
        pager.setCurrentItem(1, false);
        idle();
        assertTrue(waitFor(() -> page(FitnessFragment.class) != null));
        FitnessFragment fitness = (FitnessFragment) page(FitnessFragment.class);
        assertTrue(waitFor(() -> fitness.adapter.getFitnessModel() != null));
        FitnessAdapter adapter = fitness.adapter;
        assertNotNull(adapter.getFitnessModel().getTrainingSummary());
        assertNotNull(adapter.getFitnessModel().getDuration()); // the time-in-zones chart's data
        RecyclerView list = fitness.requireView().findViewById(R.id.fitness_recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 5);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        list.scrollToPosition(3);
        idle();
        TextView fitnessValue = list.findViewById(R.id.fitness_status_fitness_value_textView);
        // The stand-in's user is unpaid: the status row keeps its figures hidden.
        assertEquals(fitness.getString(R.string.no_value), fitnessValue.getText().toString());
    }
}
