/*
 * Adds StudentListFragment to a bare AppCompatActivity while the stub session is logged in as the
 * coach. It then polls until the fragment's expandable list adapter has groups, and checks the one
 * group's title and its student's name and email, read from views the adapter inflates.
 */
package cn.peltetro.rq.page.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.StubSession;

/** The legacy student list inflates through its ButterKnife binding and shows the coach's students. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStudentListAgainstStubTest {
    private StubSession stub;

    @Before
    public void startServerAndLogIn() {
        stub = StubSession.loggedIn(); // the seed's coach, whose student is Runner Wu (Marathon)
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    @Test
    public void showsTheCoachsStudentsByGroup() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StudentListFragment fragment = new StudentListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Non-null only if the ButterKnife binding ran when commitNow created the view.
        assertNotNull(fragment.shvStudentList);

        // Read once, so the list must fill this same adapter rather than set a new one.
        ExpandableListAdapter adapter = fragment.elvStudentList.getExpandableListAdapter();
        // Up to 200 turns of 20 ms, about four seconds, each letting work posted to the main
        // looper run, until the first group arrives.
        for (int i = 0; i < 200 && adapter.getGroupCount() == 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, adapter.getGroupCount());
        // A null convertView makes the adapter inflate a fresh row to read.
        View group = adapter.getGroupView(0, true, null, fragment.elvStudentList);
        assertEquals("Marathon", ((TextView) group.findViewById(R.id.tv_student_list_elvg)).getText().toString());
        View child = adapter.getChildView(0, 0, true, null, fragment.elvStudentList);
        assertEquals("Runner Wu", ((TextView) child.findViewById(R.id.tv_student_list_elvc_name)).getText().toString());
        assertTrue(((TextView) child.findViewById(R.id.tv_student_list_elvc_email)).getText().toString().startsWith("wu@"));
    }
}
