/*
 * Inflates fragment_count_down_more, checks that its three required child views exist, then keeps
 * them with the root in final fields. inflate only has the three-argument form, and bind can also
 * be called on a tree inflated elsewhere. Lookups run add, back, then list, and the first missing
 * view stops the rest and is named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_count_down_more (CountDownMoreFragment): back and add buttons over the
 * countdown list.
 */
public final class FragmentCountDownMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments match fields by position, so bind must pass the add button, back button and list in
   * this order.
   */
  private FragmentCountDownMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addButton,
      @NonNull ImageButton backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountDownMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets it supply layout params while still returning the layout root
    // for bind.
    View root = inflater.inflate(R.layout.fragment_count_down_more, parent, false);
    // With a true attachToParent, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountDownMoreBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id on the lookup that failed, for example
    // count_down_more_back_button when only the back button is absent.
    missingId: {
      id = R.id.count_down_more_add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.count_down_more_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.count_down_more_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // A root of any other type throws ClassCastException here rather than the missing-view
      // error.
      return new FragmentCountDownMoreBinding((ConstraintLayout) rootView, addButton, backButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
