// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (library not served): x and
// y axes with ranges from the data (or the fixed minimum/maximum), labels through the axes' formatters, grid lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private static final int LABELS = 5;
    /** {min, max} of x, left y and right y for the current draw. */
    protected float xMin, xMax;
    protected final float[] yLeft = new float[2];
    protected final float[] yRight = new float[2];

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Padding added around the data's x range, e.g. half a bar. */
    protected float xSpace() { return 0f; }

    /** Whether y ranges always include 0 (bars grow from it). */
    protected boolean yFromZero() { return false; }

    protected void computeRanges() {
        float[] all = getData().extents(null);
        XAxis x = getXAxis();
        xMin = x.minOr(all[0] - xSpace());
        xMax = x.maxOr(all[1] + xSpace());
        if (xMax <= xMin) xMax = xMin + 1f;
        yRange(getAxisLeft(), getData().extents(YAxis.AxisDependency.LEFT), all, yLeft);
        yRange(getAxisRight(), getData().extents(YAxis.AxisDependency.RIGHT), all, yRight);
    }

    private void yRange(YAxis axis, float[] own, float[] all, float[] out) {
        float[] e = own != null ? own : all;
        float min = e[2], max = e[3];
        if (yFromZero()) { min = Math.min(0, min); max = Math.max(0, max); }
        float pad = (max - min) * 0.1f;
        if (pad == 0) pad = Math.max(1f, Math.abs(max) * 0.1f);
        out[0] = axis.minOr(min == 0 && yFromZero() ? 0 : min - pad);
        out[1] = axis.maxOr(max + pad);
        if (out[1] <= out[0]) out[1] = out[0] + 1f;
    }

    protected float[] yRangeOf(YAxis.AxisDependency d) { return d == YAxis.AxisDependency.RIGHT ? yRight : yLeft; }

    protected float px(float x) { return content.left + (x - xMin) / (xMax - xMin) * content.width(); }

    protected float py(float y, YAxis.AxisDependency d) {
        float[] r = yRangeOf(d);
        return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height();
    }

    @Override
    protected float[] pixelFor(int dataSetIndex, Entry e) {
        return new float[] {px(e.getX()), py(e.getY(), getData().getSet(dataSetIndex).getAxisDependency())};
    }

    private float textPx(AxisBase axis) { return Utils.convertDpToPixel(axis.getTextSize()); }

    private float labelWidth(YAxis axis, float[] r) {
        if (!axis.isEnabled()) return 0;
        paint.setTextSize(textPx(axis));
        float w = 0;
        for (int i = 0; i <= LABELS; i++) w = Math.max(w, paint.measureText(axis.label(r[0] + (r[1] - r[0]) * i / LABELS)));
        return w + Utils.convertDpToPixel(4f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        XAxis x = getXAxis();
        float xText = x.isEnabled() ? textPx(x) + Utils.convertDpToPixel(4f) : 0;
        content.left += labelWidth(getAxisLeft(), yLeft);
        content.right -= labelWidth(getAxisRight(), yRight);
        if (x.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= xText;
        else content.top += xText;
        content.top += Utils.convertDpToPixel(8f);
        drawYAxis(canvas, getAxisLeft(), yLeft, true);
        drawYAxis(canvas, getAxisRight(), yRight, false);
        drawXAxis(canvas, x);
        drawData(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] r, boolean left) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(textPx(axis));
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i <= LABELS; i++) {
            // Labels fall at six evenly spaced values from the range's ends, unrounded, where
            // MPAndroidChart picks rounded intervals from the axis's label count.
            float v = r[0] + (r[1] - r[0]) * i / LABELS;
            float y = content.bottom - content.height() * i / LABELS;
            // Only the left axis draws grid lines here; MPAndroidChart draws them for the right
            // axis too when its grid lines are enabled.
            if (axis.isDrawGridLinesEnabled() && left) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setColor(axis.getTextColor());
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(axis.label(v), left ? content.left - 4 : content.right + 4, y + paint.getTextSize() / 3, paint);
        }
    }

    private void drawXAxis(Canvas canvas, XAxis axis) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(textPx(axis));
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float g = axis.getGranularity() > 0 ? axis.getGranularity() : 0;
        // Spacing is a sixth of the x range, rounded up to a multiple of the granularity when one
        // is set, rather than MPAndroidChart's rounded interval from the label count.
        float step = (xMax - xMin) / 6f;
        if (g > 0) step = Math.max(g, (float) Math.ceil(step / g) * g);
        if (step <= 0) return;
        float first = (float) Math.ceil(xMin / step) * step;
        if (axis.isCenterAxisLabelsEnabled()) first += step / 2f;
        float y = axis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + paint.getTextSize() + 2 : content.top - 4;
        for (float v = first; v <= xMax; v += step) {
            float x = px(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                paint.setColor(axis.getTextColor());
            }
            // the first and last labels are kept inside the chart, clear of the y labels
            float half = paint.measureText(axis.label(v)) / 2;
            canvas.drawText(axis.label(v), Math.max(content.left + half, Math.min(x, getWidth() - half)), y, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
    }

    /** Draws the entries into {@link #content}. */
    protected abstract void drawData(Canvas canvas);
}
