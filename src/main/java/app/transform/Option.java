package app.transform;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A wrapper class that can be used to update arbitrary objects that should be included in {@link
 * Key}.
 *
 * @param <T> The type of the object that will be included in the key.
 */
public final class Option<T> {
  /**
   * One raw shared updater used by every option made with of(). It writes nothing, so such options
   * do not change the key.
   */
  public static final Updater EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final T value;
  public final Updater<T> updater;
  public final String key;
  /**
   * This holds the encoded key, filled lazily by Options. It is volatile so a write from one
   * thread is seen by others. Threads that race on it store the same bytes.
   */
  public volatile byte[] keyBytes;

  /**
   * Returns a new {@link Option} whose updater leaves the message digest unchanged.
   *
   * @param key The string id to use to uniquely identify the option.
   * @param defaultValue The default value for the option if not otherwise set.
   * @param <T> The type of the option.
   */
  @NonNull
  public static <T> Option<T> of(@NonNull String key, @NonNull T defaultValue) {
    // Because the updater is empty, this option's value never affects the disk cache key.
    return new Option<T>(key, defaultValue, EMPTY_UPDATER);
  }

  public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
    // TextUtils.isEmpty treats both null and "" as empty, so either one throws.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = defaultValue;
    this.updater = updater;
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  @Override
  public int hashCode() {
    // Identity is the key string alone. Two options with the same key but different values or
    // updaters are equal and share one map entry.
    return key.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  /**
   * Updates a message digest with an option's key bytes and value.
   *
   * @param <T> The type of the option this Updater can handle.
   */
  public interface Updater<T> {
    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
