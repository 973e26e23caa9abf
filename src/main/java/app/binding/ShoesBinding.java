/*
 * Binds one shoe entry's views under a ConstraintLayout root: the distance, duration, name and
 * pace text, an image and a progress bar. bind resolves them by id in a fixed order. It either
 * builds the binding with every reference set or throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ShoesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceKmTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView paceTextView;

  @NonNull
  public final ProgressBar progressBar;

  private ShoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceKmTextView, @NonNull TextView durationTextView,
      @NonNull ImageView imageView, @NonNull TextView nameTextView, @NonNull TextView paceTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.distanceKmTextView = distanceKmTextView;
    this.durationTextView = durationTextView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.paceTextView = paceTextView;
    this.progressBar = progressBar;
  }

  public static ShoesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the happy path. Any null lookup breaks out, leaving id set to that
    // lookup, which the two lines after the block turn into the exception message.
    missingId: {
      id = R.id.shoes_distance_km_textView;
      TextView distanceKmTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceKmTextView == null) {
        break missingId;
      }

      id = R.id.shoes_duration_textView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.shoes_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shoes_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.shoes_pace_textView;
      TextView paceTextView = ViewBindings.findChildViewById(rootView, id);
      if (paceTextView == null) {
        break missingId;
      }

      id = R.id.shoes_progressBar;
      // As with each lookup here, the result type comes from the local variable. A view under this
      // id that is not a ProgressBar throws ClassCastException here rather than returning null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a wrong root type surfaces
      // here.
      return new ShoesBinding((ConstraintLayout) rootView, distanceKmTextView, durationTextView,
          imageView, nameTextView, paceTextView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
