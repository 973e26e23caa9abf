/*
 * Gives typed access to the FragmentContainerView inside the activity_main_2 layout. The inflate
 * overloads build that view tree and pass it to bind. bind looks the child up by id and either
 * wraps root and child in a new instance or throws naming the missing id. The one-argument inflate
 * is the same as passing no parent and no attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView launcherNavHostFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView launcherNavHostFragment) {
    this.rootView = rootView;
    this.launcherNavHostFragment = launcherNavHostFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here, because attachToRoot is false;
    // attaching, when requested, happens once below.
    View root = inflater.inflate(R.layout.activity_main_2, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.launcher_nav_host_fragment;
      FragmentContainerView launcherNavHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (launcherNavHostFragment == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, launcherNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
