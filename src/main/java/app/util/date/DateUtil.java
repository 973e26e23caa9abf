/*
 * Formats epoch milliseconds as date or date-time strings and parses such strings back, using the
 * same two patterns in both directions. Each call builds a new SimpleDateFormat with Locale.CHINA
 * and the default time zone, so no formatter instance is ever shared between threads.
 */
package app.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static String getPattern(boolean hasTime) {
        String pattern;
        if (hasTime) {
            pattern = "yyyy-MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return pattern;
    }

    private static String format(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    public static String formatDate(long time, boolean hasTime) {
        return format(time, getPattern(hasTime));
    }

    /**
     * Any failure, including null or unparseable text, is caught and turned into 0, the same value
     * as the epoch itself.
     */
    private static long parse(String date, String pattern) {
        long time;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            time = sdf.parse(date).getTime();
        } catch (Throwable e) {
            time = 0;
        }
        return time;
    }

    public static long parseDate(String date, boolean hasTime) {
        return parse(date, getPattern(hasTime));
    }
}
