/*
 * Connects a TrainingLogDetailEditFragment to its layout: required views are found by id, most are
 * stored into the fragment's fields, and five views get debounced click listeners that all call
 * the fragment's onViewClicked with the tapped view. Several radio buttons and two clear buttons
 * are only found and type-checked, so the layout must contain them even though the fragment keeps
 * no reference to them. unbind clears the fragment fields and the five listeners once; calling it
 * again throws.
 */
package cn.peltetro.rq.page.start_run;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.extension.BaseEditText;

import com.peltetro.peltetro.R;

public class TrainingLogDetailEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to reject a second call.
   */
  private TrainingLogDetailEditFragment target;

  /**
   * The five View fields keep the clickable views only so unbind can detach their listeners.
   */
  private View tvHeaderSaveView;

  private View etChangeDistanceView;

  private View ibClearTitleView;

  private View btnClearDesView;

  private View backImageButtonView;

  public TrainingLogDetailEditFragment_ViewBinding(final TrainingLogDetailEditFragment target,
      View source) {
    this.target = target;

    // Scratch variable: each clickable view is found once and then used both for the typed
    // fragment field and for the listener.
    View view;
    // The save control is a TextView used as a button, so it gets both a fragment field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_header_save, "field 'tvHeaderSave' and method 'onViewClicked'");
    target.tvHeaderSave = Utils.castView(view, R.id.tv_header_save, "field 'tvHeaderSave'", TextView.class);
    tvHeaderSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup like this throws with the quoted field name if the id is missing from source or
    // the view is not of the given type.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_start_run_edit_record_duration, "field 'tvDuration'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_start_run_edit_record_distance, "field 'tvDistance'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_start_run_edit_record_pace, "field 'tvPace'", TextView.class);
    target.pointTextView = Utils.findRequiredViewAsType(source, R.id.edit_record_point_value_textView, "field 'pointTextView'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_start_run_edit_record_title, "field 'etTitle'", BaseEditText.class);
    // The fragment receives no reference to this button, so ibClearTitleView is the only holder of
    // it.
    view = Utils.findRequiredView(source, R.id.ib_start_run_edit_record_clear_title, "field 'ibClearTitle' and method 'onViewClicked'");
    // Type check only; the result is not kept
    Utils.castView(view, R.id.ib_start_run_edit_record_clear_title, "field 'ibClearTitle'", ImageButton.class);
    ibClearTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All three type buttons and their group are stored, whereas for privacy below only the group
    // is stored.
    target.rbTypeNormal = Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_type_normal, "field 'rbTypeNormal'", RadioButton.class);
    target.rbTypeTest = Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_type_test, "field 'rbTypeTest'", RadioButton.class);
    target.rbTypeOther = Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_type_other, "field 'rbTypeOther'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_start_run_edit_record_type, "field 'rgType'", RadioGroup.class);
    // Looked up only to verify the views exist; the results are not kept
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_privacy_private, "field 'rbPrivate'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_privacy_public, "field 'rbPublic'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_privacy_hide_map, "field 'rbHideMap'", RadioButton.class);
    target.rgPrivacy = Utils.findRequiredViewAsType(source, R.id.rg_start_run_edit_record_privacy, "field 'rgPrivacy'", RadioGroup.class);
    // The distance EditText also gets a click listener, so a tap on it is reported to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_start_run_edit_record_change_distance, "field 'etChangeDistance' and method 'onViewClicked'");
    target.etChangeDistance = Utils.castView(view, R.id.et_start_run_edit_record_change_distance, "field 'etChangeDistance'", EditText.class);
    etChangeDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Of the five feeling buttons only the first is stored on the fragment; the other four are
    // just checked.
    target.rbFeeling1 = Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_feeling1, "field 'rbFeeling1'", RadioButton.class);
    // Looked up only to verify the views exist; the results are not kept
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_feeling2, "field 'rbFeeling2'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_feeling3, "field 'rbFeeling3'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_feeling4, "field 'rbFeeling4'", RadioButton.class);
    Utils.findRequiredViewAsType(source, R.id.rb_start_run_edit_record_feeling5, "field 'rbFeeling5'", RadioButton.class);
    target.rgFeeling = Utils.findRequiredViewAsType(source, R.id.rg_start_run_edit_record_feeling, "field 'rgFeeling'", RadioGroup.class);
    // Same BaseEditText type as etTitle; the cast fails if the layout uses another class for this
    // id.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_start_run_edit_record_des, "field 'etDes'", BaseEditText.class);
    // Like the clear-title button, this one gets a listener but no fragment field; btnClearDesView
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_start_run_edit_record_clear_des, "field 'btnClearDes' and method 'onViewClicked'");
    // Type check only; the result is not kept
    Utils.castView(view, R.id.btn_start_run_edit_record_clear_des, "field 'btnClearDes'", Button.class);
    btnClearDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.edit_record_type_textView, "field 'typeTextView'", TextView.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.edit_record_privacy_textView, "field 'privacyTextView'", TextView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.edit_record_distance_textView, "field 'distanceTextView'", TextView.class);
    target.feelTextView = Utils.findRequiredViewAsType(source, R.id.edit_record_feel_textView, "field 'feelTextView'", TextView.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.edit_record_note_textView, "field 'noteTextView'", TextView.class);
    // The back button is bound only to the method, so its description mentions no field.
    view = Utils.findRequiredView(source, R.id.record_edit_back_imageButton, "method 'onViewClicked'");
    backImageButtonView = view;
    // The listener captures target, which keeps the fragment reachable from this view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is cleared before the fragment fields are nulled.
    TrainingLogDetailEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned by the constructor are nulled; the checked-only radio and clear buttons
    // never reached the fragment.
    target.tvHeaderSave = null;
    target.tvDuration = null;
    target.tvDistance = null;
    target.tvPace = null;
    target.pointTextView = null;
    target.etTitle = null;
    target.rbTypeNormal = null;
    target.rbTypeTest = null;
    target.rbTypeOther = null;
    target.rgType = null;
    target.rgPrivacy = null;
    target.etChangeDistance = null;
    target.rbFeeling1 = null;
    target.rgFeeling = null;
    target.etDes = null;
    target.typeTextView = null;
    target.privacyTextView = null;
    target.distanceTextView = null;
    target.feelTextView = null;
    target.noteTextView = null;

    // Each view field is non-null at this point, since the constructor either set all five or
    // threw and returned no binder.
    tvHeaderSaveView.setOnClickListener(null);
    tvHeaderSaveView = null;
    ibClearTitleView.setOnClickListener(null);
    ibClearTitleView = null;
    etChangeDistanceView.setOnClickListener(null);
    etChangeDistanceView = null;
    btnClearDesView.setOnClickListener(null);
    btnClearDesView = null;
    backImageButtonView.setOnClickListener(null);
    backImageButtonView = null;
  }
}
