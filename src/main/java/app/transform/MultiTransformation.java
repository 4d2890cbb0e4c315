/*
 * Applies a fixed, non-empty list of transformations in order, each to the previous one's output,
 * and builds one cache key from them. updateDiskCacheKey feeds every member into the digest in
 * list order, and equals and hashCode follow the list, so the same members in another order
 * differ.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

/** Chains a series of {@link Transformation}s together. */
public final class MultiTransformation<T> implements Transformation<T> {

  public final List<Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformations) {
    // An empty chain is rejected here, so transform always runs at least one step.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest hash) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(hash);
    }
  }

  @Override
  @NonNull
  public final Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    // Example with A then B: A turns input R into R1, B turns R1 into R2, R1 is recycled, and R2
    // is returned. The caller's input R is never recycled.
    Resource<T> previous = resource;
    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Intermediate results that are neither the input nor the new result are no longer needed.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return transformations.hashCode();
  }
}
