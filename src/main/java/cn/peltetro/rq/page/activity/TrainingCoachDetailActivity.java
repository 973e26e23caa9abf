/*
 * Shows a coach detail screen with a header, images and a tab strip. onCreate inflates the layout,
 * binds the annotated fields through ButterKnife, styles the tab strip and wires the header's left
 * icon to close the screen. Selecting a tab only shows a toast that names that section.
 */
package cn.peltetro.rq.page.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.view.SettingHeaderView;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

import app.common2.AppComponent;
import app.common2.ResUtil;
import app.common2.ToastUtil;

public class TrainingCoachDetailActivity extends BaseActivity {
    @BindView(R.id.iv_training_coach_detail_big)
    ImageView ivTrainingCoachDetailBig;

    @BindView(R.id.tl_training_coach_detail)
    TabLayout tlTrainingCoachDetail;

    @BindView(R.id.shv_training_coach_detail)
    SettingHeaderView shvTrainingCoachDetail;

    @BindView(R.id.iv_training_coach_detail_profile_image)
    ImageView ivProfileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_coach_detail);
        // bind must follow setContentView, because ButterKnife looks the ids up in the activity's
        // window. It must also come before setupTabs and setupHeader, since both use the bound
        // fields.
        ButterKnife.bind(this);

        setupTabs();
        setupHeader();
    }

    private void setupHeader() {
        shvTrainingCoachDetail.setOnLeftIvClickListener(new SettingHeaderView.OnLeftIvClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void setupTabs() {
        // A TabLayout's first child is the strip that lays out the tab views, so dividers set on
        // it fall between the tabs.
        LinearLayout linearLayout = (LinearLayout) tlTrainingCoachDetail.getChildAt(0);
        // Dividers go only between tabs, not at the ends.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));
        // Insets each divider 6 pixels from the top and bottom of the strip.
        linearLayout.setDividerPadding(6);

        tlTrainingCoachDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                // Positions 0 to 3 map to the profile, education, article share and timetable
                // strings, and any other position does nothing. Reselecting the current tab goes
                // to onTabReselected instead, so tapping it again shows no toast.
                switch (tab.getPosition()) {
                    case 0:
                        ToastUtil.show(ResUtil.getString(R.string.training_coach_detail_profile));
                        break;
                    case 1:
                        ToastUtil.show(ResUtil.getString(R.string.training_coach_detail_education));
                        break;
                    case 2:
                        ToastUtil.show(ResUtil.getString(R.string.training_coach_detail_article_share));
                        break;
                    case 3:
                        ToastUtil.show(ResUtil.getString(R.string.training_coach_detail_timetable));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
