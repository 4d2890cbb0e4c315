/*
 * Supplies helpers for binding passes. resolveHint() turns a string resource and a key into the
 * view model's localised string, and applyBackground() gives a LinearLayout a rounded background
 * whose stroke colour comes from the theme.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordefen.menupilot.common.SharedDataViewModel;

import app.articles.ThemeUtils;

@SuppressWarnings("unchecked")
public final class ResourceHintUtils {

    /**
     * Reads the fallback through target's resources, so that view's configuration decides the
     * fallback's language. viewModel must be non-null because getLocalisedString() is called on it
     * directly; the callers shown check for null first.
     */
    public static String resolveHint(TextView target, int fallbackResId, SharedDataViewModel viewModel, String key) {
        Resources res = target.getResources();
        String fallback = res.getString(fallbackResId);
        String resolved = viewModel.getLocalisedString(key, fallback);
        return resolved;
    }

    /**
     * Only the stroke colour is resolved from the theme attribute; the fill colour is used exactly
     * as passed.
     */
    public static void applyBackground(Context ctx, int colorAttr, int strokeWidth, float cornerRadius, int fillColor, LinearLayout target) {
        int strokeColor = ThemeUtils.resolveThemeColor(ctx, colorAttr);
        Drawable background = ThemeUtils.createRoundedDrawable(strokeWidth, cornerRadius, fillColor, strokeColor);
        target.setBackground(background);
    }
}
