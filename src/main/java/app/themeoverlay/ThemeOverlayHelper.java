/*
 * Builds the Context a themed view should be inflated with. It reads the materialThemeOverlay
 * resource from the attribute set and default style, and wraps the context in a
 * ContextThemeWrapper on that overlay unless the context is already wrapped on it. It then
 * reapplies any theme style set on the view itself. With no overlay, the given context is returned
 * unchanged.
 */
package app.themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public final class ThemeOverlayHelper {
    /**
     * Read by index below, so the order matters: index 0 is preferred and index 1 is the fallback.
     */
    public static final int[] themeAttrs;
    public static final int[] overlayAttrs;

    static {
        themeAttrs = new int[]{16842752, R.attr.theme};
        overlayAttrs = new int[]{R.attr.materialThemeOverlay};
    }

    @NonNull
    public static Context wrapContext(@NonNull final Context context, @Nullable final AttributeSet set, @AttrRes final int defStyleAttr, @StyleRes final int defStyleRes) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, ThemeOverlayHelper.overlayAttrs, defStyleAttr, defStyleRes);
        // A result of 0 means no overlay was set, which leads straight to returning the original
        // context.
        final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean b = false;
        // b is true only when the context is already a ContextThemeWrapper on this same resource, so it
        // is not wrapped a second time.
        check:
        {
            mismatch:
            {
                if (!(context instanceof ContextThemeWrapper)) {
                    break mismatch;
                }
                if (((ContextThemeWrapper) context).getThemeResId() != resourceId) {
                    break mismatch;
                }
                b = true;
                break check;
            }
            b = false;
        }
        if (resourceId != 0 && !b) {
            final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
            // Read without defStyleAttr or defStyleRes, so only the attribute set and the current
            // theme supply these values.
            final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, ThemeOverlayHelper.themeAttrs);
            int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
            final int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            if (resourceId2 == 0) {
                resourceId2 = resourceId3;
            }
            if (resourceId2 != 0) {
                // Passing true forces this style over the overlay's values, so a theme given on
                // the view itself wins.
                themedContext.getTheme().applyStyle(resourceId2, true);
            }
            return themedContext;
        }
        return context;
    }
}
