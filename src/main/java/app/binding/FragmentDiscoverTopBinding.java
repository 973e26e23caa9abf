/*
 * Binds the fragment_discover_top layout to typed fields under a ConstraintLayout root: an app
 * bar, a right-hand image button, a toolbar, a tab layout, a ViewPager2 and a logo image. inflate
 * creates the tree and calls bind. bind resolves the six children one at a time and builds the
 * holder only when all of them were found, so no field of a returned instance is null. The tab
 * layout and pager are only held side by side; this class does not link them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

public final class FragmentDiscoverTopBinding {
    public final AppBarLayout appBarLayout;
    public final ImageButton rightButton;
    private final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ImageView logoImageView;
    public final ViewPager2 viewPager;

    private FragmentDiscoverTopBinding(ConstraintLayout rootLayout, AppBarLayout appBarLayout, ImageButton rightButton, Toolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager, ImageView logoImageView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.logoImageView = logoImageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static FragmentDiscoverTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the inflater uses parent only for layout params.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_discover_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDiscoverTopBinding bind(View rootView) {
        // childId holds the id being looked up, so the exception can name the missing view.
        int childId = R.id.discover_appBarLayout;
        // Lookups run in alphabetical order of id name, and each one sits inside the previous null
        // check. If several ids are absent, the one reported is the earliest in that order, for
        // example discover_toolbar rather than main_logo_imageView.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.discover_appBarLayout);
        if (appBarLayout != null) {
            childId = R.id.discover_right_button;
            ImageButton rightButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.discover_right_button);
            if (rightButton != null) {
                childId = R.id.discover_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.discover_toolbar);
                if (toolbar != null) {
                    childId = R.id.discover_top_tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.discover_top_tabLayout);
                    if (tabLayout != null) {
                        childId = R.id.discover_top_viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.discover_top_viewPager);
                        if (viewPager != null) {
                            // This id has a different prefix from the other ids in this layout,
                            // but it is still required and is looked up last.
                            childId = R.id.main_logo_imageView;
                            ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.main_logo_imageView);
                            if (logoImageView != null) {
                                // The root is cast to ConstraintLayout only after all six children
                                // are found. A root of another type therefore throws
                                // ClassCastException here, and only when every child is present.
                                return new FragmentDiscoverTopBinding((ConstraintLayout) rootView, appBarLayout, rightButton, toolbar, tabLayout, viewPager, logoImageView);
                            }
                        }
                    }
                }
            }
        }
        // childId holds the id whose lookup returned null. If only the pager is missing, the first
        // four lookups succeed and the message names discover_top_viewPager.
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
