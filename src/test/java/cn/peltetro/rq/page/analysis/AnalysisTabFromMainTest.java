/*
 * Launches MainTabActivity against the logged-in StubSession, opens the Analysis tab and checks
 * what its pages show. The runlevel page is checked for its current runlevel text, its
 * personal-best mile pace and its landscape history screen. The fitness page is checked for its
 * section list, its training detail bars summed by week and by month, and its training index pie
 * colours. start() asserts the tab is the current destination. page() finds a pager child of the
 * primary navigation fragment. fitnessRow() and bars() reach single RecyclerView rows. Tests that
 * need the paid state set IS_VIP themselves, only after the page's loads have finished.
 */
package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.peltetro.peltetro.R;
import com.squareup.moshi.Moshi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.TreeMap;

import app.analysis.FitnessAdapter;
import app.fitness.FitnessDetailViewHolder;
import app.fitness.TrainingIndexViewHolder;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.fitness.FitnessModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.viewModel.me.MeViewModel;
import testsupport.StubSession;

/** From the main screen: the Analysis tab's runlevel page and fitness page show the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTabFromMainTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;
    /**
     * The activity's navigation host, used for the current destination and as the root page()
     * searches from.
     */
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
        controller = stub.launchMain();
        host = StubSession.navHost(controller.get());
        idle();
        controller.get().findViewById(R.id.analysisFragment).performClick();
        idle();
        // page() depends on this: it looks inside the primary navigation fragment, which must be
        // the Analysis page.
        assertEquals(R.id.analysisFragment, host.getNavController().getCurrentDestination().getId());
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Returns the first direct child of the Analysis page with the given class, or null while the
     * pager has not created it.
     */
    private Fragment page(Class<? extends Fragment> type) {
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment f : top.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** Analysis tab → the runlevel page shows the current runlevel the stand-in computed. */
    @Test
    public void runlevelPageShowsCurrentRunlevel() throws Exception {
        assertTrue(waitFor(() -> page(AnalysisRunlevelFragment.class) != null));
        AnalysisRunlevelFragment runlevel = (AnalysisRunlevelFragment) page(AnalysisRunlevelFragment.class);
        // Waits for the view model's value rather than the text, so the expected string is built
        // from the same number the page formats.
        assertTrue(waitFor(() -> runlevel.getViewModel().getRunlevelModel().getValue() != null));
        Number current = runlevel.getViewModel().getRunlevelModel().getValue().getCurrentRunlevel();
        assertNotNull(current);
        TextView text = runlevel.requireView().findViewById(R.id.analysis_runlevel_current_textView);
        assertTrue(waitFor(() -> text.getText().length() > 0));
        // DecimalFormat "#.#" keeps at most one decimal and drops a trailing zero: 45.0 becomes
        // "45" and 45.26 becomes "45.3".
        assertEquals(new java.text.DecimalFormat("#.#").format(current.doubleValue()), text.getText().toString());
    }

    /** Paid, the personal bests row gives the mile's pace per km over a mile of 1609.344 m. */
    @Test
    public void personalBestMilePaceIsPerStatuteMile() throws Exception {
        assertTrue(waitFor(() -> page(AnalysisRunlevelFragment.class) != null));
        AnalysisRunlevelFragment runlevel = (AnalysisRunlevelFragment) page(AnalysisRunlevelFragment.class);
        // Scoped to the activity, so this is the same MeViewModel instance the Me tab uses.
        MeViewModel me = new ViewModelProvider(controller.get()).get(MeViewModel.class);
        // The Me tab's read and the runlevel read each store the stand-in's unpaid flag: the user pays once both have landed.
        assertTrue(waitFor(() -> me.getMeData().getValue() != null && runlevel.getViewModel().getRunlevelModel().getValue() != null));
        PrefHelper.putBoolean("IS_VIP", true);
        runlevel.onPersonalBestChanged(45.0); // the runlevel typed into the row
        // onPersonalBestChanged leads to a runlevel detail whose n1mile is split below as hours,
        // minutes and seconds.
        assertTrue(waitFor(() -> runlevel.getViewModel().getRunlevelDetail().getValue() != null));
        String[] mile = runlevel.getViewModel().getRunlevelDetail().getValue().getN1mile().split(":");
        // Converts the mile time to seconds, divides by 1.609344 km per mile and rounds: 0:06:30
        // is 390 s, and 390 / 1.609344 ≈ 242.3, so 242 s per km.
        long perKm = Math.round((Integer.parseInt(mile[0]) * 3600 + Integer.parseInt(mile[1]) * 60 + Integer.parseInt(mile[2])) / 1.609344);
        RecyclerView list = runlevel.requireView().findViewById(R.id.analysis_runlevel_recyclerView);
        list.scrollToPosition(3); // the personal bests row
        // Minutes, then seconds padded to two digits: 242 s gives 4'02".
        String expected = String.format("%d'%02d\"", perKm / 60, perKm % 60);
        // The pace view is looked up again on each poll, because the row is only bound after the
        // scroll and after the detail arrives.
        assertTrue(waitFor(() -> {
            TextView pace = list.findViewById(R.id.analysis_runlevel_personal_best_1mile_pace_textView);
            return pace != null && expected.equals(pace.getText().toString());
        }));
    }

    /** The Runlevel page's landscape button opens the runlevel history landscape screen, laid out with its chart. */
    @Test
    public void landscapeButtonOpensRunlevelHistory() throws Exception {
        assertTrue(waitFor(() -> page(AnalysisRunlevelFragment.class) != null));
        AnalysisRunlevelFragment runlevel = (AnalysisRunlevelFragment) page(AnalysisRunlevelFragment.class);
        assertTrue(waitFor(() -> runlevel.getViewModel().getRunlevelModel().getValue() != null));
        // Idles so the loaded model is bound to the page before the button is tapped.
        idle();
        runlevel.requireView().findViewById(R.id.analysis_runlevel_history_landscape_button).performClick();
        // The history screen replaces the Analysis page as the host's primary navigation fragment.
        assertTrue(waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof RunlevelHistoryLandscapeFragment));
        View chart = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.runlevel_history_landscape_lineChart);
        // A non-zero height shows the chart was measured and laid out, not just inflated.
        assertTrue(waitFor(() -> chart.getHeight() > 0));
    }

    /** Analysis tab → Fitness page lists its sections from the stand-in's answer; unpaid, the status figures stay hidden. */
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
        // More than five rows shows the list was built from the loaded answer.
        assertTrue(list.getAdapter().getItemCount() > 5);
        // Scrolling to every position binds each row once, so a row whose binding throws fails the
        // test here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        // Position 3 is the status row holding the fitness value.
        list.scrollToPosition(3);
        idle();
        TextView fitnessValue = list.findViewById(R.id.fitness_status_fitness_value_textView);
        // The stand-in's user is unpaid: the status row keeps its figures hidden.
        assertEquals(fitness.getString(R.string.no_value), fitnessValue.getText().toString());
    }

    /** Four runs on four weeks: the training detail shows each week's km (the page's first choice), then each month's time. */
    @Test
    public void trainingDetailSumsRunsByWeekAndMonth() throws Exception {
        // Expected bars keyed by UTC epoch second: weekly sums by the Monday of the run's week,
        // monthly sums by the first of its month.
        Map<Long, Double> weeks = new TreeMap<>(), months = new TreeMap<>();
        for (int i = 0; i < 4; i++) {
            // Runs 1, 8, 15 and 22 days back, seven days apart, so each run falls in a different
            // Monday-based week.
            LocalDate day = LocalDate.now(ZoneOffset.UTC).minusDays(i * 7 + 1);
            StubSession.uploadRun(day.atTime(12, 0).toEpochSecond(ZoneOffset.UTC), i * 10 + 11);
            // Run i is expected as i + 1 km in its week, so 1, 2, 3 and 4 km from the newest run
            // to the oldest.
            weeks.put(day.with(DayOfWeek.MONDAY).atStartOfDay().toEpochSecond(ZoneOffset.UTC), i + 1.0);
            // merge with Double::sum because two runs can fall in one month: run i adds (i + 1) ×
            // 600 s, so runs 0 and 1 in the same month give 1800.
            months.merge(day.withDayOfMonth(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC), (i + 1) * 600.0, Double::sum);
        }
        ViewPager2 pager = controller.get().findViewById(R.id.analysis_top_viewPager);
        pager.setCurrentItem(1, false);
        assertTrue(waitFor(() -> page(FitnessFragment.class) != null));
        RecyclerView list = page(FitnessFragment.class).requireView().findViewById(R.id.fitness_recyclerView);
        // Position 2 is the training detail row that bars() reads.
        list.scrollToPosition(2);
        // Weekly distance is already selected when the page opens, so the bars must match before
        // either spinner changes.
        assertTrue(waitFor(() -> bars(list).equals(weeks)));
        ((Spinner) list.findViewById(R.id.fitness_detail_type_spinner)).setSelection(2); // time
        // Waiting for a change makes sure the type switch has taken effect before the period
        // changes; time values such as 600 never equal the km values 1 to 4.
        assertTrue(waitFor(() -> !bars(list).equals(weeks)));
        ((Spinner) list.findViewById(R.id.fitness_detail_period_spinner)).setSelection(2); // month
        // Time by month must equal the summed month map.
        assertTrue(waitFor(() -> bars(list).equals(months)));
    }

    /** The fitness page's row of the given holder type, scrolled into view. */
    private <H extends RecyclerView.ViewHolder> H fitnessRow(Class<H> type) {
        ((ViewPager2) controller.get().findViewById(R.id.analysis_top_viewPager)).setCurrentItem(1, false);
        // Waits for the fitness page and its loaded model before walking the list.
        assertTrue(waitFor(() -> page(FitnessFragment.class) != null && ((FitnessFragment) page(FitnessFragment.class)).adapter.getFitnessModel() != null));
        RecyclerView list = page(FitnessFragment.class).requireView().findViewById(R.id.fitness_recyclerView);
        // A holder exists only for attached rows, so the loop scrolls to each position in turn and
        // returns the first holder of the type; if no position has one, it fails with the
        // AssertionError below.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (type.isInstance(list.findViewHolderForAdapterPosition(i))) return type.cast(list.findViewHolderForAdapterPosition(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A paid user's zone without a value: the slice after it, and its marker, keep that zone's colour. */
    @Test
    public void trainingIndexSliceAfterAZoneWithoutValueKeepsItsColour() throws Exception {
        TrainingIndexViewHolder holder = fitnessRow(TrainingIndexViewHolder.class);
        // Set before bindModel so the holder binds the model as paid.
        PrefHelper.putBoolean("IS_VIP", true);
        // Zone b has no value, between a = 10 and c = 30.
        holder.bindModel(new Moshi.Builder().build().adapter(FitnessModel.class).fromJson(
                "{\"pointArr\":[{\"label\":\"a\",\"value\":10},{\"label\":\"b\"},{\"label\":\"c\",\"value\":30}]}"));
        int zone2 = ContextCompat.getColor(holder.itemView.getContext(), R.color.intensity_2);
        // Colour 1 of the pie's data set and legend item 1 must both be intensity_2.
        assertEquals(zone2, ((PieChart) holder.itemView.findViewById(R.id.fitness_training_index_pieChart)).getData().getDataSets().get(0).getColor(1));
        assertEquals(zone2, holder.getLegendItems().get(1).getColor());
    }

    /** The training detail chart's bars as its marker shows them: each bar's timestamp and its value to one decimal. */
    private static Map<Long, Double> bars(RecyclerView list) {
        // Returns an empty map while the detail row is unbound or the chart has no data, so
        // waitFor keeps polling instead of throwing.
        Map<Long, Double> bars = new TreeMap<>();
        FitnessDetailViewHolder detail = (FitnessDetailViewHolder) list.findViewHolderForAdapterPosition(2);
        BarChart chart = detail == null ? null : detail.itemView.findViewById(R.id.fitness_detail_barChart);
        if (chart == null || chart.getData() == null) return bars;
        for (int i = 0; i < chart.getData().getDataSets().get(0).getEntryCount(); i++) {
            // Pairs entry i with the holder's timestamp i and rounds each value to one decimal,
            // for example 1.04 to 1.0, so float error in the chart does not break equality with
            // the expected maps.
            bars.put(detail.getTimestamps().get(i).longValue(), Math.round(chart.getData().getDataSets().get(0).getEntryForIndex(i).getY() * 10) / 10.0);
        }
        return bars;
    }
}
