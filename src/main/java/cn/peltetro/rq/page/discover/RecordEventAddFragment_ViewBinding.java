/*
 * Binds the record-event add screen's views to RecordEventAddFragment. The constructor looks each
 * id up in the source view and stores most of them in the fragment's fields. It routes clicks on
 * six of them to the fragment's single onViewClicked(View), which must tell them apart by the
 * clicked view. unbind() undoes this once: it drops the fragment reference, nulls the nine
 * fragment fields it set, then removes each click listener. Calling unbind() a second time throws.
 */
package cn.peltetro.rq.page.discover;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.AddImageDefaultView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

/**
 * 记录比赛
 */
public class RecordEventAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a repeated call.
   */
  private RecordEventAddFragment target;

  /**
   * These keep the six clickable views so unbind() can detach their listeners. Each one matches
   * one click binding, in constructor order.
   */
  private View viewClearName;

  private View viewOther;

  private View viewDate;

  private View viewFinishTime;

  private View viewClearRemark;

  private View viewSave;

  /**
   * Each required lookup throws an exception naming the field if the id is missing from source or
   * the view has the wrong type. A layout change that drops one of these ids therefore fails
   * construction instead of leaving a null field.
   */
  public RecordEventAddFragment_ViewBinding(final RecordEventAddFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view long enough to cast it into the
    // fragment field and to keep it for unbind().
    View view;
    target.shvRecordEventAdd = Utils.findRequiredViewAsType(source, R.id.shv_record_event_add, "field 'shvRecordEventAdd'", SettingHeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_record_event_add_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_record_event_add_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_record_event_add_clear_name, "field 'ivClearName'", ImageView.class);
    viewClearName = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // double tap reaches onViewClicked once. The listener captures the constructor's target
    // parameter, not the field, so it keeps the fragment reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    RadioButton rbMarathon = Utils.findRequiredViewAsType(source, R.id.rb_record_event_add_marathon, "field 'rbMarathon'", RadioButton.class);
    RadioButton rbHalfMarathon = Utils.findRequiredViewAsType(source, R.id.rb_record_event_add_half_marathon, "field 'rbHalfMarathon'", RadioButton.class);
    RadioButton rbOther = Utils.findRequiredViewAsType(source, R.id.rb_record_event_add_other, "field 'rbOther'", RadioButton.class);
    // The 'other' text field is also a click target and shares the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.et_record_event_add_other, "field 'etOther' and method 'onViewClicked'");
    target.etOther = Utils.castView(view, R.id.et_record_event_add_other, "field 'etOther'", EditText.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgRecordEventAdd = Utils.findRequiredViewAsType(source, R.id.rg_record_event_add, "field 'rgRecordEventAdd'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_record_event_add_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_record_event_add_date, "field 'tvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_event_add_finish_time, "field 'tvFinishTime' and method 'onViewClicked'");
    target.tvFinishTime = Utils.castView(view, R.id.tv_record_event_add_finish_time, "field 'tvFinishTime'", TextView.class);
    viewFinishTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the save view below, this view is wired and kept only in this binding; the fragment
    // receives it only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_record_event_add_clear_remark, "field 'tvClearRemark' and method 'onViewClicked'");
    TextView tvClearRemark = Utils.castView(view, R.id.tv_record_event_add_clear_remark, "field 'tvClearRemark'", TextView.class);
    viewClearRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_record_event_add_remark, "field 'etRemark'", EditText.class);
    target.layoutAddPhoto = Utils.findRequiredViewAsType(source, R.id.adv_record_event_add, "field 'layoutAddPhoto'", AddImageDefaultView.class);
    view = Utils.findRequiredView(source, R.id.tv_record_event_add_save, "field 'tvSave' and method 'onViewClicked'");
    Button tvSave = Utils.castView(view, R.id.tv_record_event_add_save, "field 'tvSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordEventAddFragment target = this.target;
    // Reading and clearing this.target first makes a second call fail here, before any field or
    // listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets go of the destroyed view hierarchy; fragment code that
    // runs afterwards sees null for these views.
    target.shvRecordEventAdd = null;
    target.etName = null;
    target.ivClearName = null;
    target.etOther = null;
    target.rgRecordEventAdd = null;
    target.tvDate = null;
    target.tvFinishTime = null;
    target.etRemark = null;
    target.layoutAddPhoto = null;

    // Removing each listener detaches the anonymous listener, and the fragment it captured, from a
    // view that may outlive this binding; only then is the stored view reference cleared.
    viewClearName.setOnClickListener(null);
    viewClearName = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewFinishTime.setOnClickListener(null);
    viewFinishTime = null;
    viewClearRemark.setOnClickListener(null);
    viewClearRemark = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
