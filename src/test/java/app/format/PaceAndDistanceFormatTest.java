/*
 * Pins how UnitFormatter and PaceUtils turn a speed per hour into minutes'seconds" text and meters
 * into kilometer text. The default locale is set to US before each test and restored after, so
 * separators don't follow the machine's locale. A zero or null input gives the full-width dash
 * from UnitFormatter, while PaceUtils prints 0'00".
 */
package app.format;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The pace and distance rules that the record and run screens print with. */
public class PaceAndDistanceFormatTest {
    private Locale saved;

    @Before
    public void useUsLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        // Restoring keeps later tests in the same JVM from inheriting the US locale.
        Locale.setDefault(saved);
    }

    @Test
    public void paceFromSpeedPerHour() {
        // 12 per hour is 3600 / 12 = 300 s, printed 5'00"; the true flag appends /km.
        assertEquals("5'00\"/km", UnitFormatter.INSTANCE.formatPace(12.0, true));
        assertEquals("5'00\"", UnitFormatter.INSTANCE.formatPace(12.0, false));
        // 3600 / 11 = 327.27 s per unit: seconds padded to two digits.
        assertEquals("5'27\"", UnitFormatter.INSTANCE.formatPace(11.0, false));
        assertEquals("5'00\"", PaceUtils.INSTANCE.formatPace(12.0));
    }

    @Test
    public void paceEdgeCases() {
        assertEquals("\uFF0D", UnitFormatter.INSTANCE.formatPace(0.0, true));
        // Slower than an hour per unit is capped.
        assertEquals("99'99\"", UnitFormatter.INSTANCE.formatPace(0.5, true));
        assertEquals("0'00\"", PaceUtils.INSTANCE.formatPace(0.0));
        // PaceUtils prints 0'00" for this slow speed instead of capping it.
        assertEquals("0'00\"", PaceUtils.INSTANCE.formatPace(0.5));
    }

    @Test
    public void metersToKilometers() {
        // 1500 m is 1.50 km with the trailing zero dropped, so the digit count is a maximum.
        assertEquals("1.5", UnitFormatter.INSTANCE.formatKilometers(1500, 2));
        // 42195 m is 42.195 km, rounded to one digit as 42.2.
        assertEquals("42.2", UnitFormatter.INSTANCE.formatKilometers(42195, 1));
        assertEquals("2.5", UnitFormatter.INSTANCE.roundToMaxDigits(2.48, 1));
        assertEquals("2", UnitFormatter.INSTANCE.roundToMaxDigits(2.00, 2));
        assertEquals("\uFF0D", UnitFormatter.INSTANCE.formatKilometers(0, 2));
        assertEquals("\uFF0D", UnitFormatter.INSTANCE.roundToMaxDigits(null, 2));
    }
}
