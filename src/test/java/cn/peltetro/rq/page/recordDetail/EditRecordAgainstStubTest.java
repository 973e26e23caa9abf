package cn.peltetro.rq.page.recordDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.navigation.fragment.NavHostFragment;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import cn.peltetro.rq.api.model.record.RecordV2Model;
import cn.peltetro.rq.page.activity.MainTabActivity;
import listener.RecordCallback;
import remote.RecordApi;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

/** Editing a record from the edit screen as the record detail opens it: the title, distance and a tapped feeling are saved. */
@RunWith(RobolectricTestRunner.class)
public class EditRecordAgainstStubTest {
    private StubSession stub;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void start() throws Exception {
        stub = StubSession.start();
        stub.logIn();
    }

    @After
    public void stop() throws Exception {
        stub.stop();
        StubSession.forgetDatabase();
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

    /** The edit screen as the record detail opens it, with the record's model. */
    private EditRecordFragment open(RecordV2Model model) {
        controller = stub.launchMain();
        NavHostFragment host = StubSession.navHost(controller.get());
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        host.getNavController().navigate(R.id.editRecordFragment, args);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof EditRecordFragment);
        return (EditRecordFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void editSavesTheTitleAndDistance() throws Exception {
        int id = StubSession.uploadRun();
        EditRecordFragment page = open(fetch(id));
        // the run file gives no type: the run opens as a normal run, not a race
        assertTrue(((RadioButton) page.requireView().findViewById(R.id.edit_record_type_normal_radioButton)).isChecked());

        ((EditText) page.requireView().findViewById(R.id.edit_record_title_editText)).setText("Evening tempo");
        ((EditText) page.requireView().findViewById(R.id.edit_record_distance_editText)).setText("5.25");
        page.requireView().findViewById(R.id.edit_record_save_button).performClick();

        assertTrue(waitFor(() -> Boolean.TRUE.equals(page.getViewModel().getUpdateRecord().getValue())));
        RecordV2Model saved = fetch(id);
        assertEquals("Evening tempo", saved.getName());
        assertEquals(5250.0, saved.getDistance(), 0);
        // 5.25 km in the run's 600 s: the average speed follows, 31.5 km/h
        assertEquals(31.5, saved.getAvgSpeed(), 0);
    }

    /** A tapped feeling button checks its RadioGroup, whose listener puts the feeling in the edit that Save sends. */
    @Test
    public void tappedFeelingIsSaved() throws Exception {
        int id = StubSession.uploadRun();
        EditRecordFragment page = open(fetch(id));

        page.requireView().findViewById(R.id.edit_record_feeling_4_radioButton).performClick();
        page.requireView().findViewById(R.id.edit_record_save_button).performClick();

        assertTrue(waitFor(() -> Boolean.TRUE.equals(page.getViewModel().getUpdateRecord().getValue())));
        assertEquals(Integer.valueOf(4), fetch(id).getFeedback());
    }
}
