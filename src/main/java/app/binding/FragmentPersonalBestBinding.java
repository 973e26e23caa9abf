/*
 * Holds typed references to the back button, list, title and toolbar of the personal-best fragment
 * layout. inflate builds the layout without attaching it, adds it to the parent on request, and
 * then hands the root to bind. bind looks up each required child by id and builds the holder only
 * when all four are found. Otherwise it throws a NullPointerException that names the first missing
 * id.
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

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentPersonalBestBinding {
  /**
   * The layout root, cast from the view given to bind. The cast assumes that root is a
   * ConstraintLayout and throws ClassCastException otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton personalBestBackButton;

  @NonNull
  public final RecyclerView personalBestRecyclerView;

  @NonNull
  public final TextView personalBestTitleView;

  @NonNull
  public final Toolbar personalBestToolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. This is why none
   * of the public fields can be null.
   */
  private FragmentPersonalBestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton personalBestBackButton, @NonNull RecyclerView personalBestRecyclerView,
      @NonNull TextView personalBestTitleView, @NonNull Toolbar personalBestToolbar) {
    this.rootView = rootView;
    this.personalBestBackButton = personalBestBackButton;
    this.personalBestRecyclerView = personalBestRecyclerView;
    this.personalBestTitleView = personalBestTitleView;
    this.personalBestToolbar = personalBestToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters. Attaching
    // is left to addView below. With attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.fragment_personal_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBestBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id that
    // failed. The return inside is reached only when all four views exist.
    missingId: {
      id = R.id.personal_best_back_button;
      // findChildViewById searches the root's descendants. The cast throws if a view with this id
      // has another type.
      ImageButton personalBestBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (personalBestBackButton == null) {
        break missingId;
      }

      id = R.id.personal_best_recycler_view;
      RecyclerView personalBestRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestRecyclerView == null) {
        break missingId;
      }

      id = R.id.personal_best_title_textView;
      TextView personalBestTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestTitleView == null) {
        break missingId;
      }

      id = R.id.personal_best_toolbar;
      Toolbar personalBestToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (personalBestToolbar == null) {
        break missingId;
      }

      return new FragmentPersonalBestBinding((ConstraintLayout) rootView, personalBestBackButton,
          personalBestRecyclerView, personalBestTitleView, personalBestToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
