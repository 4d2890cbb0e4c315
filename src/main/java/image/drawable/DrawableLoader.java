package image.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a {@link Drawable}, falling back to plain resource lookups when the preferred loader is
 * missing or fails.
 */
public final class DrawableLoader {
    /**
     * Nothing here sets this back to true, so a missing compat class is hit at most once per
     * process.
     */
    public static volatile boolean useAppCompatResources = true;

    public static Drawable loadDrawable(
            Context applicationContext,
            Context context,
            @DrawableRes int id,
            @Nullable Resources.Theme theme) {
        try {
            if (useAppCompatResources) {
                Context finalContext = theme != null ? new ContextThemeWrapper(context, theme) : context;
                return AppCompatResources.getDrawable(finalContext, id);
            }
        } catch (NoClassDefFoundError e) {
            // The compat classes are unavailable. This call and every later call fall through to
            // the plain themed lookup below.
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // Only fall back when the drawable is loaded through a context of another package.
            if (applicationContext.getPackageName().equals(context.getPackageName())) {
                // With the same package the failure does not come from a foreign context, so it
                // propagates to the caller.
                throw e;
            }
            return ContextCompat.getDrawable(context, id);

        } catch (Resources.NotFoundException e) {
            // Fall through to the themed resource lookup below.
        }

        // Without an explicit theme, the context's own theme is used.
        Resources.Theme finalTheme = theme != null ? theme : context.getTheme();
        return ResourcesCompat.getDrawable(context.getResources(), id, finalTheme);
    }
}
