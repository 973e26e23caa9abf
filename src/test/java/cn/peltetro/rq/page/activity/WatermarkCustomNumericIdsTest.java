/*
 * Opens the watermark editor with a fixed record and checks which drawable each ImageView
 * received. It reads the resource id that Robolectric's shadow records when a drawable is created.
 * One test taps the white colour scheme and the first sticker in the grid. The other sends a touch
 * down and up at the same point and compares the sticker's left, width and height before and
 * after.
 */
package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.peltetro.peltetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.prefs.PrefHelper;
import cn.peltetro.rq.bean.NewestRecord;

/**
 * The watermark editor, bound by its ButterKnife binding: the colour scheme and the sticker grid set
 * images by number (res/values/public.xml), and those numbers name the scheme's logo and the sticker.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkCustomNumericIdsTest {

    @Test
    public void whiteSchemeAndFirstStickerShowTheResourcesTheirNumbersName() {
        WatermarkCustomActivity activity = launch();

        activity.findViewById(R.id.iv_custom_watermark_text_white).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Comparing against R.drawable constants makes the test fail if a number used in code
        // names a different resource.
        assertEquals(R.drawable.logo_watermark_white, resOf(activity.ivLogo));
        assertEquals(R.drawable.icon_text_color_white, resOf(activity.ivTextColor));

        GridView stickers = activity.findViewById(R.id.gv_custom_watermark);
        // performItemClick with a null view at position 0 reaches the grid's item-click listener
        // as a pick of the first sticker.
        stickers.performItemClick(null, 0, 0);
        assertEquals(R.drawable.watermark_icon_1, resOf(activity.moveImage));
    }

    /** A tap on the sticker (down, then up, no move) leaves it where it was and at its size. */
    @Test
    public void tappingTheStickerKeepsItsPlaceAndSize() {
        WatermarkCustomActivity activity = launch();
        ImageView sticker = activity.moveImage;
        int left = sticker.getLeft(), width = sticker.getWidth(), height = sticker.getHeight();
        // The down event is at (10,10) and the up follows 50 ms later at the same point, making a
        // tap with no movement in between.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(left, sticker.getLeft());
        assertEquals(width, sticker.getWidth());
        assertEquals(height, sticker.getHeight());
    }

    private static WatermarkCustomActivity launch() {
        PrefHelper.clear();
        NewestRecord record = new NewestRecord();
        // The record's fields agree with each other: 10000 / 3000 × 3.6 = 12, the value in
        // avg_speed.
        record.distance = 10000;
        record.total_time = 3000;
        record.avg_speed = 12f;
        record.training_at = "2030-01-07 06:30:00";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WatermarkCustomActivity.class)
                .putExtra("record", record);
        return Robolectric.buildActivity(WatermarkCustomActivity.class, intent).setup().get();
    }

    private static int resOf(ImageView view) {
        // getCreatedFromResId gives the id the drawable was loaded from. A drawable that was not
        // loaded from a resource fails the comparison.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
