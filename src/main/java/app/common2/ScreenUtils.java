/*
 * Reads the current screen height in pixels from the context's display metrics.
 */
package app.common2;

import android.content.Context;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
