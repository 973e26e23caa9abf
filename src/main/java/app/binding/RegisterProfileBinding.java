/*
 * Wraps R.layout.fragment_register_profile and keeps its eight child views in final, non-null
 * fields. inflate creates the tree from the layout and passes its root to bind. bind looks up each
 * id in field-name order, then hands every view to the private constructor or throws, naming the
 * first id not found. The root must be a ConstraintLayout, which bind casts only after all lookups
 * succeed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.peltetro.rq.extension.BaseEditText;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

public final class RegisterProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView from Material Components; a plain ImageView at this id fails the cast in
   * bind.
   */
  @NonNull
  public final ShapeableImageView registerAvatarImageView;

  /**
   * Declared as plain EditText, so any EditText subclass at this id passes the cast, while the
   * name field requires a BaseEditText.
   */
  @NonNull
  public final EditText registerBirthdayEditText;

  @NonNull
  public final RadioButton registerFemaleRadioButton;

  @NonNull
  public final Button registerFinishButton;

  @NonNull
  public final RadioButton registerMaleRadioButton;

  @NonNull
  public final BaseEditText registerNameEditText;

  @NonNull
  public final RadioGroup registerRadioGroup;

  @NonNull
  public final TextView registerTitleTextView;

  /**
   * Only bind calls this, after every lookup has succeeded; the eight view parameters follow the
   * field order and must match bind's call.
   */
  private RegisterProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView registerAvatarImageView,
      @NonNull EditText registerBirthdayEditText, @NonNull RadioButton registerFemaleRadioButton,
      @NonNull Button registerFinishButton, @NonNull RadioButton registerMaleRadioButton,
      @NonNull BaseEditText registerNameEditText, @NonNull RadioGroup registerRadioGroup,
      @NonNull TextView registerTitleTextView) {
    this.rootView = rootView;
    this.registerAvatarImageView = registerAvatarImageView;
    this.registerBirthdayEditText = registerBirthdayEditText;
    this.registerFemaleRadioButton = registerFemaleRadioButton;
    this.registerFinishButton = registerFinishButton;
    this.registerMaleRadioButton = registerMaleRadioButton;
    this.registerNameEditText = registerNameEditText;
    this.registerRadioGroup = registerRadioGroup;
    this.registerTitleTextView = registerTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself for bind to search, while parent, if
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_register_profile, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterProfileBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      // Lookups follow field-name order: if both the avatar and the title are absent, the message
      // names register_avatar_imageView, and the title is never searched.
      id = R.id.register_avatar_imageView;
      ShapeableImageView registerAvatarImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerAvatarImageView == null) {
        break missingId;
      }

      id = R.id.register_birthday_editText;
      EditText registerBirthdayEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (registerBirthdayEditText == null) {
        break missingId;
      }

      id = R.id.register_female_radioButton;
      RadioButton registerFemaleRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (registerFemaleRadioButton == null) {
        break missingId;
      }

      id = R.id.register_finish_button;
      Button registerFinishButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerFinishButton == null) {
        break missingId;
      }

      id = R.id.register_male_radioButton;
      RadioButton registerMaleRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (registerMaleRadioButton == null) {
        break missingId;
      }

      id = R.id.register_name_editText;
      BaseEditText registerNameEditText = (BaseEditText) ViewBindings.findChildViewById(rootView, id);
      if (registerNameEditText == null) {
        break missingId;
      }

      id = R.id.register_radioGroup;
      RadioGroup registerRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (registerRadioGroup == null) {
        break missingId;
      }

      id = R.id.register_title_textView;
      TextView registerTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerTitleTextView == null) {
        break missingId;
      }

      // The root cast happens here, so a root of another class throws ClassCastException only once
      // all eight children were found.
      return new RegisterProfileBinding((ConstraintLayout) rootView, registerAvatarImageView,
          registerBirthdayEditText, registerFemaleRadioButton, registerFinishButton,
          registerMaleRadioButton, registerNameEditText, registerRadioGroup, registerTitleTextView);
    }
    // Runs only after a break; getResourceName turns id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
