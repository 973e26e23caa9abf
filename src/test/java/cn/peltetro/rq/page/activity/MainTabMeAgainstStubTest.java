package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.findText;
import static testsupport.StubSession.top;
import static testsupport.StubSession.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import app.training.remote.WorkoutRepository;
import cn.peltetro.rq.api.model.avatar.FrameModel;
import cn.peltetro.rq.api.model.training.workout.CopiedWorkoutModel;
import cn.peltetro.rq.page.ShadowBaseFragment;
import cn.peltetro.rq.page.me.AvatarFrameFragment;
import cn.peltetro.rq.page.me.EasyRunFragment;
import cn.peltetro.rq.view.dialog.GetRunlevelDialog;
import cn.peltetro.rq.viewModel.me.MeViewModel;
import cn.peltetro.rq.viewModel.more.FrameViewModel;
import com.peltetro.peltetro.R;
import testsupport.StubSession;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseFragment.class, instrumentedPackages = "cn.peltetro.rq.page")
public class MainTabMeAgainstStubTest {
    private StubSession stub;

    @Before
    public void startServer() {
        stub = StubSession.start();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** After login the main screen opens on the Me tab, which shows the name /v2/my answers. */
    @Test
    public void opensOnMeTabWithTheUsersName() throws Exception {
        // logIn must come before launchMain so the screen starts with a session.
        stub.logIn();

        try (ActivityController<MainTabActivity> controller = stub.launchMain()) {
            MainTabActivity activity = controller.get();
            NavHostFragment host = StubSession.navHost(activity);
            assertEquals(R.id.meFragment, host.getNavController().getCurrentDestination().getId());
            TextView name = activity.findViewById(R.id.me_name_textView);
            // This waitFor is not asserted. The assertEquals after it gives the failure message
            // with the actual text.
            waitFor(() -> "Coach Lin".contentEquals(name.getText()));
            assertEquals("Coach Lin", name.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.main_tab_bottomNavigationView).getVisibility());
        }
    }

    /** The Me tab's record card shows the pace of the run's speed (km/h): 1,001 m in 600 s is 10'00" a km. */
    @Test
    public void recordCardShowsThePaceOfTheRun() {
        stub.logIn();
        // The run is uploaded before launch, so the record card has data when the Me tab first
        // loads.
        StubSession.uploadRun();
        View root = stub.launchMain().get().getWindow().getDecorView();
        // findText searches the whole decor view, so the card's position on screen does not
        // matter.
        assertTrue(waitFor(() -> findText(root, "10'00\"") != null));
    }

    /** A workout copied to today is listed among the Me tab's workouts of today. */
    @Test
    public void todaysWorkoutShowsOnTheMeTab() {
        stub.logIn();
        StubSession.Outcome<CopiedWorkoutModel> copy = new StubSession.Outcome<>();
        // Copies workout 1 to today's date. The assertNull stops the test on a failed copy before
        // the screen is launched.
        WorkoutRepository.INSTANCE.copyWorkout(1, new Date(), copy);
        assertNull(copy.await().error.get());
        View root = stub.launchMain().get().getWindow().getDecorView();
        // The workout's text must appear somewhere in the window once today's list has loaded.
        assertTrue(waitFor(() -> findText(root, "Easy 40") != null));
    }

    /** The frame grid fills with the stand-in's frame images; a chosen frame is saved on the server. */
    @Test
    public void avatarFrameIsChosenAndSaved() {
        stub.logIn();
        NavHostFragment host = StubSession.navHost(stub.launchMain().get());
        // Navigates straight to the frame page instead of tapping through the Me tab.
        host.getNavController().navigate(R.id.avatarFrameFragment);
        // Waits for both the fragment and its view, because the navigation and the view creation
        // finish after navigate returns.
        assertTrue(waitFor(() -> top(host) instanceof AvatarFrameFragment && top(host).getView() != null));
        View page = top(host).requireView();
        RecyclerView grid = page.findViewById(R.id.avatar_frame_recyclerView);
        // Four is the number of frames the stub serves, so a count of 4 means the whole list has
        // arrived.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 4));
        // The grid needs a layout pass before it has children; without one, getChildCount is zero
        // and nothing can be clicked.
        StubSession.layOut(grid);
        // Clicks every laid-out cell whose text contains Starter.
        for (int i = 0; i < grid.getChildCount(); i++) if (findText(grid.getChildAt(i), "Starter") != null) grid.getChildAt(i).performClick();
        page.findViewById(R.id.avatar_frame_save_button).performClick();
        // Leaving the frame page is taken as the sign that saving finished.
        assertTrue(waitFor(() -> !(top(host) instanceof AvatarFrameFragment)));
        // A fresh MeViewModel fetches the profile again, so the frame id is read back from the
        // stub rather than from the page's state.
        MeViewModel me = new MeViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        me.fetchMe();
        assertTrue(waitFor(() -> me.getMeData().getValue() != null));
        // Frame id 1 is the Starter frame picked above.
        assertEquals(Integer.valueOf(1), me.getMeData().getValue().getAvatarFrameId());
    }

    /** A frame batch with one frame lacking an image url and one whose image is not on the server still finishes, with the others saved. */
    @Test
    public void frameBatchFinishesWithoutSomeImages() {
        stub.logIn();
        FrameViewModel frames = new FrameViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        frames.fetchFrames();
        assertTrue(waitFor(() -> frames.getFramesData().getValue() != null));
        // The new list holds the same frame objects, so the url edits below change those objects.
        // The batch needs at least four frames, or the get calls throw.
        ArrayList<FrameModel> batch = new ArrayList<>(frames.getFramesData().getValue());
        // Index 2 loses its url and index 3 points at a file the server lacks, so two of the four
        // images cannot be fetched.
        batch.get(2).setFrameUrl(null);
        batch.get(3).setFrameUrl(batch.get(3).getFrameUrl().replace(".png", "-gone.png"));
        frames.downloadFrameImages(batch);
        // didSaveFrames turning TRUE shows the batch finished despite those two failures.
        assertTrue(waitFor(() -> Boolean.TRUE.equals(frames.getDidSaveFramesData().getValue())));
        assertTrue(waitFor(() -> frames.getDbFramesData().getValue() != null));
        assertTrue(frames.getDbFramesData().getValue().stream().anyMatch(f -> "Starter".equals(f.getName())));
    }

    /** A user with no runs (no runlevel) is offered the get-runlevel dialog; its easy run stores the pace entered (5'00" is 12 km/h). */
    @Test
    public void userWithoutRunlevelSetsAnEasyRunPace() throws Exception {
        // The second account has no runs and so no runlevel, which is the case where the dialog is
        // offered.
        stub.logIn("wu@stub.example", "wu-pass");
        NavHostFragment host = StubSession.navHost(stub.launchMain().get());
        AtomicReference<GetRunlevelDialog> offered = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            // The dialog is a child fragment of the page on top, so the search goes through that
            // page's child fragment manager. A non-null getDialog means the dialog has been
            // created.
            for (Fragment f : top(host).getChildFragmentManager().getFragments()) if (f instanceof GetRunlevelDialog) offered.set((GetRunlevelDialog) f);
            return offered.get() != null && offered.get().getDialog() != null;
        }));
        offered.get().getDialog().findViewById(R.id.get_runlevel_easy_run_button).performClick();
        assertTrue(waitFor(() -> top(host) instanceof EasyRunFragment && top(host).getView() != null));
        View page = top(host).requireView();
        ((TextView) page.findViewById(R.id.easy_run_minute_editText)).setText("5");
        ((TextView) page.findViewById(R.id.easy_run_second_editText)).setText("0");
        // 5'00" a km is 60 / 5 = 12 km/h, the value the profile must hold after saving.
        page.findViewById(R.id.easy_run_save_button).performClick();
        assertTrue(waitFor(() -> !(top(host) instanceof EasyRunFragment)));
        String profile = stub.get("/v1/profile");
        assertTrue(profile, profile.contains("\"easy_run_speed\":12.0"));
    }

    /** The get-runlevel dialog is still up after the screen is recreated (rotation), and its easy run still opens. */
    @Test
    public void getRunlevelDialogOutlivesRecreation() throws Exception {
        stub.logIn("wu@stub.example", "wu-pass");
        ActivityController<MainTabActivity> controller = stub.launchMain();
        assertTrue(waitFor(() -> offeredDialog(StubSession.navHost(controller.get())) != null));
        // recreate runs the destroy-and-create cycle of a configuration change. The nav host is
        // looked up again afterwards because the old instances are gone.
        controller.recreate();
        NavHostFragment host = StubSession.navHost(controller.get());
        assertTrue(waitFor(() -> offeredDialog(host) != null));
        offeredDialog(host).getDialog().findViewById(R.id.get_runlevel_easy_run_button).performClick();
        assertTrue(waitFor(() -> top(host) instanceof EasyRunFragment));
    }

    /**
     * Returns the first GetRunlevelDialog under the top fragment whose dialog exists, or null, so
     * waitFor can poll it.
     */
    private static GetRunlevelDialog offeredDialog(NavHostFragment host) {
        for (Fragment f : top(host).getChildFragmentManager().getFragments())
            if (f instanceof GetRunlevelDialog && ((GetRunlevelDialog) f).getDialog() != null) return (GetRunlevelDialog) f;
        return null;
    }

    /** A guest sees the Me tab with the guest name. */
    @Test
    public void guestSeesGuestName() {
        try (ActivityController<MainTabActivity> controller = stub.launchMain()) {
            // A single idle is enough here; the guest name is checked without waitFor.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView name = controller.get().findViewById(R.id.me_name_textView);
            assertEquals(controller.get().getString(R.string.guest), name.getText().toString());
        }
    }
}
