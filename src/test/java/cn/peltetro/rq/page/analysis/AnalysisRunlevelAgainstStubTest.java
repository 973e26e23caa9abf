package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.api.rq_enum.RunlevelDetailCategoryEnum;
import cn.peltetro.rq.viewModel.analysis.AnalysisRunlevelViewModel;
import stubserver.StubServer;

/** J19 through the runlevel page's view model: runlevel, pace-zone detail, and the paid flag. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRunlevelAgainstStubTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        PrefHelper.clear();
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        AtomicReference<Object> done = new AtomicReference<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", new ResultCallback<LoginModel>() {
            @Override public void onSuccess(LoginModel data) { done.set(data); }
            @Override public void onError(String error) { done.set(error); }
        });
        assertTrue(waitFor(() -> done.get() != null));
    }

    @After
    public void stop() {
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The runlevel answer reaches the page, and the unpaid flag is stored (paid parts stay locked). */
    @Test
    public void runlevelLoadsAndStoresVipFlag() throws Exception {
        PrefHelper.putBoolean("IS_VIP", true);
        AnalysisRunlevelViewModel vm = new AnalysisRunlevelViewModel();
        vm.loadRunlevel(null, null);
        assertTrue(waitFor(() -> vm.getRunlevelModel().getValue() != null || vm.getApiError().getValue() != null));
        assertNull(vm.getApiError().getValue());
        assertNotNull(vm.getRunlevelModel().getValue().getCurrentRunlevel());
        assertFalse(PrefHelper.getBoolean("IS_VIP", true));
    }

    /** A pace-zone detail for a given runlevel gives the six training speeds. */
    @Test
    public void paceZoneDetailForARunlevel() throws Exception {
        AnalysisRunlevelViewModel vm = new AnalysisRunlevelViewModel();
        vm.loadRunlevelDetail(45.0, RunlevelDetailCategoryEnum.PACE_ZONE, null);
        assertTrue(waitFor(() -> vm.getRunlevelDetail().getValue() != null || vm.getApiError().getValue() != null));
        assertNull(vm.getApiError().getValue());
        assertTrue(vm.getRunlevelDetail().getValue().getESpeed() < vm.getRunlevelDetail().getValue().getRSpeed());
    }

    /** Asking for the detail of the user's own runlevel before any run is refused with the stand-in's message. */
    @Test
    public void detailWithoutRunlevelReportsError() throws Exception {
        AnalysisRunlevelViewModel vm = new AnalysisRunlevelViewModel();
        vm.loadRunlevelDetail(0.0, RunlevelDetailCategoryEnum.PACE_ZONE, null);
        assertTrue(waitFor(() -> vm.getApiError().getValue() != null));
        assertEquals("no runlevel yet: upload a run first", vm.getApiError().getValue());
    }
}
