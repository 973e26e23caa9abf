/*
 * Drives the shoe screens of the main_tab_nav graph inside a bare AppCompatActivity launched by
 * StubSession. Each test first adds the "Race flats" pair for user 1 through ShoesViewModel, then
 * opens the graph at a chosen destination. Rows are clicked through the RecyclerView's laid-out
 * children. The tests wait with waitFor for the adapter count or the LiveData value to change
 * before asserting.
 */
package cn.peltetro.rq.page.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.waitFor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import app.prefs.PrefHelper;
import cn.peltetro.rq.page.shoes.ShoesListFragment;
import cn.peltetro.rq.viewModel.ShoesViewModel;
import testsupport.StubSession;

/** A pair added is listed on More → Shoes with its name, under "in use", and deleted from its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyShoesScreenTest {
    private StubSession stub;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        // Matches the userId that addRaceFlats sends, so the added pair is listed for this user.
        PrefHelper.putInt("USER_ID", 1);
        controller = stub.launch(AppCompatActivity.class);
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void addedPairIsListedThenDeleted() throws Exception {
        addRaceFlats();

        // The screen in the app's nav graph (main_tab_nav), opened at myShoesFragment.
        AppCompatActivity activity = controller.get();
        NavHostFragment host = StubSession.openNavAt(activity, R.id.myShoesFragment, null);

        RecyclerView list = activity.findViewById(R.id.my_shoes_recyclerView);
        // The list fills asynchronously; the expected three rows are the "in use" header, the pair
        // and the "retired" header.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount()); // in use, the pair, retired
        // Measuring and laying out the list creates its child views, so getChildAt(i) maps to
        // adapter position i from the top.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(1).findViewById(R.id.shoes_name_textView);
        assertEquals("Race flats", name.getText().toString());
        TextView header = list.getChildAt(0).findViewById(R.id.my_shoes_header_textView);
        assertTrue(header.getText().length() > 0);

        // Tapping the pair opens its detail; its menu deletes it after the confirmation, and the
        // list shown again is empty.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.shoesDetailFragment, host.getNavController().getCurrentDestination().getId());
        activity.findViewById(R.id.shoes_detail_more_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        String delete = activity.getString(R.string.delete);
        // Walks the menu adapter until it finds the item whose text equals the localized delete
        // string, so the test doesn't rely on the item's position.
        int index = 0;
        while (!delete.equals(items.getAdapter().getItem(index))) index++;
        Shadows.shadowOf(items).performItemClick(index);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.myShoesFragment);
        // The list is looked up again because returning to myShoesFragment can give it a new view.
        RecyclerView after = activity.findViewById(R.id.my_shoes_recyclerView);
        waitFor(() -> after.getAdapter() != null && after.getAdapter().getItemCount() == 2);
        assertEquals(2, after.getAdapter().getItemCount()); // the two headers only
    }

    /** Choosing a record's shoes: a pair picked unchecks "no shoes", then "no shoes" picked unchecks the pair, once the list reloads. */
    @Test
    public void pairPickedThenClearedIsUnchecked() throws Exception {
        // Only this test logs in, since a record has to be uploaded before its shoes can be
        // chosen.
        stub.logIn();
        int recordId = StubSession.uploadRun();
        addRaceFlats();

        AppCompatActivity activity = controller.get();
        Bundle args = new Bundle();
        args.putInt("recordId", recordId);
        // The recordId argument tells the shoe list which record the choice is for.
        ShoesListFragment page = (ShoesListFragment) StubSession.top(StubSession.openNavAt(activity, R.id.shoesListFragment, args));
        RecyclerView list = activity.findViewById(R.id.shoes_list_recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2)); // "no shoes", the pair
        StubSession.layOut(list);
        // The current LiveData value is kept so the next wait can tell, by reference, when a new
        // list has been posted.
        Object loaded = page.getViewModel().getShoesList().getValue();
        // Tapping the pair's radio button at position 1 picks it.
        list.getChildAt(1).findViewById(R.id.shoes_radio_button).performClick();
        assertTrue(waitFor(() -> page.getViewModel().getShoesList().getValue() != loaded));
        StubSession.layOut(list);
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.no_shoe_radio_button)).isChecked());
        Object picked = page.getViewModel().getShoesList().getValue();
        // Here the whole "no shoes" row at position 0 is tapped, not its radio button.
        list.getChildAt(0).performClick();
        assertTrue(waitFor(() -> page.getViewModel().getShoesList().getValue() != picked));
        StubSession.layOut(list);
        assertFalse(((RadioButton) list.getChildAt(1).findViewById(R.id.shoes_radio_button)).isChecked());
    }

    private static void addRaceFlats() {
        // A ViewModel built without any screen adds the pair; the wait ends once getAddShoes holds
        // a reply.
        ShoesViewModel vm = new ShoesViewModel();
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("userId", 1);
        fields.put("name", "Race flats");
        vm.addShoes(fields);
        waitFor(() -> vm.getAddShoes().getValue() != null);
    }
}
