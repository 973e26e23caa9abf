/*
 * Binds one item view of a group list. bind takes an already inflated view, resolves a card,
 * creator text, image, title and view button beneath it, and throws a NullPointerException naming
 * the first id it cannot find. The root must be a ConstraintLayout and is stored twice, privately
 * as rootView and publicly as contentLayout, so callers reach the item's root through the public
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class GroupListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView creatorTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView. It is not looked up by id, so it is present whenever bind succeeds.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialButton viewButton;

  private GroupListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView creatorTextView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleTextView,
      @NonNull MaterialButton viewButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.creatorTextView = creatorTextView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
    this.viewButton = viewButton;
  }

  @NonNull
  public static GroupListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if group_list_cardView is missing, the block exits at once and the message names
    // it; the cast to contentLayout and the remaining lookups are skipped.
    missingId: {
      id = R.id.group_list_cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.group_list_creator_textView;
      TextView creatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (creatorTextView == null) {
        break missingId;
      }

      id = R.id.group_list_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Once the card, creator and image are found, this cast runs before the title and button
      // lookups. A root that is not a ConstraintLayout therefore throws ClassCastException ahead
      // of any missing-id report for those two.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.group_list_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.group_list_view_button;
      MaterialButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // rootView is cast again here; by this point the earlier cast has already succeeded, so both
      // fields hold the same view.
      return new GroupListItemBinding((ConstraintLayout) rootView, cardView, creatorTextView,
          imageView, contentLayout, titleTextView, viewButton);
    }
    // Only reached by a break; the id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
