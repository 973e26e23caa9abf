/*
 * Finds the image and title views of a row with a ConstraintLayout root and keeps them for the
 * caller to fill in. bind checks the image first, then the title, and throws with the resource
 * name of whichever one is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a third-party login row (item_third_party): provider name and linked/add icon. It only
 * offers bind, so the adapter inflates the layout.
 */
public final class ThirdPartyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private ThirdPartyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after a break names it. If both views were
    // missing, the image id is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.third_party_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.third_party_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Built only when both lookups succeeded. The cast throws ClassCastException if the row root
      // is not a ConstraintLayout.
      return new ThirdPartyBinding((ConstraintLayout) rootView, imageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
