package image.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

/**
 * A resource that wraps a {@link Drawable}. {@link #get()} returns a new drawable from the wrapped
 * drawable's constant state when it has one.
 *
 * @param <T> The type of {@code Drawable} this resource wraps.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    /**
     * Never null, because the constructor rejects null.
     */
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public final @NonNull
    T get() {
        // Each call hands out a fresh drawable from the shared constant state, so callers can
        // change bounds or alpha independently. Without a constant state, every caller gets the
        // same instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            @SuppressWarnings("unchecked")
            T newDrawable = (T) constantState.newDrawable();
            return newDrawable;
        }
    }

    @Override
    public void initialize() {
        // Pixel data is prepared before the first draw. Other drawable types are left as they are.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmapDrawable.getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) this.drawable;
            drawable.getFirstFrame().prepareToDraw();
        }
    }

}
