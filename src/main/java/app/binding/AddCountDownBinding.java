/*
 * Wraps the layout R.layout.fragment_count_down_add and finds each of its 22 required child views
 * once, keeping them in final fields so callers read them directly instead of searching by id.
 * inflate builds the view tree and hands its root to bind. bind looks up every id in a fixed
 * order, then either passes all the views to the private constructor or throws, naming the first
 * id it could not find. Instances therefore exist only through bind, every public field is
 * non-null for the object's whole life, and the root must be a ConstraintLayout because bind casts
 * it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.peltetro.rq.extension.BaseEditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.peltetro.peltetro.R;

public final class AddCountDownBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot; it is the very view passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton countDownAddBackButton;

  @NonNull
  public final TextView countDownAddDateTextView;

  @NonNull
  public final TextView countDownAddDateValueTextView;

  @NonNull
  public final RadioButton countDownAddDistanceHalfMarathonRadioButton;

  @NonNull
  public final RadioButton countDownAddDistanceMarathonRadioButton;

  /**
   * Typed as BaseEditText, so the view at this id must be that class or a subclass, or the cast in
   * bind throws ClassCastException; the name and note value fields carry the same requirement.
   */
  @NonNull
  public final BaseEditText countDownAddDistanceOtherEditText;

  @NonNull
  public final RadioButton countDownAddDistanceOtherRadioButton;

  /**
   * Held alongside its three radio buttons, which bind looks up as separate fields, so callers can
   * reach the group and each button without a further search.
   */
  @NonNull
  public final RadioGroup countDownAddDistanceRadioGroup;

  @NonNull
  public final TextView countDownAddDistanceTextView;

  @NonNull
  public final ImageButton countDownAddNameClearImageButton;

  @NonNull
  public final TextView countDownAddNameTextView;

  @NonNull
  public final BaseEditText countDownAddNameValueEditText;

  @NonNull
  public final Button countDownAddNoteClearButton;

  @NonNull
  public final TextView countDownAddNoteTextView;

  @NonNull
  public final BaseEditText countDownAddNoteValueEditText;

  @NonNull
  public final Button countDownAddSaveButton;

  /**
   * Typed as plain View because bind looks up this id without any cast, so any view class at this
   * id is accepted; the same holds for countDownAddSeparator2.
   */
  @NonNull
  public final View countDownAddSeparator1;

  @NonNull
  public final View countDownAddSeparator2;

  @NonNull
  public final TextView countDownAddTitleTextView;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar at this id fails
   * the cast in bind.
   */
  @NonNull
  public final Toolbar countDownAddToolbar;

  /**
   * Typed as SwitchMaterial; a plain Switch or SwitchCompat at this id fails the cast in bind.
   */
  @NonNull
  public final SwitchMaterial countDownAddTopSwitch;

  @NonNull
  public final TextView countDownAddTopTextView;

  /**
   * Private, so bind is the only caller, and it calls only after every lookup has returned a view;
   * the parameter order must stay in step with that call, since many parameters share a type and a
   * swap would still compile.
   */
  private AddCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton countDownAddBackButton, @NonNull TextView countDownAddDateTextView,
      @NonNull TextView countDownAddDateValueTextView,
      @NonNull RadioButton countDownAddDistanceHalfMarathonRadioButton,
      @NonNull RadioButton countDownAddDistanceMarathonRadioButton,
      @NonNull BaseEditText countDownAddDistanceOtherEditText,
      @NonNull RadioButton countDownAddDistanceOtherRadioButton,
      @NonNull RadioGroup countDownAddDistanceRadioGroup,
      @NonNull TextView countDownAddDistanceTextView,
      @NonNull ImageButton countDownAddNameClearImageButton,
      @NonNull TextView countDownAddNameTextView,
      @NonNull BaseEditText countDownAddNameValueEditText,
      @NonNull Button countDownAddNoteClearButton, @NonNull TextView countDownAddNoteTextView,
      @NonNull BaseEditText countDownAddNoteValueEditText, @NonNull Button countDownAddSaveButton,
      @NonNull View countDownAddSeparator1, @NonNull View countDownAddSeparator2,
      @NonNull TextView countDownAddTitleTextView, @NonNull Toolbar countDownAddToolbar,
      @NonNull SwitchMaterial countDownAddTopSwitch, @NonNull TextView countDownAddTopTextView) {
    // Nothing here checks for null: the non-null guarantee on each field comes entirely from the
    // checks in bind.
    this.rootView = rootView;
    this.countDownAddBackButton = countDownAddBackButton;
    this.countDownAddDateTextView = countDownAddDateTextView;
    this.countDownAddDateValueTextView = countDownAddDateValueTextView;
    this.countDownAddDistanceHalfMarathonRadioButton = countDownAddDistanceHalfMarathonRadioButton;
    this.countDownAddDistanceMarathonRadioButton = countDownAddDistanceMarathonRadioButton;
    this.countDownAddDistanceOtherEditText = countDownAddDistanceOtherEditText;
    this.countDownAddDistanceOtherRadioButton = countDownAddDistanceOtherRadioButton;
    this.countDownAddDistanceRadioGroup = countDownAddDistanceRadioGroup;
    this.countDownAddDistanceTextView = countDownAddDistanceTextView;
    this.countDownAddNameClearImageButton = countDownAddNameClearImageButton;
    this.countDownAddNameTextView = countDownAddNameTextView;
    this.countDownAddNameValueEditText = countDownAddNameValueEditText;
    this.countDownAddNoteClearButton = countDownAddNoteClearButton;
    this.countDownAddNoteTextView = countDownAddNoteTextView;
    this.countDownAddNoteValueEditText = countDownAddNoteValueEditText;
    this.countDownAddSaveButton = countDownAddSaveButton;
    this.countDownAddSeparator1 = countDownAddSeparator1;
    this.countDownAddSeparator2 = countDownAddSeparator2;
    this.countDownAddTitleTextView = countDownAddTitleTextView;
    this.countDownAddToolbar = countDownAddToolbar;
    this.countDownAddTopSwitch = countDownAddTopSwitch;
    this.countDownAddTopTextView = countDownAddTopTextView;
  }

  /**
   * Returns the root passed to bind, so the whole tree and all the bound fields stay reachable
   * through one object.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException; the inflated root goes straight to bind, so a layout lacking any
   * required id fails here as well.
   */
  @NonNull
  public static AddCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root while parent still supplies
    // layout parameters; with true, LayoutInflater would return parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_count_down_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id among rootView's descendants with ViewBindings.findChildViewById and
   * casts each result to its field type. Throws NullPointerException naming the first id not
   * found, or ClassCastException if a found view or the root has another class.
   */
  @NonNull
  public static AddCountDownBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message after the block needs.
    int id;
    // Any failed lookup breaks out of this block, and only the path where every lookup succeeds
    // reaches the return inside it, so the code after the block runs solely on failure.
    missingId: {
      // Each step sets id before its lookup, so reordering a pair or reusing another id would make
      // the error name the wrong view. Lookups run in field-name order: if both the save button
      // and the toolbar are absent, the message names count_down_add_save_button.
      id = R.id.count_down_add_back_button;
      ImageButton countDownAddBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddBackButton == null) {
        break missingId;
      }

      id = R.id.count_down_add_date_textView;
      TextView countDownAddDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDateTextView == null) {
        break missingId;
      }

      id = R.id.count_down_add_date_value_textView;
      TextView countDownAddDateValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDateValueTextView == null) {
        break missingId;
      }

      id = R.id.count_down_add_distance_half_marathon_radioButton;
      RadioButton countDownAddDistanceHalfMarathonRadioButton =
          (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDistanceHalfMarathonRadioButton == null) {
        break missingId;
      }

      id = R.id.count_down_add_distance_marathon_radioButton;
      RadioButton countDownAddDistanceMarathonRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDistanceMarathonRadioButton == null) {
        break missingId;
      }

      id = R.id.count_down_add_distance_other_editText;
      BaseEditText countDownAddDistanceOtherEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDistanceOtherEditText == null) {
        break missingId;
      }

      id = R.id.count_down_add_distance_other_radioButton;
      RadioButton countDownAddDistanceOtherRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDistanceOtherRadioButton == null) {
        break missingId;
      }

      id = R.id.count_down_add_distance_radioGroup;
      RadioGroup countDownAddDistanceRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDistanceRadioGroup == null) {
        break missingId;
      }

      id = R.id.count_down_add_distance_textView;
      TextView countDownAddDistanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddDistanceTextView == null) {
        break missingId;
      }

      id = R.id.count_down_add_name_clear_imageButton;
      ImageButton countDownAddNameClearImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddNameClearImageButton == null) {
        break missingId;
      }

      id = R.id.count_down_add_name_textView;
      TextView countDownAddNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddNameTextView == null) {
        break missingId;
      }

      id = R.id.count_down_add_name_value_editText;
      BaseEditText countDownAddNameValueEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddNameValueEditText == null) {
        break missingId;
      }

      id = R.id.count_down_add_note_clear_button;
      Button countDownAddNoteClearButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddNoteClearButton == null) {
        break missingId;
      }

      id = R.id.count_down_add_note_textView;
      TextView countDownAddNoteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddNoteTextView == null) {
        break missingId;
      }

      id = R.id.count_down_add_note_value_editText;
      BaseEditText countDownAddNoteValueEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddNoteValueEditText == null) {
        break missingId;
      }

      id = R.id.count_down_add_save_button;
      Button countDownAddSaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddSaveButton == null) {
        break missingId;
      }

      // No cast is applied to either separator, so these two steps check only that the id exists,
      // not what class the view is.
      id = R.id.count_down_add_separator_1;
      View countDownAddSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (countDownAddSeparator1 == null) {
        break missingId;
      }

      id = R.id.count_down_add_separator_2;
      View countDownAddSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (countDownAddSeparator2 == null) {
        break missingId;
      }

      id = R.id.count_down_add_title_textView;
      TextView countDownAddTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddTitleTextView == null) {
        break missingId;
      }

      id = R.id.count_down_add_toolbar;
      Toolbar countDownAddToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddToolbar == null) {
        break missingId;
      }

      id = R.id.count_down_add_top_switch;
      SwitchMaterial countDownAddTopSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddTopSwitch == null) {
        break missingId;
      }

      id = R.id.count_down_add_top_textView;
      TextView countDownAddTopTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownAddTopTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all 22 lookups, so a wrong root class shows up as
      // ClassCastException only once every child has been found.
      return new AddCountDownBinding((ConstraintLayout) rootView, countDownAddBackButton,
          countDownAddDateTextView, countDownAddDateValueTextView,
          countDownAddDistanceHalfMarathonRadioButton, countDownAddDistanceMarathonRadioButton,
          countDownAddDistanceOtherEditText, countDownAddDistanceOtherRadioButton,
          countDownAddDistanceRadioGroup, countDownAddDistanceTextView,
          countDownAddNameClearImageButton, countDownAddNameTextView, countDownAddNameValueEditText,
          countDownAddNoteClearButton, countDownAddNoteTextView, countDownAddNoteValueEditText,
          countDownAddSaveButton, countDownAddSeparator1, countDownAddSeparator2,
          countDownAddTitleTextView, countDownAddToolbar, countDownAddTopSwitch,
          countDownAddTopTextView);
    }
    // getResourceName turns the numeric id into its readable resource name, in the form
    // package:type/entry; for the toolbar it ends in id/count_down_add_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block; a layout lacking
    // an id fails at bind time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
