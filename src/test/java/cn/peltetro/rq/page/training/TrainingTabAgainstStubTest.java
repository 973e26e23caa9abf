/*
 * Launches the main screen with a logged-in StubSession, opens the Training tab's pager at a page,
 * and checks its workout calendar, race countdowns and tools, plus the event edit and detail
 * screens opened directly by nav destination. openTrainingPage is the common entry: it selects the
 * bottom-navigation item, finds TrainingTopFragment as the nav host's primary fragment and waits
 * for the pager's page fragment to have a view. It also stores the controller, which
 * openCountDowns, the nav host lookups and the checks on started activities and strings depend on,
 * so it must run before them. Countdowns are seeded through EventRepository before the page loads,
 * so its first load includes them.
 */
package cn.peltetro.rq.page.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.events.ui.EventViewHolder;
import app.format.DateHelper;
import app.training.remote.EventRepository;
import callback.ResultCallback;
import cn.peltetro.rq.api.model.training.event.EventModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.training.event.CountDownMoreFragment;
import cn.peltetro.rq.page.training.event.EventDetailFragment;
import cn.peltetro.rq.page.training.event.EventEditFragment;
import cn.peltetro.rq.page.training.event.EventFragment;
import cn.peltetro.rq.page.training.workout.WorkoutFragment;
import cn.peltetro.rq.viewModel.training.workout.WorkoutViewModel;
import testsupport.StubSession;

/** The Training tab reached from the main screen: workout calendar, race countdown, tools. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTabAgainstStubTest {
    private StubSession stub;
    /**
     * Set by openTrainingPage each time it launches the main screen; null until then.
     */
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /** Launches the main screen, taps the Training tab and returns the page fragment at [page]. */
    private Fragment openTrainingPage(int page) throws Exception {
        controller = stub.launchMain();
        idle();
        BottomNavigationView bar = controller.get().findViewById(R.id.main_tab_bottomNavigationView);
        bar.setSelectedItemId(R.id.trainingFragment);
        idle();
        NavHostFragment host = StubSession.navHost(controller.get());
        // After the tab switch, TrainingTopFragment is expected as the nav host's primary
        // fragment; the assertion message names whatever fragment is there instead.
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(top), top instanceof TrainingTopFragment);
        ViewPager2 pager = top.requireView().findViewById(R.id.training_top_viewPager);
        // false skips the smooth scroll, so the page is selected without animation.
        pager.setCurrentItem(page, false);
        AtomicReference<Fragment> found = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which is the page index unless the adapter overrides getItemId; the page's view must
            // also exist before it is returned.
            found.set(top.getChildFragmentManager().findFragmentByTag("f" + page));
            return found.get() != null && found.get().getView() != null;
        }));
        return found.get();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; contentEquals compares a styled CharSequence by its characters. Any other view
     * without children gives false.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (showsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The calendar loads; moved to the group's week it lists the stand-in's workout. */
    @Test
    public void workoutCalendarListsTheWorkout() throws Exception {
        WorkoutFragment page = (WorkoutFragment) openTrainingPage(0);
        RecyclerView list = page.requireView().findViewById(R.id.workout_recyclerView);
        // Built on the page fragment's own ViewModelStore, so if the fragment already holds a
        // WorkoutViewModel this returns that instance rather than a new one.
        WorkoutViewModel vm = new ViewModelProvider(page).get(WorkoutViewModel.class);
        // The page's own load (this user has no workouts of their own in the default weeks).
        assertTrue(waitFor(() -> vm.getLiveDayWorkouts().getValue() != null));
        // The first load ended with no error set.
        assertNull(vm.getLiveError().getValue());

        // Moves the selection to the week of 2030-01-07 and loads again, the week whose list is
        // expected to show "Easy 40".
        vm.setSelectedDate(DateHelper.INSTANCE.parseDate("2030-01-07", "yyyy-MM-dd"));
        vm.loadWorkouts(1);
        boolean shown = waitFor(() -> {
            // Measured and laid out on every poll, into a 1080 by 4000 box, so the RecyclerView
            // binds rows for data that arrived since the last check.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return showsText(list, "Easy 40");
        });
        // On failure the message shows the adapter's item types and how many rows were laid out.
        assertTrue(page.getAdapter().getItemTypes() + " / " + list.getChildCount(), shown);
    }

    /** A countdown added for a race 30 days ahead is the Events page's countdown card. */
    @Test
    public void addedCountdownShowsOnEventsPage() throws Exception {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("name", "City Marathon");
        // An ISO yyyy-MM-dd date 30 days from today, which the countdown card is expected to show
        // as "30".
        fields.put("holdDate", LocalDate.now().plusDays(30).toString());
        AtomicReference<Object> added = new AtomicReference<>();
        EventRepository.INSTANCE.addCountDown(fields, new ResultCallback<Integer>() {
            @Override public void onSuccess(Integer id) { added.set(id); }
            @Override public void onError(String error) { added.set(error); }
        });
        assertTrue(waitFor(() -> added.get() != null));
        // An Integer means onSuccess ran with the new id; a String would be the onError message.
        assertTrue(added.get() instanceof Integer);

        // Opened only after the countdown exists, so the page's first load already includes it.
        EventFragment page = (EventFragment) openTrainingPage(1);
        TextView name = page.requireView().findViewById(R.id.count_down_name_textView);
        TextView days = page.requireView().findViewById(R.id.count_down_days_textView);
        assertTrue(waitFor(() -> "City Marathon".contentEquals(name.getText())));
        assertEquals("30", days.getText().toString());
    }

    /** Adds a countdown for a race on [date], as the add page sends it, and returns its id. */
    private static int addCountDown(String name, LocalDate date) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("holdDate", date.toString());
        AtomicReference<Object> added = new AtomicReference<>();
        EventRepository.INSTANCE.addCountDown(fields, new ResultCallback<Integer>() {
            @Override public void onSuccess(Integer id) { added.set(id); }
            @Override public void onError(String error) { added.set(error); }
        });
        assertTrue(waitFor(() -> added.get() != null));
        // The message shows the error text when onError ran instead.
        assertTrue(String.valueOf(added.get()), added.get() instanceof Integer);
        return (Integer) added.get();
    }

    /** The Events page's "more" button: the list of countdowns, once it holds [count] rows, laid out. */
    private RecyclerView openCountDowns(int count) throws Exception {
        // Relaunches the main screen through openTrainingPage, which also sets controller for the
        // nav host lookup below.
        openTrainingPage(1).requireView().findViewById(R.id.event_count_down_more_button).performClick();
        NavHostFragment host = StubSession.navHost(controller.get());
        assertTrue(waitFor(() -> StubSession.top(host) instanceof CountDownMoreFragment && StubSession.top(host).getView() != null));
        RecyclerView list = StubSession.top(host).requireView().findViewById(R.id.count_down_more_recyclerView);
        // Waits for the full count, so all seeded countdowns are in the adapter before the rows
        // are laid out.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        // Layout creates the view holders that findViewHolderForAdapterPosition looks up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A countdown row that showed a race 30 days ahead, bound again to a race held today, shows no days left. */
    @Test
    public void countdownRowReusedForTodaysRaceShowsNoDays() throws Exception {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        addCountDown("Park run", today);
        addCountDown("City Marathon", today.plusDays(30));
        RecyclerView list = openCountDowns(2);
        // Position 1 holds the race 30 days out, as the "30" check below confirms; today's race is
        // at position 0.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        TextView days = row.itemView.findViewById(R.id.count_down_days_textView);
        assertEquals("30", days.getText().toString());
        // Binds the same holder to position 0, as recycling would, so the days text and visibility
        // left from the 30-day race must be reset by this bind.
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("Park run", ((TextView) row.itemView.findViewById(R.id.count_down_name_textView)).getText().toString());
        assertEquals(View.GONE, days.getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.count_down_days_unit_textView).getVisibility());
    }

    /** A countdown row that showed a race's date, bound again to an event with no date, shows no date. */
    @Test
    public void countdownRowReusedForAnUndatedEventShowsNoDate() throws Exception {
        addCountDown("City Marathon", LocalDate.now(ZoneOffset.UTC).plusDays(30));
        RecyclerView list = openCountDowns(1);
        EventViewHolder row = (EventViewHolder) list.findViewHolderForAdapterPosition(0);
        TextView date = row.itemView.findViewById(R.id.count_down_date_textView);
        // The seeded race has a date, so the date view starts visible.
        assertEquals(View.VISIBLE, date.getVisibility());
        EventModel undated = new EventModel();
        undated.setName("Club relay");
        // An EventModel with only a name set; bindEvent on the reused holder must hide the date
        // view it showed before.
        row.bindEvent(undated);
        assertEquals(View.GONE, date.getVisibility());
    }

    /** A marathon and a half marathon added on the Events tab (sent without metres) are counted by their type. */
    @Test
    public void addedMarathonAndHalfAreCounted() throws Exception {
        openTrainingPage(1);
        NavHostFragment host = StubSession.navHost(controller.get());
        // Adds one event per distance radio button, marathon first, then half marathon, each
        // through the full add flow.
        for (int kind : new int[] {R.id.event_edit_distance_marathon_radioButton, R.id.event_edit_distance_half_marathon_radioButton}) {
            // The top fragment is TrainingTopFragment here, whose right button opens the create
            // menu dialog.
            StubSession.top(host).requireView().findViewById(R.id.training_right_button).performClick();
            idle();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            // Item 0 of the create menu leads to EventEditFragment, which this waits for.
            assertTrue(waitFor(() -> StubSession.top(host) instanceof EventEditFragment && StubSession.top(host).getView() != null));
            View edit = StubSession.top(host).requireView();
            ((TextView) edit.findViewById(R.id.event_edit_name_value_editText)).setText("City race");
            ((TextView) edit.findViewById(R.id.event_edit_date_value_textView)).setText("2024-03-10");
            // The name and date are written into the views directly, and only a distance radio
            // button is chosen, with no metres typed.
            edit.findViewById(kind).performClick();
            edit.findViewById(R.id.event_edit_save_button).performClick();
            // Saving returns the nav host to TrainingTopFragment, so the next pass starts from the
            // same screen.
            assertTrue(waitFor(() -> StubSession.top(host) instanceof TrainingTopFragment));
        }
        // Launches the main screen again so the Events page loads fresh with both saved events.
        View page = openTrainingPage(1).requireView();
        assertTrue(waitFor(() -> "1".contentEquals(((TextView) page.findViewById(R.id.event_marathon_numbers_textView)).getText())));
        assertEquals("1", ((TextView) page.findViewById(R.id.event_half_marathon_numbers_textView)).getText().toString());
    }

    /** A distance typed from its decimal point on (".", then "5") is sent as 500 m. */
    @Test
    public void distanceTypedFromTheDecimalPoint() throws Exception {
        AppCompatActivity activity = stub.launch(AppCompatActivity.class).get();
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("isAdd", true);
        NavHostFragment host = StubSession.openNavAt(activity, R.id.eventEditFragment, args);
        EventEditFragment page = (EventEditFragment) StubSession.top(host);
        EditText distance = activity.findViewById(R.id.event_edit_distance_other_editText);
        distance.setText(".");
        // setText then append gives the field "." alone and then ".5", as typing would; 0.5 times
        // 1000 gives the 500 asserted below.
        distance.append("5");
        ((TextView) activity.findViewById(R.id.event_edit_name_value_editText)).setText("Park run");
        ((TextView) activity.findViewById(R.id.event_edit_date_value_textView)).setText("2024-03-10");
        activity.findViewById(R.id.event_edit_save_button).performClick();
        // assertEquals here compares objects, so the "meter" param must be the Integer 500, not a
        // Long or a Double.
        assertEquals(500, page.getParams().get("meter"));
    }

    /** A race opened with its model alone (no id argument) is deleted by the shown race's id. */
    @Test
    public void raceOpenedWithItsModelIsDeleted() throws Exception {
        int id = addCountDown("Harbour 10K", LocalDate.now().plusDays(10));
        // The session's /v1/events data lists the race before the delete.
        assertTrue(stub.get("/v1/events").contains("Harbour 10K"));
        EventModel race = new EventModel();
        race.setId(id);
        race.setName("Harbour 10K");
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("model", race);
        AppCompatActivity activity = stub.launch(AppCompatActivity.class).get();
        EventDetailFragment page = (EventDetailFragment) StubSession.top(StubSession.openNavAt(activity, R.id.eventDetailFragment, args));
        // Chooses the delete menu action, then confirms with the dialog's positive button.
        Shadows.shadowOf(activity).clickMenuItem(R.id.delete_action);
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A non-null deleteEvent value means the delete request has come back.
        assertTrue(waitFor(() -> page.getViewModel().getDeleteEvent().getValue() != null));
        // The race is gone from the session's data, so the delete used the id carried by the
        // model.
        assertFalse(stub.get("/v1/events").contains("Harbour 10K"));
    }

    /** The tools page lists ten tools, and each row, by its title, opens its own page. */
    @Test
    public void toolsOpenTheirPages() throws Exception {
        Fragment page = openTrainingPage(2);
        RecyclerView list = page.requireView().findViewById(R.id.toolsRecyclerView);
        // Address fragments that each row's started intent must contain, in the adapter's row
        // order; the titles below follow the same order.
        String[] pages = {"/workouts/training", "/workouts/index", "/tools/pace-zone", "/tools/aerobic", "/tools/estimate",
                "/tools/mhr", "/course/online", "line.me/", "myship.7-11.com.tw/", "/web/bid/home"};
        int[] titles = {R.string.training_tools_card1_title, R.string.training_tools_card2_title, R.string.training_tools_card3_title,
                R.string.training_tools_card4_title, R.string.tools_estimate_title, R.string.maximum_heart_rate,
                R.string.tools_online_course_title, R.string.line_run_bot, R.string.rq_store, R.string.tools_bid_title};
        assertEquals(pages.length, list.getAdapter().getItemCount());
        for (int i = 0; i < pages.length; i++) {
            // Scrolls and lays out again so the holder for row i exists even past the first screen
            // of rows.
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(page.getString(titles[i]), ((TextView) row.findViewById(R.id.tools_title_textView)).getText().toString());
            row.performClick();
            idle();
            // getNextStartedActivity takes the oldest unread intent the main activity started, so
            // each click's intent is read once.
            Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            assertTrue(i + ": " + opened, opened != null && opened.getDataString().contains(pages[i]));
        }
    }

    /** The create menu's "create a workout" is for members; an unpaid user is offered the upgrade. */
    @Test
    public void createWorkoutAsksUnpaidUserToUpgrade() throws Exception {
        Fragment page = openTrainingPage(0);
        // The pager page's parent is TrainingTopFragment, which holds the right button that opens
        // the create menu.
        Fragment top = page.getParentFragment();
        top.requireView().findViewById(R.id.training_right_button).performClick();
        idle();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        idle();
        androidx.appcompat.app.AlertDialog upgrade = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A second dialog, not the menu, must be showing; its message is the premium prompt for
        // creating a workout.
        assertTrue(upgrade != menu && upgrade.isShowing());
        TextView message = upgrade.findViewById(android.R.id.message);
        assertEquals(controller.get().getString(R.string.go_premium_to_create_workout), message.getText().toString());
    }
}
