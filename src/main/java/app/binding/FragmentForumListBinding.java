/*
 * Binds the forum list screen: a toolbar with back, search and edit image buttons and a title,
 * above a RecyclerView. inflate builds the layout under an optional parent and hands its root to
 * bind. bind resolves the six children by id in a fixed order and throws on the first absent one,
 * so a returned binding never holds a null view. getRoot returns the ConstraintLayout root.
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

public final class FragmentForumListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentForumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton editButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton searchButton,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed at false, the inflater still sizes the root from parent's layout
    // parameters. When attachToParent is true, the root is added by hand, and parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_forum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed, and id then holds the id of that view; a
    // complete set returns from inside the block.
    missingId: {
      id = R.id.forum_list_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forum_list_edit_button;
      ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.forum_list_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.forum_list_search_button;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.forum_list_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The toolbar is checked last, so if it and a button are both absent, the error names the
      // button.
      id = R.id.forum_list_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentForumListBinding((ConstraintLayout) rootView, backButton, editButton,
          recyclerView, searchButton, titleTextView, toolbar);
    }
    // The message joins a fixed prefix with the resource name of the failing id; for example, a
    // missing toolbar gives a name ending in id/forum_list_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
