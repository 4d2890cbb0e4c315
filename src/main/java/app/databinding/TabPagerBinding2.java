/*
 * Plain holder of a tab screen's views: a logo image, a Lottie animation, the container around a
 * TabLayout, the TabLayout itself, a title text and a ViewPager2. It has no bind method, so
 * callers build it from views they have already found.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RelativeLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters are matched by position, and field names differ from parameter names. For
     * example, printerTablayout fills tabLayout and tvTitlebar fills titleText.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout rootView,
                           @NonNull ConstraintLayout backgroundVar,
                           @NonNull ImageView ivWhiteLogo,
                           @NonNull LottieAnimationView ivAnimation,
                           @NonNull RelativeLayout layTabLayout,
                           @NonNull TabLayout printerTablayout,
                           @NonNull TextView tvTitlebar,
                           @NonNull ViewPager2 viewPager2) {
        this.rootView = backgroundVar;
        this.logoImage = ivWhiteLogo;
        this.loadingAnimation = ivAnimation;
        this.tabContainer = layTabLayout;
        this.tabLayout = printerTablayout;
        this.titleText = tvTitlebar;
        this.viewPager = viewPager2;
    }
}
