package app.common2;

import app.prefs.PrefHelper;

/**
 * Reads and writes the same store as PrefHelper, so a flag written through either is seen by both.
 */
public class PrefsUtil {

    public static boolean getBoolean(String key, Boolean defaultValue) {
        return PrefHelper.getBoolean(key, defaultValue);
    }

    public static void putBoolean2(String key, Boolean value) {
        PrefHelper.putBoolean(key, value);
    }

}
