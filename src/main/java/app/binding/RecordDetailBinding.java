/*
 * Binds an inflated record detail layout and exposes sixteen of its child views: two icons, carb
 * texts, a group of no-fat texts, icons, buttons and guidelines, and a sugar unit text. Only bind
 * is offered. It finds each child by id in a fixed order, and on the first absent one throws a
 * NullPointerException that names it, so a returned instance has every field set. Field names need
 * not match the layout ids, which bind maps one to one.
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

public final class RecordDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.imageView4; the field name is set in this class and does not come from the
   * layout id.
   */
  @NonNull
  public final ImageView topIconImageView;

  @NonNull
  public final ImageView secondIconImageView;

  @NonNull
  public final TextView carbConsumptionTextView;

  @NonNull
  public final TextView carbValueTextView;

  @NonNull
  public final ImageView noFatAlertImageView;

  @NonNull
  public final TextView noFatConsumptionTextView;

  /**
   * Guideline views only position other views in a ConstraintLayout; exposing them lets callers
   * move that position at runtime, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline noFatTopGuideline;

  @NonNull
  public final Guideline noFatBottomGuideline;

  @NonNull
  public final ImageButton noFatInfoButton;

  @NonNull
  public final TextView noFatNoteTextView;

  @NonNull
  public final MaterialButton noFatShowButton;

  @NonNull
  public final TextView noFatTitleTextView;

  /**
   * Typed as a plain View, so bind looks it up without a cast and accepts any view class under
   * this id.
   */
  @NonNull
  public final View noFatTitleView;

  @NonNull
  public final TextView noFatUnitTextView;

  @NonNull
  public final TextView noFatValueTextView;

  @NonNull
  public final TextView sugarUnitTextView;

  private RecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topIconImageView, @NonNull ImageView secondIconImageView,
      @NonNull TextView carbConsumptionTextView, @NonNull TextView carbValueTextView,
      @NonNull ImageView noFatAlertImageView, @NonNull TextView noFatConsumptionTextView,
      @NonNull Guideline noFatTopGuideline, @NonNull Guideline noFatBottomGuideline,
      @NonNull ImageButton noFatInfoButton, @NonNull TextView noFatNoteTextView,
      @NonNull MaterialButton noFatShowButton, @NonNull TextView noFatTitleTextView,
      @NonNull View noFatTitleView, @NonNull TextView noFatUnitTextView,
      @NonNull TextView noFatValueTextView, @NonNull TextView sugarUnitTextView) {
    this.rootView = rootView;
    this.topIconImageView = topIconImageView;
    this.secondIconImageView = secondIconImageView;
    this.carbConsumptionTextView = carbConsumptionTextView;
    this.carbValueTextView = carbValueTextView;
    this.noFatAlertImageView = noFatAlertImageView;
    this.noFatConsumptionTextView = noFatConsumptionTextView;
    this.noFatTopGuideline = noFatTopGuideline;
    this.noFatBottomGuideline = noFatBottomGuideline;
    this.noFatInfoButton = noFatInfoButton;
    this.noFatNoteTextView = noFatNoteTextView;
    this.noFatShowButton = noFatShowButton;
    this.noFatTitleTextView = noFatTitleTextView;
    this.noFatTitleView = noFatTitleView;
    this.noFatUnitTextView = noFatUnitTextView;
    this.noFatValueTextView = noFatValueTextView;
    this.sugarUnitTextView = sugarUnitTextView;
  }

  /**
   * Checks run in the order of the statements below, so with several ids absent the earliest one
   * here is reported; reordering them changes only the message, not whether bind fails.
   */
  @NonNull
  public static RecordDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView4;
      ImageView topIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topIconImageView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView secondIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconImageView == null) {
        break missingId;
      }

      // Each cast assumes the layout declares that class or a subclass; a different class under
      // the id throws ClassCastException rather than the NullPointerException at the end.
      id = R.id.record_detail_carb_consumption_textView;
      TextView carbConsumptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carbConsumptionTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_carb_value_textView;
      TextView carbValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carbValueTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_alert_imageView;
      ImageView noFatAlertImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noFatAlertImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_consumption_textView;
      TextView noFatConsumptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFatConsumptionTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_guideline03;
      Guideline noFatTopGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (noFatTopGuideline == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_guideline06;
      Guideline noFatBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (noFatBottomGuideline == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_info_imageButton;
      ImageButton noFatInfoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (noFatInfoButton == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_note_textView;
      TextView noFatNoteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFatNoteTextView == null) {
        break missingId;
      }

      // MaterialButton comes from the Material Components library; a plain Button under this id
      // would fail the cast.
      id = R.id.record_detail_no_fat_show_button;
      MaterialButton noFatShowButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noFatShowButton == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_title_textView;
      TextView noFatTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFatTitleTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_title_view;
      // No cast here, matching the View-typed field.
      View noFatTitleView = ViewBindings.findChildViewById(rootView, id);
      if (noFatTitleView == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_unit_textView;
      TextView noFatUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFatUnitTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_no_fat_value_textView;
      TextView noFatValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFatValueTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_sugar_unit_textView;
      TextView sugarUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sugarUnitTextView == null) {
        break missingId;
      }

      // The sixteen children and the root are passed by position, so the argument order must match
      // the constructor's parameter list; swapping two TextViews would compile and put the wrong
      // views in those fields.
      return new RecordDetailBinding((ConstraintLayout) rootView, topIconImageView,
          secondIconImageView, carbConsumptionTextView, carbValueTextView, noFatAlertImageView,
          noFatConsumptionTextView, noFatTopGuideline, noFatBottomGuideline, noFatInfoButton,
          noFatNoteTextView, noFatShowButton, noFatTitleTextView, noFatTitleView, noFatUnitTextView,
          noFatValueTextView, sugarUnitTextView);
    }
    // Resolving the name needs the view's Resources and happens only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
