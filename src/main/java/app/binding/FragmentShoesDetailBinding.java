/*
 * Binds the fragment_shoes_detail layout: a toolbar with back, more and share controls and a
 * title, plus a detail section exposed as a nested ShoesDetailBinding. inflate builds the tree and
 * calls bind. bind looks up each child in order and binds the nested section as soon as its
 * container is found. An instance exists only when every lookup succeeds.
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
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class FragmentShoesDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * This field wraps the view found under shoes_detail_layout. The views inside that section are
   * reached through this nested binding, not through fields of this class.
   */
  @NonNull
  public final ShoesDetailBinding shoesDetailLayout;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentShoesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ShoesDetailBinding shoesDetailLayout,
      @NonNull ImageButton moreButton, @NonNull Button shareButton,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shoesDetailLayout = shoesDetailLayout;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout parameters. The addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shoes_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoesDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shoes_detail_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The container is found as a plain View and handed to ShoesDetailBinding.bind before the
      // remaining lookups run. Anything that call throws therefore surfaces before the more,
      // share, title and toolbar views are checked.
      id = R.id.shoes_detail_layout;
      View shoesDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoesDetailLayout == null) {
        break missingId;
      }
      ShoesDetailBinding binding_shoesDetailLayout = ShoesDetailBinding.bind(shoesDetailLayout);

      id = R.id.shoes_detail_more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.shoes_detail_share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shoes_detail_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.shoes_detail_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentShoesDetailBinding((ConstraintLayout) rootView, backButton,
          binding_shoesDetailLayout, moreButton, shareButton, titleTextView, toolbar);
    }
    // id still holds the identifier whose lookup returned null, so the exception names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
