/*
 * Header bar that inflates its layout into this RelativeLayout and takes its title, subtitle, two
 * icons and two visibility flags from styleable attributes. It routes clicks on the left icon and
 * the subtitle to listeners that callers set. The view registers itself as the click listener of
 * these children during construction, and a click does nothing when the matching listener is
 * unset. Getters expose the child views for further changes.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltetro.peltetro.R;

/**
 * 自定义view 设置页头部 SettingHeader
 */

public class SettingHeaderView extends RelativeLayout implements View.OnClickListener{


    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvTitle;
    private TextView tvSubTitle;
    public SettingHeaderView(Context context) {
       this(context,null);
    }

    public SettingHeaderView(Context context, AttributeSet attrs) {
       this(context, attrs,0);
    }

    public SettingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);

        init( attrs);
    }

    private void init(AttributeSet attrs) {
        View  rootView = View.inflate(getContext(), R.layout.view_setting_header, this);
        tvTitle     = (TextView) rootView.findViewById(R.id.tv_setting_header_view_title);
        ivLeft      = (ImageView) rootView.findViewById(R.id.iv_setting_header_view_left);
        ivRight     = (ImageView) rootView.findViewById(R.id.iv_setting_header_view_right);
        tvSubTitle  = (TextView) rootView.findViewById(R.id.tv_setting_header_view_sub_title);
        // This view receives the clicks and dispatches them by view id in onClick.
        tvSubTitle.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);


        // Attributes are read by index from the SettingHeaderView styleable: 5 is the title, 3 the
        // subtitle, 0 and 1 the left and right icons, and 4 and 2 the subtitle and right-icon
        // flags.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.peltetro.peltetro.R.styleable.SettingHeaderView);
        String titleStr = typedArray.getString(5);
        String subTitleStr = typedArray.getString(3);

        int leftIconId = typedArray.getResourceId(0,0);
        int rightIconId = typedArray.getResourceId(1,0);

        // Both flags default to false, so without them the subtitle and the right icon are hidden.
        boolean isShowSub = typedArray.getBoolean(4,false);
        boolean isShowRight = typedArray.getBoolean(2,false);
        typedArray.recycle();

        // INVISIBLE, unlike GONE, keeps the hidden views' space in the layout.
        tvSubTitle.setVisibility( isShowSub? View.VISIBLE : View.INVISIBLE);
        ivRight.setVisibility( isShowRight?  View.VISIBLE : View.INVISIBLE);

        // Null or empty strings leave the layout's own text in place; likewise a resource id of 0
        // leaves the icon unchanged.
        if (titleStr!=null && titleStr.length() >0){
            tvTitle.setText(titleStr);
        }

        if (subTitleStr!=null && subTitleStr.length() >0){
            tvSubTitle.setText(subTitleStr);
        }
        if (leftIconId!=0){
            ivLeft.setImageResource(leftIconId);
        }
        if (rightIconId!=0){
            ivRight.setImageResource(rightIconId);
        }
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvSubTitle() {
        return tvSubTitle;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_setting_header_view_left:
                // Returns with no effect when no listener has been registered.
                if (leftClickListener == null)
                    return;
                leftClickListener.onLeftClick();
                break;
            case R.id.iv_setting_header_view_right:
                break;
            case R.id.tv_setting_header_view_sub_title:
                if (subTitleClickListener == null)
                    return;
                subTitleClickListener.onSubTitleClick();
                break;
        }
    }

    private OnLeftIvClickListener leftClickListener;
    private OnSubTitleClickListener subTitleClickListener;


    /**
     * Replaces any earlier listener; passing null turns left-icon click handling off.
     */
    public void setOnLeftIvClickListener(OnLeftIvClickListener l) {
        leftClickListener = l;
    }

    public void setOnRightImageViewClickListener(OnRightImageViewClickListener l) {
    }

    public interface OnRightImageViewClickListener{
    }

    public void setOnSubTitleClickListener(OnSubTitleClickListener l) {
        subTitleClickListener = l;
    }

    /**
     * Replaces the main title text that was set from the attribute.
     */
    public void setTitleText(String subTitleText){
        tvTitle.setText(subTitleText);
    }

    public interface OnSubTitleClickListener{
        void onSubTitleClick();     // 副标题点击
    }


    public interface OnLeftIvClickListener {
     void onLeftClick();        // 左侧图标点击
    }


}
