/*
 * Binds the fragment_login_top layout to typed fields under a ConstraintLayout root: a skip
 * Button, a logo image, a tab layout, a toolbar and a ViewPager2. inflate creates the tree and
 * delegates to bind. bind checks the five children in a fixed order and returns a holder only when
 * all of them exist; otherwise it throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

public final class FragmentLoginTopBinding {
    public final ImageView logoImageView;
    private final ConstraintLayout rootLayout;
    public final Button skipButton;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    private FragmentLoginTopBinding(ConstraintLayout rootLayout, Button skipButton, ImageView logoImageView, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.skipButton = skipButton;
        this.logoImageView = logoImageView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static FragmentLoginTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; addView below does, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginTopBinding bind(View rootView) {
        // childId holds the id being looked up, so the exception can name the missing view.
        int childId = R.id.login_skip_button;
        // The ids are tried in alphabetical order, from login_skip_button to login_top_viewPager,
        // and each lookup runs only if the one before it succeeded.
        Button skipButton = (Button) ViewBindings.findChildViewById(rootView, R.id.login_skip_button);
        if (skipButton != null) {
            childId = R.id.login_top_logo_imageView;
            ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.login_top_logo_imageView);
            if (logoImageView != null) {
                childId = R.id.login_top_tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.login_top_tabLayout);
                if (tabLayout != null) {
                    childId = R.id.login_top_toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.login_top_toolbar);
                    if (toolbar != null) {
                        childId = R.id.login_top_viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.login_top_viewPager);
                        if (viewPager != null) {
                            // The ConstraintLayout cast runs only after every child is found, so a
                            // root of the wrong type shows up as ClassCastException and not as a
                            // missing view.
                            return new FragmentLoginTopBinding((ConstraintLayout) rootView, skipButton, logoImageView, tabLayout, toolbar, viewPager);
                        }
                    }
                }
            }
        }
        // If, for example, only login_top_tabLayout is absent, the skip button and logo lookups
        // succeed, childId stops at the tab layout id, and that id's resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
