/*
 * Connects a countdown row holder's three text fields to the views with matching IDs inside the
 * row view, and nulls them again when the binding is released.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class CountdownEventMoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CountdownEventMoreAdapter.MyViewHolder target;

  public CountdownEventMoreAdapter$MyViewHolder_ViewBinding(
      CountdownEventMoreAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a TextView under the given ID in the source view, or binding fails at
    // once with the quoted field name in the message.
    target.tvCountdownTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_rv_title, "field 'tvCountdownTitle'", TextView.class);
    target.tvCountdownDate = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_rv_date, "field 'tvCountdownDate'", TextView.class);
    target.tvCountdownDays = Utils.findRequiredViewAsType(source, R.id.tv_discover_competition_record_rv_countdown_days, "field 'tvCountdownDays'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownEventMoreAdapter.MyViewHolder target = this.target;
    // Unbind works once: target is cleared before the fields, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountdownTitle = null;
    target.tvCountdownDate = null;
    target.tvCountdownDays = null;
  }
}
