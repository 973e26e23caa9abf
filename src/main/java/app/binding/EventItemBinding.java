/*
 * Wraps a LinearLayout row that holds a date, grade and name text view plus a photo image view, so
 * callers get typed fields instead of repeated id lookups. The only way to build it is bind, which
 * fetches each child by id and passes them to the private constructor, so every field is set once
 * and is never null afterwards.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltetro.peltetro.R;

public final class EventItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView gradeTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView photoImageView;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView gradeTextView, @NonNull TextView nameTextView,
      @NonNull ImageView photoImageView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.gradeTextView = gradeTextView;
    this.nameTextView = nameTextView;
    this.photoImageView = photoImageView;
  }

  /**
   * Lookups run in a fixed order (date, grade, name, photo) and stop at the first gap. If both
   * grade and photo are missing, the exception names only the grade id. Each result is cast to its
   * widget type, and the root is cast to LinearLayout, so a view of the wrong type under one of
   * these ids ends in a ClassCastException instead.
   */
  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.event_date_textView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.event_grade_textView;
      TextView gradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gradeTextView == null) {
        break missingId;
      }

      id = R.id.event_name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.event_photo_imageView;
      ImageView photoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      return new EventItemBinding((LinearLayout) rootView, dateTextView, gradeTextView, nameTextView,
          photoImageView);
    }
    // At this point id still holds the last id tried, which is the missing one; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
