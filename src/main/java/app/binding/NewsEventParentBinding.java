/*
 * Holds typed references to the button, list and title of a news-event parent layout. There is no
 * inflate method here, so the caller inflates the layout and passes its root to bind. bind finds
 * the three children by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class NewsEventParentBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. The cast throws if the layout root has
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button newsEventParentButton;

  @NonNull
  public final RecyclerView newsEventParentRecyclerView;

  @NonNull
  public final TextView newsEventParentTitleView;

  /**
   * Private, so the only way to build an instance is through bind after all three lookups succeed.
   */
  private NewsEventParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button newsEventParentButton, @NonNull RecyclerView newsEventParentRecyclerView,
      @NonNull TextView newsEventParentTitleView) {
    this.rootView = rootView;
    this.newsEventParentButton = newsEventParentButton;
    this.newsEventParentRecyclerView = newsEventParentRecyclerView;
    this.newsEventParentTitleView = newsEventParentTitleView;
  }

  @NonNull
  public static NewsEventParentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Each null lookup leaves the block with id still naming that view. The constructor call runs
    // only when the button, list and title are all found.
    missingId: {
      id = R.id.news_event_parent_button;
      Button newsEventParentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newsEventParentButton == null) {
        break missingId;
      }

      id = R.id.news_event_parent_recyclerView;
      // The cast assumes the view with this id is a RecyclerView. Another type throws
      // ClassCastException.
      RecyclerView newsEventParentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newsEventParentRecyclerView == null) {
        break missingId;
      }

      id = R.id.news_event_parent_title_textView;
      TextView newsEventParentTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsEventParentTitleView == null) {
        break missingId;
      }

      return new NewsEventParentBinding((ConstraintLayout) rootView, newsEventParentButton,
          newsEventParentRecyclerView, newsEventParentTitleView);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
