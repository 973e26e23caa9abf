/*
 * Converts between date-time strings, epoch milliseconds and H:M:S durations, and formats pace,
 * speed and decimal values as display text. Each call builds its own SimpleDateFormat or
 * DecimalFormat with the default locale and time zone, so no formatter is shared between threads;
 * the only shared state is the static pattern fields. Many public methods are aliases that forward
 * to a single implementation, such as formatDecimal or formatSpeedAsPace.
 */
package app.common2;

import android.content.Context;

import com.peltetro.peltetro.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Not final: shiftDateMonths parses and formats with it and formatDate(String) passes it on,
     * so reassigning it changes both.
     */
    public static String datePattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static long parseToMillis(String dateTimeString, String pattern) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        Date realDate = null;
        try {
            realDate = dateFormat.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return realDate.getTime();
    }

    /**
     * Computes 3600 * distPerHour / unitDist, e.g. 12 and 1000 give 43.2; a unitDist of 0 gives
     * Infinity or NaN since the division is in float.
     */
    public static float calcSecondsPerUnit(float distPerHour, int unitDist) {
        return 3600 * distPerHour / unitDist;
    }

    public static String calcTimeWithContext(Context context, String pattern) {
        return TimeUtil.calcTime(pattern);
    }

    public static String calcTime(String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        return dateFormat.format(new Date());
    }

    /**
     * Under an hour, format 0 gives 00:MM:SS, format 1 gives MM:SS, and any other format returns
     * null; from one hour up to 99:59:59 the result is HH:MM:SS whatever the format. Zero or
     * negative seconds return 00:00 in both formats.
     */
    public static String formatDuration(int seconds, int format) {
        String result = null;

        if (seconds <= 0) {
            return "00:00";
        } else if (seconds / 60 < 60) {// 不足1小时
            int minute = seconds / 60;
            int second = seconds - 60 * minute;
            if (format == 0) {
                result = "00" + ":" + padTwoDigits(minute)
                        + ":" + padTwoDigits(second);
            } else if (1 == format) {
                // 分:秒
                result = padTwoDigits(minute) + ":" + padTwoDigits(second);
            }

        } else if (seconds / 60 / 60 <= 99) {// 不超过99个小时
            // Example: 3725 s is 62 whole minutes, so hour 1, minute 62 - 60 = 2, second 3725 -
            // 120 - 3600 = 5, giving 01:02:05.
            int hour = seconds / 60 / 60;
            int minute = seconds / 60 - 60 * hour;
            int second = seconds - 60 * minute - 3600 * hour;
            result = padTwoDigits(hour) + ":" + padTwoDigits(minute)
                    + ":" + padTwoDigits(second);
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Seconds per 1000 m printed as minutes and seconds, truncated, with seconds padded to two
     * digits: 5000 m in 1500 s is 300 s, giving 5'00". Under one meter returns 0'0" instead of
     * dividing.
     */
    public static String formatPace(float distanceMeter, float taskTimeSeconds) {
        if (distanceMeter < 1) {
            return "0'0\"";
        }

        float unitTimeSecond = (taskTimeSeconds * 1000) / distanceMeter;
        int minute = (int) (unitTimeSecond / 60);
        int second = (int) (unitTimeSecond % 60);
        String result = minute + "'" + second + "\"";

        if (second < 10) {
            result = minute + "'" + "0" + second + "\"";
        }

        return result;
    }

    /**
     * Same as formatPace, but a pace of 60 minutes or more returns the default_pace string: 1000 m
     * in 3600 s is 3600 s, 60 minutes, so the default is shown.
     */
    public static String formatPaceOrDefault(float distanceMeter, int taskTimeSeconds) {
        if (distanceMeter < 1) {
            return "0'0\"";
        }

        float unitTimeSecond = (taskTimeSeconds * 1000) / distanceMeter;
        int minute = (int) (unitTimeSecond / 60);
        int second = (int) (unitTimeSecond % 60);

        if (minute >= 60) {
            return ResUtil.getString2(R.string.default_pace);
        }

        String result = minute + "'" + second + "\"";

        if (second < 10) {
            result = minute + "'" + "0" + second + "\"";
        }

        return result;
    }

    /**
     * DecimalFormat rounds half-even by default and uses the default locale's symbols, so "0.00"
     * on 2.125 gives 2.12, possibly with a comma.
     */
    public static String formatDecimal(double value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    /**
     * A positive shift moves the date back that many months, a negative one forward; Calendar
     * clamps the day, so the 31st moved into a 30-day month lands on the 30th. Blank or unparsable
     * input returns null.
     */
    public static String shiftDateMonths(String dateTime, int shift) {
        if (StringChecks.isNullOrEmpty(dateTime)) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        Date tempDate;

        try {
            tempDate = sdf.parse(dateTime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(tempDate);
            cal.add(Calendar.MONTH, -shift);

            return sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads H:M:S with exactly two colons, the inverse of formatDuration's three-part output:
     * 01:02:05 gives 3600 + 120 + 5 = 3725. Null gives 0; text without both colons makes substring
     * throw.
     */
    public static int parseDurationSeconds(String duration) {
        if (duration == null) {
            return 0;
        }

        int nextIndex = duration.indexOf(":");
        int hour = Integer.parseInt(duration.substring(0, nextIndex));
        int lastIndex = nextIndex + 1;

        nextIndex = duration.indexOf(":", lastIndex);
        int minute = Integer.parseInt(duration.substring(lastIndex, nextIndex));
        lastIndex = nextIndex + 1;

        int second = Integer.parseInt(duration.substring(lastIndex));

        return hour * 60 * 60 + minute * 60 + second;
    }

    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String formatMillis(long timeMilliseconds, String pattern) {
        Date date = new Date(timeMilliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    // 返回本地时间 date 转 str,
    public static String formatMillisLocal(long timeMilliseconds, String fmt) {
        Date date = new Date(timeMilliseconds);
        SimpleDateFormat format = new SimpleDateFormat(fmt);
        return format.format(date);
    }


    /**
     * 1 / speed * 3600 turns units per hour into seconds per unit, so 12 gives 300 s, printed
     * 5'00". Zero or negative speed returns a dash.
     */
    public static String formatSpeedAsPace(double speedMeterSecond, boolean isVoice) {

        if (speedMeterSecond <= 0) {
            return "-";
        }

        double secondsPerUnit = 1 / speedMeterSecond * 3600;// 乱速时会出现异常的极大值
        int minute = (int) (secondsPerUnit / 60);
        long second = Math.round(secondsPerUnit % 60);
        // Rounding can reach 60, which carries into the minute: 119.7 s gives minute 1 and
        // round(59.7) = 60, so 2'00.
        if (second == 60) {// 59.6 精确到1'00"
            minute += 1;
            second = 0;
        }

        String pace;

        // The voice form leaves off the closing double-quote mark but keeps the apostrophe.
        if (!isVoice) {
            pace = minute + "'" + second + "\"";
            if (second < 10) {
                pace = minute + "'0" + second + "\"";// 格式化
            }
        } else {
            pace = minute + "'" + second + "";
            if (second < 10) {
                pace = minute + "'0" + second + "";// 格式化
            }
        }

        return pace;
    }

    /**
     * Pads only 0 to 9: 7 gives 07, while 10 and negatives such as -3 come back unchanged.
     */
    public static String padTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return "0" + Integer.toString(num);
        } else {
            return "" + num;
        }
    }

    /**
     * Parses with the full yyyy-MM-dd HH:mm:ss pattern and re-formats the same Date with
     * datePattern, so a date-only input fails to parse and returns null, as does blank input.
     */
    public static String convertDateTimeToDate(String dateTime, String datePattern) {
        if (StringChecks.isNullOrEmpty(dateTime)
                || StringChecks.isNullOrEmpty(datePattern)) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtil.dateTimePattern, Locale.getDefault());
        Date tempDate;

        try {
            tempDate = sdf.parse(dateTime);
            sdf.applyPattern(datePattern);
            return tempDate == null ? null : sdf.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * format, formatFloat and formatNumber all give the same result as formatDecimal.
     */
    public static String format(double value, String pattern) {
        return formatDecimal(value, pattern);
    }

    public static String formatFloat(double value, String pattern) {
        return formatDecimal(value, pattern);
    }

    public static String formatNumber(double value, String pattern) {
        return formatDecimal(value, pattern);
    }

    // Meters shown as kilometers with two decimals, e.g. 10000 gives "10.00".
    public static String formatDistance(int meter) {
        return formatDecimal(meter / 1000.0, "0.00");
    }

    public static String formatPace(double speed, boolean isVoice) {
        return formatSpeedAsPace(speed, isVoice);
    }

    public static String formatSpeed(double speed, boolean isVoice) {
        return formatSpeedAsPace(speed, isVoice);
    }

    // Distance in meters over time in milliseconds, as units per hour: 1000 m in 300000 ms gives 12.
    public static float averageSpeed(float distanceMeter, long timeMillis) {
        return distanceMeter / timeMillis * 3600;
    }

    /**
     * Same as averageSpeed; a time of 0 makes the float division give Infinity, or NaN when the
     * distance is also 0.
     */
    public static float calculateSpeed(float distanceMeter, long timeMillis) {
        return averageSpeed(distanceMeter, timeMillis);
    }

    // Distance in meters and time in seconds, printed as a pace per unit.
    public static String calculatePace(float distanceMeter, float timeSeconds) {
        return formatPace(distanceMeter, timeSeconds);
    }

    // The date part of a "yyyy-MM-dd HH:mm:ss" date time.
    public static String formatDate(String dateTime) {
        return convertDateTimeToDate(dateTime, datePattern);
    }

    public static String formatDate(String dateTime, String pattern) {
        return convertDateTimeToDate(dateTime, pattern);
    }

    // Today compared with a "yyyy-MM-dd" date: positive when the date is past, negative when it
    // is still to come, 0 for today.
    public static int compareToToday(String date) {
        String today = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
        // Compares the strings character by character, which matches date order only because
        // yyyy-MM-dd is zero-padded with the year first; a date in any other form is still
        // compared by characters.
        return Integer.signum(today.compareTo(date));
    }

    public static int compareWithToday(String date) {
        return compareToToday(date);
    }

    // A date still to come, from tomorrow on.
    public static boolean isValidDate(String date) {
        return compareToToday(date) < 0;
    }
}
