package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import androidx.collection.SimpleArrayMap;

/**
 * A class that wraps a map of {@link Option Options} and their values and updates a message digest
 * with every {@link Option} contained in the map.
 */
public final class Options implements Key {
  /**
   * Maps each Option to its set value. Options that were never set are absent, not stored with
   * their default.
   */
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The digest covers every entry in index order, so the same options in a different order
    // produce a different key.
    for (int i = 0; i < values.size(); i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);

      Option.Updater updater = key.updater;

      // The key bytes are computed once and cached on the option.
      byte[] keyBytes = key.keyBytes;
      // Encoding happens at most once per option under normal use. A race only repeats the work
      // with an equal result.
      if (keyBytes == null) {
        keyBytes = key.key.getBytes(Key.CHARSET);
        key.keyBytes = keyBytes;
      }

      updater.update(keyBytes, value, messageDigest);
    }
  }

  /** Returns the default value of the {@link Option} if never set. */
  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // The containsKey check lets an option explicitly set to null return null rather than its
    // default.
    return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }

  public void putAll(@NonNull Options other) {
    // Entries from the other Options replace any entries here that have the same option key.
    values.putAll((SimpleArrayMap) other.values);
  }
}
