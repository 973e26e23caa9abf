/*
 * Tests the video-analysis player's coach panel and the run-pose comments page. setUp registers
 * fake metadata for one path: 1280x720 and 12345 ms. This lets the player read the video with no
 * real file present. launch wraps that path and a JSON bookmark in a VideoInfo extra. The IS_COACH
 * pref is what gives the panel to the user. The comments test builds CommonContainerActivity on
 * its own and reads the result intent it sets.
 */
package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.peltetro.peltetro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.prefs.PrefHelper;
import cn.peltetro.rq.bean.VideoAnalysisInfo;
import cn.peltetro.rq.bean.VideoInfo;
import cn.peltetro.rq.view.SettingHeaderView;

/**
 * The legacy video-analysis player (VideoPlayActivity2, bound through its ButterKnife binding): a
 * coach gets the analysis panel, restored from the video's bookmark, and a two-step time typed there
 * gives the cadence 120 / time.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayAnalysisPanelTest {
    /**
     * This string only has to match the key under which the fake metadata is registered; no file
     * exists at it.
     */
    private static final String PATH = "/sdcard/DCIM/RQRecord/RQ_VID_20300107_063000.mp4";

    @Before
    public void setUp() {
        PrefHelper.clear();
        ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        // A duration of 12345 ms shows as 12.345 s in the total-time field.
        ShadowMediaMetadataRetriever.addMetadata(PATH, MediaMetadataRetriever.METADATA_KEY_DURATION, "12345");
    }

    @Test
    public void coachTypesTwoStepTimeAndSeesCadence() {
        PrefHelper.putBoolean("IS_COACH", true);
        VideoPlayActivity2 activity = launch("{\"cadenceSecond\":0.8}");

        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        assertEquals("12.345", activity.tvTotalTime.getText().toString());
        assertEquals("0.8", activity.etTwoStepTime.getText().toString());
        // A two-step time of 0.8 s gives 120 / 0.8 = 150 steps a minute.
        assertEquals("150", activity.tvCalCadenceResult.getText().toString());
        activity.etTwoStepTime.setText("0.7");
        // 120 / 0.7 = 171.43, which is shown as 171.
        assertEquals("171", activity.tvCalCadenceResult.getText().toString());
    }

    @Test
    public void aLoneDecimalPointLeavesTheResultsAsTheyWere() {
        PrefHelper.putBoolean("IS_COACH", true);
        VideoPlayActivity2 activity = launch("{\"cadenceSecond\":0.8}");
        // ".7" is typed from its first key, "."
        activity.etTwoStepTime.setText(".");
        // A lone "." is not a number. The cadence must keep its earlier 150 rather than being
        // cleared or causing a failure.
        activity.etFiveMeterTime.setText(".");
        assertEquals("150", activity.tvCalCadenceResult.getText().toString());
    }

    /** The coach's comments page, opened on a rated analysis and sent without a star tap, keeps the rating. */
    @Test
    public void commentsSentWithoutAStarTapKeepTheRating() {
        VideoAnalysisInfo analysis = new VideoAnalysisInfo();
        // Four stars are set up front. The result must still carry 4 without a star tap; -1 is the
        // default that would show the extra is missing.
        analysis.stars = 4;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonContainerActivity.class)
                .putExtra("fragment", "fragment_run_pose_comments").putExtra("video_analysis_info", analysis);
        CommonContainerActivity activity = Robolectric.buildActivity(CommonContainerActivity.class, intent).setup().get();
        SettingHeaderView header = activity.findViewById(R.id.shv_run_pose_comments);
        // Tapping the header's subtitle sends the comments, and the page sets its result intent at
        // that point.
        header.getTvSubTitle().performClick();
        assertEquals(4, Shadows.shadowOf(activity).getResultIntent().getIntExtra("comment_stars", -1));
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
