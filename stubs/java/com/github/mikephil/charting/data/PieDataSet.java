// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (library not served).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }
}
