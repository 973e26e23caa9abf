/*
 * Feeds a grid with drawable resource ids, one image per cell, each scaled to fit a fixed cell
 * size. setData replaces the array and redraws the grid. getView reuses a recycled view only when
 * it is an ImageView.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Grid of watermark images (one tab's icon ids), each cell itemWidth x itemHeight. */
public class WatermarkAdapter extends BaseAdapter {
    private final Context context;
    private Integer[] iconIds;
    private final int itemWidth;
    private final int itemHeight;

    public WatermarkAdapter(Context context, Integer[] iconIds, int itemWidth, int itemHeight) {
        this.context = context;
        this.iconIds = iconIds;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public void setData(Integer[] iconIds) {
        this.iconIds = iconIds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid instead of a crash.
        return iconIds == null ? 0 : iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Reads the array directly, so a null array or an out-of-range position throws here.
        return iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Set on every bind, so a reused view also takes this adapter's cell size.
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(iconIds[position]);
        return imageView;
    }
}
