/*
 * Connects RunPoseCommentsFragment to its layout: the constructor looks up each required view by
 * id in source, casts it and stores it in the fragment's field. The big photo and the five stars
 * also get a DebouncingOnClickListener that forwards to onViewClicked. References to those six
 * clickable views are kept so unbind can detach their listeners. unbind nulls every fragment
 * field, removes the listeners and may run only once.
 */
package cn.peltetro.rq.page.training;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class RunPoseCommentsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private RunPoseCommentsFragment target;

    /**
     * Held only so unbind can remove listeners after the fragment fields are nulled.
     */
    private View viewStart5;
    private View viewStart1;
    private View viewStart2;
    private View viewStart3;
    private View viewStart4;
    private View viewBigPhoto;

    /**
     * Each required lookup throws IllegalStateException if the id is missing from source; the
     * quoted description names the field, and the method where one is bound, in that message.
     */
    public RunPoseCommentsFragment_ViewBinding(final RunPoseCommentsFragment target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.shv_run_pose_comments, "field 'headerView'", SettingHeaderView.class);
        view = Utils.findRequiredView(source, R.id.iv_run_pose_comments_big_photo, "field 'ivBigPhoto' and method 'onViewClicked'");
        target.ivBigPhoto = Utils.castView(view, R.id.iv_run_pose_comments_big_photo, "field 'ivBigPhoto'", ImageView.class);
        viewBigPhoto = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled, then passes the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_run_pose_comments_start1, "field 'ivStart1' and method 'onViewClicked'");
        target.ivStart1 = Utils.castView(view, R.id.iv_run_pose_comments_start1, "field 'ivStart1'", ImageView.class);
        viewStart1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_run_pose_comments_start2, "field 'ivStart2' and method 'onViewClicked'");
        target.ivStart2 = Utils.castView(view, R.id.iv_run_pose_comments_start2, "field 'ivStart2'", ImageView.class);
        viewStart2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_run_pose_comments_start3, "field 'ivStart3' and method 'onViewClicked'");
        target.ivStart3 = Utils.castView(view, R.id.iv_run_pose_comments_start3, "field 'ivStart3'", ImageView.class);
        viewStart3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_run_pose_comments_start4, "field 'ivStart4' and method 'onViewClicked'");
        target.ivStart4 = Utils.castView(view, R.id.iv_run_pose_comments_start4, "field 'ivStart4'", ImageView.class);
        viewStart4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_run_pose_comments_start5, "field 'ivStart5' and method 'onViewClicked'");
        target.ivStart5 = Utils.castView(view, R.id.iv_run_pose_comments_start5, "field 'ivStart5'", ImageView.class);
        viewStart5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text fields get no listeners, so unbind only has to null them.
        target.etCoachComments = Utils.findRequiredViewAsType(source, R.id.et_run_pose_comments_coach_comments, "field 'etCoachComments'", EditText.class);
        target.etImproveMethod = Utils.findRequiredViewAsType(source, R.id.et_run_pose_improve_method, "field 'etImproveMethod'", EditText.class);
    }

    @Override
    public void unbind() {
        RunPoseCommentsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.ivBigPhoto = null;
        target.ivStart1 = null;
        target.ivStart2 = null;
        target.ivStart3 = null;
        target.ivStart4 = null;
        target.ivStart5 = null;
        target.etCoachComments = null;
        target.etImproveMethod = null;

        // Listeners are detached through the kept views because the fragment's own fields are
        // already null here.
        viewBigPhoto.setOnClickListener(null);
        viewBigPhoto = null;
        viewStart1.setOnClickListener(null);
        viewStart1 = null;
        viewStart2.setOnClickListener(null);
        viewStart2 = null;
        viewStart3.setOnClickListener(null);
        viewStart3 = null;
        viewStart4.setOnClickListener(null);
        viewStart4 = null;
        viewStart5.setOnClickListener(null);
        viewStart5 = null;
    }
}
