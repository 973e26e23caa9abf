/*
 * Checks the VIP gate on the runlevel history range by checking the 90-day radio button on a real
 * RunlevelHistoryViewHolder and reading back the adapter's state. Before each test, preferences
 * are cleared and the row layout is inflated in a themed context, then wired to the adapter and a
 * listener that logs only history and detail calls. Without IS_VIP, the adapter keeps DAYS_90, the
 * listener gets a detail call and the group returns to the 30-day button. With IS_VIP, no enum is
 * kept and the start date is derived from the end date.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import app.analysis.runlevel.RunlevelHistoryViewHolder;
import app.common2.TimeUtil;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.RunlevelHistoryModel;
import cn.peltetro.rq.api.rq_enum.RunlevelHistoryEnum;
import com.peltetro.peltetro.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The runlevel history ranges past 30 days are VIP (or reward) only. */
@RunWith(RobolectricTestRunner.class)
public class RunlevelHistoryGateTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Only history and detail are logged; the other callbacks do nothing because no assertion
     * reads them.
     */
    private final AnalysisRunlevelAdapter.OnAnalysisRunlevelListener listener = new AnalysisRunlevelAdapter.OnAnalysisRunlevelListener() {
        @Override public void onUpgradeClicked() {}
        @Override public void onRefresh() {}
        @Override public void onHistoryClicked() { calls.add("history"); }
        @Override public void onHistoryLoaded(List<RunlevelHistoryModel> history) {}
        @Override public void onDetailClicked() { calls.add("detail"); }
        @Override public void onPaceZoneChanged(double runlevel) {}
        @Override public void onPersonalBestChanged(double runlevel) {}
        @Override public void onRaceRunlevelClicked() {}
        @Override public void onRetry() {}
        @Override public void onShareClicked() {}
        @Override public void onAdClicked() {}
    };
    private AnalysisRunlevelAdapter adapter;
    private RunlevelHistoryViewHolder holder;

    @Before
    public void setUp() {
        // Clearing ensures no IS_VIP from another test opens the gate. The VIP test sets the flag
        // itself.
        PrefHelper.clear();
        ContextThemeWrapper ctx = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        // With attachToRoot false, the FrameLayout only supplies layout params.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_analysis_runlevel_history, new FrameLayout(ctx), false);
        adapter = new AnalysisRunlevelAdapter(listener);
        // The holder receives both adapter and listener, so a range change can update adapter
        // state and call the listener.
        holder = new RunlevelHistoryViewHolder(view, adapter, listener);
    }

    @Test
    public void ninetyDaysWithoutVipAsksForUpgradeAndFallsBackToThirty() {
        // RadioGroup.check fires its change listener at once, so the assertions below already see
        // the result.
        holder.getDaysRadioGroup().check(R.id.rb_rl_change_chat_90);
        assertEquals(RunlevelHistoryEnum.DAYS_90, adapter.getHistoryEnum());
        // The detail call must be the most recent one logged.
        assertEquals("detail", calls.get(calls.size() - 1));
        assertEquals(R.id.rb_rl_change_chat_30, holder.getDaysRadioGroup().getCheckedRadioButtonId());
    }

    @Test
    public void ninetyDaysForVipLoadsThreeMonths() {
        PrefHelper.putBoolean("IS_VIP", true);
        holder.getDaysRadioGroup().check(R.id.rb_rl_change_chat_90);
        // For a VIP no pending enum is kept, which marks the gate as passed.
        assertNull(adapter.getHistoryEnum());
        assertFalse(calls.contains("detail"));
        // The loaded range spans three months: the start equals the end date shifted by 3 months.
        assertEquals(TimeUtil.shiftDateMonths(adapter.getEndDate(), 3), adapter.getStartDate());
    }
}
