/*
 * Stand-in for the embedded support-chat SDK's listener of one image load (its wrapper of Glide's
 * RequestListener; e_2 is its R8 form), which the tree lacks (the SDK's own repository cannot be
 * reached). Glide calls it as a RequestListener; it hears only the result.
 */
package glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface LoadCallback<R> extends RequestListener<R> {
    void onResourceReady(R resource);

    void onLoadFailed(@Nullable GlideException e);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }
}
