/*
 * Holds one list row's title text view, which ButterKnife binds from the row view in the
 * constructor.
 */
package cn.peltetro.rq.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltetro.peltetro.R;

public class RunnerBestFragmentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_runner_best)
    TextView tvBestTitle;

    protected RunnerBestFragmentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
