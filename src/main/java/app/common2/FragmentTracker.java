package app.common2;

import androidx.fragment.app.Fragment;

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

    public void addFragment(Fragment activity)
    {

        try
        {
            fragments.add(activity);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
