package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder for a tab strip and its pager. The parent layout passed in is not stored.
 */
@SuppressWarnings("unchecked")
public final class TabPagerBinding {

    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull ConstraintLayout parent, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
