/*
 * Binds the training tools screen: a FrameLayout root holding a RecyclerView with id
 * toolsRecyclerView. inflate builds R.layout.fragment_training_tools and passes it to bind, which
 * fails with a NullPointerException naming that id if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class TrainingToolsBinding {
  private final FrameLayout root;

  /**
   * Holds the same object as root, because bind assigns the cast rootView to both.
   */
  public final FrameLayout toolsContainer;

  public final RecyclerView toolsRecyclerView;

  private TrainingToolsBinding(FrameLayout root, FrameLayout toolsContainer,
      RecyclerView toolsRecyclerView) {
    this.root = root;
    this.toolsContainer = toolsContainer;
    this.toolsRecyclerView = toolsRecyclerView;
  }

  public FrameLayout getRoot() {
    return root;
  }

  public static TrainingToolsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainingToolsBinding bind(View rootView) {
    // The cast throws ClassCastException before any lookup if rootView is not a FrameLayout.
    FrameLayout toolsContainer = (FrameLayout) rootView;

    int id = R.id.toolsRecyclerView;
    // findChildViewById searches only the children of rootView, so the list must sit below the
    // root.
    RecyclerView toolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (toolsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TrainingToolsBinding((FrameLayout) rootView, toolsContainer, toolsRecyclerView);
  }
}
