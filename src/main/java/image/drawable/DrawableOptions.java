package image.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

/**
 * Transition options for requests that load a {@link Drawable}.
 */
public final class DrawableOptions extends TransitionOptions<DrawableOptions, Drawable> {
}
