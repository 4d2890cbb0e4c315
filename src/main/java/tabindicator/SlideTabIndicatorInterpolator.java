/*
 * Material tab indicator that moves between tabs by easing the left and right edges separately, so
 * the indicator stretches toward the target tab and then catches up.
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
 * The slide tab indicator interpolator, which moves a rectangle tab indicator from one tab to another,
 * easing its left and right edges at different rates.
 */
public final class SlideTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            @NonNull Drawable tabIndicator) {
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);

        float left = 0;
        float right = 0;
        // Equal left edges take the moving-left branch.
        if (startIndicator.left < endIndicator.left) {
            // Moving right
            left = (float) (1.0 - Math.cos(fraction * Math.PI / 2));
            right = (float) Math.sin(fraction * Math.PI / 2);
        } else {
            // Moving left
            left = (float) Math.sin(fraction * Math.PI / 2);
            right = (float) (1.0 - Math.cos(fraction * Math.PI / 2));
        }

        // Each edge's fraction is applied between the integer-truncated start and end positions;
        // top and bottom are kept from the current bounds.
        tabIndicator.setBounds(
                InterpolationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, left),
                tabIndicator.getBounds().top,
                InterpolationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, right),
                tabIndicator.getBounds().bottom);
    }

}
