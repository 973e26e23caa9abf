/*
 * Gives typed access to the AppBarLayout, logo ImageView, ImageButton, Toolbar, TabLayout and
 * ViewPager2 of the fragment_record_top layout. inflate creates that tree, attaches it when asked
 * and passes it to bind. bind finds the six children by id in order and returns a binding only
 * when all are present; otherwise it throws with the first missing id. This class stores the
 * TabLayout and ViewPager2 without linking them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class RecordTopFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout recordAppBarLayout;

  @NonNull
  public final ImageView recordLogoImageView;

  @NonNull
  public final ImageButton recordRightButton;

  @NonNull
  public final Toolbar recordToolbar;

  @NonNull
  public final TabLayout recordTopTabLayout;

  @NonNull
  public final ViewPager2 recordTopViewPager;

  private RecordTopFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout recordAppBarLayout, @NonNull ImageView recordLogoImageView,
      @NonNull ImageButton recordRightButton, @NonNull Toolbar recordToolbar,
      @NonNull TabLayout recordTopTabLayout, @NonNull ViewPager2 recordTopViewPager) {
    this.rootView = rootView;
    this.recordAppBarLayout = recordAppBarLayout;
    this.recordLogoImageView = recordLogoImageView;
    this.recordRightButton = recordRightButton;
    this.recordToolbar = recordToolbar;
    this.recordTopTabLayout = recordTopTabLayout;
    this.recordTopViewPager = recordTopViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; after inflate, this is the root of fragment_record_top.
    return rootView;
  }

  @NonNull
  public static RecordTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false; the single attach
    // happens below.
    View root = inflater.inflate(R.layout.fragment_record_top, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RecordTopFragmentBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.record_appBarLayout;
      AppBarLayout recordAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordAppBarLayout == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.record_logo_imageView;
      ImageView recordLogoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordLogoImageView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.record_right_button;
      ImageButton recordRightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (recordRightButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.record_toolbar;
      Toolbar recordToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (recordToolbar == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.record_top_tabLayout;
      // The TabLayout and ViewPager2 casts throw ClassCastException if those ids name other widget
      // types in the layout.
      TabLayout recordTopTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTopTabLayout == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.record_top_viewPager;
      ViewPager2 recordTopViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (recordTopViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new RecordTopFragmentBinding((ConstraintLayout) rootView, recordAppBarLayout,
          recordLogoImageView, recordRightButton, recordToolbar, recordTopTabLayout,
          recordTopViewPager);
    }
    // For example, a layout without record_top_tabLayout gives a message ending in
    // ":id/record_top_tabLayout", provided the four views looked up before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
