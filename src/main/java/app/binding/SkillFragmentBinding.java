/*
 * Wraps the skill screen, whose root view is itself a SwipeRefreshLayout holding a RecyclerView.
 * inflate builds R.layout.fragment_skill and passes the root to bind, which casts it and looks up
 * the list by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class SkillFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is the same object as rootView, so callers can reach the root through a public field as
   * well as through getRootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private SkillFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public SwipeRefreshLayout getRootView() {
    return rootView;
  }

  public static SkillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SkillFragmentBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a wrong root type throws ClassCastException even when
    // the list is present. No findChildViewById call is needed for the root.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.skill_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SkillFragmentBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout,
          recyclerView);
    }
    // Reached only when the list lookup returned null; the message names skill_recyclerView by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
