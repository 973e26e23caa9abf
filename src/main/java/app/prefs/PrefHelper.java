package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.format.TokenStore;

import session.UserSession;

public class PrefHelper {
    private static final PrefHelper instance = new PrefHelper();
    private static SharedPreferences prefs;

    private PrefHelper() {
    }

    /**
     * This removes every key, including USER_ID.
     */
    public static void clear() {
        SharedPreferences.Editor editor = PrefHelper.prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * This must run before any other method, or prefs is null and every call throws. Only the
     * first context's file is used; later calls change nothing. Mode 0 is private to the app.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), 0);
        }
    }

    // Doubles are stored as their raw long bits.
    public static double getDouble(String string, double d) {
        try {
            // The default is passed in as its long bits, so a missing key gives back d unchanged.
            d = Double.longBitsToDouble(prefs.getLong(string, Double.doubleToLongBits(d)));
            return d;
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "error: " + classCastException);
            // A ClassCastException means the key holds a non-long value. In that case 0.0 is
            // returned, not the caller's default.
            return 0.0;
        }
    }

    public static float getFloat(String string, float f) {
        try {
            return PrefHelper.prefs.getFloat(string, f);
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "ClassCastException: " + classCastException.getLocalizedMessage());
            return 0.0f;
        }
    }

    public static int getInt(String string, int n) {
        try {
            return PrefHelper.prefs.getInt(string, n);
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "ClassCastException: " + classCastException.getLocalizedMessage());
            return 0;
        }
    }

    public static String getString(String string, String string2) {
        try {
            return PrefHelper.prefs.getString(string, string2);
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "ClassCastException: " + classCastException.getLocalizedMessage());
            // On a type mismatch this returns an empty string rather than string2.
            return "";
        }
    }

    /**
     * There is no catch here, so a key of another type throws to the caller.
     */
    public static boolean getBoolean(String string, boolean bl) {
        return PrefHelper.prefs.getBoolean(string, bl);
    }

    public static double readDouble(String string, double d) {
        try {
            d = Double.longBitsToDouble(prefs.getLong(string, Double.doubleToLongBits(d)));
            return d;
        }
        catch (ClassCastException classCastException) {
            Log.d("SharedPrefHelper", "error: " + classCastException);
            return 0.0;
        }
    }

    public static void loadUserInfo() {
        // USER_ID is 0 when it was never stored.
        UserSession.userId = PrefHelper.getInt("USER_ID", 0);
        UserSession.token = TokenStore.INSTANCE.getToken();
    }

    public static void putDouble(String string, double d) {
        SharedPreferences.Editor editor = prefs.edit();
        // The value is stored as a long and must be read back with getDouble or readDouble.
        // getFloat would not work, because it expects a float.
        editor.putLong(string, Double.doubleToRawLongBits(d));
        editor.commit();
    }

    public static void putFloat(String string, float f) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(string, f);
        editor.commit();
    }

    public static void putInt(String string, int n) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(string, n);
        editor.commit();
    }

    public static void putString(String string, String string2) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(string, string2);
        editor.commit();
    }

    public static void putBoolean(String string, boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(string, b);
        editor.commit();
    }

    public static void putDoubleValue(String string, double d) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(string, Double.doubleToRawLongBits(d));
        editor.commit();
    }
}
