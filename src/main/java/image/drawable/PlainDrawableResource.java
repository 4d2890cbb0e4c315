/*
 * Wraps any Drawable as a resource with a size estimate and no cleanup.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class PlainDrawableResource extends DrawableResource<Drawable>{
    public PlainDrawableResource(Drawable drawable) {
        super(drawable);
    }


    @Override
    public int getSize() {
        // Assumes 4 bytes per pixel; a drawable with no intrinsic size reports -1, so -1 by 10
        // gives -40, which is raised to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
