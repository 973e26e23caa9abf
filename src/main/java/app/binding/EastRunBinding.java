/*
 * Gives typed access to the views of the fragment_east_run layout: a toolbar with back button and
 * title, minute, second and speed inputs with their labels, a segmented button group, a note and a
 * save button. Callers either inflate the layout through inflate, which then delegates to bind, or
 * hand bind a root they already have. bind resolves every required child in a fixed order and
 * either builds the binding or throws naming the first missing id, so a returned instance never
 * holds a null field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.peltetro.peltetro.R;

public final class EastRunBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText minuteEditText;

  @NonNull
  public final TextView minuteTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final SegmentedButtonGroup segmentedButtonGroup;

  @NonNull
  public final EditText speedEditText;

  @NonNull
  public final TextView speedUnitTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private EastRunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText minuteEditText, @NonNull TextView minuteTextView,
      @NonNull TextView noteTextView, @NonNull Button saveButton,
      @NonNull EditText secondEditText, @NonNull TextView secondTextView,
      @NonNull SegmentedButtonGroup segmentedButtonGroup, @NonNull EditText speedEditText,
      @NonNull TextView speedUnitTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.minuteEditText = minuteEditText;
    this.minuteTextView = minuteTextView;
    this.noteTextView = noteTextView;
    this.saveButton = saveButton;
    this.secondEditText = secondEditText;
    this.secondTextView = secondTextView;
    this.segmentedButtonGroup = segmentedButtonGroup;
    this.speedEditText = speedEditText;
    this.speedUnitTextView = speedUnitTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EastRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that LayoutInflater returns the layout's own root rather
    // than the parent. When parent is non-null it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_east_run, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it here
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EastRunBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups share this block. id is reassigned before each one, so after a break it
    // names the view that was not found, and later views are never searched.
    missingId: {
      id = R.id.easy_run_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.easy_run_minute_editText;
      EditText minuteEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (minuteEditText == null) {
        break missingId;
      }

      id = R.id.easy_run_minute_textView;
      TextView minuteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minuteTextView == null) {
        break missingId;
      }

      id = R.id.easy_run_note_textView;
      TextView noteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.easy_run_save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.easy_run_second_editText;
      EditText secondEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.easy_run_second_textView;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.easy_run_segmentedButtonGroup;
      // The cast to SegmentedButtonGroup throws ClassCastException if a view of another type
      // carries this id, rather than falling through to the missing-id path.
      SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroup == null) {
        break missingId;
      }

      id = R.id.easy_run_speed_editText;
      EditText speedEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (speedEditText == null) {
        break missingId;
      }

      id = R.id.easy_run_speed_unit_textView;
      TextView speedUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speedUnitTextView == null) {
        break missingId;
      }

      id = R.id.easy_run_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.easy_run_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, which the compiler checks
      // only by type. The three EditText and several TextView arguments could be swapped without a
      // compile error.
      return new EastRunBinding((ConstraintLayout) rootView, backButton, minuteEditText,
          minuteTextView, noteTextView, saveButton, secondEditText, secondTextView,
          segmentedButtonGroup, speedEditText, speedUnitTextView, titleTextView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than a number. It throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
