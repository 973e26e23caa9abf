/*
 * Wraps R.layout.activity_search_news and its single search bar. Both inflate overloads build the
 * tree and delegate to bind, which finds the bar and returns the binding or throws naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.peltetro.peltetro.R;

public final class SearchNewsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSearchBar searchBar;

  private SearchNewsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialSearchBar searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no parent layout
   * parameters and is attached nowhere.
   */
  @NonNull
  public static SearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here as long as attachToParent is false.
    View root = inflater.inflate(R.layout.activity_search_news, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_news_searchBar;
      // The view at this id must be a MaterialSearchBar or a subclass, or the cast throws
      // ClassCastException.
      MaterialSearchBar searchBar = (MaterialSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new SearchNewsBinding((ConstraintLayout) rootView, searchBar);
    }
    // Reached only when the search bar lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
