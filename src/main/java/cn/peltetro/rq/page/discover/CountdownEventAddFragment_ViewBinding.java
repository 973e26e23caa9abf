/*
 * Connects CountdownEventAddFragment to its layout. The constructor looks up every required view,
 * stores eight of them in the fragment's fields, and gives ten clickable views a debouncing
 * listener that forwards to onViewClicked. unbind runs once, clearing the fragment's fields and
 * those listeners, and a second call throws.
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

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class CountdownEventAddFragment_ViewBinding implements Unbinder {
  private CountdownEventAddFragment target;

  /**
   * Each of these ten references is kept so unbind can remove the click listener it installed;
   * several belong to views never stored on the fragment.
   */
  private View viewClearName;

  private View viewEtOther;

  private View viewSave;

  private View viewClearRemark;

  private View viewSetTop;

  private View viewRemark;

  private View viewDate;

  private View viewMarathon;

  private View viewHalfMarathon;

  private View viewRbOther;

  /**
   * The lookups throw at bind time when a required view is missing or has the wrong type, so
   * layout changes surface here rather than later inside the fragment.
   */
  public CountdownEventAddFragment_ViewBinding(CountdownEventAddFragment target, View source) {
    this.target = target;

    View view;
    // The header and the radio group are stored without click listeners; the header's close icon
    // and the group's selection are wired up in the fragment itself.
    target.shvCountdown = Utils.findRequiredViewAsType(source, R.id.shv_add_countdown_event, "field 'shvCountdown'", SettingHeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_add_countdown_event_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_countdown_event_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_add_countdown_event_clear_name, "field 'ivClearName'", ImageView.class);
    viewClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rgCountdown = Utils.findRequiredViewAsType(source, R.id.rg_add_countdown_event, "field 'rgCountdown'", RadioGroup.class);
    // The three radio buttons are only type-checked, not stored. Their clicks reach onViewClicked,
    // whose switch has no case for them, so their effect comes from the radio group's listener.
    view = Utils.findRequiredView(source, R.id.rb_add_countdown_event_marathon, "field 'rbMarathon' and method 'onViewClicked'");
    Utils.castView(view, R.id.rb_add_countdown_event_marathon, "field 'rbMarathon'", RadioButton.class);
    viewMarathon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_add_countdown_event_half_marathon, "field 'rbHalfMarathon' and method 'onViewClicked'");
    Utils.castView(view, R.id.rb_add_countdown_event_half_marathon, "field 'rbHalfMarathon'", RadioButton.class);
    viewHalfMarathon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_add_countdown_event_other, "field 'rbOther' and method 'onViewClicked'");
    Utils.castView(view, R.id.rb_add_countdown_event_other, "field 'rbOther'", RadioButton.class);
    viewRbOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etOther is both stored and clickable; its click re-checks the custom option while the field
    // is unfocusable.
    view = Utils.findRequiredView(source, R.id.et_add_countdown_event_other, "field 'etOther' and method 'onViewClicked'");
    target.etOther = Utils.castView(view, R.id.et_add_countdown_event_other, "field 'etOther'", EditText.class);
    viewEtOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_countdown_event_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_add_countdown_event_date, "field 'tvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_countdown_event_set_top, "field 'ivSetTop' and method 'onViewClicked'");
    target.ivSetTop = Utils.castView(view, R.id.iv_add_countdown_event_set_top, "field 'ivSetTop'", ImageView.class);
    viewSetTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The clear-remark text is clickable but not kept on the fragment; onViewClicked empties
    // etRemark for it.
    view = Utils.findRequiredView(source, R.id.tv_add_countdown_event_clear_remark, "field 'tvClearRemark' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_add_countdown_event_clear_remark, "field 'tvClearRemark'", TextView.class);
    viewClearRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clicks on the remark field also reach onViewClicked, which sends them to its default case.
    view = Utils.findRequiredView(source, R.id.et_add_countdown_event_remark, "field 'etRemark' and method 'onViewClicked'");
    target.etRemark = Utils.castView(view, R.id.et_add_countdown_event_remark, "field 'etRemark'", EditText.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The save button is not stored; its click starts validation and the save chain in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_add_countdown_event_save, "field 'btSave' and method 'onViewClicked'");
    Utils.castView(view, R.id.btn_add_countdown_event_save, "field 'btSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CountdownEventAddFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight stored fields are nulled; views that were merely type-checked have nothing to
    // clear.
    target.shvCountdown = null;
    target.etName = null;
    target.ivClearName = null;
    target.rgCountdown = null;
    target.etOther = null;
    target.tvDate = null;
    target.ivSetTop = null;
    target.etRemark = null;

    // Listeners are removed from the held views before the references are dropped, so the detached
    // views no longer call into the fragment.
    viewClearName.setOnClickListener(null);
    viewClearName = null;
    viewMarathon.setOnClickListener(null);
    viewMarathon = null;
    viewHalfMarathon.setOnClickListener(null);
    viewHalfMarathon = null;
    viewRbOther.setOnClickListener(null);
    viewRbOther = null;
    viewEtOther.setOnClickListener(null);
    viewEtOther = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSetTop.setOnClickListener(null);
    viewSetTop = null;
    viewClearRemark.setOnClickListener(null);
    viewClearRemark = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
