/*
 * Wraps one app-private SharedPreferences file, named after the package, behind static typed
 * getters and setters. init must run before any other method, because every method reads the
 * static prefs field that init sets. Getters return the stored value or the caller's default, and
 * most of them return a zero or empty value when the key holds a different type. Every write goes
 * through commit, which writes to storage synchronously before returning. loadUserInfo copies the
 * stored user id, and the token from TokenStore, into UserSession's static fields.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.format.TokenStore;

import session.UserSession;

public class PrefHelper {
    private static final PrefHelper instance = new PrefHelper();
    /**
     * Shared by every static method and null until init runs.
     */
    private static SharedPreferences prefs;

    private PrefHelper() {
    }

    /**
     * Removes every key in the file, including USER_ID, so a later loadUserInfo gives userId 0.
     */
    public static void clear() {
        SharedPreferences.Editor editor = PrefHelper.prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Only the first call binds the file, and later calls with any Context leave prefs unchanged.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    // Doubles are stored as their raw long bits.
    public static double getDouble(String key, double defaultValue) {
        try {
            // The default is passed in as its long bits, so a missing key gives back defaultValue
            // unchanged.
            return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "error: " + classCastException);
            // A key stored as another type, such as an int, gives 0.0 here rather than
            // defaultValue.
            return 0.0;
        }
    }

    public static float getFloat(String key, float defaultValue) {
        try {
            return PrefHelper.prefs.getFloat(key, defaultValue);
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "ClassCastException: " + classCastException.getLocalizedMessage());
            // As in getDouble, a type mismatch gives 0.0f rather than defaultValue.
            return 0.0f;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return PrefHelper.prefs.getInt(key, defaultValue);
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "ClassCastException: " + classCastException.getLocalizedMessage());
            // A key written by putString, for example, makes this return 0 rather than
            // defaultValue.
            return 0;
        }
    }

    public static String getString(String key, String defaultValue) {
        try {
            return PrefHelper.prefs.getString(key, defaultValue);
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "ClassCastException: " + classCastException.getLocalizedMessage());
            // On a type mismatch this returns an empty string rather than defaultValue.
            return "";
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefHelper.prefs.getBoolean(key, defaultValue);
    }

    /**
     * Uses the same long-bit decoding as getDouble, so values written by putDouble or
     * putDoubleValue read back unchanged.
     */
    public static double readDouble(String key, double defaultValue) {
        try {
            return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "error: " + classCastException);
            return 0.0;
        }
    }

    /**
     * Needs init first, and a missing USER_ID key leaves userId at 0.
     */
    public static void loadUserInfo() {
        UserSession.userId = PrefHelper.getInt("USER_ID", 0);
        UserSession.token = TokenStore.INSTANCE.getToken();
    }

    public static void putDouble(String key, double value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a long, so getLong, getDouble or readDouble can read this key, but getFloat
        // would hit a type mismatch.
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Uses the same encoding as putDouble, so either method pairs with getDouble or readDouble.
     */
    public static void putDoubleValue(String key, double value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.commit();
    }
}
