/*
 * Robolectric tests that drive the app's real screens against a StubSession backend to check the
 * workout detail page. Each test gets a fresh logged-in session in start(), which stop() ends.
 * openDetail follows a user's path: it launches the main activity, picks the Training tab, finds
 * that tab's first pager page, points its WorkoutViewModel at a week the stub fills, and lays out
 * the calendar until the workout row appears. It then clicks that row and waits for the navigation
 * host to show WorkoutDetailFragment. The last test skips that path and opens the detail with a
 * workout passed in its arguments.
 */
package cn.peltetro.rq.page.training.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.findText;
import static testsupport.StubSession.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.format.DateHelper;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.viewModel.training.workout.WorkoutViewModel;
import testsupport.StubSession;

/** A workout tapped in the Training tab's calendar opens its detail, which lists its sessions. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() {
        stub.stop();
    }


    /**
     * A RecyclerView creates and binds its rows only during layout, so the list is measured and
     * laid out at a fixed 1080 by 4000 pixels before each search. A null result means no row shows
     * the text yet, and callers poll on that.
     */
    private static View shown(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return findText(list, text);
    }

    /** Main screen, Training tab, the group's week in the calendar, then a tap on its workout. */
    private WorkoutDetailFragment openDetail() throws Exception {
        controller = stub.launchMain();
        BottomNavigationView bar = controller.get().findViewById(R.id.main_tab_bottomNavigationView);
        bar.setSelectedItemId(R.id.trainingFragment);
        NavHostFragment host = StubSession.navHost(controller.get());
        AtomicReference<Fragment> page = new AtomicReference<>();
        // The host's primary fragment is the one the Training tab navigated to. The page sits in
        // its child manager under tag f0, which ViewPager2's FragmentStateAdapter gives the first
        // item when ids are positions. The page must also have a view, since the calendar is
        // looked up in it.
        assertTrue(waitFor(() -> {
            Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
            page.set(top == null ? null : top.getChildFragmentManager().findFragmentByTag("f0"));
            return page.get() != null && page.get().getView() != null;
        }));
        // Asking the page's own store returns the instance the page gets for this class, so the
        // date and load calls below change what its calendar shows.
        WorkoutViewModel vm = new ViewModelProvider(page.get()).get(WorkoutViewModel.class);
        // Waits for the page's first load to deliver a day list before the test chooses its own
        // week.
        assertTrue(waitFor(() -> vm.getLiveDayWorkouts().getValue() != null));
        vm.setSelectedDate(DateHelper.INSTANCE.parseDate("2030-01-07", "yyyy-MM-dd"));
        vm.loadWorkouts(1);
        RecyclerView calendar = page.get().requireView().findViewById(R.id.workout_recyclerView);
        assertTrue(waitFor(() -> shown(calendar, "Easy 40") != null));

        View row = shown(calendar, "Easy 40");
        while (row.getParent() != calendar) row = (View) row.getParent();
        row.performClick();
        AtomicReference<Fragment> detail = new AtomicReference<>();
        // The click navigates inside the same host, so the detail becomes its primary navigation
        // fragment. Its view must exist before callers look up lists in it.
        assertTrue(waitFor(() -> {
            detail.set(host.getChildFragmentManager().getPrimaryNavigationFragment());
            return detail.get() instanceof WorkoutDetailFragment && detail.get().getView() != null;
        }));
        return (WorkoutDetailFragment) detail.get();
    }

    @Test
    public void tappedWorkoutShowsItsSessions() throws Exception {
        RecyclerView sessions = openDetail().requireView().findViewById(R.id.workout_detail_recyclerView);
        // The session row: its name, its 2400 m distance and its target text.
        assertTrue(waitFor(() -> shown(sessions, "Run") != null));
        // No wait is needed here: these texts sit in the same row that the wait above found bound.
        assertTrue(shown(sessions, "2400 m") != null);
        assertTrue(shown(sessions, "easy") != null);
    }

    /** A group's workout is copied to a date by members only; an unpaid user is offered the upgrade. */
    @Test
    public void copyIsForMembers() throws Exception {
        WorkoutDetailFragment detail = openDetail();
        View copy = detail.requireView().findViewById(R.id.workout_detail_right_imageButton);
        assertTrue(waitFor(() -> copy.getVisibility() == View.VISIBLE));
        copy.performClick();
        // Runs the main-thread work queued by the click, so the dialog exists before
        // getLatestAlertDialog is read. Without the VIP flag, this dialog carries the go-premium
        // message.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.go_premium_for_copy),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Sets the membership flag, then calls onDateSelected directly instead of going through a
        // date picker. The copy's answer shows a dialog titled with the copied message.
        PrefHelper.putBoolean("IS_VIP", true);
        detail.onDateSelected(DateHelper.INSTANCE.parseDate("2030-02-01", "yyyy-MM-dd"));
        assertTrue(waitFor(() -> detail.getString(R.string.copied_workout_to_personal).contentEquals(
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    }

    /** A member who copies, stays on the screen and copies again is told of each copy. */
    @Test
    public void eachCopyIsConfirmed() throws Exception {
        WorkoutDetailFragment detail = openDetail();
        PrefHelper.putBoolean("IS_VIP", true);
        for (String date : new String[] {"2030-02-01", "2030-02-08"}) {
            // The previous round's dialog is remembered, so the wait below needs a new dialog and
            // cannot match the first copy's dialog, which has the same title.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            detail.onDateSelected(DateHelper.INSTANCE.parseDate(date, "yyyy-MM-dd"));
            assertTrue(date, waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                    && detail.getString(R.string.copied_workout_to_personal).contentEquals(
                            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            // Closes the confirmation with its negative button, leaving the detail open for the
            // next copy.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
    }

    /** A workout opened from the calendar but gone from the server still shows the name it was opened with. */
    @Test
    public void openedWorkoutShowsItsName() throws Exception {
        // The workout has id 999, which the stub does not hold, and is passed as the workoutModel
        // argument. The list must still show the name this workout carries.
        TodayWorkoutModel workout = new TodayWorkoutModel();
        workout.setId(999);
        workout.setName("Hill repeats");
        Bundle args = new Bundle();
        args.putParcelable("workoutModel", workout);
        // A bare AppCompatActivity hosts the nav graph started at the detail destination, so no
        // calendar step is needed.
        AppCompatActivity activity = stub.launch(AppCompatActivity.class).get();
        Fragment detail = StubSession.top(StubSession.openNavAt(activity, R.id.workoutDetailFragment, args));
        RecyclerView sessions = detail.requireView().findViewById(R.id.workout_detail_recyclerView);
        assertTrue(waitFor(() -> shown(sessions, "Hill repeats") != null));
    }
}
