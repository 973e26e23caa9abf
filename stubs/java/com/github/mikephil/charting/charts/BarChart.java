// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (library not served): each entry is a
// bar of the data's bar width centred on its x, from 0 to its y, in its set's colour for that index, with value
// labels through the set's formatter; the highlighted bar is darkened.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected float xSpace() { return getData().getBarWidth() / 2f; }

    @Override
    protected boolean yFromZero() { return true; }

    /** The bar's rectangle in pixels. */
    protected RectF barRect(BarEntry e, YAxis.AxisDependency d) {
        float half = getData().getBarWidth() / 2f;
        float top = py(Math.max(0, e.getY()), d), bottom = py(Math.min(0, e.getY()), d);
        return new RectF(px(e.getX() - half), top, px(e.getX() + half), bottom);
    }

    @Override
    protected void drawData(Canvas canvas) {
        Highlight h = getHighlight();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            BarDataSet set = getData().getDataSets().get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(e, set.getAxisDependency());
                int color = set.getColor(j);
                if (h != null && h.getDataSetIndex() == i && h.getX() == e.getX()) {
                    // A highlighted bar is darkened to three quarters of each colour channel,
                    // where MPAndroidChart lays a translucent highlight shade over it.
                    color = Color.rgb(Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
                }
                paint.setColor(color);
                canvas.drawRect(r, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    drawValue(canvas, set.formatValue(e.getY()), r);
                }
            }
        }
    }

    protected void drawValue(Canvas canvas, String text, RectF bar) {
        // The label always sits above the bar's top, also for negative bars, which MPAndroidChart
        // labels below the bar.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bar.centerX(), bar.top - Utils.convertDpToPixel(3f), paint);
    }
}
