package app.common2;

import android.util.Log;

/**
 * @Description: 日志输出 log
 */

public class LogUtils {
    /**
     * With level 7, all three thresholds (2, 3, 5) pass and every call logs. A value below 2
     * silences everything.
     */
    private static int level = 7;
    private static final Object lock = new Object();
    private static String tag = "myLog";
    public static void logDebug(String tag, String msg) {
        if (level >= 2) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String msg) {
        if (level >= 5) {
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String msg) {
        if (level >= 3) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void log(String msg) {
        logDebug(tag, msg);
    }

    public static void print(String msg) {
        logDebug(tag, msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }

    public static void warn(String msg) {
        if (level >= 4) {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (level >= 5) {
            Log.e(tag, msg);
        }
    }
}
