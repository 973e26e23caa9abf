/*
 * Binds an existing view whose ConstraintLayout root holds one required RecyclerView and exposes
 * it as parentRecyclerView; there is no inflate, so callers must pass a tree that is already
 * built.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class NewsArticleParentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView parentRecyclerView;

  private NewsArticleParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView parentRecyclerView) {
    this.rootView = rootView;
    this.parentRecyclerView = parentRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing RecyclerView breaks to the throw with id still holding its id; a root of another
   * class instead throws ClassCastException at the cast.
   */
  @NonNull
  public static NewsArticleParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_article_parent_recyclerView;
      RecyclerView parentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      return new NewsArticleParentBinding((ConstraintLayout) rootView, parentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
