package cn.peltetro.rq.page.shoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;

import account.ApiClient;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.shoes.ShoesListModel;
import cn.peltetro.rq.api.model.shoes.ShoesModel;
import cn.peltetro.rq.viewModel.ShoesViewModel;
import stubserver.StubServer;

/** J18: shoes added, listed and deleted through ShoesViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoesJobAgainstStubTest {
    private StubServer server;

    @Before
    public void start() {
        PrefHelper.clear();
        PrefHelper.putInt("USER_ID", 1);
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
    }

    @After
    public void stop() {
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static <T> T await(LiveData<T> data, T before) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (data.getValue() == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static HashMap<String, Object> pair(String name) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("userId", 1);
        fields.put("name", name);
        fields.put("goal_distance", 800000);
        return fields;
    }

    @Test
    public void addedPairIsListedThenDeleted() throws Exception {
        ShoesViewModel vm = new ShoesViewModel();
        vm.addShoes(pair("Daily trainer"));
        Integer id = await(vm.getAddShoes(), null);
        assertNotNull(id);

        vm.loadShoesList();
        ShoesListModel list = await(vm.getShoesList(), null);
        assertEquals(1, list.getActive().size());
        ShoesModel shown = list.getActive().get(0);
        assertEquals("Daily trainer", shown.getName());
        assertEquals(id, shown.getId());
        assertEquals(Integer.valueOf(0), shown.getTotalDistance());

        vm.deleteShoes(id);
        assertEquals(Boolean.TRUE, await(vm.getDeleteShoes(), null));
        vm.loadShoesList();
        assertTrue(await(vm.getShoesList(), list).getActive().isEmpty());
        assertNull(vm.getError().getValue());
    }

    /** Past the limit a non-paying user's add is refused with the limit (HTTP 406), which goes to maxShoes. */
    @Test
    public void addPastTheLimitReportsTheMaximum() throws Exception {
        ShoesViewModel vm = new ShoesViewModel();
        for (int i = 1; i <= 3; i++) {
            Integer before = vm.getAddShoes().getValue();
            vm.addShoes(pair("Pair " + i));
            assertNotNull(await(vm.getAddShoes(), before));
        }
        vm.addShoes(pair("One too many"));
        assertEquals(Integer.valueOf(3), await(vm.getMaxShoes(), null));
    }
}
