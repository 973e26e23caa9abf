/*
 * Declares the data binding holder for the fitness summary item: ten text views, a divider, a
 * guideline, and a bindable TrainingSummaryModel variable. The class is abstract; inflate obtains
 * the concrete binding through ViewDataBinding.inflateInternal, which inflates
 * item_fitness_summary and returns the binding object for that layout. The two inflate overloads
 * differ only in whether the caller supplies the binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.peltetro.rq.api.model.fitness.TrainingSummaryModel;

import com.peltetro.peltetro.R;

public abstract class ItemFitnessSummaryBinding extends ViewDataBinding {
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
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  /**
   * Backing field for the trainingSummary variable set through setTrainingSummary; it may be null
   * since the setter accepts null.
   */
  @Bindable
  protected TrainingSummaryModel mTrainingSummary;

  /**
   * Constructor arguments run in a different order from the field declarations: guideline comes
   * after fifthTextView and dividerView comes last, so a subclass must pass views in this
   * parameter order.
   */
  protected ItemFitnessSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView, TextView fifthTextView, Guideline guideline, TextView sixthTextView,
      TextView seventhTextView, TextView eighthTextView, TextView ninthTextView,
      TextView tenthTextView, View dividerView) {
    // _localFieldCount tells the ViewDataBinding base how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.guideline = guideline;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
    this.dividerView = dividerView;
  }

  public abstract void setTrainingSummary(@Nullable TrainingSummaryModel trainingSummary);

  @NonNull
  public static ItemFitnessSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_fitness_summary, taking the binding component as an Object.
   */
  @Deprecated
  @NonNull
  public static ItemFitnessSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFitnessSummaryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_fitness_summary, root, attachToRoot, component);
  }
}
