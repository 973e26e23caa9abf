/*
 * Holds typed references to the logo, today button, app bar, right button, toolbar, tab layout and
 * ViewPager2 of the training top fragment layout. inflate builds the layout detached, adds it to
 * the parent when asked, and passes the root to bind. bind looks up the seven children in a fixed
 * order, and each must be present and of the declared type. Otherwise it throws a
 * NullPointerException naming the first missing id, or a ClassCastException on a type mismatch.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class TrainingTopBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. The cast throws if the layout's root is
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainLogoImageView;

  @NonNull
  public final Button todayButton;

  @NonNull
  public final AppBarLayout trainingAppBarLayout;

  @NonNull
  public final ImageButton trainingRightButton;

  @NonNull
  public final Toolbar trainingToolbar;

  @NonNull
  public final TabLayout trainingTopTabLayout;

  @NonNull
  public final ViewPager2 trainingTopViewPager;

  /**
   * Private. Only bind calls it, after all seven lookups have returned views, so each public field
   * is non-null.
   */
  private TrainingTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainLogoImageView, @NonNull Button todayButton,
      @NonNull AppBarLayout trainingAppBarLayout, @NonNull ImageButton trainingRightButton,
      @NonNull Toolbar trainingToolbar, @NonNull TabLayout trainingTopTabLayout,
      @NonNull ViewPager2 trainingTopViewPager) {
    this.rootView = rootView;
    this.mainLogoImageView = mainLogoImageView;
    this.todayButton = todayButton;
    this.trainingAppBarLayout = trainingAppBarLayout;
    this.trainingRightButton = trainingRightButton;
    this.trainingToolbar = trainingToolbar;
    this.trainingTopTabLayout = trainingTopTabLayout;
    this.trainingTopViewPager = trainingTopViewPager;
  }

  /**
   * Returns the same root that bind received. This is the view a fragment would hand back as its
   * content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters without attaching.
    // addView below then attaches at most once.
    View root = inflater.inflate(R.layout.fragment_training_top, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingTopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id set to that view's id, which the
    // code after the block uses. Only a complete set of seven views reaches the return.
    missingId: {
      id = R.id.main_logo_imageView;
      // findChildViewById searches the root's descendants, so the logo may sit at any depth, for
      // example inside the toolbar.
      ImageView mainLogoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainLogoImageView == null) {
        break missingId;
      }

      id = R.id.today_button;
      Button todayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      id = R.id.training_appBarLayout;
      // The cast requires a Material AppBarLayout with this id. Any other view type throws
      // ClassCastException.
      AppBarLayout trainingAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (trainingAppBarLayout == null) {
        break missingId;
      }

      id = R.id.training_right_button;
      ImageButton trainingRightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (trainingRightButton == null) {
        break missingId;
      }

      id = R.id.training_toolbar;
      Toolbar trainingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (trainingToolbar == null) {
        break missingId;
      }

      id = R.id.training_top_tabLayout;
      // TabLayout and ViewPager2 are checked next to each other. If both are missing, the message
      // names the tab layout, because it is checked first.
      TabLayout trainingTopTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (trainingTopTabLayout == null) {
        break missingId;
      }

      id = R.id.training_top_viewPager;
      ViewPager2 trainingTopViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (trainingTopViewPager == null) {
        break missingId;
      }

      return new TrainingTopBinding((ConstraintLayout) rootView, mainLogoImageView, todayButton,
          trainingAppBarLayout, trainingRightButton, trainingToolbar, trainingTopTabLayout,
          trainingTopViewPager);
    }
    // Converts the last id tried into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
