// Stand-in for com.addisonelliott.segmentedbutton.SegmentedButton (library not served): one labelled segment of
// a SegmentedButtonGroup, drawn filled while selected.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The selection colours are fixed here; the library's button takes them from its attributes.
 */
public class SegmentedButton extends TextView {
    public SegmentedButton(Context context) { this(context, null); }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.DKGRAY : Color.TRANSPARENT);
        setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }
}
