// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (library not served): slices sized by
// entry value in the set's colours, a hole of holeRadius percent, value labels through the formatter (as percents
// of the total when usePercentValues is on); a tap highlights the slice under it and shows the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public float getHoleRadius() { return holeRadius; }

    public void setHoleRadius(float percent) { this.holeRadius = percent; }

    public float getTransparentCircleRadius() { return transparentCircleRadius; }

    public void setTransparentCircleRadius(float percent) { this.transparentCircleRadius = percent; }

    public void setUsePercentValues(boolean enabled) { this.usePercentValues = enabled; }

    public void setDrawEntryLabels(boolean enabled) { this.drawEntryLabels = enabled; }

    private PieDataSet set() { return getData().getDataSets().get(0); }

    private float total() {
        float t = 0;
        for (PieEntry e : set().getValues()) t += Math.abs(e.getValue());
        return t;
    }

    private float radius() { return Math.min(content.width(), content.height()) / 2f; }

    /** Start and sweep angle (degrees, from 12 o'clock clockwise as 270) of entry i. */
    private float[] angles(int index) {
        float t = total(), start = 270f;
        for (int i = 0; i < index; i++) start += Math.abs(set().getEntryForIndex(i).getValue()) / t * 360f;
        return new float[] {start, t == 0 ? 0 : Math.abs(set().getEntryForIndex(index).getValue()) / t * 360f};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = set();
        float cx = content.centerX(), cy = content.centerY(), r = radius();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        Highlight h = getHighlight();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] a = angles(i);
            paint.setColor(set.getColor(i));
            RectF o = oval;
            if (h != null && h.getX() == i) {
                // This stub always pushes a highlighted slice out by 6 dp, while MPAndroidChart
                // uses the set's selection shift, which is 18 dp by default.
                float d = Utils.convertDpToPixel(6f);
                o = new RectF(oval.left - d, oval.top - d, oval.right + d, oval.bottom + d);
            }
            canvas.drawArc(o, a[0], a[1], true, paint);
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        float t = total();
        float labelR = r * (1 + holeRadius / 100f) / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float[] a = angles(i);
            double mid = Math.toRadians(a[0] + a[1] / 2f);
            float x = cx + (float) Math.cos(mid) * labelR, y = cy + (float) Math.sin(mid) * labelR;
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                float v = usePercentValues && t != 0 ? e.getValue() / t * 100f : e.getValue();
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                canvas.drawText(set.formatValue(v), x, y, paint);
            }
            if (drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty()) {
                paint.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), x, y + paint.getTextSize(), paint);
            }
        }
    }

    @Override
    protected Entry entryFor(Highlight h) {
        if (getData() == null || getData().getDataSetCount() == 0) return null;
        int i = (int) h.getX();
        return i >= 0 && i < set().getEntryCount() ? set().getEntryForIndex(i) : null;
    }

    @Override
    protected float[] pixelFor(int dataSetIndex, Entry e) {
        int i = set().getEntryIndex((PieEntry) e);
        float[] a = angles(Math.max(i, 0));
        double mid = Math.toRadians(a[0] + a[1] / 2f);
        float r = radius();
        return new float[] {content.centerX() + (float) Math.cos(mid) * r, content.centerY() + (float) Math.sin(mid) * r};
    }

    /** The slice under the touch; the highlight's x is the slice index. */
    @Override
    protected Highlight nearest(float px, float py) {
        float dx = px - content.centerX(), dy = py - content.centerY();
        if (Math.hypot(dx, dy) > radius() || set().getEntryCount() == 0) return null;
        float deg = (float) Math.toDegrees(Math.atan2(dy, dx));
        for (int i = 0; i < set().getEntryCount(); i++) {
            float[] a = angles(i);
            float rel = ((deg - a[0]) % 360f + 360f) % 360f;
            if (rel <= a[1]) return new Highlight(i, set().getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }
}
