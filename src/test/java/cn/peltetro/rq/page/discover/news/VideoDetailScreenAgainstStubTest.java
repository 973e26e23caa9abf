package cn.peltetro.rq.page.discover.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import account.ApiClient;
import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel;
import cn.peltetro.rq.viewModel.discover.news.VideoDetailViewModel;
import stubserver.StubServer;

/** J30: the stand-in's video 1, fetched as the app does, shown by the video detail screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailScreenAgainstStubTest {
    @Rule public InstantTaskExecutorRule liveData = new InstantTaskExecutorRule();
    private StubServer server;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void start() {
        PrefHelper.clear();
        server = StubServer.start(0);
        ApiClient.setBaseOverride("http://127.0.0.1:" + server.port());
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void stop() {
        controller.close();
        ApiClient.setBaseOverride(null);
        server.stop();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoDetailShowsTheStandInsVideo() throws Exception {
        VideoDetailViewModel vm = new VideoDetailViewModel();
        vm.setVideoId(1);
        vm.loadVideo();
        long end = System.currentTimeMillis() + 10000;
        while (vm.getVideoLiveData().getValue() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        VideoDetailModel video = vm.getVideoLiveData().getValue();
        assertEquals("Strides how-to", video.getTitle());

        VideoDetailFragment page = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("videoDetailModel", video);
        page.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        idle();

        TextView title = page.requireView().findViewById(R.id.video_detail_title_textView);
        assertEquals("Strides how-to", title.getText().toString());
        RecyclerView list = page.requireView().findViewById(R.id.video_detail_recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
