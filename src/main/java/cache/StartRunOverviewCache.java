package cache;

import android.content.Context;

import com.google.gson.Gson;

import cn.peltetro.rq.bean.StartRunOverviewBean;

import app.prefs.PrefHelper;

/**
 * The summary of the run being recorded, kept as JSON in the preferences so a run survives the
 * process; get() is null after clear() or before the first save().
 */
public class StartRunOverviewCache {
    private static final String KEY = "START_RUN_OVERVIEW";
    private static StartRunOverviewCache instance;
    private final Gson gson = new Gson();

    private StartRunOverviewCache() {}

    public static synchronized StartRunOverviewCache getInstance(Context context) {
        if (instance == null) instance = new StartRunOverviewCache();
        return instance;
    }

    public StartRunOverviewBean get() {
        String json = PrefHelper.getString(KEY, null);
        return json == null ? null : gson.fromJson(json, StartRunOverviewBean.class);
    }

    public void save(StartRunOverviewBean overview) {
        PrefHelper.putString(KEY, gson.toJson(overview));
    }

    public void clear() {
        PrefHelper.putString(KEY, null);
    }
}
