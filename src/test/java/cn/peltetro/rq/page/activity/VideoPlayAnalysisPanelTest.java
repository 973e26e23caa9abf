package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.prefs.PrefHelper;
import cn.peltetro.rq.bean.VideoInfo;

/**
 * The legacy video-analysis player (VideoPlayActivity2, bound through its ButterKnife binding): a
 * coach gets the analysis panel, restored from the video's bookmark, and a two-step time typed there
 * gives the cadence 120 / time.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayAnalysisPanelTest {
    private static final String PATH = "/sdcard/DCIM/RQRecord/RQ_VID_20300107_063000.mp4";

    @Before
    public void setUp() {
        PrefHelper.clear();
        ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_DURATION, "12345");
    }

    @Test
    public void coachTypesTwoStepTimeAndSeesCadence() {
        PrefHelper.putBoolean("IS_COACH", true);
        VideoPlayActivity2 activity = launch("{\"cadenceSecond\":0.8}");

        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        assertEquals("12.345", activity.tvTotalTime.getText().toString());
        assertEquals("0.8", activity.etTwoStepTime.getText().toString());
        assertEquals("150", activity.tvCalCadenceResult.getText().toString());
        activity.etTwoStepTime.setText("0.7");
        assertEquals("171", activity.tvCalCadenceResult.getText().toString());
    }

    @Test
    public void aLoneDecimalPointLeavesTheResultsAsTheyWere() {
        PrefHelper.putBoolean("IS_COACH", true);
        VideoPlayActivity2 activity = launch("{\"cadenceSecond\":0.8}");
        // ".7" is typed from its first key, "."
        activity.etTwoStepTime.setText(".");
        activity.etFiveMeterTime.setText(".");
        assertEquals("150", activity.tvCalCadenceResult.getText().toString());
    }

    private static VideoPlayActivity2 launch(String bookmark) {
        VideoInfo info = new VideoInfo();
        info.path = PATH;
        info.bookmark = bookmark;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoPlayActivity2.class)
                .putExtra("videoInfo", info);
        return Robolectric.buildActivity(VideoPlayActivity2.class, intent).setup().get();
    }
}
