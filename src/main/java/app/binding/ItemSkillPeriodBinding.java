/*
 * Declares the data binding holder for the skill period item, exposing eight text views as final
 * fields. It is obtained only by binding a view already inflated from item_skill_period.
 * bind(view) supplies the default binding component, and the two-argument form passes that
 * component and the layout id to ViewDataBinding's static bind and casts the result.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltetro.peltetro.R;

public abstract class ItemSkillPeriodBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  protected ItemSkillPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView, TextView fifthTextView, TextView sixthTextView,
      TextView seventhTextView, TextView eighthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
  }

  @NonNull
  public static ItemSkillPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing item_skill_period view, taking the binding component as an Object.
   */
  @Deprecated
  public static ItemSkillPeriodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_skill_period; the layout id tells
    // data binding which binding class to create.
    return (ItemSkillPeriodBinding)bind(component, view, R.layout.item_skill_period);
  }
}
