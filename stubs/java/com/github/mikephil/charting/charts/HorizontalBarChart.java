// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.HorizontalBarChart (library not served): a bar
// chart whose bars grow to the right; x runs down the chart and y across it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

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

    private float hy(float x) { return content.top + (x - xMin) / (xMax - xMin) * content.height(); }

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
        canvas.drawText(text, bar.right + Utils.convertDpToPixel(3f), bar.centerY() + paint.getTextSize() / 3, paint);
    }
}
