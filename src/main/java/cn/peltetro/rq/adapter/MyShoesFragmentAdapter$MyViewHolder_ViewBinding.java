/*
 * Wires each view of a shoe list row into the matching field of
 * MyShoesFragmentAdapter.MyViewHolder, and clears those fields again. The constructor looks up
 * every view by id in the row's root view and casts it to the field's type. unbind then drops the
 * holder reference and nulls the fields. unbind may run only once per binding, because a second
 * call finds the holder already null and throws.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class MyShoesFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private MyShoesFragmentAdapter.MyViewHolder target;

  @UiThread
  public MyShoesFragmentAdapter$MyViewHolder_ViewBinding(MyShoesFragmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the row layout must contain every one of these ids.
    target.containerOfRadioButton = Utils.findRequiredViewAsType(source, R.id.container_shoes_radio_button, "field 'containerOfRadioButton'", FrameLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.rb_layout_my_shoes_item, "field 'radioButton'", RadioButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_layout_my_shoes_item, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_layout_my_shoes_item_name, "field 'tvName'", TextView.class);
    TextView tvDate = Utils.findRequiredViewAsType(source, R.id.tv_layout_my_shoes_item_date, "field 'tvDate'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_layout_my_shoes_item_km, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_layout_my_shoes_item_time, "field 'tvTime'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_layout_my_shoes_item_pace, "field 'tvPace'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_layout_my_shoes_item, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoesFragmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks this binding as spent before the views are released.
    this.target = null;

    target.containerOfRadioButton = null;
    target.radioButton = null;
    target.imageView = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvPace = null;
    target.progressBar = null;
  }
}
