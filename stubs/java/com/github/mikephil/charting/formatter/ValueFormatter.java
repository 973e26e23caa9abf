// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (library not served):
// turns axis and entry values into label text; callers override getFormattedValue.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
