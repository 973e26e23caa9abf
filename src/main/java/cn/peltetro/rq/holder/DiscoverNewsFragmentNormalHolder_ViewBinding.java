/*
 * Assigns the holder's ivItem from the row view by its id; the lookup throws IllegalStateException
 * if the id is missing or is not an ImageView, and ButterKnife.bind in the holder constructor
 * creates this binding.
 */
package cn.peltetro.rq.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class DiscoverNewsFragmentNormalHolder_ViewBinding implements Unbinder {
    public DiscoverNewsFragmentNormalHolder_ViewBinding(DiscoverNewsFragmentNormalHolder discoverNewsFragmentNormalHolder, View source) {
        discoverNewsFragmentNormalHolder.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_discover_news_item, "field 'ivItem'", ImageView.class);
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
