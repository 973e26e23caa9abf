/*
 * Drives ChartMenuAdapter's click gate through real view holders under Robolectric. Each listener
 * callback is logged as a string in calls, so assertions compare the exact callback order. The
 * bind helper creates and binds a holder for a chart, and click presses its button. The adapter
 * keeps its own selection between clicks. The constructor's three booleans are varied per test to
 * reach add/remove, the viewer prompt or the upgrade path, and one test checks that buttons
 * disable once two charts are chosen.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.peltetro.rq.api.rq_enum.ChartEnum;

/** The chart menu's gate: who may switch which metric, and the limit of two metrics. */
@RunWith(RobolectricTestRunner.class)
public class ChartMenuGateTest {
    /**
     * JUnit builds a fresh instance for each test, so this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private final ChartMenuAdapter.ChartMenuListener listener = new ChartMenuAdapter.ChartMenuListener() {
        @Override public void onChartAdded(ChartEnum c) { calls.add("added " + c); }
        @Override public void onChartRemoved(ChartEnum c) { calls.add("removed " + c); }
        // The labels are what assertions compare against: showUpgradePrompt logs "viewer prompt"
        // and showChartSettings logs "upgrade" plus the chart.
        @Override public void showUpgradePrompt() { calls.add("viewer prompt"); }
        @Override public void showChartSettings(ChartEnum c) { calls.add("upgrade " + c); }
    };

    /** Binds the menu item for the chart and returns its button. */
    private static RecyclerView.ViewHolder bind(ChartMenuAdapter adapter, ChartEnum chart) {
        // The chart is added to the menu only when absent, so binding it again reuses its position
        // instead of duplicating the row.
        if (!adapter.getChartMenuItems().contains(chart)) adapter.getChartMenuItems().add(chart);
        // A parent under the app theme lets onCreateViewHolder inflate the row as it would in the
        // app.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int position = adapter.getChartMenuItems().indexOf(chart);
        // Going through getItemViewType makes the holder type match what the adapter creates for
        // that position.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * A fresh holder is bound on every call, so each click sees the adapter's current selection.
     */
    private static void click(ChartMenuAdapter adapter, ChartEnum chart) {
        ((ChartMenuAdapter.ChartMenuViewHolder) bind(adapter, chart)).getButton().performClick();
    }

    @Test
    public void ownRecordWithoutVipSwitchesOnlyPaceAndAltitude() {
        ChartMenuAdapter adapter = new ChartMenuAdapter(listener, true, false, false);
        // PACE is clicked twice and toggles on, then off. HEART_RATE takes the upgrade path in
        // between, giving added, upgrade, removed.
        click(adapter, ChartEnum.PACE);
        click(adapter, ChartEnum.HEART_RATE);
        click(adapter, ChartEnum.PACE);
        assertEquals(List.of("added PACE", "upgrade HEART_RATE", "removed PACE"), calls);
    }

    @Test
    public void othersRecordGoesToTheViewerPromptUnlessCoachOrVip() {
        // Three separate adapters, one per flag combination, share the listener, so calls collects
        // one entry from each in order.
        click(new ChartMenuAdapter(listener, false, false, false), ChartEnum.HEART_RATE);
        click(new ChartMenuAdapter(listener, false, true, false), ChartEnum.HEART_RATE);
        click(new ChartMenuAdapter(listener, false, false, true), ChartEnum.POWER);
        assertEquals(List.of("viewer prompt", "added HEART_RATE", "added POWER"), calls);
    }

    @Test
    public void withTwoChosenTheOthersAreDisabled() {
        ChartMenuAdapter adapter = new ChartMenuAdapter(listener, true, false, true);
        // The selection is seeded directly to reach the two-chart limit without clicking.
        adapter.getSelectedCharts().add(ChartEnum.PACE);
        adapter.getSelectedCharts().add(ChartEnum.ALTITUDE);
        // With PACE and ALTITUDE chosen, an unchosen chart's button is disabled while a chosen one
        // stays enabled.
        assertFalse(((ChartMenuAdapter.ChartMenuViewHolder) bind(adapter, ChartEnum.CADENCE)).getButton().isEnabled());
        assertTrue(((ChartMenuAdapter.ChartMenuViewHolder) bind(adapter, ChartEnum.PACE)).getButton().isEnabled());
    }
}
