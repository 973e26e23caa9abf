// Stand-in for ChatKit's com.stfalcon.chatkit.utils.DateFormatter (library not served): day checks and the
// date header formatter interface.
package com.stfalcon.chatkit.utils;

import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
    private DateFormatter() {}

    public interface Formatter {
        String format(Date date);
    }

    /**
     * A null date gives a NullPointerException from Calendar.setTime, where ChatKit throws
     * IllegalArgumentException.
     */
    public static boolean isSameDay(Date a, Date b) {
        Calendar x = Calendar.getInstance(), y = Calendar.getInstance();
        x.setTime(a);
        y.setTime(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) { return isSameDay(date, new Date()); }

    public static boolean isYesterday(Date date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(date, c.getTime());
    }
}
