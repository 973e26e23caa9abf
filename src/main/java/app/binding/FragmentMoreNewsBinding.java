/*
 * Binds the more-news fragment layout. inflate builds R.layout.fragment_more_news, and bind
 * resolves the back button, recycler view, title, toolbar and video filter button by id, in that
 * order. The first id not found ends the labelled block and is reported in a NullPointerException.
 * When all five are found, they are stored with the ConstraintLayout root in final fields that
 * getRoot and the public fields expose.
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
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class FragmentMoreNewsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under video_filter_imageButton, the one id in this layout without the more_news_ prefix.
   * Renaming it in the layout must be matched in bind.
   */
  @NonNull
  public final ImageButton videoFilterButton;

  private FragmentMoreNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull ImageButton videoFilterButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.videoFilterButton = videoFilterButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent adds the root after inflation, so bind always receives the layout's root and
   * never the parent.
   */
  @NonNull
  public static FragmentMoreNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; a non-null parent still provides its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_more_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with back button and recycler view present but more_news_title_textView absent, the
    // third check breaks out. The message names that id, and the toolbar and filter button are
    // never searched.
    missingId: {
      id = R.id.more_news_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.more_news_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.more_news_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.more_news_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_filter_imageButton;
      ImageButton videoFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFilterButton == null) {
        break missingId;
      }

      // All five children are confirmed before the root is cast, so a missing child is reported
      // ahead of a ClassCastException for a non-ConstraintLayout root.
      return new FragmentMoreNewsBinding((ConstraintLayout) rootView, backButton, recyclerView,
          titleTextView, toolbar, videoFilterButton);
    }
    // The id left in the shared variable is the one whose lookup failed; getResourceName turns it
    // into a readable "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
