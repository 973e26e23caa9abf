// Stand-in for com.addisonelliott.segmentedbutton.SegmentedButtonGroup (library not served): a row of
// SegmentedButtons of which one is selected; a tap selects that button and reports its position to the listener.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private int position;
    private OnPositionChangedListener listener;

    public SegmentedButtonGroup(Context context) { this(context, null); }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            SegmentedButton button = (SegmentedButton) child;
            buttons.add(button);
            button.setSelected(buttons.size() - 1 == position);
            button.setOnClickListener(v -> setPosition(buttons.indexOf(button)));
        }
    }

    public int getPosition() { return position; }

    /** Selects the button at the position and tells the listener when it changed. */
    public void setPosition(int position) {
        if (position < 0 || position >= buttons.size()) return;
        boolean changed = position != this.position;
        this.position = position;
        for (int i = 0; i < buttons.size(); i++) buttons.get(i).setSelected(i == position);
        if (changed && listener != null) listener.onPositionChanged(position);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) { this.listener = listener; }
}
