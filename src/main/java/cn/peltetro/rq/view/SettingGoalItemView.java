/*
 * Compound item that inflates a fixed layout into this FrameLayout and fills its name and value
 * text views from the first two string attributes of its styleable. Where an attribute is missing
 * or empty, the layout's own text is left in place. The getters hand the text views to callers so
 * they can change them afterwards.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltetro.peltetro.R;

import app.common2.StringChecks;

/**
 * 自定义view 个人设置目标版块 Item
 */

public class SettingGoalItemView extends FrameLayout {
    private View rootView;
    private TextView nameView,valueView;


    public SettingGoalItemView(Context context) {
        this(context,null);
    }

    public SettingGoalItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingGoalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        init( attrs);
    }


    private void init(AttributeSet attrs) {
        // With this view passed as root, the layout is attached here and inflate returns this
        // view, so the lookups below search the inflated children.
        rootView = inflate(getContext(), R.layout.view_setting_goal,this);
        nameView = (TextView) rootView.findViewById(R.id.tv_setting_goal_name);
        valueView = (TextView) rootView.findViewById(R.id.tv_setting_goal_value);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.peltetro.peltetro.R.styleable.SettingGoalItemView);
        // Index 0 holds the name and index 1 holds the value.
        String nameStr = typedArray.getString(0);
        String valueStr = typedArray.getString(1);
        if (!StringChecks.isNullOrEmpty(nameStr)){
            nameView.setText(nameStr);
        }
        if (!StringChecks.isNullOrEmpty(valueStr)){
            valueView.setText(valueStr);
        }
        // Both strings are read before this point because the array must not be used after
        // recycle.
        typedArray.recycle();       // 一定要回收
    }

    public TextView getNameView() {
        return nameView;
    }

    /**
     * Returns the stored inflate result, which is this view itself, not the top of the window's
     * view hierarchy.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    public TextView getValueView() {
        return valueView;
    }

}
