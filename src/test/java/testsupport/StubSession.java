package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountApi;
import account.ApiClient;
import app.prefs.PrefHelper;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.auth.LoginModel;
import cn.peltetro.rq.api.model.record.RecordIdModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.record.RecordListFragment;
import cn.peltetro.rq.page.record.RecordTopFragment;
import cn.peltetro.rq.page.recordDetail.RecordDetailFragment;
import remote.RecordApi;
import stubserver.StubServer;

/**
 * The set-up the screen tests share: preferences cleared, the backend stand-in started with every API
 * call pointed at it, the stand-in's coach logged in, the activities a test launches, and waits that
 * run the main looper. {@link #stop()} closes what was launched and stops the stand-in.
 */
public final class StubSession {
    public final StubServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    private StubSession(StubServer server) {
        this.server = server;
    }

    /** Clears the preferences (static across tests), attaches the providers, starts the stand-in and points the API at it. */
    public static StubSession start() {
        PrefHelper.clear();
        attachProviders();
        StubServer server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        return new StubSession(server);
    }

    /**
     * What a device does before the first activity and the host doesn't by itself: the runtime's handler of uncaught
     * exceptions is there (Crashlytics hands each one on to it, and fails without it), and each content provider of
     * the merged manifest (FirebaseInitProvider, FacebookInitProvider, androidx.startup's, FileProvider) is created
     * and attached, the highest initOrder first.
     */
    public static void attachProviders() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("FATAL EXCEPTION in thread \"" + thread.getName() + "\": ");
                e.printStackTrace();
            });
        }
        Context app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {@link #start()}, then {@link #logIn()}. */
    public static StubSession loggedIn() {
        StubSession session = start();
        session.logIn();
        return session;
    }

    /** What the stand-in answers a GET of [path] as the logged-in user, as text. */
    public String get(String path) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + server.port() + path + "?userId="
                + PrefHelper.getInt("USER_ID", 0) + "&token=" + app.format.TokenStore.INSTANCE.getToken()).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** E-mail log-in of the stand-in's coach; the test fails unless it succeeds. */
    public LoginModel logIn() {
        return logIn("coach@stub.example", "coach-pass");
    }

    /** E-mail log-in of a seeded user; the test fails unless it succeeds. */
    public LoginModel logIn(String email, String password) {
        Outcome<LoginModel> login = new Outcome<>();
        AccountApi.INSTANCE.emailLogin(email, password, login);
        assertNotNull("log-in: " + login.await().error.get(), login.data.get());
        return login.data.get();
    }

    /** Builds and sets up the activity; {@link #stop()} closes it. */
    public <A extends Activity> ActivityController<A> launch(Class<A> type) {
        return launch(Robolectric.buildActivity(type));
    }

    public <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        return launch(Robolectric.buildActivity(type, intent));
    }

    /** The main screen as the launcher opens it. */
    public ActivityController<MainTabActivity> launchMain() {
        return launch(MainTabActivity.class);
    }


    private <A extends Activity> ActivityController<A> launch(ActivityController<A> controller) {
        launched.add(controller);
        return controller.setup();
    }

    /** Closes what was launched (closing twice is harmless), unsets the API host and stops the stand-in. */
    public void stop() {
        for (ActivityController<?> controller : launched) controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    /** AppDatabase keeps the first test's database path; let later tests open their own. */
    public static void forgetDatabase() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = cn.peltetro.rq.database.AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }


    /** A screen in [activity], opened by the app's nav graph (main_tab_nav) at [destination] with [args]; answers its nav host. */
    public static NavHostFragment openNavAt(FragmentActivity activity, int destination, android.os.Bundle args) {
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.navigation.main_tab_nav);
        graph.setStartDestination(destination);
        host.getNavController().setGraph(graph, args);
        idle();
        return host;
    }

    /** The main screen's nav host. */
    public static NavHostFragment navHost(FragmentActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_nav_host_fragment);
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or 10 s pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            idle();
        }
        return done.getAsBoolean();
    }

    /** From the main screen's nav host: Record tab → tap the list's first row → the record detail screen, with its view. */
    public static RecordDetailFragment openFirstRecord(NavHostFragment host) {
        host.getNavController().navigate(R.id.recordFragment);
        AtomicReference<RecyclerView.ViewHolder> row = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            if (!(top(host) instanceof RecordTopFragment)) return false;
            for (Fragment f : top(host).getChildFragmentManager().getFragments()) {
                if (f instanceof RecordListFragment && f.getView() != null
                        && ((RecordListFragment) f).getAdapter().getRecords() != null
                        && !((RecordListFragment) f).getAdapter().getRecords().isEmpty()) {
                    RecyclerView rv = f.requireView().findViewById(R.id.record_list_recyclerView);
                    // the connect-a-device hint row comes first when no device is linked
                    row.set(rv.findViewHolderForAdapterPosition(
                            rv.getAdapter().getItemViewType(0) == R.layout.item_record_list_record ? 0 : 1));
                    return row.get() != null;
                }
            }
            return false;
        }));
        row.get().itemView.performClick();
        assertTrue(waitFor(() -> top(host) instanceof RecordDetailFragment && top(host).getView() != null));
        return (RecordDetailFragment) top(host);
    }

    /** Lays the view out at 1080x1920 px, as a frame would. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The screen the nav host shows. */
    public static Fragment top(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The first view under [v] whose text is [text]. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** About 1 km due north in 11 points, one a minute (10 minutes), posted as the run recorder uploads it; answers the record's id. */
    public static int uploadRun() {
        return uploadRun(1_700_000_000, 11);
    }

    /** The same run from [start] (epoch seconds) in [points] points, about 100 m and a minute apart. */
    public static int uploadRun(long start, int points) {
        StringBuilder pts = new StringBuilder();
        for (int i = 0; i < points; i++) {
            if (i > 0) pts.append(',');
            pts.append("{\"timestamp\":").append(start + i * 60)
                .append(",\"lat\":").append(25.0 + i * 0.0009).append(",\"lng\":121.5,\"hr\":150}");
        }
        Outcome<RecordIdModel> up = new Outcome<>();
        RecordApi.INSTANCE.postRecord("{\"name\":\"Morning run\",\"points\":[" + pts + "]}", false, up);
        assertNull(up.await().error.get());
        return up.data.get().getRecordId();
    }

    /** Records what a callback got (Retrofit answers on the main looper); await() waits for either. */
    public static final class Outcome<T> implements ResultCallback<T> {
        public final AtomicReference<T> data = new AtomicReference<>();
        public final AtomicReference<String> error = new AtomicReference<>();

        @Override public void onSuccess(T value) { data.set(value); }
        @Override public void onError(String message) { error.set(message); }

        public Outcome<T> await() {
            waitFor(() -> data.get() != null || error.get() != null);
            return this;
        }
    }
}
