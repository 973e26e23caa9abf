// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData (library not served): bar sets, the bar
// width in x units, and side-by-side grouping.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) { super(sets); }

    public float getBarWidth() { return barWidth; }

    public void setBarWidth(float width) { this.barWidth = width; }

    /**
     * Places the i-th entries of all sets side by side in group i, groups starting at fromX: each group is
     * groupSpace plus, per set, barWidth + barSpace wide, and each entry's x becomes its bar's centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = getDataSetCount();
        if (sets <= 1) return;
        int max = 0;
        for (BarDataSet s : getDataSets()) max = Math.max(max, s.getEntryCount());
        float groupWidth = groupSpace + sets * (barWidth + barSpace);
        for (int i = 0; i < max; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (BarDataSet s : getDataSets()) {
                x += barSpace / 2f;
                if (i < s.getEntryCount()) s.getEntryForIndex(i).setX(x + barWidth / 2f);
                x += barWidth + barSpace / 2f;
            }
        }
    }
}
