package util;

import android.content.Context;

/** Turns a pixel size into the sp that TextView.setTextSize(float) takes. */
public class DimensionUtil {

    public static float scale(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
