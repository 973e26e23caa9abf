package cn.peltetro.rq.page.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.peltetro.peltetro.R;

import cn.peltetro.rq.page.start_run.SettingGoalDistanceFragment;
import cn.peltetro.rq.page.start_run.SettingGoalTimeFragment;

/**
 * The run goal picker StartRunFragment opens for a result: the distance and time goal pages as two
 * tabs. Each page checks its custom goal and answers with setResult and finish on this activity.
 */
public class SettingGoalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_goal);
        ViewPager2 pager = findViewById(R.id.setting_goal_viewPager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new SettingGoalDistanceFragment() : new SettingGoalTimeFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator(findViewById(R.id.setting_goal_tabLayout), pager,
                (tab, position) -> tab.setText(position == 0 ? R.string.distance : R.string.time)).attach();
    }
}
