/*
 * Inflates or binds the notification fragment layout and exposes nine required children: a
 * toolbar, back button and title, a swipe-refresh layout and recycler view for the list, and an
 * empty-state layout with its own title, detail and button. inflate builds the tree and hands it
 * to bind, which resolves each child before the private constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class NotificationFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView emptyDetailTextView;

  /**
   * A nested ConstraintLayout that is separate from the root; the two share a type, so getRoot and
   * emptyLayout are easy to confuse.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final Button emptyOnlineCoachButton;

  @NonNull
  public final TextView emptyTitleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Here the swipe-refresh layout is a child found by id rather than the root, unlike the fitness
   * fragment binding, where the root plays that part.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private NotificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView emptyDetailTextView,
      @NonNull ConstraintLayout emptyLayout, @NonNull Button emptyOnlineCoachButton,
      @NonNull TextView emptyTitleTextView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyDetailTextView = emptyDetailTextView;
    this.emptyLayout = emptyLayout;
    this.emptyOnlineCoachButton = emptyOnlineCoachButton;
    this.emptyTitleTextView = emptyTitleTextView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; a given
    // parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id suffix, so the first absent view in that order is the
   * one reported, even when several are missing.
   */
  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.notification_empty_detail_textView;
      TextView emptyDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailTextView == null) {
        break missingId;
      }

      id = R.id.notification_empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.notification_empty_online_coach_button;
      Button emptyOnlineCoachButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyOnlineCoachButton == null) {
        break missingId;
      }

      id = R.id.notification_empty_title_textView;
      TextView emptyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTextView == null) {
        break missingId;
      }

      // The recycler view and its swipe-refresh container are each looked up from the root by id,
      // so bind itself does not check how they are nested.
      id = R.id.notification_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.notification_swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.notification_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.notification_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // For example, if only the toolbar is missing, eight lookups succeed and the error names the
      // toolbar id; if all are present, the root is cast, which throws ClassCastException for any
      // other root type.
      return new NotificationFragmentBinding((ConstraintLayout) rootView, backButton,
          emptyDetailTextView, emptyLayout, emptyOnlineCoachButton, emptyTitleTextView, recyclerView,
          swipeRefreshLayout, titleTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
