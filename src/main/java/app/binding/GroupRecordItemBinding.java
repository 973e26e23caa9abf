/*
 * Binds a group record row whose ConstraintLayout root holds twelve required children: an avatar,
 * a frame image and a type image, name, title and date texts, and three value and title text pairs
 * for distance, duration and run level. There is no inflate, so the view tree must already exist
 * when bind is called. bind looks up every child and only then calls the private constructor, so a
 * built binding always has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

public final class GroupRecordItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so callers can set its shape appearance without a cast; the other
   * two images are plain ImageView.
   */
  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Each measure has a value view and a separate title view with distinct ids, so both must exist;
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceTitleTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView durationTitleTextView;

  @NonNull
  public final ImageView frameImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView runLevelTextView;

  @NonNull
  public final TextView runLevelTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView typeImageView;

  /**
   * Argument order must match bind's call; most parameters are TextViews, so a swapped pair still
   * compiles and shows text in the wrong view.
   */
  private GroupRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull TextView dateTextView,
      @NonNull TextView distanceTextView, @NonNull TextView distanceTitleTextView,
      @NonNull TextView durationTextView, @NonNull TextView durationTitleTextView,
      @NonNull ImageView frameImageView, @NonNull TextView nameTextView,
      @NonNull TextView runLevelTextView, @NonNull TextView runLevelTitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView typeImageView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.dateTextView = dateTextView;
    this.distanceTextView = distanceTextView;
    this.distanceTitleTextView = distanceTitleTextView;
    this.durationTextView = durationTextView;
    this.durationTitleTextView = durationTitleTextView;
    this.frameImageView = frameImageView;
    this.nameTextView = nameTextView;
    this.runLevelTextView = runLevelTextView;
    this.runLevelTitleTextView = runLevelTitleTextView;
    this.titleTextView = titleTextView;
    this.typeImageView = typeImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run alphabetically by id suffix; the first missing view ends the search and later views
   * are never looked up, so each failure reports only one missing id.
   */
  @NonNull
  public static GroupRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_record_avatar_imageView;
      // The generic lookup's result is cast on assignment, so a view of another class at this id
      // throws ClassCastException instead of breaking to the missing-view path.
      ShapeableImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.group_record_date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.group_record_distance_textView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.group_record_distance_title_textView;
      TextView distanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.group_record_duration_textView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.group_record_duration_title_textView;
      TextView durationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTitleTextView == null) {
        break missingId;
      }

      id = R.id.group_record_frame_imageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.group_record_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The ids spell runlevel in lowercase while the fields use runLevel; field names do not have
      // to match the resource ids.
      id = R.id.group_record_runlevel_textView;
      TextView runLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (runLevelTextView == null) {
        break missingId;
      }

      id = R.id.group_record_runlevel_title_textView;
      TextView runLevelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (runLevelTitleTextView == null) {
        break missingId;
      }

      id = R.id.group_record_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.group_record_type_imageView;
      ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails here only after all
      // twelve lookups succeed.
      return new GroupRecordItemBinding((ConstraintLayout) rootView, avatarImageView, dateTextView,
          distanceTextView, distanceTitleTextView, durationTextView, durationTitleTextView,
          frameImageView, nameTextView, runLevelTextView, runLevelTitleTextView, titleTextView,
          typeImageView);
    }
    // For example, with the frame image absent, six lookups succeed, id holds the frame id, and
    // that resource's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
