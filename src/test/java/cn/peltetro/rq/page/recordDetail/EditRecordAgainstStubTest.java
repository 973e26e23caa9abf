package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.FacebookSdk;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.api.model.record.RecordV2Model;
import cn.peltetro.rq.page.activity.MainTabActivity;
import listener.RecordCallback;
import remote.RecordApi;
import stubserver.StubServer;

/** Editing a record (J8) from the edit screen as the record detail opens it: the title is saved. */
@RunWith(RobolectricTestRunner.class)
public class EditRecordAgainstStubTest {
    private StubServer server;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        PrefHelper.clear();
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        Outcome<LoginModel> login = new Outcome<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", login);
        assertNull(login.await().error.get());
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
        java.lang.reflect.Field instance = cn.peltetro.rq.database.AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    static final class Outcome<T> implements ResultCallback<T> {
        final AtomicReference<T> data = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        @Override public void onSuccess(T value) { data.set(value); }
        @Override public void onError(String message) { error.set(message); }
        Outcome<T> await() throws InterruptedException {
            waitFor(() -> data.get() != null || error.get() != null);
            return this;
        }
    }

    static RecordV2Model fetch(int id) throws Exception {
        AtomicReference<RecordV2Model> got = new AtomicReference<>();
        RecordApi.INSTANCE.getRecord(id, new RecordCallback() {
            @Override public void onSuccess(RecordV2Model m) { got.set(m); }
            @Override public void onStart() {}
            @Override public void onFinish() {}
            @Override public void onError(String message) {}
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void editSavesTheTitle() throws Exception {
        StringBuilder pts = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(1_700_000_000 + i * 60)
                .append(",\"lat\":").append(25.0 + i * 0.0009).append(",\"lng\":121.5,\"hr\":150}");
        }
        Outcome<RecordIdModel> up = new Outcome<>();
        RecordApi.INSTANCE.postRecord("{\"name\":\"Morning run\",\"points\":[" + pts + "]}", false, up);
        int id = up.await().data.get().getRecordId();
        RecordV2Model model = fetch(id);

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
        args.putParcelable("model", model);
        host.getNavController().navigate(R.id.editRecordFragment, args);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof EditRecordFragment);
        EditRecordFragment page = (EditRecordFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        ((EditText) page.requireView().findViewById(R.id.edit_record_title_editText)).setText("Evening tempo");
        page.requireView().findViewById(R.id.edit_record_save_button).performClick();

        assertTrue(waitFor(() -> Boolean.TRUE.equals(page.getViewModel().getUpdateRecord().getValue())));
        assertEquals("Evening tempo", fetch(id).getName());
    }
}
