package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import remote.RecordApi;
import stubserver.StubServer;

/** The landscape lap table (J13) of an uploaded run fills its rows from the stand-in's laps. */
@RunWith(RobolectricTestRunner.class)
public class LapTableAgainstStubTest {
    private StubServer server;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        PrefHelper.clear();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        EditRecordAgainstStubTest.Outcome<LoginModel> login = new EditRecordAgainstStubTest.Outcome<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", login);
        assertNull(login.await().error.get());
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    @Test
    public void lapTableShowsTheRunsLaps() throws Exception {
        StringBuilder pts = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(1_700_000_000 + i * 30)
                .append(",\"lat\":").append(25.0 + i * 0.0009).append(",\"lng\":121.5,\"hr\":150}");
        }
        EditRecordAgainstStubTest.Outcome<RecordIdModel> up = new EditRecordAgainstStubTest.Outcome<>();
        RecordApi.INSTANCE.postRecord("{\"name\":\"Laps run\",\"points\":[" + pts + "]}", false, up);
        int id = up.await().data.get().getRecordId();

        controller = Robolectric.buildActivity(MainTabActivity.class);
        // Pages still out of the build come up empty instead of failing the inflate.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader loader, String className) {
                try {
                    return super.instantiate(loader, className);
                } catch (Fragment.InstantiationException absent) {
                    return new Fragment();
                }
            }
        });
        controller.setup();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_tab_nav_host_fragment);
        Bundle args = new Bundle();
        args.putParcelable("model", EditRecordAgainstStubTest.fetch(id));
        host.getNavController().navigate(R.id.lapLandscapeFragment, args);
        EditRecordAgainstStubTest.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LapLandscapeFragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView rows = page.requireView().findViewById(R.id.lap_landscape_recyclerView);

        assertTrue(EditRecordAgainstStubTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
    }
}
