/*
 * Generic callback with one method taking an Object resource and one taking a nullable
 * GlideException.
 */
package glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

public interface e_2<R> {
  void l(Object resource);

  void a(@Nullable GlideException e);
}
