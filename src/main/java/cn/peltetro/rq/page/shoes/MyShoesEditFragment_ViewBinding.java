/*
 * Connects the shoe edit form's views to MyShoesEditFragment and routes their clicks to its single
 * onViewClicked handler. The constructor looks up each required view, type-checks it and stores it
 * on the fragment; for the eight clickable views it also keeps a private reference and attaches a
 * debouncing listener. unbind reverses this: it nulls the fragment's fields, then detaches each
 * listener through the kept references so the views no longer point back at the fragment.
 */
package cn.peltetro.rq.page.shoes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class MyShoesEditFragment_ViewBinding implements Unbinder {
  private MyShoesEditFragment target;

  /**
   * This and the following View fields exist only so unbind can remove the click listener from
   * each clickable view, including the save button, which has no field on the fragment.
   */
  private View brandView;

  private View clearBrandView;

  private View modelView;

  private View nameView;

  private View colorView;

  private View goalKmView;

  private View photo0View;

  private View saveView;

  /**
   * target is final because every anonymous listener below captures it and passes the clicked view
   * to onViewClicked, so the handler receives the specific view that was tapped.
   */
  public MyShoesEditFragment_ViewBinding(final MyShoesEditFragment target, View source) {
    this.target = target;

    target.shv = Utils.findRequiredViewAsType(source, R.id.shv_my_shoes_edit, "field 'shv'", SettingHeaderView.class);
    View view;
    // findRequiredView fetches the view untyped so it can serve both as the field value after
    // castView and as the listener host; the description string appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_brand, "field 'etInputBrand' and method 'onViewClicked'");
    target.etInputBrand = Utils.castView(view, R.id.et_my_shoes_edit_input_brand, "field 'etInputBrand'", EditText.class);
    brandView = view;
    // The debouncing listener drops clicks that arrive before its shared enabled flag is reset on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_shoes_edit_clear_brand, "field 'ivClearBrand' and method 'onViewClicked'");
    target.ivClearBrand = Utils.castView(view, R.id.iv_my_shoes_edit_clear_brand, "field 'ivClearBrand'", ImageView.class);
    clearBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_model, "field 'etInputModel' and method 'onViewClicked'");
    target.etInputModel = Utils.castView(view, R.id.et_my_shoes_edit_input_model, "field 'etInputModel'", EditText.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_name, "field 'etInputName' and method 'onViewClicked'");
    target.etInputName = Utils.castView(view, R.id.et_my_shoes_edit_input_name, "field 'etInputName'", EditText.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_color, "field 'etInputColor' and method 'onViewClicked'");
    target.etInputColor = Utils.castView(view, R.id.et_my_shoes_edit_input_color, "field 'etInputColor'", EditText.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_goal_km, "field 'etInputGoalKm' and method 'onViewClicked'");
    target.etInputGoalKm = Utils.castView(view, R.id.et_my_shoes_edit_input_goal_km, "field 'etInputGoalKm'", EditText.class);
    goalKmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The photo tip text and image only receive fields; clicks on the photo area are handled by
    // the ConstraintLayout bound next.
    target.tvPhoto0Tip = Utils.findRequiredViewAsType(source, R.id.tv_my_shoes_edit_photo0_tip, "field 'tvPhoto0Tip'", TextView.class);
    target.ivPhoto0 = Utils.findRequiredViewAsType(source, R.id.iv_my_shoes_edit_photo0, "field 'ivPhoto0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_my_shoes_edit_photo0, "field 'clPhoto0' and method 'onViewClicked'");
    target.clPhoto0 = Utils.castView(view, R.id.cl_my_shoes_edit_photo0, "field 'clPhoto0'", ConstraintLayout.class);
    photo0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_shoes_edit_save, "field 'btnSave' and method 'onViewClicked'");
    // The cast only checks the view type; the result is not kept on the fragment
    Utils.castView(view, R.id.btn_my_shoes_edit_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyShoesEditFragment target = this.target;
    // Fails on a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shv = null;
    target.etInputBrand = null;
    target.ivClearBrand = null;
    target.etInputModel = null;
    target.etInputName = null;
    target.etInputColor = null;
    target.etInputGoalKm = null;
    target.tvPhoto0Tip = null;
    target.ivPhoto0 = null;
    target.clPhoto0 = null;

    // Listeners are detached after the fragment fields are nulled; leaving them would let the
    // views keep the fragment reachable through the captured target.
    brandView.setOnClickListener(null);
    brandView = null;
    clearBrandView.setOnClickListener(null);
    clearBrandView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    goalKmView.setOnClickListener(null);
    goalKmView = null;
    photo0View.setOnClickListener(null);
    photo0View = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
