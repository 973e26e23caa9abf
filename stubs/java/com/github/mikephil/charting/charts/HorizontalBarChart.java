// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.HorizontalBarChart (library not served): a bar
// chart whose bars grow to the right; x runs down the chart (its labels on the left) and y across it (the right
// axis's labels along the bottom, the left axis's along the top).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) { super(context); }

    public HorizontalBarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    private float hx(float y, YAxis.AxisDependency d) {
        float[] r = yRangeOf(d);
        return content.left + (y - r[0]) / (r[1] - r[0]) * content.width();
    }

    /**
     * x grows downward here, so the lowest x is at the top, where MPAndroidChart puts it at the
     * bottom.
     */
    private float hy(float x) { return content.top + (x - xMin) / (xMax - xMin) * content.height(); }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        XAxis x = getXAxis();
        float gap = Utils.convertDpToPixel(4f);
        float step = x.getGranularity() > 0 ? x.getGranularity() : Math.max(1f, Math.round((xMax - xMin) / 6f));
        float first = (float) Math.ceil(xMin / step) * step;
        if (x.isEnabled()) {
            paint.setTextSize(Utils.convertDpToPixel(x.getTextSize()));
            float w = 0;
            for (float v = first; v <= xMax; v += step) w = Math.max(w, paint.measureText(x.label(v)));
            content.left += w + gap;
        }
        if (getAxisRight().isEnabled()) content.bottom -= Utils.convertDpToPixel(getAxisRight().getTextSize()) + gap;
        if (getAxisLeft().isEnabled()) content.top += Utils.convertDpToPixel(getAxisLeft().getTextSize()) + gap;
        drawValueAxis(canvas, getAxisLeft(), YAxis.AxisDependency.LEFT, content.top - gap);
        drawValueAxis(canvas, getAxisRight(), YAxis.AxisDependency.RIGHT, content.bottom + gap);
        if (x.isEnabled()) {
            paint.setTextSize(Utils.convertDpToPixel(x.getTextSize()));
            paint.setColor(x.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            for (float v = first; v <= xMax; v += step) canvas.drawText(x.label(v), content.left - gap, hy(v) + paint.getTextSize() / 3, paint);
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        drawData(canvas);
    }

    /** Six labels of a y axis across the chart, their text's top (bottom axis) or baseline (top axis) at y. */
    private void drawValueAxis(Canvas canvas, YAxis axis, YAxis.AxisDependency d, float y) {
        if (!axis.isEnabled()) return;
        float[] r = yRangeOf(d);
        paint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float base = d == YAxis.AxisDependency.RIGHT ? y + paint.getTextSize() : y;
        for (int i = 0; i <= 5; i++) {
            float px = hx(r[0] + (r[1] - r[0]) * i / 5, d);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            String label = axis.label(r[0] + (r[1] - r[0]) * i / 5);
            float half = paint.measureText(label) / 2;
            paint.setColor(axis.getTextColor());
            canvas.drawText(label, Math.min(px, getWidth() - half), base, paint);
        }
    }

    @Override
    protected RectF barRect(BarEntry e, YAxis.AxisDependency d) {
        float half = getData().getBarWidth() / 2f;
        return new RectF(hx(Math.min(0, e.getY()), d), hy(e.getX() - half), hx(Math.max(0, e.getY()), d), hy(e.getX() + half));
    }

    @Override
    protected float[] pixelFor(int dataSetIndex, Entry e) {
        return new float[] {hx(e.getY(), getData().getSet(dataSetIndex).getAxisDependency()), hy(e.getX())};
    }

    @Override
    protected void drawValue(Canvas canvas, String text, RectF bar) {
        paint.setTextAlign(Paint.Align.LEFT);
        // Values go right of the bar's right end, also for negative bars, which MPAndroidChart
        // labels on their left.
        canvas.drawText(text, bar.right + Utils.convertDpToPixel(3f), bar.centerY() + paint.getTextSize() / 3, paint);
    }
}
