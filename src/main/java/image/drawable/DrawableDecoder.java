/*
 * Wraps an already decoded Drawable in a PlainDrawableResource without transforming it; width,
 * height and options are ignored.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.transform.Options;
import app.transform.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public @Nullable
    Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options)
            throws IOException {
        // A null source returns null instead of a resource.
        return source != null ? new PlainDrawableResource(source) : null;
    }

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) throws IOException {
        // Accepts every source, so this decoder never declines a Drawable.
        return true;
    }
}
