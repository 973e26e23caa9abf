/*
 * Sets the holder's package-private tvBestTitle from the row view by its id; a missing id, or a
 * view that is not a TextView, makes the lookup throw IllegalStateException and fails holder
 * construction.
 */
package cn.peltetro.rq.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class RunnerBestFragmentHolder_ViewBinding implements Unbinder {
    public RunnerBestFragmentHolder_ViewBinding(RunnerBestFragmentHolder runnerBestFragmentHolder, View source) {
        runnerBestFragmentHolder.tvBestTitle = Utils.findRequiredViewAsType(source, R.id.tv_runner_best, "field 'tvBestTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
