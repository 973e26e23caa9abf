package app.common2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;

/**
 * @Description: 保存已添加的 fragment 集合
 */
public class FragmentTracker {
    private static FragmentTracker instance = new FragmentTracker();
    private static HashSet<Fragment> fragments = new HashSet<Fragment>();

    private FragmentTracker() {

    }
    public static FragmentTracker getInstance() {
        return instance;
    }

    public void addFragment(Fragment fragment)
    {

        try
        {
            if (fragments.add(fragment)) {
                fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            fragments.remove(fragment);
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
