/*
 * Gives typed access to the back ImageButton, RecyclerView, title TextView and Toolbar of the
 * fragment_connect layout. inflate creates the view tree from that layout and passes it to bind.
 * bind looks up the four children by id in order. It either returns a binding whose fields are all
 * non-null or throws naming the first id it could not find.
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

public final class ConnectFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton connectBackButton;

  @NonNull
  public final RecyclerView connectRecyclerView;

  @NonNull
  public final TextView connectTitleTextView;

  @NonNull
  public final Toolbar connectToolbar;

  private ConnectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton connectBackButton, @NonNull RecyclerView connectRecyclerView,
      @NonNull TextView connectTitleTextView, @NonNull Toolbar connectToolbar) {
    this.rootView = rootView;
    this.connectBackButton = connectBackButton;
    this.connectRecyclerView = connectRecyclerView;
    this.connectTitleTextView = connectTitleTextView;
    this.connectToolbar = connectToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive the root's layout params; attachToRoot stays false, so
    // the view is added at most once, below.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ConnectFragmentBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.connect_back_button;
      ImageButton connectBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (connectBackButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.connect_recyclerView;
      RecyclerView connectRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (connectRecyclerView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.connect_title_textView;
      TextView connectTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectTitleTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.connect_toolbar;
      Toolbar connectToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (connectToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a wrong
      // root type fails here with ClassCastException.
      return new ConnectFragmentBinding((ConstraintLayout) rootView, connectBackButton,
          connectRecyclerView, connectTitleTextView, connectToolbar);
    }
    // For example, if connect_toolbar is absent and the three views before it exist, the message
    // ends with ":id/connect_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
