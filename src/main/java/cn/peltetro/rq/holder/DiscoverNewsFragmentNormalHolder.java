/*
 * Holds the image view of one list row, which ButterKnife binds from the row view when the holder
 * is constructed; the holder's onClick does nothing.
 */
package cn.peltetro.rq.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltetro.peltetro.R;

public class DiscoverNewsFragmentNormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_discover_news_item)
    public ImageView ivItem;

    protected DiscoverNewsFragmentNormalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
    }
}
