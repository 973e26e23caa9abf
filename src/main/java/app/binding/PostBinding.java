/*
 * Holds typed references to the back button, go-to-forum button, list, reply button and toolbar of
 * the post fragment layout. inflate builds the layout detached, adds it to the parent when asked,
 * and passes the root to bind. bind resolves the five children in order and throws on the first
 * one missing, naming it in the message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class PostBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. The cast throws if the layout's root is
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button goToForumButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button replyButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once every view has been found, so each field holds a non-null view.
   */
  private PostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button goToForumButton, @NonNull RecyclerView recyclerView,
      @NonNull Button replyButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.goToForumButton = goToForumButton;
    this.recyclerView = recyclerView;
    this.replyButton = replyButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView avoids attaching the view twice. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block with id naming that view. Only a
    // complete set of five reaches the constructor.
    missingId: {
      id = R.id.post_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.post_go_to_forum_button;
      // The two Button fields come from different ids, the forum button here and the reply button
      // below. Each cast throws if its view is not a Button.
      Button goToForumButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToForumButton == null) {
        break missingId;
      }

      id = R.id.post_recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.post_reply_button;
      Button replyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.post_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PostBinding((ConstraintLayout) rootView, backButton, goToForumButton, recyclerView,
          replyButton, toolbar);
    }
    // The resource name of the failing id becomes the message of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
