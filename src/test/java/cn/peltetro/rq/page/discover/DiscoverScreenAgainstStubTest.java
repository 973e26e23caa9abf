package cn.peltetro.rq.page.discover;

import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.findText;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prefs.PrefHelper;
import cn.peltetro.rq.page.discover.news.NewsFragment;
import testsupport.StubSession;

/**
 * The Discover pages against the stand-in. MainTabActivity does not start under Robolectric yet
 * (its nav host has no graph), so the page is hosted in a plain activity as the pager would.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreenAgainstStubTest {
    private StubSession stub;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        controller = stub.launch(AppCompatActivity.class);
        idle();
    }

    @After
    public void stop() {
        stub.stop();
    }

    private void show(Fragment page) {
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        idle();
    }

    /** The News page (Discover's first page) lists the stand-in's articles. */
    @Test
    public void newsPageShowsTheStandInsArticles() throws Exception {
        NewsFragment page = NewsFragment.Companion.newInstance();
        show(page);
        // laid out tall, so the list creates the articles' row below the banner and courses
        assertTrue(waitFor(() -> {
            View root = page.requireView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return findText(root, "How to pace a 10K") != null;
        }));
    }

    private String latestDialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null ? text : null;
    }

    /** An item for members asks a guest to log in; a paid item asks a free member to upgrade. */
    @Test
    public void itemAuthorityGatesOpening() throws Exception {
        NewsFragment page = NewsFragment.Companion.newInstance();
        show(page);
        cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel item =
                new cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel();
        item.setAuthority(1);
        page.onHorizontalItemClick(item);
        idle();
        String membersOnly = controller.get().getString(R.string.members_only);
        assertTrue(membersOnly.equals(latestDialogShows(membersOnly)));

        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        PrefHelper.putBoolean("IS_LOGIN_3", true);
        item.setAuthority(2);
        page.onHorizontalItemClick(item);
        idle();
        String premiumOnly = controller.get().getString(R.string.premium_only);
        assertTrue(premiumOnly.equals(latestDialogShows(premiumOnly)));
    }

    /** The Groups page (Discover's second page) lists the stand-in's groups to a member. */
    @Test
    public void groupsPageListsGroups() throws Exception {
        stub.logIn();
        show(cn.peltetro.rq.page.discover.group.GroupFragment.Companion.newInstance());
        View root = controller.get().getWindow().getDecorView();
        assertTrue(waitFor(() -> findText(root, "Morning Runners") != null));
    }
}
