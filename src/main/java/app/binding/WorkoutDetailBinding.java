/*
 * Binds a workout detail card: a CardView root with detail, type and video images, name and
 * subtitle text, a title view, and three pairs of value and value-title text. Only bind is
 * offered. It treats the passed root itself as the card, then resolves twelve children by id in
 * field order and throws naming the first absent one. The returned binding holds the same CardView
 * object in both rootView and workoutDetailCard.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class WorkoutDetailBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root passed to bind rather than from a child lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CardView workoutDetailCard;

  @NonNull
  public final ImageView detailImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Held as a plain View, so any view type under workout_title_view is accepted without a cast.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final ImageView typeImageView;

  @NonNull
  public final TextView value1TextView;

  @NonNull
  public final TextView value1TitleTextView;

  @NonNull
  public final TextView value2TextView;

  @NonNull
  public final TextView value2TitleTextView;

  @NonNull
  public final TextView value3TextView;

  @NonNull
  public final TextView value3TitleTextView;

  @NonNull
  public final ImageView videoImageView;

  private WorkoutDetailBinding(@NonNull CardView rootView, @NonNull CardView workoutDetailCard,
      @NonNull ImageView detailImageView, @NonNull TextView nameTextView,
      @NonNull TextView subtitleTextView, @NonNull View titleView, @NonNull ImageView typeImageView,
      @NonNull TextView value1TextView, @NonNull TextView value1TitleTextView,
      @NonNull TextView value2TextView, @NonNull TextView value2TitleTextView,
      @NonNull TextView value3TextView, @NonNull TextView value3TitleTextView,
      @NonNull ImageView videoImageView) {
    this.rootView = rootView;
    this.workoutDetailCard = workoutDetailCard;
    this.detailImageView = detailImageView;
    this.nameTextView = nameTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleView = titleView;
    this.typeImageView = typeImageView;
    this.value1TextView = value1TextView;
    this.value1TitleTextView = value1TitleTextView;
    this.value2TextView = value2TextView;
    this.value2TitleTextView = value2TitleTextView;
    this.value3TextView = value3TextView;
    this.value3TitleTextView = value3TitleTextView;
    this.videoImageView = videoImageView;
  }

  @NonNull
  public static WorkoutDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException at once, before any id is checked. No break can happen before id is
      // assigned below.
      CardView workoutDetailCard = (CardView) rootView;

      id = R.id.workout_detail_imageView;
      ImageView detailImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailImageView == null) {
        break missingId;
      }

      // Unlike the other ids here, the name view uses workout_name with no textView suffix, so the
      // layout must use that exact id.
      id = R.id.workout_name;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.workout_subtitle_textView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.workout_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.workout_type_imageView;
      ImageView typeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      // Each value row is checked value first, then title, so a missing value text is reported
      // before its title even when both are absent.
      id = R.id.workout_value_1_textView;
      TextView value1TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value1TextView == null) {
        break missingId;
      }

      id = R.id.workout_value_1_title_textView;
      TextView value1TitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value1TitleTextView == null) {
        break missingId;
      }

      id = R.id.workout_value_2_textView;
      TextView value2TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value2TextView == null) {
        break missingId;
      }

      id = R.id.workout_value_2_title_textView;
      TextView value2TitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value2TitleTextView == null) {
        break missingId;
      }

      id = R.id.workout_value_3_textView;
      TextView value3TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value3TextView == null) {
        break missingId;
      }

      id = R.id.workout_value_3_title_textView;
      TextView value3TitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value3TitleTextView == null) {
        break missingId;
      }

      id = R.id.workout_video_imageView;
      ImageView videoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoImageView == null) {
        break missingId;
      }

      // workoutDetailCard is passed twice because the card is the root itself, filling both the
      // root and the card field.
      return new WorkoutDetailBinding(workoutDetailCard, workoutDetailCard, detailImageView,
          nameTextView, subtitleTextView, titleView, typeImageView, value1TextView,
          value1TitleTextView, value2TextView, value2TitleTextView, value3TextView,
          value3TitleTextView, videoImageView);
    }
    // getResourceName turns the failing id into its package:id/entry name; for example, a missing
    // video image yields a name ending in id/workout_video_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
