/*
 * Holds typed references to the views of one layout, found under a given root by bind. bind looks
 * up four child ids in a fixed order, stops at the first one missing and throws a
 * NullPointerException naming it; the root itself serves as both the private root field and
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class AddShoeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addShoeTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes only
   * views it has found.
   */
  private AddShoeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addShoeTextView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView detailTextView) {
    this.rootView = rootView;
    this.addShoeTextView = addShoeTextView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.contentLayout = contentLayout;
    this.detailTextView = detailTextView;
  }

  @NonNull
  public static AddShoeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below,
    // skipping the return.
    missingId: {
      id = R.id.add_shoe_textView;
      TextView addShoeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addShoeTextView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // The root is cast here, before the textView45 lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even if textView45 is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textView45;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      return new AddShoeBinding((ConstraintLayout) rootView, addShoeTextView, firstImageView,
          secondImageView, contentLayout, detailTextView);
    }
    // Reached only after a break; getResourceName turns the failed id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
