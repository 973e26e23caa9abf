// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not served):
// axis range (fixed or from the data), label step, grid lines and the label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    /**
     * Starts at 0 here, whereas MPAndroidChart's axes start with a granularity of 1.
     */
    private float granularity;
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private Float axisMinimum;
    private Float axisMaximum;

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter f) { this.valueFormatter = f; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setCenterAxisLabels(boolean enabled) { this.centerAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    /**
     * Gives 0 when no minimum was set, while MPAndroidChart returns the minimum it computed from
     * the data; getAxisMaximum below does the same with 0.
     */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }

    public void setAxisMinimum(float min) { this.axisMinimum = min; }

    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }

    public void setAxisMaximum(float max) { this.axisMaximum = max; }

    /** The fixed minimum, or the data's when none was set. */
    public float minOr(float dataMin) { return axisMinimum == null ? dataMin : axisMinimum; }

    public float maxOr(float dataMax) { return axisMaximum == null ? dataMax : axisMaximum; }

    public String label(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        if (value == (long) value) return String.valueOf((long) value);
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
