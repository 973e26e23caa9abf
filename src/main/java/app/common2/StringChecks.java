package app.common2;

import java.util.regex.Pattern;

public class StringChecks {
    public static boolean isNullOrEmpty(String target) {
        return target == null || "".equalsIgnoreCase(target.trim())
                || "null".equalsIgnoreCase(target.trim());
    }

    public static boolean isEmpty(String target) {
        Pattern emptyPattern = Pattern.compile("");
        return emptyPattern.matcher(target).matches();
    }

    public static boolean isAbove999(String input) {
        return Float.valueOf(input) > 999;
    }

    public static boolean isAbove1440(String input) {
        return Float.valueOf(input) > 1440;
    }
}
