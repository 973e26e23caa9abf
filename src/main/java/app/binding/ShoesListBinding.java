/*
 * Binds the shoes list fragment layout. inflate builds R.layout.fragment_shoes_list and bind
 * resolves an add button, a back button, a recycler view, a title and a toolbar by id in that
 * order. The first id not found ends the lookups and is named in a NullPointerException. Otherwise
 * the five views and the ConstraintLayout root go into final fields, with the root reached through
 * getRoot.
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

public final class ShoesListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ShoesListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addButton,
      @NonNull ImageButton backButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the layout's root, not the parent, reaches bind; attachToParent
   * then adds it by hand.
   */
  @NonNull
  public static ShoesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params to the new root here, because attachToRoot is
    // false.
    View root = inflater.inflate(R.layout.fragment_shoes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if shoes_list_add_button is present and shoes_list_back_button is not, the second
    // check breaks out. The message names shoes_list_back_button, and the recycler view, title and
    // toolbar are not looked up.
    missingId: {
      id = R.id.shoes_list_add_button;
      // Typed as ImageButton through the assignment. A view with this id of another class throws
      // ClassCastException rather than the missing-id message.
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.shoes_list_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shoes_list_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoes_list_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.shoes_list_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // ahead of a ClassCastException for a non-ConstraintLayout root.
      return new ShoesListBinding((ConstraintLayout) rootView, addButton, backButton, recyclerView,
          titleTextView, toolbar);
    }
    // Converts the failing id to its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
