/*
 * Binds a content layout with an image and three labels under a ConstraintLayout root. bind looks
 * up four child ids in order, detail text first and title text last, and throws a
 * NullPointerException naming the first one it cannot find; only then is the root cast and stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class WorkoutDetailContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView strengthTextView;

  @NonNull
  public final TextView titleTextView;

  private WorkoutDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailTextView, @NonNull ImageView imageView,
      @NonNull TextView strengthTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.detailTextView = detailTextView;
    this.imageView = imageView;
    this.strengthTextView = strengthTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static WorkoutDetailContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest one is
    // reported.
    missingId: {
      id = R.id.workout_detail_content_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_content_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.workout_detail_content_strength_textView;
      TextView strengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (strengthTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_content_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new WorkoutDetailContentBinding((ConstraintLayout) rootView, detailTextView, imageView,
          strengthTextView, titleTextView);
    }
    // getResourceName maps the failed id to its name, e.g. workout_detail_content_imageView when
    // only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
