/*
 * Binds the nine views of the event detail layout into RecordEventDetailFragment's fields and
 * clears them again in unbind(). No click listeners are set here, because the fragment wires its
 * own in initClickListeners, which needs these fields bound first. Each lookup throws an exception
 * naming the field if its id is missing or the view is of another type.
 */
package cn.peltetro.rq.page.discover;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.AddImageDefaultView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

/**
 * 赛事详情
 */
public class RecordEventDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() call throws instead of clearing twice.
   */
  private RecordEventDetailFragment target;

  public RecordEventDetailFragment_ViewBinding(RecordEventDetailFragment fragment, View view) {
    this.target = fragment;
    fragment.headerView = Utils.findRequiredViewAsType(view, R.id.shv_record_event_detail, "field 'headerView'", SettingHeaderView.class);
    fragment.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_record_event_detail_date, "field 'tvDate'", TextView.class);
    fragment.tvFinishTime = Utils.findRequiredViewAsType(view, R.id.tv_record_event_detail_finish_time, "field 'tvFinishTime'", TextView.class);
    fragment.tvRemark = Utils.findRequiredViewAsType(view, R.id.et_record_event_detail_remark, "field 'tvRemark'", EditText.class);
    fragment.layoutAddPhoto = Utils.findRequiredViewAsType(view, R.id.adv_record_event_detail, "field 'layoutAddPhoto'", AddImageDefaultView.class);
    fragment.tvPastDays = Utils.findRequiredViewAsType(view, R.id.tv_record_event_detail_past_days, "field 'tvPastDays'", TextView.class);
    fragment.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_record_event_detail_distance, "field 'tvDistance'", TextView.class);
    fragment.tvName = Utils.findRequiredViewAsType(view, R.id.et_record_event_detail_name, "field 'tvName'", EditText.class);
    fragment.btnLinkRecord = Utils.findRequiredViewAsType(view, R.id.btn_record_event_detail_link_record, "field 'btnLinkRecord'", Button.class);
  }

  @Override
  public void unbind() {
    RecordEventDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is the case bindEvent checks for
    // through tvDate.
    target.headerView = null;
    target.tvDate = null;
    target.tvFinishTime = null;
    target.tvRemark = null;
    target.layoutAddPhoto = null;
    target.tvPastDays = null;
    target.tvDistance = null;
    target.tvName = null;
    target.btnLinkRecord = null;
  }
}
