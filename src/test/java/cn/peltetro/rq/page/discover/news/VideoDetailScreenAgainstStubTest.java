/*
 * Loads video 1 from the server started by StubSession and checks that the video detail screen
 * shows it. VideoDetailViewModel fetches the video and publishes it through its LiveData. The test
 * waits for that value, then passes the model to a new VideoDetailFragment in its arguments
 * bundle. It then checks the fragment's title text and that its list has rows.
 */
package cn.peltetro.rq.page.discover.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.StubSession.idle;
import static testsupport.StubSession.waitFor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.executor.testing.InstantTaskExecutorRule;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.peltetro.rq.api.model.discover.news.VideoDetailModel;
import cn.peltetro.rq.viewModel.discover.news.VideoDetailViewModel;
import testsupport.StubSession;

/** The stand-in's video 1, fetched as the app does, shown by the video detail screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailScreenAgainstStubTest {
    /**
     * Makes LiveData updates run at once on the calling thread, so the getValue polled inside
     * waitFor sees a posted value without a main-looper pass.
     */
    @Rule public InstantTaskExecutorRule liveData = new InstantTaskExecutorRule();
    private StubSession stub;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() {
        stub = StubSession.start();
        // A plain AppCompatActivity is enough here: it only hosts the fragment added further down.
        controller = stub.launch(AppCompatActivity.class);
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void videoDetailShowsTheStandInsVideo() throws Exception {
        VideoDetailViewModel vm = new VideoDetailViewModel();
        vm.setVideoId(1);
        vm.loadVideo();
        // loadVideo returns before the server answers, so the test polls until the LiveData holds
        // a model.
        waitFor(() -> vm.getVideoLiveData().getValue() != null);
        VideoDetailModel video = vm.getVideoLiveData().getValue();
        assertEquals("Strides how-to", video.getTitle());

        VideoDetailFragment page = new VideoDetailFragment();
        Bundle args = new Bundle();
        // The fragment receives the loaded model as a Parcelable argument rather than an id.
        args.putParcelable("videoDetailModel", video);
        page.setArguments(args);
        // commitNow attaches the fragment synchronously under android.R.id.content, so requireView
        // works once idle has run the queued work.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        idle();

        TextView title = page.requireView().findViewById(R.id.video_detail_title_textView);
        assertEquals("Strides how-to", title.getText().toString());
        RecyclerView list = page.requireView().findViewById(R.id.video_detail_recyclerView);
        // Only checks that the list got at least one row, not which rows.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
