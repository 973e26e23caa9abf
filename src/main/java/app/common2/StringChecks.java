/*
 * Static string tests for form input: blank checks, numeric upper limits and a decimal-place
 * count.
 */
package app.common2;

import java.util.regex.Pattern;

public class StringChecks {
    /**
     * A value that trims to nothing, or to the word null in any case, counts as empty, so " NULL "
     * returns true.
     */
    public static boolean isNullOrEmpty(String target) {
        return target == null || "".equalsIgnoreCase(target.trim())
                || "null".equalsIgnoreCase(target.trim());
    }

    public static boolean isEmpty(String target) {
        Pattern emptyPattern = Pattern.compile("");
        return emptyPattern.matcher(target).matches();
    }

    public static boolean isIncorrectDistance(String input) {
        return Float.valueOf(input) > 999;
    }

    public static boolean isIncorrectTime(String input) {
        return Float.valueOf(input) > 1440;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Counts characters after the first dot: 3.14 passes, 3.141 fails, no dot passes.
     */
    public static boolean hasAtMostTwoDecimals(String input) {
        int dot = input.indexOf('.');
        return dot < 0 || input.length() - dot - 1 <= 2;
    }
}
