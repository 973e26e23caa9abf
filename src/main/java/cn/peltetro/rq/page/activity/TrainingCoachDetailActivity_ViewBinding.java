/*
 * Binds TrainingCoachDetailActivity's annotated fields to views found by id under source, and on
 * unbind releases the activity reference. Each findRequiredViewAsType call throws
 * IllegalStateException when its id is absent or the view has another type. The layout must
 * therefore contain every id looked up here, including the five text views that are found but not
 * stored.
 */
package cn.peltetro.rq.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

public class TrainingCoachDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind; a second unbind sees null and throws.
     */
    private TrainingCoachDetailActivity target;

    /**
     * ButterKnife.bind on the activity reaches this constructor with the activity window's decor
     * view as source.
     */
    public TrainingCoachDetailActivity_ViewBinding(TrainingCoachDetailActivity target, View source) {
        this.target = target;

        //training coach detail, big picture
        target.ivTrainingCoachDetailBig = Utils.findRequiredViewAsType(source,
                R.id.iv_training_coach_detail_big, "field 'ivTrainingCoachDetailBig'", ImageView.class);

        //tab layout
        target.tlTrainingCoachDetail = Utils.findRequiredViewAsType(source,
                R.id.tl_training_coach_detail, "field 'tlTrainingCoachDetail'", TabLayout.class);

        //profile
        target.ivProfileImage = Utils.findRequiredViewAsType(source,
                R.id.iv_training_coach_detail_profile_image, "field 'ivProfileImage'", ImageView.class);

        // Kept only in locals: each view is found, which checks the layout, and is then dropped
        // when the constructor returns.
        TextView tvProfileName = Utils.findRequiredViewAsType(source,
                R.id.tv_training_coach_detail_profile_name, "field 'tvProfileName'", TextView.class);

        TextView tvProfileRqLogo = Utils.findRequiredViewAsType(source,
                R.id.tv_training_coach_detail_profile_rq_logo, "field 'tvProfileRqLogo'", TextView.class);

        TextView tvProfileShortContent = Utils.findRequiredViewAsType(source,
                R.id.tv_training_coach_detail_profile_short_content, "field 'tvProfileShortContent'", TextView.class);

        TextView tvProfileFullContent = Utils.findRequiredViewAsType(source,
                R.id.tv_training_coach_detail_profile_full_content, "field 'tvProfileFullContent'", TextView.class);

        TextView tvEducationFullContent = Utils.findRequiredViewAsType(source,
                R.id.tv_training_coach_detail_education_full_content, "field 'tvEducationFullContent'", TextView.class);

        //header
        target.shvTrainingCoachDetail = Utils.findRequiredViewAsType(source, R.id.shv_training_coach_detail, "field 'shvTrainingCoachDetail'", SettingHeaderView.class);
    }

    @Override
    public void unbind() {
        TrainingCoachDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeat call fails at the check above; on the activity, only the tab
        // layout and header fields are cleared.
        this.target = null;
        target.tlTrainingCoachDetail = null;
        target.shvTrainingCoachDetail = null;
    }
}
