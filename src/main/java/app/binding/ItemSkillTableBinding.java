/*
 * Declares the data binding type for the item_skill_table layout: eleven final view fields and two
 * bound variables, a SkillUIModel and a SkillTableStringModel. Subclasses implement the two
 * abstract setters, and the protected fields are visible to them. The static bind methods obtain
 * the binding through ViewDataBinding.bind using the layout id and cast the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel;
import cn.peltetro.rq.api.model.skill.table.SkillUIModel;

import com.peltetro.peltetro.R;

public abstract class ItemSkillTableBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton skillButton;

  @NonNull
  public final TextView skillNameText;

  @NonNull
  public final TextView skillDescriptionText;

  @NonNull
  public final View skillDivider;

  @NonNull
  public final TextView skillLevelText;

  @NonNull
  public final TextView skillRangeText;

  @NonNull
  public final TextView skillPointsText;

  @NonNull
  public final TextView skillStatusText;

  @NonNull
  public final TextView skillTitleText;

  @NonNull
  public final TextView skillDetailText;

  @NonNull
  public final TextView skillValueText;

  protected SkillUIModel mSkillUI;

  protected SkillTableStringModel mSkillTableString;

  protected ItemSkillTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton skillButton, TextView skillNameText, TextView skillDescriptionText, View skillDivider,
      TextView skillLevelText, TextView skillRangeText, TextView skillPointsText,
      TextView skillStatusText, TextView skillTitleText, TextView skillDetailText,
      TextView skillValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skillButton = skillButton;
    this.skillNameText = skillNameText;
    this.skillDescriptionText = skillDescriptionText;
    this.skillDivider = skillDivider;
    this.skillLevelText = skillLevelText;
    this.skillRangeText = skillRangeText;
    this.skillPointsText = skillPointsText;
    this.skillStatusText = skillStatusText;
    this.skillTitleText = skillTitleText;
    this.skillDetailText = skillDetailText;
    this.skillValueText = skillValueText;
  }

  public abstract void setSkillUI(@Nullable SkillUIModel skillUI);

  public abstract void setSkillTableString(@Nullable SkillTableStringModel skillTableString);

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent(). The deprecated overload lets the caller pass one instead.
   */
  public static ItemSkillTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkillTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for item_skill_table is not an
    // ItemSkillTableBinding.
    return (ItemSkillTableBinding) ViewDataBinding.bind(component, view, R.layout.item_skill_table);
  }
}
