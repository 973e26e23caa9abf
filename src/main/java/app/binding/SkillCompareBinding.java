/*
 * Declares the typed view fields and the three model variables for the skill-compare item layout
 * on top of ViewDataBinding. The class is abstract, so a concrete subclass must implement the
 * three setters and pass the views into the protected constructor. Both bind methods end in
 * ViewDataBinding.bind with this layout's id and cast the result to this type. The one-argument
 * form supplies the default binding component from DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel;
import cn.peltetro.rq.api.model.skill.table.SkillUIModel;

import com.peltetro.peltetro.R;

/**
 * The fields are public and final, so callers can read the views directly. They are set once in
 * the constructor.
 */
public abstract class SkillCompareBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  /**
   * The table layout passed last to the constructor.
   */
  @NonNull
  public final TableLayout tableLayout1;

  /**
   * The current UI model, held in a protected field so that the subclass's setter can store it.
   */
  protected SkillUIModel mSkillUiModel;

  /**
   * Two fields of the same type keep the skill's table model and the compared one apart. Each has
   * its own setter.
   */
  protected SkillTableStringModel mSkillTableModel;

  protected SkillTableStringModel mCompareSkillTableModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. The view arguments follow the order of the fields declared above.
   */
  protected SkillCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, ImageButton imageButton1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, View divider, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14, TextView textView15,
      TextView textView16, TextView textView17, TextView textView18, TextView textView19,
      TextView textView20, TextView textView21, TextView textView22, TextView textView23,
      TextView textView24, TableLayout tableLayout1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.imageButton1 = imageButton1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.divider = divider;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tableLayout1 = tableLayout1;
  }

  /**
   * Abstract, so the subclass decides how a new model reaches the views. Null is allowed, as the
   * annotation marks.
   */
  public abstract void setSkillUiModel(@Nullable SkillUIModel skillUiModel);

  public abstract void setSkillTableModel(@Nullable SkillTableStringModel skillTableModel);

  public abstract void setCompareSkillTableModel(@Nullable SkillTableStringModel compareSkillTableModel);

  /**
   * Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
   * null.
   */
  public static SkillCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillCompareBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (SkillCompareBinding)bind(component, view, R.layout.item_skill_compare);
  }
}
