/*
 * Material tab indicator that jumps to the target tab halfway through a swipe instead of sliding,
 * hiding the switch with a fade through alpha.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import animation.InterpolationUtils;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

/**
 * The fade tab indicator interpolator, which fades the rectangle tab indicator out at the start tab
 * and in at the end tab.
 */
public final class FadeTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            @NonNull Drawable tabIndicator) {
        // Below 0.5 the bounds stay on the start tab; from 0.5 on they snap to the end tab, so at
        // 0.5 the indicator already sits under endTitle.
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, fraction < 0.5 ? startTitle : endTitle);
        float alpha =
                fraction < 0.5
                        ? InterpolationUtils.lerp(1F, 0F, 0F, 0.5F, fraction)
                        : InterpolationUtils.lerp(0F, 1F, 0.5F, 1F, fraction);

        tabIndicator.setBounds(
                (int) endIndicator.left,
                tabIndicator.getBounds().top,
                (int) endIndicator.right,
                tabIndicator.getBounds().bottom);
        // Drawable alpha runs from 0 to 255, and the int cast truncates, so alpha 0.5 gives 127.
        tabIndicator.setAlpha((int) (alpha * 255));
    }
}
