// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet (library not served): a labelled list
// of entries with its colours, value text style, value formatter and the axis it is plotted against.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private ValueFormatter valueFormatter;
    private boolean drawValues = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }

    /**
     * Only swaps the list, while MPAndroidChart also recalculates the set's minimum and maximum.
     */
    public void setValues(List<T> values) { this.values = values; }

    public String getLabel() { return label; }

    public int getEntryCount() { return values.size(); }

    public T getEntryForIndex(int index) { return values.get(index); }

    public int getEntryIndex(T e) { return values.indexOf(e); }

    public int getColor() { return colors.get(0); }

    /** The colour of entry index i; the colours repeat when there are fewer than entries. */
    public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public List<Integer> getColors() { return colors; }

    /**
     * Ignores a null or empty list, while MPAndroidChart stores the list as given.
     */
    public void setColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) this.colors = colors;
    }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextSize(float size) { this.valueTextSize = size; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { this.valueTextColor = color; }

    /**
     * Returns null until a formatter is set, while MPAndroidChart then returns its default
     * formatter.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter f) { this.valueFormatter = f; }

    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }

    public String formatValue(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        return String.valueOf(value);
    }
}
