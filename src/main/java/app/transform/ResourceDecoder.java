package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding data into some resource type.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type of the resource that will be returned.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns {@code true} if the given source can be decoded by this decoder.
   *
   * @param source The source to decode.
   * @param options Options that may control how the source is decoded.
   * @throws IOException Reading data from the source or decoding the data failed.
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Decodes an instance of the data type into a resource.
   *
   * @param source The data to decode.
   * @param width The requested width of the resource.
   * @param height The requested height of the resource.
   * @param options Options that may control how the source is decoded.
   * @return {@code null} if the source produced no resource.
   * @throws IOException If decoding the data failed.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
