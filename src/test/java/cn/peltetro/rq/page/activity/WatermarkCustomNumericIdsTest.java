package cn.peltetro.rq.page.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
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
        PrefHelper.clear();
        NewestRecord record = new NewestRecord();
        record.distance = 10000;
        record.total_time = 3000;
        record.avg_speed = 12f;
        record.training_at = "2030-01-07 06:30:00";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WatermarkCustomActivity.class)
                .putExtra("record", record);
        WatermarkCustomActivity activity = Robolectric.buildActivity(WatermarkCustomActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_custom_watermark_text_white).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.logo_watermark_white, resOf(activity.ivLogo));
        assertEquals(R.drawable.icon_text_color_white, resOf(activity.ivTextColor));

        GridView stickers = activity.findViewById(R.id.gv_custom_watermark);
        stickers.performItemClick(null, 0, 0);
        assertEquals(R.drawable.watermark_icon_1, resOf(activity.moveImage));
    }

    private static int resOf(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
