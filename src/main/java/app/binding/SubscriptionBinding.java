/*
 * Builds the subscription screen and exposes its back button, list, title and toolbar as typed
 * fields. inflate creates the layout tree, optionally attaches it to a parent, then passes the
 * root to bind. bind finds each child by id and stops at the first missing one with a
 * NullPointerException. On success it returns a binding whose getRoot yields the ConstraintLayout
 * to install. The fields are final and set once, so a new view tree needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class SubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton subscriptionBackButton;

  @NonNull
  public final RecyclerView subscriptionRecyclerView;

  @NonNull
  public final TextView subscriptionTitleTextView;

  @NonNull
  public final Toolbar subscriptionToolbar;

  private SubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton subscriptionBackButton,
      @NonNull RecyclerView subscriptionRecyclerView,
      @NonNull TextView subscriptionTitleTextView, @NonNull Toolbar subscriptionToolbar) {
    this.rootView = rootView;
    this.subscriptionBackButton = subscriptionBackButton;
    this.subscriptionRecyclerView = subscriptionRecyclerView;
    this.subscriptionTitleTextView = subscriptionTitleTextView;
    this.subscriptionToolbar = subscriptionToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce fitting layout params; it is not
    // attached here. attachToParent adds the view below instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.subscription_back_button;
      ImageButton subscriptionBackButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBackButton == null) {
        break missingId;
      }

      id = R.id.subscription_recyclerView;
      RecyclerView subscriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscription_title_textView;
      TextView subscriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.subscription_toolbar;
      Toolbar subscriptionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionToolbar == null) {
        break missingId;
      }

      return new SubscriptionBinding((ConstraintLayout) rootView, subscriptionBackButton,
          subscriptionRecyclerView, subscriptionTitleTextView, subscriptionToolbar);
    }
    // getResourceName renders the failing id in package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
