/*
 * Holds typed references to the thirteen views of the record-detail fat section: text views, an
 * image, two guidelines, an info image button and a material show button, all under a
 * constraint-layout root. bind searches the given root for each view by id, one after another. It
 * builds the binding only when every view is found; otherwise it throws, naming the first view
 * that is absent. Only bind is offered, so callers must pass a root that already contains these
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class RecordDetailHasFatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView carbConsumptionTextView;

  @NonNull
  public final TextView carbValueTextView;

  @NonNull
  public final TextView fatConsumptionTextView;

  /**
   * Guidelines are looked up like the other views, so removing one from the layout makes bind
   * throw even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final Guideline guideline06;

  @NonNull
  public final ImageButton infoButton;

  /**
   * The lookup result is cast to MaterialButton, so a different widget under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final MaterialButton showButton;

  @NonNull
  public final TextView fatTitleTextView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View fatTitleView;

  @NonNull
  public final TextView fatUnitTextView;

  @NonNull
  public final TextView fatValueTextView;

  @NonNull
  public final TextView sugarUnitTextView;

  private RecordDetailHasFatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView carbConsumptionTextView,
      @NonNull TextView carbValueTextView, @NonNull TextView fatConsumptionTextView,
      @NonNull Guideline guideline03, @NonNull Guideline guideline06,
      @NonNull ImageButton infoButton, @NonNull MaterialButton showButton,
      @NonNull TextView fatTitleTextView, @NonNull View fatTitleView,
      @NonNull TextView fatUnitTextView, @NonNull TextView fatValueTextView,
      @NonNull TextView sugarUnitTextView) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.carbConsumptionTextView = carbConsumptionTextView;
    this.carbValueTextView = carbValueTextView;
    this.fatConsumptionTextView = fatConsumptionTextView;
    this.guideline03 = guideline03;
    this.guideline06 = guideline06;
    this.infoButton = infoButton;
    this.showButton = showButton;
    this.fatTitleTextView = fatTitleTextView;
    this.fatTitleView = fatTitleView;
    this.fatUnitTextView = fatUnitTextView;
    this.fatValueTextView = fatValueTextView;
    this.sugarUnitTextView = sugarUnitTextView;
  }

  @NonNull
  public static RecordDetailHasFatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the failure message can name it.
    int id;
    // The search order follows the fields. When two views are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.record_detail_carb_consumption_textView;
      TextView carbConsumptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (carbConsumptionTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_carb_value_textView;
      TextView carbValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (carbValueTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_consumption_textView;
      TextView fatConsumptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatConsumptionTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_guideline03;
      Guideline guideline03 = ViewBindings.findChildViewById(rootView, id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_guideline06;
      Guideline guideline06 = ViewBindings.findChildViewById(rootView, id);
      if (guideline06 == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_info_imageButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_show_button;
      MaterialButton showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_title_textView;
      TextView fatTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatTitleTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_title_view;
      View fatTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fatTitleView == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_unit_textView;
      TextView fatUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatUnitTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_has_fat_value_textView;
      TextView fatValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatValueTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_sugar_unit_textView;
      TextView sugarUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (sugarUnitTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a ConstraintLayout
      // throws here.
      return new RecordDetailHasFatBinding((ConstraintLayout) rootView, imageView4,
          carbConsumptionTextView, carbValueTextView, fatConsumptionTextView, guideline03,
          guideline06, infoButton, showButton, fatTitleTextView, fatTitleView, fatUnitTextView,
          fatValueTextView, sugarUnitTextView);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
