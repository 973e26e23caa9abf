/*
 * Holds typed references to the workout detail screen's toolbar, its four image buttons, title and
 * list, all found under one inflated root. inflate builds the tree and delegates to bind. bind
 * resolves the seven ids in a fixed order and either returns a binding with every field non-null
 * or throws naming the first id it could not find.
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

public final class FragmentWorkoutDetailBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final ImageButton deleteButton;

  public final ImageButton editButton;

  public final RecyclerView recyclerView;

  public final ImageButton rightButton;

  public final TextView titleTextView;

  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private FragmentWorkoutDetailBinding(ConstraintLayout rootView,
      ImageButton backButton, ImageButton deleteButton,
      ImageButton editButton, RecyclerView recyclerView,
      ImageButton rightButton, TextView titleTextView, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent only for layout params; attaching is done by addView afterwards, which
   * needs a non-null parent when attachToParent is true.
   */
  public static FragmentWorkoutDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWorkoutDetailBinding bind(View rootView) {
    // Holds the id of the current lookup so the break path can report it. With the back and delete
    // buttons present but the edit button absent, id is R.id.workout_detail_edit_imageButton when
    // the exception is built.
    int id;
    missingId: {
      id = R.id.workout_detail_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.workout_detail_delete_imageButton;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.workout_detail_edit_imageButton;
      ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.workout_detail_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.workout_detail_right_imageButton;
      ImageButton rightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // WorkoutDetailHeaderBinding looks up this same id; each lookup is limited to the root
      // passed to its own bind, so which view is found depends on that root.
      id = R.id.workout_detail_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.workout_detail_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups, so a root of another type fails
      // with ClassCastException only when every child was found.
      return new FragmentWorkoutDetailBinding((ConstraintLayout) rootView, backButton, deleteButton,
          editButton, recyclerView, rightButton, titleTextView, toolbar);
    }
    // Only a break reaches this point; the message names the resource of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
