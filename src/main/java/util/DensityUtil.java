package util;

import android.content.Context;

import app.common2.Util;

/** dp/sp to pixel conversions for views that size their paint in code. */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return Util.dp2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
