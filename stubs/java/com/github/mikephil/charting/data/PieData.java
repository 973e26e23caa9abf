// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (library not served).
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet... sets) { super(sets); }
}
