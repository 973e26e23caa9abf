/*
 * Binds an already-inflated view that holds a period button, next and previous image buttons and a
 * period text. Only bind is offered: it resolves the four children by id in order and returns an
 * instance whose public fields are all non-null, or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class OverviewPeriodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button periodButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final TextView periodTextView;

  private OverviewPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull Button periodButton,
      @NonNull ImageButton nextButton, @NonNull ImageButton previousButton,
      @NonNull TextView periodTextView) {
    this.rootView = rootView;
    this.periodButton = periodButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.periodTextView = periodTextView;
  }

  /**
   * rootView must be the ConstraintLayout whose descendants carry these ids; a root of another
   * type can pass every lookup and still fail the final cast.
   */
  @NonNull
  public static OverviewPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overview_period_button;
      Button periodButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (periodButton == null) {
        break missingId;
      }

      id = R.id.overview_period_next_imageButton;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overview_period_previous_imageButton;
      ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.overview_period_textView;
      TextView periodTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodTextView == null) {
        break missingId;
      }

      return new OverviewPeriodBinding((ConstraintLayout) rootView, periodButton, nextButton,
          previousButton, periodTextView);
    }
    // Only the first absent id is reported; lookups after it are never reached, so other absent
    // views go unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
