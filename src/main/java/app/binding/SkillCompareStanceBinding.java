/*
 * Declares a data-binding layout with a back button, title texts, and a table holding a header, a
 * divider and thirteen cell text views, plus three model variables. ViewDataBinding.bind returns a
 * concrete subclass for the layout. That subclass fills the final view fields through the
 * constructor and implements the three setters. Callers push data in through setSkill,
 * setSkillTable and setCompareSkillTable, while the view references stay fixed after construction.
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

public abstract class SkillCompareStanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView cell1Text;

  /**
   * Cell fields are declared in name order: cell1, then cell10 to cell13, then cell2 to cell9. The
   * constructor instead takes cells 1 to 13 in numeric order.
   */
  @NonNull
  public final TextView cell10Text;

  @NonNull
  public final TextView cell11Text;

  @NonNull
  public final TextView cell12Text;

  @NonNull
  public final TextView cell13Text;

  @NonNull
  public final TextView cell2Text;

  @NonNull
  public final TextView cell3Text;

  @NonNull
  public final TextView cell4Text;

  @NonNull
  public final TextView cell5Text;

  @NonNull
  public final TextView cell6Text;

  @NonNull
  public final TextView cell7Text;

  @NonNull
  public final TextView cell8Text;

  @NonNull
  public final TextView cell9Text;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView nameText;

  /**
   * The model fields are protected and non-final. They start null until a setter implementation
   * assigns them.
   */
  protected SkillUIModel skill;

  protected SkillTableStringModel skillTable;

  /**
   * skillTable and compareSkillTable share a type, so which one is which depends only on the
   * setter called. Passing them to the wrong setters swaps the two sides without any error.
   */
  protected SkillTableStringModel compareSkillTable;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount is passed to ViewDataBinding for tracking its variables. The views follow in
   * layout order: back button, titles, name, table, header, divider, then cells 1 to 13.
   */
  protected SkillCompareStanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText, TextView subtitleText, TextView nameText,
      TableLayout tableLayout, TextView headerText, View divider, TextView cell1Text,
      TextView cell2Text, TextView cell3Text, TextView cell4Text, TextView cell5Text,
      TextView cell6Text, TextView cell7Text, TextView cell8Text, TextView cell9Text,
      TextView cell10Text, TextView cell11Text, TextView cell12Text, TextView cell13Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.tableLayout = tableLayout;
    this.headerText = headerText;
    this.divider = divider;
    this.cell1Text = cell1Text;
    this.cell2Text = cell2Text;
    this.cell3Text = cell3Text;
    this.cell4Text = cell4Text;
    this.cell5Text = cell5Text;
    this.cell6Text = cell6Text;
    this.cell7Text = cell7Text;
    this.cell8Text = cell8Text;
    this.cell9Text = cell9Text;
    this.cell10Text = cell10Text;
    this.cell11Text = cell11Text;
    this.cell12Text = cell12Text;
    this.cell13Text = cell13Text;
  }

  /**
   * Declared nullable; what a null does is left to the implementing subclass.
   */
  public abstract void setSkill(@Nullable SkillUIModel skill);

  public abstract void setSkillTable(@Nullable SkillTableStringModel skillTable);

  public abstract void setCompareSkillTable(@Nullable SkillTableStringModel compareSkillTable);

  /**
   * Delegates with the default component held by DataBindingUtil.
   */
  public static SkillCompareStanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillCompareStanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from the item_skill_compare_stance layout, so that this
    // binding type is returned.
    return (SkillCompareStanceBinding) ViewDataBinding.bind(component, view,
        R.layout.item_skill_compare_stance);
  }
}
