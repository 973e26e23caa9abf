// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (library not served): each data set
// is a polyline in its colour, with optional circles and value labels; the highlight draws a vertical line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) getData().getSet(i);
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float x = px(e.getX()), y = py(e.getY(), set.getAxisDependency());
                if (first) path.moveTo(x, y);
                else path.lineTo(x, y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            // Every line is drawn 1 dp wide here, whereas MPAndroidChart uses the set's line
            // width, 2.5 dp by default.
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getValues()) {
                float x = px(e.getX()), y = py(e.getY(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, Utils.convertDpToPixel(3f), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(set.formatValue(e.getY()), x, y - Utils.convertDpToPixel(5f), paint);
                    paint.setColor(set.getColor());
                }
            }
        }
        if (getHighlight() != null) {
            Entry e = entryFor(getHighlight());
            if (e != null) {
                float[] p = pixelFor(getHighlight().getDataSetIndex(), e);
                LineDataSet set = (LineDataSet) getData().getSet(getHighlight().getDataSetIndex());
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getHighLightColor());
                // This vertical line is drawn whenever an entry is highlighted, while
                // MPAndroidChart skips it when the set's vertical highlight indicator is turned
                // off.
                canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, p[1], content.right, p[1], paint);
            }
        }
    }
}
