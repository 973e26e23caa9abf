/*
 * Wires PersonalInfoFragment to its layout. The constructor looks up each bound view in the source
 * view and stores it in the fragment's field. For the eleven clickable views it also attaches a
 * debounced listener that forwards every click to onViewClicked, which tells them apart by view
 * id. It keeps the target and each clicked view in its own fields so that unbind can null the
 * fragment's fields, detach the listeners and drop its references, and unbind may run only once.
 */
package cn.peltetro.rq.page.more;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;
import cn.peltetro.rq.view.SettingItemView;

import com.peltetro.peltetro.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private PersonalInfoFragment target;

  /**
   * Each clickable view is kept in a field like this one only so that unbind can remove its
   * listener.
   */
  private View view2131362798;

  private View view2131363743;

  private View view2131363748;

  private View view2131361993;

  private View view2131361992;

  private View view2131361991;

  private View view2131363745;

  private View view2131363749;

  private View view2131363747;

  private View view2131363746;

  private View view2131363744;

  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // The header is only looked up and gets no listener. A missing view or one of the wrong type
    // makes the lookup throw, with the field description in its message.
    target.shvHeader = Utils.findRequiredViewAsType(source, R.id.shv_personal_info, "field 'shvHeader'", SettingHeaderView.class);
    // The view is found once and used twice: it is cast into the fragment's field and also kept
    // here for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_basic_info_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_basic_info_avatar, "field 'ivAvatar'", ImageView.class);
    view2131362798 = view;
    // The debouncing listener ignores a click that arrives before clicks are enabled again after
    // the previous one, so a quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method, and the click handler tells the rows apart by view
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_birthday, "field 'sivBirthday' and method 'onViewClicked'");
    target.sivBirthday = Utils.castView(view, R.id.siv_basic_info_birthday, "field 'sivBirthday'", SettingItemView.class);
    view2131363743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_sex, "field 'sivSex' and method 'onViewClicked'");
    target.sivSex = Utils.castView(view, R.id.siv_basic_info_sex, "field 'sivSex'", SettingItemView.class);
    view2131363748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_info_phone, "field 'phoneView' and method 'onViewClicked'");
    target.phoneView = Utils.castView(view, R.id.basic_info_phone, "field 'phoneView'", SettingItemView.class);
    view2131361993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_info_nationality, "field 'nationalityView' and method 'onViewClicked'");
    target.nationalityView = Utils.castView(view, R.id.basic_info_nationality, "field 'nationalityView'", SettingItemView.class);
    view2131361992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_info_address, "field 'addressView' and method 'onViewClicked'");
    target.addressView = Utils.castView(view, R.id.basic_info_address, "field 'addressView'", SettingItemView.class);
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_height, "field 'sivHeight' and method 'onViewClicked'");
    target.sivHeight = Utils.castView(view, R.id.siv_basic_info_height, "field 'sivHeight'", SettingItemView.class);
    view2131363745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_weight, "field 'sivWeight' and method 'onViewClicked'");
    target.sivWeight = Utils.castView(view, R.id.siv_basic_info_weight, "field 'sivWeight'", SettingItemView.class);
    view2131363749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_name, "field 'sivName' and method 'onViewClicked'");
    target.sivName = Utils.castView(view, R.id.siv_basic_info_name, "field 'sivName'", SettingItemView.class);
    view2131363747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_leg_length, "field 'sivLegLength' and method 'onViewClicked'");
    target.sivLegLength = Utils.castView(view, R.id.siv_basic_info_leg_length, "field 'sivLegLength'", SettingItemView.class);
    view2131363746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_basic_info_feet_length, "field 'sivFeetLength' and method 'onViewClicked'");
    target.sivFeetLength = Utils.castView(view, R.id.siv_basic_info_feet_length, "field 'sivFeetLength'", SettingItemView.class);
    view2131363744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second unbind throws at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above holds from this point on.
    this.target = null;

    // After this, fragment code that reaches these fields sees null, which is why fillProfile
    // checks sivName first.
    target.shvHeader = null;
    target.ivAvatar = null;
    target.sivBirthday = null;
    target.sivSex = null;
    target.phoneView = null;
    target.nationalityView = null;
    target.addressView = null;
    target.sivHeight = null;
    target.sivWeight = null;
    target.sivName = null;
    target.sivLegLength = null;
    target.sivFeetLength = null;

    // Removing each listener stops clicks on views that outlive the binding from reaching the
    // released fragment.
    view2131362798.setOnClickListener(null);
    view2131362798 = null;
    view2131363743.setOnClickListener(null);
    view2131363743 = null;
    view2131363748.setOnClickListener(null);
    view2131363748 = null;
    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131363745.setOnClickListener(null);
    view2131363745 = null;
    view2131363749.setOnClickListener(null);
    view2131363749 = null;
    view2131363747.setOnClickListener(null);
    view2131363747 = null;
    view2131363746.setOnClickListener(null);
    view2131363746 = null;
    view2131363744.setOnClickListener(null);
    view2131363744 = null;
  }
}
