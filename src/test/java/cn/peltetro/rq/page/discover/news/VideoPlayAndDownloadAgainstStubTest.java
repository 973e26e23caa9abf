/*
 * Drives the logged-in main tab activity from the News page into a video's detail page and checks
 * what playing and downloading do there. A YouTube video starts YoutubeActivity with its id, and a
 * hosted one starts VideoDetailPlayActivity with the file URL on this run's server. A paid video
 * tapped without membership shows the premium-only dialog instead. The download test does the
 * download system's work by hand through Robolectric's ShadowDownloadManager, then follows the
 * saved video into Downloaded videos, plays the local file and deletes it. Helpers share the nav
 * host and poll with waitFor, because each page loads asynchronously.
 */
package cn.peltetro.rq.page.discover.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.findText;
import static testsupport.StubSession.waitFor;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import app.navigation.NavActions;
import app.prefs.PrefHelper;
import cn.peltetro.rq.database.AsyncDatabaseAccess;
import cn.peltetro.rq.api.model.discover.news.NewsHorizontalModel;
import cn.peltetro.rq.page.activity.MainTabActivity;
import cn.peltetro.rq.page.activity.YoutubeActivity;
import cn.peltetro.rq.page.activity.discover.news.VideoDetailPlayActivity;
import cn.peltetro.rq.page.more.DownloadedVideosFragment;
import cn.peltetro.rq.page.more.MoreFragment;
import cn.peltetro.rq.viewModel.more.UserViewModel;
import testsupport.StubSession;

/** A video opened from the News page is played (YouTube or hosted) and downloaded, then listed offline. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayAndDownloadAgainstStubTest {
    private StubSession session;
    private ActivityController<MainTabActivity> controller;
    /**
     * Set in start and read by top(), so top() always looks inside the main activity's navigation
     * host.
     */
    private NavHostFragment host;

    @Before
    public void start() {
        session = StubSession.loggedIn();
        controller = session.launchMain();
        host = StubSession.navHost(controller.get());
        // The Me tab reads the user (/v2/my sets IS_VIP from it) over and over while it is open, and a read under
        // way when it closes still lands: a test makes the user a member just before each tap that checks it.
        TextView name = controller.get().findViewById(R.id.me_name_textView);
        assertTrue(waitFor(() -> "Coach Lin".contentEquals(name.getText())));
    }

    @After
    public void stop() {
        session.stop();
    }


    /**
     * measure(0, 0) passes unspecified specs, then a fixed 1080 by 4000 layout makes the
     * RecyclerView bind and attach its rows, because findViewById only finds attached rows.
     */
    private static View laidOut(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewById(id);
    }

    /**
     * Same forced layout as laidOut, but looks for a row by its visible text instead of by id.
     */
    private static View shown(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return findText(list, text);
    }

    /**
     * Turns the database's callback into a blocking call: join waits until the callback completes
     * the future, and a non-null result means author 1 has been stored.
     */
    private static boolean authorSaved() {
        CompletableFuture<Object> author = new CompletableFuture<>();
        AsyncDatabaseAccess.INSTANCE.queryAuthorByIdAsync(1, author::complete);
        return author.join() != null;
    }

    /**
     * The nav host's primary navigation fragment is the destination currently shown.
     */
    private Fragment top() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Discover tab, News page: the item of the video is tapped, by a member if [member]. */
    private void tapNewsItem(int videoId, int authority, boolean member) throws Exception {
        // Switches to Discover, then waits for the News page, which ViewPager2's
        // FragmentStateAdapter tags "f0" as its first item.
        BottomNavigationView bar = controller.get().findViewById(R.id.main_tab_bottomNavigationView);
        bar.setSelectedItemId(R.id.discoverFragment);
        AtomicReference<NewsFragment> news = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            Fragment t = top();
            Fragment f = t == null ? null : t.getChildFragmentManager().findFragmentByTag("f0");
            news.set(f instanceof NewsFragment && f.getView() != null ? (NewsFragment) f : null);
            return news.get() != null;
        }));
        // Builds the tapped item directly instead of finding its row, so each test chooses the
        // video id and authority it needs.
        NewsHorizontalModel item = new NewsHorizontalModel();
        item.setId(videoId);
        item.setAuthority(authority);
        // Membership is set immediately before the click, following the rule stated in start.
        if (member) PrefHelper.putBoolean("IS_VIP", true);
        news.get().onHorizontalItemClick(item);
        // Runs the queued main-looper work so the navigation or dialog caused by the click is in
        // place.
        idle();
    }

    /** The detail page once the video is loaded; its play button is in the first row. */
    private VideoDetailFragment detail() throws Exception {
        // Each condition guards the next against null, and a non-null refType is taken as the sign
        // that the loaded detail has arrived.
        assertTrue(waitFor(() -> top() instanceof VideoDetailFragment
                && ((VideoDetailFragment) top()).getAdapter() != null
                && ((VideoDetailFragment) top()).getAdapter().getVideoDetail() != null
                && ((VideoDetailFragment) top()).getAdapter().getVideoDetail().getRefType() != null));
        return (VideoDetailFragment) top();
    }

    /**
     * The view found inside the polling lambda is discarded, so the list is laid out once more to
     * return the view.
     */
    private View inDetail(VideoDetailFragment page, int id) throws Exception {
        RecyclerView list = page.requireView().findViewById(R.id.video_detail_recyclerView);
        assertTrue(waitFor(() -> laidOut(list, id) != null));
        return laidOut(list, id);
    }

    @Test
    public void youtubeVideoOpensYoutubeActivityWithItsId() throws Exception {
        // Video 3 is tapped with authority 0 by a non-member.
        tapNewsItem(3, 0, false);
        inDetail(detail(), R.id.video_detail_play_imageButton).performClick();
        // Robolectric records started activities instead of running them, and
        // getNextStartedActivity removes the recorded intent from the queue.
        Intent started = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M7lc1UVf-VE", started.getStringExtra("youtubeId"));
        // Launching YoutubeActivity with the same intent checks that the activity reads the
        // youtubeId extra into its arguments.
        assertEquals("M7lc1UVf-VE", session.launch(YoutubeActivity.class, started).get().getArgs().getYoutubeId());
    }

    @Test
    public void memberPlaysPaidVideoFreeMemberIsOfferedUpgrade() throws Exception {
        // The first tap, without membership, must stop at the premium-only dialog.
        tapNewsItem(4, 2, false);
        assertEquals(controller.get().getString(R.string.premium_only),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // The same item is tapped again with IS_VIP set, so this time the detail page opens.
        tapNewsItem(4, 2, true);
        inDetail(detail(), R.id.video_detail_play_imageButton).performClick();
        Intent started = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoDetailPlayActivity.class.getName(), started.getComponent().getClassName());
        // The expected URL uses this run's server port, so it matches whatever port the session
        // was given.
        String url = "http://127.0.0.1:" + session.server.port() + "/files/video-4.mp4";
        assertEquals(url, started.getStringExtra("url"));
        // Launching the play activity only checks that it starts from this intent without
        // throwing.
        session.launch(VideoDetailPlayActivity.class, started);
    }

    /** The user cancels a download from its notification, so the download system no longer has it: its polling ends. */
    @Test
    public void pollingADownloadCancelledFromItsNotificationEnds() throws Exception {
        // The request is enqueued and then removed, so the download system has no record of the id
        // that is polled.
        DownloadManager dm = (DownloadManager) controller.get().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = dm.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:" + session.server.port() + "/files/video-4.mp4")));
        dm.remove(id);
        // trackDownloadProgress runs on its own daemon thread, so if the loop kept going it could
        // neither block the test thread nor keep the JVM alive; the join waits at most ten
        // seconds.
        Thread poll = new Thread(() -> controller.get().getViewModel().trackDownloadProgress(dm, id));
        poll.setDaemon(true);
        poll.start();
        poll.join(10_000);
        assertFalse(poll.isAlive());
    }

    @Test
    public void downloadedVideoIsListedOfflineAndDeletedFromItsDetail() throws Exception {
        tapNewsItem(4, 2, true);
        VideoDetailFragment page = detail();
        ImageView cover = (ImageView) inDetail(page, R.id.video_detail_imageView);
        // The download is started only after the cover image has loaded as a bitmap.
        assertTrue(waitFor(() -> cover.getDrawable() instanceof BitmapDrawable));
        View download = inDetail(page, R.id.video_detail_menu_download_button);
        // Set again right before the tap that checks membership.
        PrefHelper.putBoolean("IS_VIP", true);
        download.performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.download_video_title), Shadows.shadowOf(confirm).getTitle().toString());
        // Confirms the dialog through its positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The download system's part: fetch the file to the request's destination, report it done, broadcast.
        DownloadManager dm = (DownloadManager) controller.get().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = Shadows.shadowOf(dm);
        // Exactly one request must have been enqueued, which also ensures that the id scan below
        // finds one.
        assertEquals(1, sdm.getRequestCount());
        long id = 0;
        while (sdm.getRequest(id) == null) id++;
        ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(sdm.getRequest(id));
        assertEquals("http://127.0.0.1:" + session.server.port() + "/files/video-4.mp4", request.getUri().toString());
        // The app chose the destination, and the file is copied there from the server as the
        // download system would.
        File file = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Setting the total and fetched bytes to the file size, with a successful status, makes
        // any progress query report the download as complete.
        request.setTotalSize(file.length());
        request.setBytesSoFar(file.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // ACTION_DOWNLOAD_COMPLETE with the download id is the broadcast the download system sends
        // when a request finishes.
        controller.get().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        RecyclerView rows = page.requireView().findViewById(R.id.video_detail_recyclerView);
        // The detail row switches to the downloaded label once the completion has been handled.
        assertTrue(waitFor(() -> shown(rows, page.getString(R.string.downloaded)) != null));

        // The author is kept with the video once its avatar has loaded.
        assertTrue(waitFor(VideoPlayAndDownloadAgainstStubTest::authorSaved));

        // More (the Me tab's More button) -> Downloaded videos.
        host.getNavController().navigate(NavActions.ActionFactory.moreAction(false, null, false));
        // Navigation is asynchronous, so the test waits for the More page's view.
        assertTrue(waitFor(() -> top() instanceof MoreFragment && top().getView() != null));
        // More re-reads the user (an unpaid one on the stand-in); the test's member is set again after.
        UserViewModel user = new ViewModelProvider(top()).get(UserViewModel.class);
        // The test waits for the user read to land, so it cannot overwrite the IS_VIP value set
        // next.
        assertTrue(waitFor(() -> user.getUser().getValue() != null));
        PrefHelper.putBoolean("IS_VIP", true);
        ((MoreFragment) top()).onMoreItemTapped("DOWNLOADED_VIDEOS");
        // The test waits until the Downloaded videos page has a view.
        assertTrue(waitFor(() -> top() instanceof DownloadedVideosFragment && top().getView() != null));
        RecyclerView list = top().requireView().findViewById(R.id.downloaded_videos_recyclerView);
        // The saved video is found by its title on the downloaded list.
        assertTrue(waitFor(() -> shown(list, "Threshold session") != null));

        // The saved video opens its detail, which plays the local file and offers to delete it.
        View row = shown(list, "Threshold session");
        while (row.getParent() != list) row = (View) row.getParent();
        // The loop above climbs from the title text to the row that is the list's direct child,
        // and that row takes the click.
        row.performClick();
        VideoDetailFragment saved = detail();
        RecyclerView savedRows = saved.requireView().findViewById(R.id.video_detail_recyclerView);
        assertTrue(waitFor(() -> shown(savedRows, saved.getString(R.string.downloaded)) != null));
        inDetail(saved, R.id.video_detail_play_imageButton).performClick();
        Intent local = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        // A local file is passed under the "uri" extra as a file URI, not under the "url" extra
        // used for streaming.
        assertEquals(Uri.fromFile(file).toString(), local.getStringExtra("uri"));
        session.launch(VideoDetailPlayActivity.class, local);
        // On a saved video the download button opens a choice list, and item 0 is clicked just
        // below.
        inDetail(saved, R.id.video_detail_menu_download_button).performClick();
        idle();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // After the deletion the row shows the plain download label again.
        assertTrue(waitFor(() -> shown(savedRows, saved.getString(R.string.download)) != null));
        // Going back returns to Downloaded videos, which must now list no rows.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(waitFor(() -> top() instanceof DownloadedVideosFragment && top().getView() != null));
        RecyclerView after = top().requireView().findViewById(R.id.downloaded_videos_recyclerView);
        assertTrue(waitFor(() -> after.getAdapter() != null && after.getAdapter().getItemCount() == 0));
    }
}
