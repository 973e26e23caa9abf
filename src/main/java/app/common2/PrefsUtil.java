package app.common2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    private static String prefsName = "running_quotient";
    private static SharedPreferences prefs;

    public static boolean getBoolean(String key, Boolean defaultValue) {
        if (prefs == null) {
            prefs = ResUtil.getAppContext().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        }

        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean2(String key, Boolean value) {
        if (prefs == null) {
            prefs = ResUtil.getAppContext().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        }

        prefs.edit().putBoolean(key, value).commit();
    }

}
