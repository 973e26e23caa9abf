/*
 * Declares the view references for a data-binding layout that has a pie chart, a title, a divider,
 * five guidelines and eight numbered rows of text. The class does no searching itself: bind hands
 * the view and the layout resource to ViewDataBinding, which returns a concrete subclass. That
 * subclass's constructor call fills every final field. The constructor's parameter order differs
 * from the field declaration order, so arguments must be matched by position, not by the order of
 * the fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.peltetro.peltetro.R;

/**
 * Abstract, so instances exist only through bind or a subclass. The view fields are public and
 * final and are assigned once in the constructor.
 */
public abstract class FitnessIntensityTrainingIndexBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Button item1Button;

  @NonNull
  public final Button item2Button;

  @NonNull
  public final View item2Divider;

  @NonNull
  public final Button item3Button;

  @NonNull
  public final View item3Divider;

  @NonNull
  public final Button item4Button;

  @NonNull
  public final View item4Divider;

  @NonNull
  public final Button item5Button;

  @NonNull
  public final View item5Divider;

  @NonNull
  public final Button item6Button;

  @NonNull
  public final View item6Divider;

  @NonNull
  public final Button item7Button;

  @NonNull
  public final View item7Divider;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final TextView item2Text;

  @NonNull
  public final TextView item3Text;

  @NonNull
  public final TextView item4Text;

  @NonNull
  public final TextView item5Text;

  @NonNull
  public final TextView item6Text;

  @NonNull
  public final TextView item7Text;

  @NonNull
  public final TextView item8Text;

  /**
   * Row eight has a divider but no button, and row one has a button but no divider. Code that
   * loops over the rows must handle both ends separately.
   */
  @NonNull
  public final View item8Divider;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
   * variables. The views follow as title, divider, guidelines, chart, root layout, then each row's
   * text, divider and button.
   */
  protected FitnessIntensityTrainingIndexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, View divider, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      PieChart pieChart, ConstraintLayout rootLayout, TextView item1Text, Button item1Button,
      TextView item2Text, View item2Divider, Button item2Button, TextView item3Text,
      View item3Divider, Button item3Button, TextView item4Text, View item4Divider,
      Button item4Button, TextView item5Text, View item5Divider, Button item5Button,
      TextView item6Text, View item6Divider, Button item6Button, TextView item7Text,
      View item7Divider, Button item7Button, TextView item8Text, View item8Divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.pieChart = pieChart;
    this.rootLayout = rootLayout;
    this.item1Text = item1Text;
    this.item1Button = item1Button;
    this.item2Text = item2Text;
    this.item2Divider = item2Divider;
    this.item2Button = item2Button;
    this.item3Text = item3Text;
    this.item3Divider = item3Divider;
    this.item3Button = item3Button;
    this.item4Text = item4Text;
    this.item4Divider = item4Divider;
    this.item4Button = item4Button;
    this.item5Text = item5Text;
    this.item5Divider = item5Divider;
    this.item5Button = item5Button;
    this.item6Text = item6Text;
    this.item6Divider = item6Divider;
    this.item6Button = item6Button;
    this.item7Text = item7Text;
    this.item7Divider = item7Divider;
    this.item7Button = item7Button;
    this.item8Text = item8Text;
    this.item8Divider = item8Divider;
  }

  /**
   * Uses the default binding component held by DataBindingUtil, which stays null unless one has
   * been set there.
   */
  public static FitnessIntensityTrainingIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; the one-argument bind delegates here.
   */
  @Deprecated
  public static FitnessIntensityTrainingIndexBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the
    // item_fitness_intensity_training_index layout for the cast to hold.
    return (FitnessIntensityTrainingIndexBinding) ViewDataBinding.bind(component, view,
        R.layout.item_fitness_intensity_training_index);
  }
}
