package app.common2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Durations, paces, per-unit times and dates as the run and record screens show them. */
public class TimeUtilTest {

    @Test
    public void durations() {
        assertEquals("00:00", TimeUtil.formatDuration(0, 0));
        assertEquals("00:02:05", TimeUtil.formatDuration(125, 0));
        assertEquals("02:05", TimeUtil.formatDuration(125, 1));
        // From one hour on, hours are always shown.
        assertEquals("01:02:05", TimeUtil.formatDuration(3725, 1));
        // Beyond 99 hours there is nothing to show.
        assertEquals("", TimeUtil.formatDuration(100 * 3600, 0));
    }

    @Test
    public void paceFromDistanceAndTime() {
        assertEquals("5'00\"", TimeUtil.formatPace(1000f, 300f));
        assertEquals("5'07\"", TimeUtil.formatPace(1000f, 307f));
        assertEquals("0'0\"", TimeUtil.formatPace(0.5f, 300f));
    }

    @Test
    public void paceFromSpeed() {
        assertEquals("5'00\"", TimeUtil.formatSpeedAsPace(12, false));
        assertEquals("5'00", TimeUtil.formatSpeedAsPace(12, true));
        // 359.6 s rounds up to a whole minute.
        assertEquals("6'00\"", TimeUtil.formatSpeedAsPace(3600 / 359.6, false));
        assertEquals("-", TimeUtil.formatSpeedAsPace(0, false));
    }

    @Test
    public void dateOfADateTimeInTheGivenPattern() {
        assertEquals("2024-03-05", TimeUtil.formatDate("2024-03-05 06:30:00"));
        assertEquals("2024/03/05", TimeUtil.formatDate("2024-03-05 06:30:00", "yyyy/MM/dd"));
    }

    @Test
    public void padding() {
        assertEquals("07", TimeUtil.padTwoDigits(7));
        assertEquals("12", TimeUtil.padTwoDigits(12));
    }
}
