package cn.peltetro.rq.page.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import stubserver.StubServer;

/** J21: the skill page's table, and its comparison of two periods against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SkillCompareAgainstStubTest {
    /** Test host: the skill page as a child page, the way the analysis tab holds it. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), new SkillFragment(), "skill").commitNow();
        }

        SkillFragment page() {
            return (SkillFragment) getSupportFragmentManager().findFragmentByTag("skill");
        }
    }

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

    /** Fixture: a 30-minute run daysAgo days back at the given cadence, sent straight to the stand-in. */
    private void run(int daysAgo, int cadence) throws Exception {
        long t0 = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        StringBuilder pts = new StringBuilder();
        for (int i = 0; i <= 3; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(t0 + i * 600).append(",\"lat\":").append(25.0 + i * 0.015)
                    .append(",\"lng\":121.5,\"cadence\":").append(cadence).append('}');
        }
        String body = "{\"name\":\"run\",\"points\":[" + pts + "]}";
        okhttp3.MultipartBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(PrefHelper.getInt("USER_ID", 0)))
                .addFormDataPart("file", "run.rq", okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json")))
                .build();
        okhttp3.Response up = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/v2/upload-record").post(form).build()).execute();
        assertTrue(up.body().string(), up.isSuccessful());
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static RecyclerView list(SkillFragment page) {
        return page.requireView().findViewById(R.id.skill_recyclerView);
    }

    private static SegmentedButtonGroup modeSwitch(SkillFragment page) {
        return list(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.skill_segmentedButtonGroup);
    }

    /** A member switches to the comparison: the cadence card shows both periods and the rise between them. */
    @Test
    public void memberSeesCadenceComparedBetweenPeriods() throws Exception {
        run(45, 170);
        run(5, 180);
        PrefHelper.putBoolean("IS_VIP", true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SkillFragment page = host.page();
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllTable().getValue() != null));

        modeSwitch(page).setPosition(1);
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllCompare().getValue() != null));
        assertNull(page.getViewModel().getError().getValue());
        assertFalse(page.getAdapter().getTableMode());

        List<String> cadence = texts(list(page).findViewHolderForAdapterPosition(2).itemView, new ArrayList<>());
        assertTrue(cadence.toString(), cadence.contains(host.getString(R.string.cadence_chart)));
        assertTrue(cadence.toString(), cadence.contains("170"));
        assertTrue(cadence.toString(), cadence.contains("180"));
        assertTrue(cadence.toString(), cadence.contains("▲10"));
    }

    /** Without a membership the comparison stays closed: the upgrade note shows and the table stays. */
    @Test
    public void unpaidUserGetsUpgradeNoteAndKeepsTable() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SkillFragment page = host.page();
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllTable().getValue() != null));

        modeSwitch(page).setPosition(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(note);
        assertEquals(host.getString(R.string.upgrade_note_for_compare_skill), Shadows.shadowOf(note).getTitle().toString());
        assertTrue(page.getAdapter().getTableMode());
        assertEquals(0, modeSwitch(page).getPosition());
        assertNull(page.getViewModel().getSkillAllCompare().getValue());
    }

    /** With no runs in the range every zone of the table shows the dash. */
    @Test
    public void tableWithoutRunsShowsDashes() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SkillFragment page = host.page();
        assertTrue(waitFor(() -> page.getViewModel().getSkillAllTable().getValue() != null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        List<String> cadence = texts(list(page).findViewHolderForAdapterPosition(2).itemView, new ArrayList<>());
        assertTrue(cadence.toString(), cadence.contains(host.getString(R.string.cadence_chart)));
        assertEquals(cadence.toString(), 6, cadence.stream().filter("－"::equals).count());
    }
}
