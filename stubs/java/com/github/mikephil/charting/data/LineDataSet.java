// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (library not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private boolean drawCircles = true;
    private boolean drawHorizontalHighlightIndicator = true;
    private int highLightColor = android.graphics.Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { this.drawHorizontalHighlightIndicator = enabled; }

    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlightIndicator; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { this.highLightColor = color; }
}
