/*
 * Connects WatermarkCustomActivity to its layout. The constructor fills twenty-two view fields on
 * the activity and sets a click listener on nine views, and unbind clears both. Six of the
 * clickable views are also fields: each is found once with findRequiredView and then cast. The
 * white, black and green colour views have only a listener. Each clicked view is kept in its own
 * field here so unbind can remove its listener, and unbind may run only once.
 */
package cn.peltetro.rq.page.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

/**
 * Butter Knife binding for WatermarkCustomActivity, from its @BindView fields and its @OnClick
 * method: every listed view sends its click to target.onViewClicked.
 */
public class WatermarkCustomActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind throws on it.
   */
  private WatermarkCustomActivity target;
  /**
   * Each of these nine fields holds one view that got a listener in the constructor; unbind
   * removes the listener through it and then drops the view.
   */
  private View viewPhoto;
  private View viewTextType1;
  private View viewTextType2;
  private View viewTextType3;
  private View viewTextType4;
  private View viewTextWhite;
  private View viewTextBlack;
  private View viewTextGreen;
  private View viewTextColor;

  public WatermarkCustomActivity_ViewBinding(final WatermarkCustomActivity target, View source) {
    this.target = target;

    // Scratch reference for views that take a listener; each step reassigns it before use.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not under source or the
    // view has another type, with the quoted field name in the message.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_custom_watermark, "field 'constraintLayout'", ConstraintLayout.class);
    target.shvCustomWatermark = Utils.findRequiredViewAsType(source, R.id.shv_custom_watermark, "field 'shvCustomWatermark'", SettingHeaderView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_custom_watermark_logo, "field 'ivLogo'", ImageView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_top_right, "field 'tvTopRight'", TextView.class);
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_distance_1, "field 'tvDistance1'", TextView.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomLeftUnit = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_bottom_left_unit, "field 'tvBottomLeftUnit'", TextView.class);
    target.tvBottomMiddle = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_bottom_middle, "field 'tvBottomMiddle'", TextView.class);
    target.tvBottomMiddleUnit = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_bottom_middle_unit, "field 'tvBottomMiddleUnit'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.tvBottomRightUnit = Utils.findRequiredViewAsType(source, R.id.tv_custom_watermark_bottom_right_unit, "field 'tvBottomRightUnit'", TextView.class);
    // The description names both the field and onViewClicked, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_photo, "field 'ivWatermarkPhoto' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView and throws otherwise, so there
    // is no second search.
    target.ivWatermarkPhoto = Utils.castView(view, R.id.iv_custom_watermark_photo, "field 'ivWatermarkPhoto'", ImageView.class);
    viewPhoto = view;
    // ButterKnife's DebouncingOnClickListener shares its enable flag among its instances, so two
    // quick taps on different views here can produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Reads the constructor's target, so it calls the activity until unbind removes this
        // listener.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_type1, "field 'ivTextType0' and method 'onViewClicked'");
    // The ids run one ahead of the names: ivTextType0 holds iv_custom_watermark_text_type1, and so
    // on up to ivTextType3, which holds text_type4. All four are ConstraintLayouts.
    target.ivTextType0 = Utils.castView(view, R.id.iv_custom_watermark_text_type1, "field 'ivTextType0'", ConstraintLayout.class);
    viewTextType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_type2, "field 'ivTextType1' and method 'onViewClicked'");
    target.ivTextType1 = Utils.castView(view, R.id.iv_custom_watermark_text_type2, "field 'ivTextType1'", ConstraintLayout.class);
    viewTextType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_type3, "field 'ivTextType2' and method 'onViewClicked'");
    target.ivTextType2 = Utils.castView(view, R.id.iv_custom_watermark_text_type3, "field 'ivTextType2'", ConstraintLayout.class);
    viewTextType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_type4, "field 'ivTextType3' and method 'onViewClicked'");
    target.ivTextType3 = Utils.castView(view, R.id.iv_custom_watermark_text_type4, "field 'ivTextType3'", ConstraintLayout.class);
    viewTextType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The colour button is bound before llTextColor; unbind clears its listener last, after the
    // three colour swatches.
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_color, "field 'ivTextColor' and method 'onViewClicked'");
    target.ivTextColor = Utils.castView(view, R.id.iv_custom_watermark_text_color, "field 'ivTextColor'", ImageView.class);
    viewTextColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTextColor = Utils.findRequiredViewAsType(source, R.id.ll_custom_watermark_text_color, "field 'llTextColor'", LinearLayout.class);
    target.layoutTextWatermarkType = Utils.findRequiredViewAsType(source, R.id.cl_custom_watermark_text_type, "field 'layoutTextWatermarkType'", ConstraintLayout.class);
    target.gridViewImageWatermark = Utils.findRequiredViewAsType(source, R.id.gv_custom_watermark, "field 'gridViewImageWatermark'", GridView.class);
    target.moveImage = Utils.findRequiredViewAsType(source, R.id.iv_custom_watermark_final_watermark, "field 'moveImage'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_custom_watermark, "field 'tabLayout'", TabLayout.class);
    // These three views have no field on the activity; viewTextWhite, viewTextBlack and
    // viewTextGreen are the only references to them.
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_white, "method 'onViewClicked'");
    viewTextWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_black, "method 'onViewClicked'");
    viewTextBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_watermark_text_green, "method 'onViewClicked'");
    viewTextGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WatermarkCustomActivity target = this.target;
    // Runs before anything is cleared, so a repeated call fails before it reaches the already-null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views; activity code that runs after unbind
    // gets null.
    target.constraintLayout = null;
    target.shvCustomWatermark = null;
    target.ivLogo = null;
    target.tvTopRight = null;
    target.tvDistance1 = null;
    target.tvBottomLeft = null;
    target.tvBottomLeftUnit = null;
    target.tvBottomMiddle = null;
    target.tvBottomMiddleUnit = null;
    target.tvBottomRight = null;
    target.tvBottomRightUnit = null;
    target.ivWatermarkPhoto = null;
    target.ivTextType0 = null;
    target.ivTextType1 = null;
    target.ivTextType2 = null;
    target.ivTextType3 = null;
    target.ivTextColor = null;
    target.llTextColor = null;
    target.layoutTextWatermarkType = null;
    target.gridViewImageWatermark = null;
    target.moveImage = null;
    target.tabLayout = null;

    // Each listener is removed before its view reference is dropped, since the field is the only
    // way to reach that view here. Removing the listeners stops clicks from reaching an unbound
    // activity.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewTextType1.setOnClickListener(null);
    viewTextType1 = null;
    viewTextType2.setOnClickListener(null);
    viewTextType2 = null;
    viewTextType3.setOnClickListener(null);
    viewTextType3 = null;
    viewTextType4.setOnClickListener(null);
    viewTextType4 = null;
    viewTextWhite.setOnClickListener(null);
    viewTextWhite = null;
    viewTextBlack.setOnClickListener(null);
    viewTextBlack = null;
    viewTextGreen.setOnClickListener(null);
    viewTextGreen = null;
    viewTextColor.setOnClickListener(null);
    viewTextColor = null;
  }
}
