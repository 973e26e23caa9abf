// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served):
// callers only switch it off; when enabled the chart lists the data set labels under the plot.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
