/*
 * Stand-in for the embedded support-chat SDK's drawable loader, which the tree lacks (the SDK's own
 * repository cannot be reached): a drawable of the app's resources, or null where there is none.
 */
package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(Context context, int drawableRes) {
        try {
            return ContextCompat.getDrawable(context, drawableRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
