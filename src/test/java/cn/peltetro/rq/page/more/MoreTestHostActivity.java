package cn.peltetro.rq.page.more;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.peltetro.peltetro.R;

/**
 * Test host: the app's main_tab_nav graph entered at the More hub, with the start arguments taken
 * from the intent, so each job starts at its More row (MoreFromMeTabTest covers the way there from
 * the main screen).
 */
public class MoreTestHostActivity extends AppCompatActivity {
    NavHostFragment host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.main_tab_nav_host_fragment);
        setContentView(root);
        host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction()
                .add(root.getId(), host)
                .setPrimaryNavigationFragment(host)
                .commitNow();
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.navigation.main_tab_nav);
        graph.setStartDestination(R.id.moreFragment);
        Bundle startArgs = getIntent().getExtras();
        host.getNavController().setGraph(graph, startArgs != null ? startArgs : new Bundle());
    }
}
