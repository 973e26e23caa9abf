/*
 * ImageView whose measured height always equals its measured width, so it is drawn as a square.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义ImageView，大小为正方形
 */

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {super(context);}
    public SquareImageView(Context context, AttributeSet attrs) {super(context, attrs);}
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The normal measure pass fixes the width, then the height from the spec is replaced by
        // it; for example, a view 120 px wide is measured 120 x 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
