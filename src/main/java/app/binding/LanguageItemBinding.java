/*
 * Binds a row with a title, a detail text and an arrow image. bind looks up the three children in
 * the order arrow, detail, title beneath a ConstraintLayout root, and builds the binding only if
 * all of them are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class LanguageItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so bind is the only way to get an instance and all three view
   * fields are non-null.
   */
  private LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView detailText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so the break carries the ID that failed. If the arrow image is
    // absent, the detail and title lookups never run.
    missingId: {
      id = R.id.language_arrow_imageView;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.language_arrow_imageView);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.language_detail_textView;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.language_detail_textView);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.language_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.language_title_textView);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found. A root that is not a
      // ConstraintLayout raises a ClassCastException instead of the missing-view message.
      return new LanguageItemBinding((ConstraintLayout) rootView, arrowImage, detailText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
