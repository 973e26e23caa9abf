/*
 * Pins DateHelper's parsing, day arithmetic and formatting under Robolectric, which supplies the
 * string resources and the clock. Parsing returns null instead of throwing on bad input, yet rolls
 * out-of-range fields over. Day steps are checked across a leap-year February. Relative labels are
 * compared with the today and yesterday resources, and older dates fall back to a dotted date.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import com.peltetro.peltetro.R;

/** The date rules of the record list, comments and events. */
@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    @Test
    public void parsesAndRejects() {
        Date d = DateHelper.INSTANCE.parseDateTime("2021-03-04 05:06:07");
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        assertEquals(2021, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        // Checking the seconds shows the full date-time form is read, not just the date.
        assertEquals(7, c.get(Calendar.SECOND));
        assertNull(DateHelper.INSTANCE.parseDateTime("not a date"));
        // A string with other separators is rejected rather than partly read.
        assertNull(DateHelper.INSTANCE.parseDate("2021/03/04", "yyyy-MM-dd"));
        // Lenient parsing: month 13 rolls into the next year.
        c.setTime(DateHelper.INSTANCE.parseDateTime("2021-13-01 00:00:00"));
        assertEquals(2022, c.get(Calendar.YEAR));
        // Unparsable input formats to the full-width dash instead of null.
        assertEquals("－", DateHelper.INSTANCE.formatDateString("x", "yyyy-MM-dd"));
    }

    @Test
    public void daysAndFormats() {
        Date d = DateHelper.INSTANCE.parseDate("2024-02-28", "yyyy-MM-dd");
        // 2024 is a leap year, so two days after 28 February passes the 29th and lands on 1 March.
        Date next = DateHelper.INSTANCE.addDays(d, 2);
        assertEquals("2024-03-01", DateHelper.INSTANCE.formatDate(next, "yyyy-MM-dd"));
        // Stepping back the same two days returns to the start day.
        assertTrue(DateHelper.INSTANCE.isSameDay(d, DateHelper.INSTANCE.addDays(next, -2)));
        assertFalse(DateHelper.INSTANCE.isSameDay(d, next));
        // A null date formats to null, not to an empty string.
        assertNull(DateHelper.INSTANCE.formatDate(null, "yyyy-MM-dd"));
        // Year, month and day carry the 年, 月 and 日 markers, with two-digit month and day.
        assertEquals("2024年02月28日", DateHelper.INSTANCE.formatJapaneseDate(d));
    }

    @Test
    public void relativeLabels() {
        String today = RuntimeEnvironment.getApplication().getString(R.string.today);
        String yesterday = RuntimeEnvironment.getApplication().getString(R.string.date_header_yesterday);
        // The framework reads Robolectric's clock, so "now" comes from it too.
        Date now = new Date(ShadowSystem.currentTimeMillis());
        // Only the prefix is pinned: the today resource and a space. What follows is not checked.
        assertTrue(DateHelper.INSTANCE.formatRelativeTime(now).startsWith(today + " "));
        Date dayBefore = DateHelper.INSTANCE.addDays(now, -1);
        assertTrue(DateHelper.INSTANCE.formatRelativeTime(dayBefore).startsWith(yesterday + " "));
        Date longAgo = DateHelper.INSTANCE.parseDate("2020-01-02 03:04", "yyyy-MM-dd HH:mm");
        // Older dates give year.month.day without padding, plus a padded 24-hour time, so 2
        // January 2020 03:04 reads 2020.1.2 03:04.
        assertEquals("2020.1.2 03:04", DateHelper.INSTANCE.formatRelativeTime(longAgo));
    }
}
