/*
 * Binds a row layout with an arrow image, a detail text and a title text under a ConstraintLayout
 * root. bind checks the three ids in that order, and the first missing one ends the labelled block
 * and becomes the message of a NullPointerException. When all three are found, the root is cast
 * and stored with them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RecordPrivacyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  private RecordPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView detailTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static RecordPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with the arrow present but record_privacy_detail_textView missing, the second check
    // breaks out. The message ends in ":id/record_privacy_detail_textView", and the title is not
    // checked.
    missingId: {
      id = R.id.record_privacy_arrow_imageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.record_privacy_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.record_privacy_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      return new RecordPrivacyBinding((ConstraintLayout) rootView, arrowImageView, detailTextView,
          titleTextView);
    }
    // Only reached by a break; the id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
