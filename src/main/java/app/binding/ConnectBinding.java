/*
 * Resolves the two ImageViews of the connect layout under an already inflated root and keeps them
 * with the root ConstraintLayout. bind is the only way an instance is created.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ConnectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView logoImageView;

  private ConnectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImageView,
      @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.logoImageView = logoImageView;
  }

  public static ConnectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception. id always holds the
    // id being looked up, so the message names the first missing view: with both absent, it names
    // the add image.
    missingId: {
      id = R.id.connect_add_imageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.connect_logo_imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      return new ConnectBinding((ConstraintLayout) rootView, addImageView, logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
