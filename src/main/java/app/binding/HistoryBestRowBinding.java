/*
 * Wraps a ConstraintLayout root together with its arrow ImageView and its date, grade and title
 * TextViews. bind finds the four children in a fixed order and builds an instance only when all of
 * them exist. getRoot hands back the root that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class HistoryBestRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView historyBestArrowImageView;

  @NonNull
  public final TextView historyBestDateTextView;

  @NonNull
  public final TextView historyBestGradeTextView;

  @NonNull
  public final TextView historyBestTitleTextView;

  private HistoryBestRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView historyBestArrowImageView, @NonNull TextView historyBestDateTextView,
      @NonNull TextView historyBestGradeTextView, @NonNull TextView historyBestTitleTextView) {
    this.rootView = rootView;
    this.historyBestArrowImageView = historyBestArrowImageView;
    this.historyBestDateTextView = historyBestDateTextView;
    this.historyBestGradeTextView = historyBestGradeTextView;
    this.historyBestTitleTextView = historyBestTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBestRowBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.history_best_arrow_imageView;
      // The first null lookup ends the search, starting with the arrow, so later ids are never
      // checked once one is missing.
      ImageView historyBestArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyBestArrowImageView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.history_best_date_textView;
      TextView historyBestDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyBestDateTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.history_best_grade_textView;
      TextView historyBestGradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyBestGradeTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.history_best_title_textView;
      TextView historyBestTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyBestTitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a different root
      // type throws ClassCastException here.
      return new HistoryBestRowBinding((ConstraintLayout) rootView, historyBestArrowImageView,
          historyBestDateTextView, historyBestGradeTextView, historyBestTitleTextView);
    }
    // For example, an absent history_best_grade_textView gives a message ending in
    // ":id/history_best_grade_textView", provided the two views looked up before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
