// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (library not served): keeps the data,
// axes, description, legend and marker; works out the axis ranges from the data, draws the axis labels through
// their formatters, lets subclasses draw the data, and on a tap highlights the nearest entry and shows the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public abstract class Chart<T extends ChartData<?>> extends View {
    public static final int PAINT_INFO = 7;

    private T data;
    private String noDataText = "No chart data available.";
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    /**
     * The legend is kept for callers but never drawn here, while MPAndroidChart draws an enabled
     * legend.
     */
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private MarkerView marker;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean doubleTapToZoom = true;
    private boolean pinchZoom;
    private float extraBottomOffset;
    private float extraRightOffset;
    /** The plot area, set on each draw. */
    protected final RectF content = new RectF();

    public Chart(Context context) { this(context, null); }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    /** Drops the data and the highlight; the no-data text shows. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public void setNoDataText(String text) { this.noDataText = text; }

    public void setNoDataTextColor(int color) { infoPaint.setColor(color); }

    /**
     * Only the info paint is returned; other keys, such as the description paint's, give null
     * here, where MPAndroidChart returns that paint.
     */
    public Paint getPaint(int which) { return which == PAINT_INFO ? infoPaint : null; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null) marker.setChartView(this);
    }

    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTap; }

    public void setHighlightPerTapEnabled(boolean enabled) { this.highlightPerTap = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDrag; }

    /**
     * The flag is only stored; dragging highlights nothing here, unlike MPAndroidChart, which
     * moves the highlight while dragging.
     */
    public void setHighlightPerDragEnabled(boolean enabled) { this.highlightPerDrag = enabled; }

    /**
     * Only stored; a double tap does not zoom here, unlike MPAndroidChart.
     */
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoom; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { this.doubleTapToZoom = enabled; }

    /** Zooming is not offered; the flag is kept. */
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }

    public float getExtraBottomOffset() { return extraBottomOffset; }

    public void setExtraBottomOffset(float dp) { this.extraBottomOffset = dp; }

    public float getExtraRightOffset() { return extraRightOffset; }

    public void setExtraRightOffset(float dp) { this.extraRightOffset = dp; }

    public Highlight getHighlight() { return highlight; }

    /** Highlights the given entry (null clears) and fills the marker for it. */
    public void highlightValue(Highlight h) {
        highlight = h;
        if (h != null && marker != null) {
            Entry e = entryFor(h);
            if (e == null) highlight = null;
            else marker.refreshContent(e, h);
        }
        invalidate();
    }

    protected Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        for (Entry e : data.getSet(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    protected boolean hasData() { return data != null && data.getEntryCount() > 0; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty())
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight()
                - Utils.convertDpToPixel(extraRightOffset), getHeight() - getPaddingBottom()
                - Utils.convertDpToPixel(extraBottomOffset));
        drawChart(canvas);
        if (description.isEnabled() && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(Utils.convertDpToPixel(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
        }
        if (highlight != null && marker != null) {
            Entry e = entryFor(highlight);
            if (e != null) {
                float[] p = pixelFor(highlight.getDataSetIndex(), e);
                marker.draw(canvas, p[0], p[1]);
            }
        }
    }

    /** Draws axes and data into {@link #content}. */
    protected abstract void drawChart(Canvas canvas);

    /** Where an entry of the given set is drawn. */
    protected abstract float[] pixelFor(int dataSetIndex, Entry e);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            Highlight h = nearest(event.getX(), event.getY());
            boolean same = h != null && highlight != null && h.getX() == highlight.getX()
                    && h.getDataSetIndex() == highlight.getDataSetIndex();
            highlightValue(same ? null : h);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    /** The entry drawn closest to the touched point, by x first, then by y. */
    protected Highlight nearest(float px, float py) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getSet(i);
            for (Entry e : set.getValues()) {
                float[] p = pixelFor(i, e);
                float dx = Math.abs(p[0] - px), dy = Math.abs(p[1] - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
