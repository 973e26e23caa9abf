package app.common2;

import android.app.Activity;

import java.util.HashSet;
import java.util.Iterator;

/**
 * @Description: 保存已添加的 activity 集合
 */
public class AppComponent {
    /**
     * Eagerly created singleton; the set is static too, so every caller shares one process-wide
     * collection.
     */
    private static AppComponent instance = new AppComponent();
    private static HashSet<Activity> activities = new HashSet<Activity>();

    private AppComponent() {

    }
    public static AppComponent getInstance() {
        return instance;
    }

    /**
     * A HashSet keeps one entry per activity, so adding the same activity twice changes nothing.
     */
    public void addActivity(Activity activity)
    {

        try
        {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity a = it.next();
                if (a.isFinishing() || a.isDestroyed()) {
                    it.remove();
                }
            }
            activities.add(activity);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
