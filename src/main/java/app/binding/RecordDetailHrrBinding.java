/*
 * Wraps an already-inflated layout holding one HrrChartView, resolved by id in bind, the only way
 * to create an instance.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.peltetro.rq.view.HrrChartView;

import com.peltetro.peltetro.R;

public final class RecordDetailHrrBinding {
    private final ConstraintLayout rootView;

    public final HrrChartView hrrChartView;

    private RecordDetailHrrBinding(ConstraintLayout rootView,
            HrrChartView hrrChartView) {
        this.rootView = rootView;
        this.hrrChartView = hrrChartView;
    }

    public static RecordDetailHrrBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.record_detail_hrr_chart_view;
            // The cast requires the view with this id to be an HrrChartView; another class throws
            // ClassCastException, while absence throws the NullPointerException below.
            HrrChartView hrrChartView = (HrrChartView) ViewBindings.findChildViewById(rootView, id);
            if (hrrChartView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the chart lookup succeeds.
            return new RecordDetailHrrBinding((ConstraintLayout) rootView, hrrChartView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
