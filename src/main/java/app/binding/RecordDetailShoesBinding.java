/*
 * Binds a panel whose ids begin with record_detail_shoes: distance, duration, pace, name and title
 * texts, an image, a progress bar and a title view, under a ConstraintLayout root. Only bind is
 * provided. It checks eight children in order and also exposes the root itself as container. An
 * instance is returned only if every lookup succeeds.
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

public final class RecordDetailShoesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by looking
   * up a child id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView paceTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  /**
   * This field is typed as a plain View, so any view class at record_detail_shoes_title_view is
   * accepted.
   */
  @NonNull
  public final View titleView;

  private RecordDetailShoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceTextView, @NonNull TextView durationTextView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout container,
      @NonNull TextView nameTextView, @NonNull TextView paceTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleTextView,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.distanceTextView = distanceTextView;
    this.durationTextView = durationTextView;
    this.imageView = imageView;
    this.container = container;
    this.nameTextView = nameTextView;
    this.paceTextView = paceTextView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.titleView = titleView;
  }

  @NonNull
  public static RecordDetailShoesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each child lookup, so a null result breaks out with id naming that child.
    // The container step in between does not change id.
    missingId: {
      id = R.id.record_detail_shoes_distance_textView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_shoes_duration_textView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_shoes_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs midway through the lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, even if a later view such as the title view is also
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.record_detail_shoes_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_shoes_pace_textView;
      TextView paceTextView = ViewBindings.findChildViewById(rootView, id);
      if (paceTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_shoes_progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.record_detail_shoes_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_shoes_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView and container receive the same ConstraintLayout, so both fields refer to one
      // view.
      return new RecordDetailShoesBinding((ConstraintLayout) rootView, distanceTextView,
          durationTextView, imageView, container, nameTextView, paceTextView, progressBar,
          titleTextView, titleView);
    }
    // The message names the first child whose lookup returned null, taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
