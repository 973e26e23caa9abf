// Stand-in for the localization library (com.akexorcist:localization), which the registry does not
// serve. Written for this project from its callers: it keeps the chosen language in the app's
// preferences and applies it to a context's configuration.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class LanguageSetting {
    private static final String PREFS = "localization_language";
    private static final String KEY = "language";

    private LanguageSetting() {
    }

    /** Saves the language; activities pick it up when they are next created. */
    public static void setLanguage(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, locale.toLanguageTag()).apply();
    }

    /** The saved language, or the device's when none is saved. */
    public static Locale getLanguage(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    /** A context whose resources use the saved language. */
    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLanguage(base));
        return base.createConfigurationContext(config);
    }
}
