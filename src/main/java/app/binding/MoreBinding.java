/*
 * Wraps a ConstraintLayout root and keeps typed references to two ImageViews and a TextView found
 * beneath it. bind looks up each one by resource ID and throws a NullPointerException with the
 * name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class MoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  private MoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImageView,
      @NonNull ImageView iconImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // Lookup order is icon, title, arrow, which differs from the constructor's argument order. If
    // the icon and the arrow are both missing, the icon's ID is reported.
    missingId: {
      id = R.id.more_icon_imageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.more_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The arrow's ID has a different prefix from the other two, so the layout must define
      // setting_arrow_imageView for bind to succeed.
      id = R.id.setting_arrow_imageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      return new MoreBinding((ConstraintLayout) rootView, arrowImageView, iconImageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
