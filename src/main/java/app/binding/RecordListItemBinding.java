/*
 * Binds one row of the record list: bind takes an already-inflated row view, finds its eleven
 * required children by id in a fixed order and stores them in final fields. If any lookup fails it
 * throws with the first missing id's name. The row root must be a ConstraintLayout because bind
 * casts it. The class offers only bind, so the caller inflates the row layout first and then
 * passes the view here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * Instances only come from bind and hold references to one row's views; a binding built for one
 * row view keeps pointing at that view's children.
 */
public final class RecordListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final TextView recordName;

  /**
   * Typed as plain View, so any widget class at this id satisfies the lookup; only absence fails.
   */
  @NonNull
  public final View recordTitleView;

  @NonNull
  public final ImageView recordTypeImage;

  /**
   * value1 to value3 are numbered alongside workoutValue1Title to workoutValue3Title; nothing here
   * links each value to its title beyond the matching number.
   */
  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView workoutValue1Title;

  @NonNull
  public final TextView workoutValue2Title;

  @NonNull
  public final TextView workoutValue3Title;

  /**
   * Private; reachable only through bind, after every argument has passed its null check.
   */
  private RecordListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView month,
      @NonNull TextView recordDate, @NonNull TextView recordName, @NonNull View recordTitleView,
      @NonNull ImageView recordTypeImage, @NonNull TextView value1, @NonNull TextView value2,
      @NonNull TextView value3, @NonNull TextView workoutValue1Title,
      @NonNull TextView workoutValue2Title, @NonNull TextView workoutValue3Title) {
    this.rootView = rootView;
    this.month = month;
    this.recordDate = recordDate;
    this.recordName = recordName;
    this.recordTitleView = recordTitleView;
    this.recordTypeImage = recordTypeImage;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.workoutValue1Title = workoutValue1Title;
    this.workoutValue2Title = workoutValue2Title;
    this.workoutValue3Title = workoutValue3Title;
  }

  @NonNull
  public static RecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // First lookup uses month_textView, an id without the record_list prefix the next ones
      // carry; renaming ids in the layout must be mirrored here.
      id = R.id.month_textView;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.record_list_record_date_textView;
      TextView recordDate = ViewBindings.findChildViewById(rootView, id);
      if (recordDate == null) {
        break missingId;
      }

      id = R.id.record_list_record_name;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.record_list_record_title_view;
      // The View type means no cast can fail here, unlike the TextView and ImageView lookups
      // around it.
      View recordTitleView = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleView == null) {
        break missingId;
      }

      id = R.id.record_list_record_type_imageView;
      ImageView recordTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeImage == null) {
        break missingId;
      }

      id = R.id.record_list_value_1_textView;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.record_list_value_2_textView;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.record_list_value_3_textView;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.workout_value_1_title_textView;
      TextView workoutValue1Title = ViewBindings.findChildViewById(rootView, id);
      if (workoutValue1Title == null) {
        break missingId;
      }

      id = R.id.workout_value_2_title_textView;
      TextView workoutValue2Title = ViewBindings.findChildViewById(rootView, id);
      if (workoutValue2Title == null) {
        break missingId;
      }

      id = R.id.workout_value_3_title_textView;
      TextView workoutValue3Title = ViewBindings.findChildViewById(rootView, id);
      if (workoutValue3Title == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root class throws ClassCastException
      // even after all lookups have succeeded.
      return new RecordListItemBinding((ConstraintLayout) rootView, month, recordDate, recordName,
          recordTitleView, recordTypeImage, value1, value2, value3, workoutValue1Title,
          workoutValue2Title, workoutValue3Title);
    }
    // A row that has value_1 but lacks value_2 yields a message ending in
    // :id/record_list_value_2_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
