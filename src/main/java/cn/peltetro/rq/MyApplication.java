package cn.peltetro.rq;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import app.prefs.PrefHelper;

/**
 * The application: it opens the preferences at start and hands out the application context, a
 * main-thread handler and a shared Gson to the code that has no context of its own.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static Handler mainHandler;
    private static final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        PrefHelper.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Gson getGson() {
        return gson;
    }
}
