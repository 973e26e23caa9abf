/*
 * Binds a ConstraintLayout root that holds a card, an image and a title text. bind finds the three
 * children in order, stops at the first missing one and throws with its resource name, then casts
 * the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class GroupChildBinding {
  private final ConstraintLayout rootView;

  public final CardView childCardView;

  public final ImageView childImageView;

  public final TextView childTitleTextView;

  private GroupChildBinding(ConstraintLayout rootView, CardView childCardView,
      ImageView childImageView, TextView childTitleTextView) {
    this.rootView = rootView;
    this.childCardView = childCardView;
    this.childImageView = childImageView;
    this.childTitleTextView = childTitleTextView;
  }

  public static GroupChildBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, so a break here leaves it naming the first child that was not
    // found.
    missingId: {
      id = R.id.group_child_cardView;
      // A view under this id that is not a CardView fails the implicit cast with
      // ClassCastException instead of returning null.
      CardView childCardView = ViewBindings.findChildViewById(rootView, id);
      if (childCardView == null) {
        break missingId;
      }

      id = R.id.group_child_imageView;
      ImageView childImageView = ViewBindings.findChildViewById(rootView, id);
      if (childImageView == null) {
        break missingId;
      }

      id = R.id.group_child_title_textView;
      TextView childTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (childTitleTextView == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups, so a root of the wrong type with every
      // child present ends in ClassCastException.
      return new GroupChildBinding((ConstraintLayout) rootView, childCardView, childImageView,
          childTitleTextView);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
