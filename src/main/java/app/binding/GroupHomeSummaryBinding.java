/*
 * Wraps a ConstraintLayout root and keeps typed references to eight children: five TextViews, two
 * plain Views and an ImageView. bind resolves them by resource ID one after another and builds the
 * binding only if every lookup succeeds. Otherwise it throws a NullPointerException carrying the
 * resource name of the first ID that was not found. The private constructor only stores the
 * references, and the fields are final, so they are fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class GroupHomeSummaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView memberTextView;

  @NonNull
  public final TextView note1TextView;

  @NonNull
  public final TextView note2TextView;

  @NonNull
  public final TextView numberTextView;

  /**
   * Typed as plain View, so callers get only the base View methods for the two separators.
   */
  @NonNull
  public final View separator1View;

  @NonNull
  public final View separator2View;

  @NonNull
  public final TextView sportTypeTextView;

  @NonNull
  public final ImageView typeImageView;

  private GroupHomeSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView memberTextView, @NonNull TextView note1TextView,
      @NonNull TextView note2TextView, @NonNull TextView numberTextView,
      @NonNull View separator1View, @NonNull View separator2View,
      @NonNull TextView sportTypeTextView, @NonNull ImageView typeImageView) {
    this.rootView = rootView;
    this.memberTextView = memberTextView;
    this.note1TextView = note1TextView;
    this.note2TextView = note2TextView;
    this.numberTextView = numberTextView;
    this.separator1View = separator1View;
    this.separator2View = separator2View;
    this.sportTypeTextView = sportTypeTextView;
    this.typeImageView = typeImageView;
  }

  @NonNull
  public static GroupHomeSummaryBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // Eight lookups run in declaration order. If both separators are missing, the message names
    // group_home_summary_separator_1_view, since the block is left at the first null.
    missingId: {
      id = R.id.group_home_summary_member_textView;
      // findChildViewById is generic and casts to the declared variable type. A child whose class
      // does not match fails with ClassCastException at the assignment, not with the missing-view
      // exception.
      TextView memberTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberTextView == null) {
        break missingId;
      }

      id = R.id.group_home_summary_note_1_textView;
      TextView note1TextView = ViewBindings.findChildViewById(rootView, id);
      if (note1TextView == null) {
        break missingId;
      }

      id = R.id.group_home_summary_note_2_textView;
      TextView note2TextView = ViewBindings.findChildViewById(rootView, id);
      if (note2TextView == null) {
        break missingId;
      }

      id = R.id.group_home_summary_number_textView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.group_home_summary_separator_1_view;
      View separator1View = ViewBindings.findChildViewById(rootView, id);
      if (separator1View == null) {
        break missingId;
      }

      id = R.id.group_home_summary_separator_2_view;
      View separator2View = ViewBindings.findChildViewById(rootView, id);
      if (separator2View == null) {
        break missingId;
      }

      id = R.id.group_home_summary_sport_type_textView;
      TextView sportTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeTextView == null) {
        break missingId;
      }

      id = R.id.group_home_summary_type_imageView;
      ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. All eight arguments are
      // non-null at this point.
      return new GroupHomeSummaryBinding((ConstraintLayout) rootView, memberTextView, note1TextView,
          note2TextView, numberTextView, separator1View, separator2View, sportTypeTextView,
          typeImageView);
    }
    // Any layout lacking one of the eight IDs fails here at bind time, with an unchecked exception
    // that callers need not declare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
