package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for writing data from a resource to some output.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  /**
   * The strategy may differ depending on the options passed in.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
