package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefHelper;
import cn.peltetro.rq.api.rq_enum.RunlevelDetailCategoryEnum;
import cn.peltetro.rq.viewModel.analysis.AnalysisRunlevelViewModel;
import testsupport.StubSession;

/** Through the runlevel page's view model: runlevel, pace-zone detail, and the paid flag. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRunlevelAgainstStubTest {
    private StubSession stub;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() {
        stub.stop();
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

    /** A pace-zone detail for a given runlevel gives the six training speeds (km/h) and the race predictions, the mile's too. */
    @Test
    public void paceZoneDetailForARunlevel() throws Exception {
        AnalysisRunlevelViewModel vm = new AnalysisRunlevelViewModel();
        vm.loadRunlevelDetail(45.0, RunlevelDetailCategoryEnum.PACE_ZONE, null);
        assertTrue(waitFor(() -> vm.getRunlevelDetail().getValue() != null || vm.getApiError().getValue() != null));
        assertNull(vm.getApiError().getValue());
        assertTrue(vm.getRunlevelDetail().getValue().getESpeed() < vm.getRunlevelDetail().getValue().getRSpeed());
        double easy = vm.getRunlevelDetail().getValue().getESpeed();
        assertTrue("easy " + easy + " km/h", easy > 8 && easy < 13);
        String mile = vm.getRunlevelDetail().getValue().getN1mile();
        assertTrue("1 mile in " + mile, mile.matches("0:0[5-7]:\\d\\d"));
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
