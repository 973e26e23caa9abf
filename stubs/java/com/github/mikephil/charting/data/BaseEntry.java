// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BaseEntry (library not served): an entry's y value.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;

    public BaseEntry(float y) { this.y = y; }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }
}
