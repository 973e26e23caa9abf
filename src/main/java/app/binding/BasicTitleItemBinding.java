/*
 * Wraps an already-inflated view tree whose root is a ConstraintLayout, and exposes two of its
 * children, an ImageView and a TextView, as final fields. bind finds both by id under the given
 * root and then either builds the wrapper or throws an exception that names the first id it could
 * not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class BasicTitleItemBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  private final ConstraintLayout rootView;

  private BasicTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicTitleItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id always holds the id being searched, so a break leaves it pointing at the missing view.
    // The arrow is checked before the title, so if both are absent the arrow's id is the one
    // reported.
    missingId: {
      id = R.id.basic_arrow_imageView;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.basic_title_textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new BasicTitleItemBinding((ConstraintLayout) rootView, arrowIcon, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
