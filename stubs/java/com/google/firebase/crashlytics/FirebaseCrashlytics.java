// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics: the served
// versions need a configured FirebaseApp, which this app has not): keeps the user id, sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.d("Crashlytics", "user id set");
    }
}
