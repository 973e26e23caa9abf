/*
 * Sets up a coach screen with a search box, a tab row and a coach list, all configured in
 * onViewCreated; initData loads nothing. Search-box clicks and one of the query callbacks only
 * show a searching toast. Tab selections show a toast for the values 0, 1 and 2. Tapping a list
 * item toasts the value from e0, then opens TrainingCoachDetailActivity.
 */
package cn.peltetro.rq.page.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.peltetro.rq.page.BaseLoadDataFragment;
import cn.peltetro.rq.page.activity.TrainingCoachDetailActivity;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

import app.common2.ResUtil;
import app.common2.ToastUtil;

import adapter.CoachAdapter;

/**
 * 训练教练
 */
public class TrainingCoachFragment extends BaseLoadDataFragment {

    @BindView(R.id.sv_training_coach)
    SearchView svTrainingCoach;
    @BindView(R.id.rv_training_coach)
    RecyclerView rvTrainingCoach;
    @BindView(R.id.tl_training_coach)
    TabLayout tlTrainingCoach;

    private void setupSearch() {
        // These ids come from appcompat's R class. Clearing the backgrounds of the search
        // plate and the submit area removes the SearchView's underlines.
        int plate_id = androidx.appcompat.R.id.search_plate;
        svTrainingCoach.findViewById(plate_id).setBackground(null);
        int submit_area_id = androidx.appcompat.R.id.submit_area;
        svTrainingCoach.findViewById(submit_area_id).setBackground(null);
        // Clicking the view and callback b both route to showSearching.
        svTrainingCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearching();
            }
        });
        svTrainingCoach.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean b(String query) {
                showSearching();
                return false;
            }

            @Override
            public boolean a(String newText) {
                return false;
            }
        });
    }

    private void setupRecyclerView() {
        rvTrainingCoach.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here with no data passed in.
        CoachAdapter adapter = new CoachAdapter();
        adapter.setOnItemClickListener(new CoachAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The value from e0 only appears in the toast; the intent carries no extras, so
                // every item opens the same screen.
                int itemPosition = rvTrainingCoach.e0(view);
                ToastUtil.showToast("itemPosition:" + itemPosition);
                Intent intent = new Intent(context, TrainingCoachDetailActivity.class);
                startActivity(intent);
            }
        });
        rvTrainingCoach.setAdapter(adapter);
    }

    private void setupTabs() {
        // Child 0 of the TabLayout is cast to LinearLayout and throws ClassCastException if it is
        // anything else. Dividers are drawn only between its children, with padding 12.
        LinearLayout layout = (LinearLayout) tlTrainingCoach.getChildAt(0);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_tablayout));
        layout.setDividerPadding(12);

        tlTrainingCoach.d(new TabLayout.OnTabSelectedListener() {
            @Override
            public void b(TabLayout.Tab tab) {
                tab.g();
                int position = tab.g();
                // Switches on g(): 0, 1 and 2 each toast a different string, and any other value
                // does nothing.
                switch (position) {
                    case 0:
                        ToastUtil.showToast(ResUtil.getString(R.string.training_coach_online_one_2_one));
                        break;
                    case 1:
                        ToastUtil.showToast(ResUtil.getString(R.string.training_coach_rq_certified_coach));
                        break;
                    case 2:
                        ToastUtil.showToast(ResUtil.getString(R.string.training_coach_running_pose));
                        break;
                }
            }

            // The other two callbacks are empty.
            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void c(TabLayout.Tab tab) {
            }
        });
    }

    private void showSearching() {
        ToastUtil.showToast(R.string.searching);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSearch();
        setupTabs();
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_coach;
    }

    @Override
    protected void initData() {
        // do nothing
    }
}
