// Stand-in for the localization library (com.akexorcist:localization), which the registry does not
// serve. Written for this project from its callers: an AppCompatActivity whose resources follow the
// language saved through LanguageSetting.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageSetting.wrap(newBase));
    }

    /** Saves the language and recreates the activity so that it shows in it. */
    public void setLanguage(Locale locale) {
        LanguageSetting.setLanguage(this, locale);
        recreate();
    }

    public Locale getCurrentLanguage() {
        return LanguageSetting.getLanguage(this);
    }
}
