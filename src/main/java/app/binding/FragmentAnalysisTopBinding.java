/*
 * Gives typed access to the analysis screen's app bar, logo, toolbar, tab strip and pager, each
 * looked up once under the inflated root. inflate builds the layout tree and always finishes in
 * bind, which resolves the views by id in a fixed order and either returns a complete binding or
 * throws.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

public final class FragmentAnalysisTopBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView logoImageView;

  public final Toolbar toolbar;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  private FragmentAnalysisTopBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, ImageView logoImageView,
      Toolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.logoImageView = logoImageView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attach set to false, so parent can supply layout params, and then
   * adds the view itself when attachToParent is true; in that case parent must be non-null,
   * because addView is called on it.
   */
  public static FragmentAnalysisTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analysis_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAnalysisTopBinding bind(View rootView) {
    // id always holds the most recently requested id, so a break names the first missing view in
    // lookup order; if the toolbar is absent, id is still R.id.analysis_toolbar when control
    // leaves the block.
    int id;
    missingId: {
      id = R.id.analysis_appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.analysis_logo_imageView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.analysis_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.analysis_top_tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.analysis_top_viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentAnalysisTopBinding((ConstraintLayout) rootView, appBarLayout,
          logoImageView, toolbar, tabLayout, viewPager);
    }
    // Reached only through a break, so the message carries the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
