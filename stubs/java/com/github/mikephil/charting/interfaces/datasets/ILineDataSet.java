// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (library not served):
// the type LineData holds; LineDataSet implements it.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
