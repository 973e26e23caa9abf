package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountApi;
import account.ApiClient;
import app.analysis.FitnessAdapter;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import stubserver.StubServer;

/** J19/J20 from the main screen: the Analysis tab's runlevel page and fitness page show the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTabFromMainTest {
    private StubServer server;
    private ActivityController<MainTabActivity> controller;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        PrefHelper.clear();
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        AtomicReference<String> login = new AtomicReference<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", new ResultCallback<LoginModel>() {
            @Override public void onSuccess(LoginModel value) { login.set("ok"); }
            @Override public void onError(String message) { login.set(message); }
        });
        waitFor(() -> login.get() != null);
        assertEquals("ok", login.get());
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_tab_nav_host_fragment);
        idle();
        controller.get().findViewById(R.id.analysisFragment).performClick();
        idle();
        assertEquals(R.id.analysisFragment, host.getNavController().getCurrentDestination().getId());
    }

    @After
    public void stop() {
        controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        return done.getAsBoolean();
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
