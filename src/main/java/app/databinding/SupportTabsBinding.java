/*
 * Looks up the views of a layout holding a TabLayout and a ViewPager2 under a ConstraintLayout
 * root, and wraps them in an immutable holder. bind requires R.id.dummyView to be present without
 * keeping it. It then finds the title, tabs and pager in that order and stops at the first one
 * missing.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dordefen.menupilot.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class SupportTabsBinding
 {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView  screenTitleView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2  viewPager;

    public SupportTabsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView screenTitleView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.screenTitleView = screenTitleView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SupportTabsBinding bind(@NonNull View rootView) {
        // Id of the first required view that is missing.
        int missingId = R.id.dummyView;
        // If dummyView is absent, missingId keeps its initial value and the other views are never
        // searched. The root is cast to ConstraintLayout, so any other root type throws
        // ClassCastException.
        if (ViewBindings.findChildViewById(rootView, R.id.dummyView) != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            TextView screenTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.screenTitle);
            if (screenTitleView != null) {
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs_support);
                if (tabLayout != null) {
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewpager_support);
                    if (viewPager != null) {
                        return new SupportTabsBinding(rootLayout, screenTitleView, tabLayout, viewPager);
                    }
                    missingId = R.id.viewpager_support;
                } else {
                    missingId = R.id.tabs_support;
                }
            } else {
                missingId = R.id.screenTitle;
            }
        }
        // Example: with title and tabs found but no pager, missingId is R.id.viewpager_support,
        // and the exception message ends with that id's resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
