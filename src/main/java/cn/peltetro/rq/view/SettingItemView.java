/*
 * Settings row that inflates a layout with left, middle and right text views plus a right image.
 * It styles them from the SettingItemView styleable: text, pixel size, colour and visibility for
 * each text view, and an image resource with its visibility. All attributes are read and the array
 * recycled before any child view is touched. Getters let callers change the children after
 * construction.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltetro.rq.MyApplication;

import com.peltetro.peltetro.R;

import util.DimensionUtil;

/**
 * 自定义view  类似设置页面的Item
 */

public class SettingItemView extends RelativeLayout{

    TextView leftTextView,middleTextView;
    private TextView rightTextView;
    ImageView rightImageView;

    private View rootView;

    private String tag = "LogUtil:" + this.getClass().getSimpleName();
    private int minHeight;

    public SettingItemView(Context context) {
        this(context,null);

    }


    public SettingItemView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }



    private void init(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.view_setting_item,this);

        leftTextView = (TextView) rootView.findViewById(R.id.tv_setting_left);
        middleTextView= (TextView) rootView.findViewById(R.id.tv_setting_middle);
        rightImageView = (ImageView) rootView.findViewById(R.id.iv_setting_right);
        rightTextView = (TextView) rootView.findViewById(R.id.tv_setting_right);

        // Indices: 0/1/2 are left text, colour and size; 3/4/5/6 are middle text, colour, size and
        // visibility; 7/8 are the right image and its visibility; 9/10/11/12 are right text,
        // colour, size and visibility; 13 is the minimum height.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.peltetro.peltetro.R.styleable.SettingItemView);
        String leftText = typedArray.getString(0);
        String middleText = typedArray.getString(3);
        String rightText = typedArray.getString(9);

        int leftSize = typedArray.getDimensionPixelSize(2, 0);
        int middleSize = typedArray.getDimensionPixelSize(5, 0);
        int rightSize = typedArray.getDimensionPixelSize(11, 0);
         minHeight = typedArray.getDimensionPixelSize(13, 0);

        int leftColor = typedArray.getColor(1, 0);
        int middleColor = typedArray.getColor(4, 0);
        int rightColor = typedArray.getColor(10, 0);

        int rightImgResId = typedArray.getResourceId(7, 0);
        // By default the right image and middle text are shown and the right text is hidden unless
        // its flag is set.
        boolean isShowRightImg = typedArray.getBoolean(8, true);
        boolean isShowMiddleText = typedArray.getBoolean(6, true);
        boolean isShowRightText = typedArray.getBoolean(12, false);

        typedArray.recycle();       // 一定要回收

        // Text is set unconditionally, so a missing attribute passes null and clears any text from
        // the layout.
        leftTextView.setText(leftText);
        middleTextView.setText(middleText);
        rightTextView.setText(rightText);

        // A colour or size of 0 is taken to mean the attribute was absent, so the layout's own
        // value stays.
        if (leftColor != 0){
            leftTextView.setTextColor(leftColor);
        }
        if (middleColor != 0){
            middleTextView.setTextColor(middleColor);
        }
        if (rightColor != 0){
            rightTextView.setTextColor(rightColor);
        }
        if (leftSize!=0){
            // getDimensionPixelSize returns pixels; the value goes through DimensionUtil.scale
            // before setTextSize, which reads its argument as scaled pixels.
            leftTextView.setTextSize(DimensionUtil.scale(MyApplication.getAppContext(),leftSize));
        }
        if (middleSize!=0){
            middleTextView.setTextSize(DimensionUtil.scale(MyApplication.getAppContext(),middleSize));
        }
        if (rightSize!=0){
            rightTextView.setTextSize(DimensionUtil.scale(MyApplication.getAppContext(),rightSize));
        }

        // GONE removes hidden children from layout entirely, so they take up no space.
        rightImageView.setVisibility( isShowRightImg? View.VISIBLE : View.GONE);
        middleTextView.setVisibility( isShowMiddleText?View.VISIBLE : View.GONE);
        rightTextView.setVisibility( isShowRightText? View.VISIBLE:View.GONE);

        if (rightImgResId != 0){
            rightImageView.setImageResource(rightImgResId);
        }
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }


    public TextView getMiddleTextView() {
        return middleTextView;
    }


    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

}
