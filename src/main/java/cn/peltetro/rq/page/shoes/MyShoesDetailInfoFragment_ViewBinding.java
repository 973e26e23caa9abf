/*
 * Connects the views of the shoe detail layout to fields of MyShoesDetailInfoFragment and later
 * disconnects them. The constructor finds each view by id under the given root and assigns it with
 * a type check; unbind then nulls every field, and a binding can be cleared only once.
 */
package cn.peltetro.rq.page.shoes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

/**
 * Holds the fragment between construction and unbind; a null target marks the binding as cleared.
 */
public class MyShoesDetailInfoFragment_ViewBinding implements Unbinder {
  private MyShoesDetailInfoFragment target;

  /**
   * Every lookup is required, so Butter Knife throws if the layout lacks one of the ten ids or the
   * view there is not of the expected class.
   */
  public MyShoesDetailInfoFragment_ViewBinding(MyShoesDetailInfoFragment target, View source) {
    this.target = target;

    target.shv = Utils.findRequiredViewAsType(source, R.id.shv_my_shoes_detail, "field 'shv'", SettingHeaderView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_my_shoes_detail_share, "field 'btnShare'", Button.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.shoes_detail_count_value_textView, "field 'countTextView'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.shoes_detail_title_textView, "field 'tvName'", TextView.class);
    target.ivShoes = Utils.findRequiredViewAsType(source, R.id.shoes_detail_imageView, "field 'ivShoes'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.shoes_detail_time_value_textView, "field 'tvTime'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.shoes_detail_pace_value_textView, "field 'tvPace'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.shoes_detail_progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvFinishDistanceKm = Utils.findRequiredViewAsType(source, R.id.shoes_detail_distance_textView, "field 'tvFinishDistanceKm'", TextView.class);
    target.tvGoalDistanceKm = Utils.findRequiredViewAsType(source, R.id.shoes_detail_target_distance_textView, "field 'tvGoalDistanceKm'", TextView.class);
  }

  @Override
  public void unbind() {
    MyShoesDetailInfoFragment target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the view fields so any later call hits the check above.
    this.target = null;

    target.shv = null;
    target.btnShare = null;
    target.countTextView = null;
    target.tvName = null;
    target.ivShoes = null;
    target.tvTime = null;
    target.tvPace = null;
    target.progressBar = null;
    target.tvFinishDistanceKm = null;
    target.tvGoalDistanceKm = null;
  }
}
