/*
 * Gives typed access to a ConstraintLayout row showing a repeat entry: detail, strength and title
 * text views, an image view and a divider view. bind is the only way to build it. It gathers all
 * five children by id and passes them with the root to the private constructor, so each public
 * field is non-null once bind returns. The row has no inflate method, so the caller inflates it
 * elsewhere and then calls bind.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class WorkoutDetailRepeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentDetailTextView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView contentStrengthTextView;

  @NonNull
  public final TextView contentTitleTextView;

  @NonNull
  public final View divider;

  private WorkoutDetailRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentDetailTextView, @NonNull ImageView contentImageView,
      @NonNull TextView contentStrengthTextView, @NonNull TextView contentTitleTextView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.contentDetailTextView = contentDetailTextView;
    this.contentImageView = contentImageView;
    this.contentStrengthTextView = contentStrengthTextView;
    this.contentTitleTextView = contentTitleTextView;
    this.divider = divider;
  }

  /**
   * The lookup order is detail text, image, strength text, title text, divider, and the first
   * missing id is the one reported. The divider is kept as a plain View without a cast, so any
   * view type under its id is accepted. The other children and the root are cast and throw
   * ClassCastException on a type mismatch.
   */
  @NonNull
  public static WorkoutDetailRepeatBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.workout_detail_repeat_content_detail_textView;
      TextView contentDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentDetailTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_repeat_content_imageView;
      ImageView contentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.workout_detail_repeat_content_strength_textView;
      TextView contentStrengthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentStrengthTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_repeat_content_title_textView;
      TextView contentTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_repeat_divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new WorkoutDetailRepeatBinding((ConstraintLayout) rootView, contentDetailTextView,
          contentImageView, contentStrengthTextView, contentTitleTextView, divider);
    }
    // id still holds the id that was not found; getResourceName gives its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
