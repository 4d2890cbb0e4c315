/*
 * Collects the root, tab strip and pager of a layout into one holder. bind() looks up the two
 * children by id under a ConstraintLayout root. inflate() inflates the layout without attaching
 * it, adds it to parent on request, and then calls bind() on the inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dordefen.menupilot.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holder for a tab strip, its pager and the layout that holds them (fragment_layout_config, which
 * the settings screen inflates too).
 */
@SuppressWarnings("unchecked")
public final class TabPagerBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull ConstraintLayout parent, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = parent;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View view) {
        // view must itself be a ConstraintLayout, or the cast throws ClassCastException.
        return new TabPagerBinding((ConstraintLayout) view, view.findViewById(R.id.tab_layout), view.findViewById(R.id.view_pager));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the new view itself rather than parent, so bind() always
        // receives the layout root.
        View root = inflater.inflate(R.layout.fragment_layout_config, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView() is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }
}
