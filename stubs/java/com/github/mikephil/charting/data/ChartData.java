// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData (library not served): the data sets
// a chart shows, and their x and y extents.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... sets) { this(new ArrayList<>(Arrays.asList(sets))); }

    public ChartData(List<T> sets) { this.dataSets = sets == null ? new ArrayList<>() : sets; }

    public List<T> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    /** A null set is ignored. */
    public void addDataSet(T set) {
        if (set != null) dataSets.add(set);
    }

    public void clearValues() { dataSets.clear(); }

    public DataSet<?> getSet(int index) { return (DataSet<?>) dataSets.get(index); }

    public void setValueFormatter(ValueFormatter f) {
        for (int i = 0; i < dataSets.size(); i++) getSet(i).setValueFormatter(f);
    }

    public int getEntryCount() {
        int n = 0;
        for (int i = 0; i < dataSets.size(); i++) n += getSet(i).getEntryCount();
        return n;
    }

    /** {xMin, xMax, yMin, yMax} over the sets plotted against the given axis (null: all); null when empty. */
    public float[] extents(YAxis.AxisDependency dependency) {
        float[] r = null;
        for (int i = 0; i < dataSets.size(); i++) {
            DataSet<?> set = getSet(i);
            if (dependency != null && set.getAxisDependency() != dependency) continue;
            for (Entry e : set.getValues()) {
                if (r == null) r = new float[] {e.getX(), e.getX(), e.getY(), e.getY()};
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        return r;
    }
}
