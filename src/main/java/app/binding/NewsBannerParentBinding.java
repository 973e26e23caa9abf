/*
 * Binds a ConstraintLayout root holding one RecyclerView; bind requires that child and throws a
 * NullPointerException naming its id when it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class NewsBannerParentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants in bind.
   */
  @NonNull
  public final RecyclerView parentRecyclerView;

  private NewsBannerParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView parentRecyclerView) {
    this.rootView = rootView;
    this.parentRecyclerView = parentRecyclerView;
  }

  @NonNull
  public static NewsBannerParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_banner_parent_recyclerView;
      RecyclerView parentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      // Reached only once the list is found; the root must be a ConstraintLayout or the cast
      // throws.
      return new NewsBannerParentBinding((ConstraintLayout) rootView, parentRecyclerView);
    }
    // getResourceName gives the id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
