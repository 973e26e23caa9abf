/*
 * Binds one shoe list item: a radio button with its own container, an image, name, date, distance,
 * duration and pace texts, a progress bar and two guidelines. bind walks eleven child ids in the
 * order the fields are declared. It returns a fully populated instance only when every one of them
 * is present. There is no inflate method, so the caller must create the item view and pass it in.
 * Each bind call makes a new holder of references for that view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.peltetro.peltetro.R;

public final class ItemMyShoesBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout radioContainer;

  /**
   * The guidelines are exposed as fields even though they draw nothing, because their ids are
   * required. Removing either one from the layout makes bind throw.
   */
  public final Guideline guidelineOne;

  public final Guideline guidelineTwo;

  public final TextView distanceKmTextView;

  public final TextView durationTextView;

  public final ImageView shoesImageView;

  public final TextView nameTextView;

  public final TextView paceTextView;

  public final ProgressBar progressBar;

  public final RadioButton radioButton;

  public final TextView dateTextView;

  private ItemMyShoesBinding(ConstraintLayout rootView, FrameLayout radioContainer,
      Guideline guidelineOne, Guideline guidelineTwo, TextView distanceKmTextView,
      TextView durationTextView, ImageView shoesImageView, TextView nameTextView,
      TextView paceTextView, ProgressBar progressBar, RadioButton radioButton,
      TextView dateTextView) {
    this.rootView = rootView;
    this.radioContainer = radioContainer;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.distanceKmTextView = distanceKmTextView;
    this.durationTextView = durationTextView;
    this.shoesImageView = shoesImageView;
    this.nameTextView = nameTextView;
    this.paceTextView = paceTextView;
    this.progressBar = progressBar;
    this.radioButton = radioButton;
    this.dateTextView = dateTextView;
  }

  public static ItemMyShoesBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The container and the radio button are required separately under their own ids. Having one
      // of them does not satisfy the lookup for the other.
      id = R.id.container_shoes_radio_button;
      FrameLayout radioContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      // guidelineOne takes guideline_272 and guidelineTwo takes guideline_794. Swapping these two
      // ids swaps which field points to which guideline, with no error raised.
      id = R.id.guideline_272;
      Guideline guidelineOne = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guideline_794;
      Guideline guidelineTwo = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.shoes_distance_km_textView;
      TextView distanceKmTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceKmTextView == null) {
        break missingId;
      }

      id = R.id.shoes_duration_textView;
      TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.shoes_imageView;
      ImageView shoesImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shoesImageView == null) {
        break missingId;
      }

      id = R.id.shoes_name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.shoes_pace_textView;
      TextView paceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceTextView == null) {
        break missingId;
      }

      id = R.id.shoes_progressBar;
      // A view under this id that is not a ProgressBar or a subclass fails here with
      // ClassCastException, not with the missing-view NullPointerException.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shoes_radio_button;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_layout_my_shoes_item_date;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      return new ItemMyShoesBinding((ConstraintLayout) rootView, radioContainer, guidelineOne,
          guidelineTwo, distanceKmTextView, durationTextView, shoesImageView, nameTextView,
          paceTextView, progressBar, radioButton, dateTextView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing shoes_pace_textView leaves id at that value, so the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
