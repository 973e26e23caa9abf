/*
 * Calls the app's fitness, skill, workout and event API objects against a StubSession and checks
 * what reaches each callback. @Before starts a fresh loggedIn stub for every test and @After stops
 * it, so a test that replaces the token affects only itself. Each call hands an Outcome as its
 * callback and blocks on await(). The error is asserted null before data is read, so a failed call
 * shows its message instead of a null dereference.
 */
package app.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;

import app.api4.FitnessApi;
import app.api4.SkillCompareApi;
import app.format.DateHelper;
import app.format.TokenStore;
import app.training.remote.EventRepository;
import app.training.remote.WorkoutRepository;
import cn.peltetro.rq.api.model.fitness.FitnessModel;
import cn.peltetro.rq.api.model.skill.compare.SkillCompareAPIModel;
import cn.peltetro.rq.api.model.training.event.EventModel;
import cn.peltetro.rq.api.model.training.workout.DayWorkoutsModel;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** Fitness, skill comparison, workout list and countdown events through the app's API code. */
@RunWith(RobolectricTestRunner.class)
public class TrainingAnalysisAgainstStubTest {
    private StubSession stub;

    @Before
    public void startServerAndLogIn() throws Exception {
        stub = StubSession.loggedIn();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** The fitness call answers with the summary of the range and the user's VIP flag. */
    @Test
    public void fitnessForARange() throws Exception {
        Outcome<FitnessModel> fitness = new Outcome<>();
        // The two nulls are passed as is, leaving only the date range set.
        FitnessApi.INSTANCE.getFitness("2026-01-01", "2026-01-28", null, null, fitness);
        fitness.await();
        assertNull(fitness.error.get());
        assertNotNull(fitness.data.get().getTrainingSummary());
        // 28 entries match the 28 days from 1 to 28 January counted inclusively.
        assertEquals(28, fitness.data.get().getCondition().size());
    }

    /** The skill comparison comes back for a month. */
    @Test
    public void skillCompareForAMonth() throws Exception {
        Outcome<SkillCompareAPIModel> skill = new Outcome<>();
        SkillCompareApi.INSTANCE.getSkillCompare("3", "2026", null, null, skill);
        skill.await();
        assertNull(skill.error.get());
        // Only presence is checked here, not the content.
        assertNotNull(skill.data.get());
    }

    /** The group's workout shows on its day in the calendar range. */
    @Test
    public void workoutListShowsTheGroupWorkout() throws Exception {
        Outcome<List<DayWorkoutsModel>> days = new Outcome<>();
        // DateHelper.parseDate builds the Dates, so the range covers all of January 2030.
        WorkoutRepository.INSTANCE.getDayWorkouts(DateHelper.INSTANCE.parseDate("2030-01-01", "yyyy-MM-dd"),
                DateHelper.INSTANCE.parseDate("2030-01-31", "yyyy-MM-dd"), 1, days);
        days.await();
        assertNull(days.error.get());
        // The first returned day is the one holding the workout, 7 January.
        assertEquals("2030-01-07", days.data.get().get(0).getDate());
        assertEquals("Easy 40", days.data.get().get(0).getWorkouts().get(0).getName());
    }

    /** A countdown added through the repository is listed with the days left to the race. */
    @Test
    public void addCountdownThenSeeIt() throws Exception {
        // The race date is computed from today, so it is 30 days ahead whenever the test runs.
        String raceDay = LocalDate.now().plusDays(30).toString();
        // Fields go as a map keyed by name and holdDate.
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("name", "City Marathon");
        fields.put("holdDate", raceDay);
        Outcome<Integer> added = new Outcome<>();
        EventRepository.INSTANCE.addCountDown(fields, added);
        added.await();
        assertNull(added.error.get());
        // A positive id is taken as the sign that the add succeeded.
        assertTrue(added.data.get() > 0);

        Outcome<List<EventModel>> list = new Outcome<>();
        EventRepository.INSTANCE.getCountDowns(list);
        list.await();
        assertNull(list.error.get());
        // get(0) relies on the new countdown coming first in the list.
        EventModel event = list.data.get().get(0);
        assertEquals("City Marathon", event.getName());
        // A date 30 days after LocalDate.now() must come back as 30, so the countdown counts whole
        // days from today.
        assertEquals(Integer.valueOf(30), event.getCountdownDay());
    }

    /** A refused call (foreign token) reaches the callback as the stand-in's message. */
    @Test
    public void refusedTokenIsReported() throws Exception {
        // Replacing the token after setup makes the request carry a token the stub refuses.
        TokenStore.INSTANCE.setToken("not-a-token");
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("name", "x");
        fields.put("holdDate", "2030-01-01");
        Outcome<Integer> added = new Outcome<>();
        EventRepository.INSTANCE.addCountDown(fields, added);
        added.await();
        // Data stays null while error is set, so this refusal reaches onError and not onSuccess.
        assertNull(added.data.get());
        assertNotNull(added.error.get());
    }
}
