/*
 * Binds the edit-record fragment layout: after one inflate, every required child (toolbar,
 * buttons, text inputs, readout texts and the type, privacy and feeling radio groups with their
 * buttons) is exposed as a typed final field. inflate produces the view tree and hands it to bind,
 * which looks each id up in a fixed order, stops at the first missing one and throws with its
 * resource name. Only when every lookup succeeds does bind call the private constructor, and the
 * root must be a ConstraintLayout since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import cn.peltetro.rq.extension.BaseEditText;

import com.peltetro.peltetro.R;

/**
 * Holds no behaviour beyond the lookups; instances are immutable, so a binding stays tied to the
 * one view tree it was built from and must be rebuilt if the layout is inflated again.
 */
public final class EditRecordFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final BaseEditText distanceEditText;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView feelTextView;

  @NonNull
  public final RadioButton feeling1;

  @NonNull
  public final RadioButton feeling2;

  @NonNull
  public final RadioButton feeling3;

  @NonNull
  public final RadioButton feeling4;

  @NonNull
  public final RadioButton feeling5;

  /**
   * Looked up by its own id like the buttons; bind does not check that feeling1 to feeling5 are
   * children of this group.
   */
  @NonNull
  public final RadioGroup feelingRadioGroup;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button noteClearButton;

  @NonNull
  public final BaseEditText noteEditText;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView pace;

  @NonNull
  public final TextView paceValue;

  /**
   * Filled from edit_record_point_value_textView, not the training_point id, which goes to
   * trainingPoint.
   */
  @NonNull
  public final TextView pointValue;

  @NonNull
  public final RadioButton privacyHideMap;

  @NonNull
  public final RadioButton privacyPrivate;

  @NonNull
  public final RadioButton privacyPublic;

  @NonNull
  public final RadioGroup privacyRadioGroup;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageButton titleClearButton;

  @NonNull
  public final BaseEditText titleEditText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trainingPoint;

  @NonNull
  public final RadioButton typeNormal;

  @NonNull
  public final RadioButton typeOther;

  @NonNull
  public final RadioButton typeRace;

  @NonNull
  public final RadioGroup typeRadioGroup;

  @NonNull
  public final TextView typeTextView;

  /**
   * A Guideline only positions other views, yet it is still a required lookup: removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineVertical57;

  /**
   * Private, so bind is the only path to an instance and every field is non-null once construction
   * succeeds.
   */
  private EditRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView distance,
      @NonNull BaseEditText distanceEditText, @NonNull TextView distanceTextView,
      @NonNull TextView distanceValue, @NonNull TextView duration,
      @NonNull TextView durationValue, @NonNull TextView feelTextView,
      @NonNull RadioButton feeling1, @NonNull RadioButton feeling2,
      @NonNull RadioButton feeling3, @NonNull RadioButton feeling4,
      @NonNull RadioButton feeling5, @NonNull RadioGroup feelingRadioGroup,
      @NonNull ImageView logoImage, @NonNull Button noteClearButton,
      @NonNull BaseEditText noteEditText, @NonNull TextView noteTextView, @NonNull TextView pace,
      @NonNull TextView paceValue, @NonNull TextView pointValue,
      @NonNull RadioButton privacyHideMap, @NonNull RadioButton privacyPrivate,
      @NonNull RadioButton privacyPublic, @NonNull RadioGroup privacyRadioGroup,
      @NonNull TextView privacyTextView, @NonNull Button saveButton,
      @NonNull ImageButton titleClearButton, @NonNull BaseEditText titleEditText,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar, @NonNull TextView trainingPoint,
      @NonNull RadioButton typeNormal, @NonNull RadioButton typeOther,
      @NonNull RadioButton typeRace, @NonNull RadioGroup typeRadioGroup,
      @NonNull TextView typeTextView, @NonNull Guideline guidelineVertical57) {
    // Plain field copies; no view state is touched, so building the binding has no visible effect
    // on the UI.
    this.rootView = rootView;
    this.backButton = backButton;
    this.distance = distance;
    this.distanceEditText = distanceEditText;
    this.distanceTextView = distanceTextView;
    this.distanceValue = distanceValue;
    this.duration = duration;
    this.durationValue = durationValue;
    this.feelTextView = feelTextView;
    this.feeling1 = feeling1;
    this.feeling2 = feeling2;
    this.feeling3 = feeling3;
    this.feeling4 = feeling4;
    this.feeling5 = feeling5;
    this.feelingRadioGroup = feelingRadioGroup;
    this.logoImage = logoImage;
    this.noteClearButton = noteClearButton;
    this.noteEditText = noteEditText;
    this.noteTextView = noteTextView;
    this.pace = pace;
    this.paceValue = paceValue;
    this.pointValue = pointValue;
    this.privacyHideMap = privacyHideMap;
    this.privacyPrivate = privacyPrivate;
    this.privacyPublic = privacyPublic;
    this.privacyRadioGroup = privacyRadioGroup;
    this.privacyTextView = privacyTextView;
    this.saveButton = saveButton;
    this.titleClearButton = titleClearButton;
    this.titleEditText = titleEditText;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.trainingPoint = trainingPoint;
    this.typeNormal = typeNormal;
    this.typeOther = typeOther;
    this.typeRace = typeRace;
    this.typeRadioGroup = typeRadioGroup;
    this.typeTextView = typeTextView;
    this.guidelineVertical57 = guidelineVertical57;
  }

  /**
   * Returns the view passed to bind, already cast to ConstraintLayout, so callers get the layout
   * root without another lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always state a parent (possibly null) and
   * whether to attach.
   */
  @NonNull
  public static EditRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated layout rather than the parent;
    // the parent only lends layout params and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_edit_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here, so the flag must only be set with
      // a real container.
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups see the same tree whether or not the root is in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static EditRecordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block lets thirty-eight sequential checks share one error path without nested
    // ifs or a flag variable.
    missingId: {
      // Lookups run in this fixed order, so if several views are absent only the earliest is
      // reported; with both the toolbar and the type group missing, the message names
      // edit_record_toolbar.
      id = R.id.edit_record_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_record_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.edit_record_distance_editText;
      // findChildViewById is generic, so the cast to BaseEditText happens at this assignment: a
      // view of another class under this id throws ClassCastException here instead of reaching the
      // null check.
      BaseEditText distanceEditText = ViewBindings.findChildViewById(rootView, id);
      if (distanceEditText == null) {
        break missingId;
      }

      id = R.id.edit_record_distance_textView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.edit_record_distance_value_textView;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.edit_record_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.edit_record_duration_value_textView;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.edit_record_feel_textView;
      TextView feelTextView = ViewBindings.findChildViewById(rootView, id);
      if (feelTextView == null) {
        break missingId;
      }

      id = R.id.edit_record_feeling_1_radioButton;
      // The five feeling buttons are fetched one by one; a sixth button in the layout needs a new
      // field, constructor parameter and lookup here, or no field refers to it.
      RadioButton feeling1 = ViewBindings.findChildViewById(rootView, id);
      if (feeling1 == null) {
        break missingId;
      }

      id = R.id.edit_record_feeling_2_radioButton;
      RadioButton feeling2 = ViewBindings.findChildViewById(rootView, id);
      if (feeling2 == null) {
        break missingId;
      }

      id = R.id.edit_record_feeling_3_radioButton;
      RadioButton feeling3 = ViewBindings.findChildViewById(rootView, id);
      if (feeling3 == null) {
        break missingId;
      }

      id = R.id.edit_record_feeling_4_radioButton;
      RadioButton feeling4 = ViewBindings.findChildViewById(rootView, id);
      if (feeling4 == null) {
        break missingId;
      }

      id = R.id.edit_record_feeling_5_radioButton;
      RadioButton feeling5 = ViewBindings.findChildViewById(rootView, id);
      if (feeling5 == null) {
        break missingId;
      }

      id = R.id.edit_record_feeling_radioGroup;
      RadioGroup feelingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (feelingRadioGroup == null) {
        break missingId;
      }

      id = R.id.edit_record_logo_imageView;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.edit_record_note_clear_button;
      // Typed as Button while titleClearButton below is an ImageButton; the two clear controls
      // must keep these widget classes in the layout or the assignment cast fails.
      Button noteClearButton = ViewBindings.findChildViewById(rootView, id);
      if (noteClearButton == null) {
        break missingId;
      }

      id = R.id.edit_record_note_editText;
      BaseEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.edit_record_note_textView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.edit_record_pace;
      TextView pace = ViewBindings.findChildViewById(rootView, id);
      if (pace == null) {
        break missingId;
      }

      id = R.id.edit_record_pace_value_textView;
      TextView paceValue = ViewBindings.findChildViewById(rootView, id);
      if (paceValue == null) {
        break missingId;
      }

      id = R.id.edit_record_point_value_textView;
      TextView pointValue = ViewBindings.findChildViewById(rootView, id);
      if (pointValue == null) {
        break missingId;
      }

      id = R.id.edit_record_privacy_hide_map_radioButton;
      // The three privacy buttons, like the type buttons later, are bound as RadioButton so their
      // checked state can be read or set directly.
      RadioButton privacyHideMap = ViewBindings.findChildViewById(rootView, id);
      if (privacyHideMap == null) {
        break missingId;
      }

      id = R.id.edit_record_privacy_private_radioButton;
      RadioButton privacyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (privacyPrivate == null) {
        break missingId;
      }

      id = R.id.edit_record_privacy_public_radioButton;
      RadioButton privacyPublic = ViewBindings.findChildViewById(rootView, id);
      if (privacyPublic == null) {
        break missingId;
      }

      id = R.id.edit_record_privacy_radioGroup;
      RadioGroup privacyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyRadioGroup == null) {
        break missingId;
      }

      id = R.id.edit_record_privacy_textView;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.edit_record_save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edit_record_title_clear_imageButton;
      ImageButton titleClearButton = ViewBindings.findChildViewById(rootView, id);
      if (titleClearButton == null) {
        break missingId;
      }

      id = R.id.edit_record_title_editText;
      // Title and note inputs share the BaseEditText type with the distance field, so the same
      // cast rule applies to all three.
      BaseEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.edit_record_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.edit_record_toolbar;
      // Toolbar is the AndroidX appcompat class per the import; a framework android.widget.Toolbar
      // in the layout would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.edit_record_training_point;
      TextView trainingPoint = ViewBindings.findChildViewById(rootView, id);
      if (trainingPoint == null) {
        break missingId;
      }

      id = R.id.edit_record_type_normal_radioButton;
      RadioButton typeNormal = ViewBindings.findChildViewById(rootView, id);
      if (typeNormal == null) {
        break missingId;
      }

      id = R.id.edit_record_type_other_radioButton;
      RadioButton typeOther = ViewBindings.findChildViewById(rootView, id);
      if (typeOther == null) {
        break missingId;
      }

      id = R.id.edit_record_type_race_radioButton;
      RadioButton typeRace = ViewBindings.findChildViewById(rootView, id);
      if (typeRace == null) {
        break missingId;
      }

      id = R.id.edit_record_type_radioGroup;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      id = R.id.edit_record_type_textView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_57;
      // Last lookup; reaching the constructor below means all thirty-eight views were found.
      Guideline guidelineVertical57 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical57 == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; since many are TextView or
      // RadioButton, swapping two compiles and silently binds the wrong views.
      return new EditRecordFragmentBinding((ConstraintLayout) rootView, backButton, distance,
          distanceEditText, distanceTextView, distanceValue, duration, durationValue, feelTextView,
          feeling1, feeling2, feeling3, feeling4, feeling5, feelingRadioGroup, logoImage,
          noteClearButton, noteEditText, noteTextView, pace, paceValue, pointValue, privacyHideMap,
          privacyPrivate, privacyPublic, privacyRadioGroup, privacyTextView, saveButton,
          titleClearButton, titleEditText, titleTextView, toolbar, trainingPoint, typeNormal,
          typeOther, typeRace, typeRadioGroup, typeTextView, guidelineVertical57);
    }
    // Only reached by a break; getResourceName renders the failing id as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, names the missing id instead of leaving a null field to fail
    // later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
