/*
 * Gives typed access to the fifteen views of the fragment_me layout: three buttons, avatar, badge,
 * frame and logo images, name and runlevel texts, two guidelines, a top layout, a list, a
 * swipe-refresh container and a toolbar. inflate builds the tree from the layout and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind checks every view in a fixed order
 * and constructs the instance only after all of them are found. A caller therefore either gets all
 * fifteen references or an exception naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

public final class FragmentMeBinding {
  /**
   * getRoot returns this field, which is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button currentRunlevelButton;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final ImageView frameImageView;

  /**
   * This guideline is bound from me_guideline0_3, and guideline1 below comes from me_guideline0_6.
   * The field numbers follow lookup order, not the id suffixes.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageButton notificationButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView runlevelTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button currentRunlevelButton, @NonNull ShapeableImageView avatarImageView,
      @NonNull ImageView badgeImageView, @NonNull ImageView frameImageView,
      @NonNull Guideline guideline0, @NonNull Guideline guideline1, @NonNull ImageView logoImageView,
      @NonNull ImageButton moreButton, @NonNull TextView nameTextView,
      @NonNull ImageButton notificationButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView runlevelTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.currentRunlevelButton = currentRunlevelButton;
    this.avatarImageView = avatarImageView;
    this.badgeImageView = badgeImageView;
    this.frameImageView = frameImageView;
    this.guideline0 = guideline0;
    this.guideline1 = guideline1;
    this.logoImageView = logoImageView;
    this.moreButton = moreButton;
    this.nameTextView = nameTextView;
    this.notificationButton = notificationButton;
    this.recyclerView = recyclerView;
    this.runlevelTextView = runlevelTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent contributes only layout parameters. The
    // explicit addView then attaches it when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id equal to the missing
    // identifier. For example, if the first fourteen lookups succeed and me_top_layout is absent,
    // the message names me_top_layout.
    missingId: {
      id = R.id.current_runlevel_button;
      Button currentRunlevelButton = ViewBindings.findChildViewById(rootView, id);
      if (currentRunlevelButton == null) {
        break missingId;
      }

      id = R.id.me_avatar_imageView;
      // The lookup is generic, so assigning its result to a ShapeableImageView casts it at this
      // line. A plain ImageView under me_avatar_imageView would throw ClassCastException here
      // rather than the missing-view exception.
      ShapeableImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.me_badge_imageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.me_frame_imageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      id = R.id.me_guideline0_3;
      Guideline guideline0 = ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.me_guideline0_6;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.me_logo_imageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.me_more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.me_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.me_notification_button;
      ImageButton notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.me_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.me_runlevel_textView;
      TextView runlevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (runlevelTextView == null) {
        break missingId;
      }

      id = R.id.me_swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.me_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.me_top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups returned non-null. The root cast here
      // still requires a ConstraintLayout.
      return new FragmentMeBinding((ConstraintLayout) rootView, currentRunlevelButton,
          avatarImageView, badgeImageView, frameImageView, guideline0, guideline1, logoImageView,
          moreButton, nameTextView, notificationButton, recyclerView, runlevelTextView,
          swipeRefreshLayout, toolbar, topLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
