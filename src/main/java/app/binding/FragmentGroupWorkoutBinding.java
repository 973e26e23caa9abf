/*
 * Binds the group workout screen's add and back buttons, list, title and toolbar to fields,
 * resolved once under the inflated root. inflate creates the tree and delegates to bind, which
 * either finds all five views or throws naming the first absent one.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

public final class FragmentGroupWorkoutBinding {
  private final ConstraintLayout rootView;

  public final ImageButton addButton;

  public final ImageButton backButton;

  public final RecyclerView recyclerView;

  public final TextView titleTextView;

  public final Toolbar toolbar;

  private FragmentGroupWorkoutBinding(ConstraintLayout rootView,
      ImageButton addButton, ImageButton backButton,
      RecyclerView recyclerView, TextView titleTextView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null; inflation itself never attaches, and
   * addView does it afterwards.
   */
  public static FragmentGroupWorkoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGroupWorkoutBinding bind(View rootView) {
    // Tracks the id being looked up, so the error names the first missing view in lookup order. If
    // the two buttons are found but the list is not, id holds R.id.group_workout_recyclerView at
    // the break.
    int id;
    missingId: {
      id = R.id.group_workout_add_button;
      ImageButton addButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.group_workout_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.group_workout_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.group_workout_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.group_workout_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root is deferred until every lookup has passed; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new FragmentGroupWorkoutBinding((ConstraintLayout) rootView, addButton, backButton,
          recyclerView, titleTextView, toolbar);
    }
    // getResourceName turns the failing int id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
