/*
 * Binds the SearchView, RecyclerView and TabLayout of TrainingCoachFragment by id, each required
 * to exist in source with that type, and installs no listeners. unbind nulls the three fields and
 * clears target, so a second call throws IllegalStateException.
 */
package cn.peltetro.rq.page.training;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

public class TrainingCoachFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor; null means already unbound.
     */
    private TrainingCoachFragment target;

    public TrainingCoachFragment_ViewBinding(TrainingCoachFragment target, View source) {
        this.target = target;

        target.svTrainingCoach = Utils.findRequiredViewAsType(source, R.id.sv_training_coach, "field 'svTrainingCoach'", SearchView.class);
        target.rvTrainingCoach = Utils.findRequiredViewAsType(source, R.id.rv_training_coach, "field 'rvTrainingCoach'", RecyclerView.class);
        target.tlTrainingCoach = Utils.findRequiredViewAsType(source, R.id.tl_training_coach, "field 'tlTrainingCoach'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TrainingCoachFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svTrainingCoach = null;
        target.rvTrainingCoach = null;
        target.tlTrainingCoach = null;
    }
}
