/*
 * Binds the check image, price text and title text of a subscription row from a root the caller
 * supplies. bind finds each id in order and builds the object, or throws NullPointerException
 * naming the first id not found. The root must be a ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class SubscriptionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.subscriptio_check_imageView; if that id is renamed in the layout, the
   * reference in bind must change with it, or binding fails at this lookup.
   */
  @NonNull
  public final ImageView subscriptioCheckImageView;

  @NonNull
  public final TextView subscriptioPriceTextView;

  @NonNull
  public final TextView subscriptionTitleTextView;

  private SubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subscriptioCheckImageView, @NonNull TextView subscriptioPriceTextView,
      @NonNull TextView subscriptionTitleTextView) {
    this.rootView = rootView;
    this.subscriptioCheckImageView = subscriptioCheckImageView;
    this.subscriptioPriceTextView = subscriptioPriceTextView;
    this.subscriptionTitleTextView = subscriptionTitleTextView;
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order: with both the check image and the title absent, the message
      // names subscriptio_check_imageView.
      id = R.id.subscriptio_check_imageView;
      ImageView subscriptioCheckImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptioCheckImageView == null) {
        break missingId;
      }

      id = R.id.subscriptio_price_textView;
      TextView subscriptioPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptioPriceTextView == null) {
        break missingId;
      }

      id = R.id.subscription_title_textView;
      TextView subscriptionTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitleTextView == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, subscriptioCheckImageView,
          subscriptioPriceTextView, subscriptionTitleTextView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
