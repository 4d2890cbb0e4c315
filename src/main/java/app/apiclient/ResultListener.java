package app.apiclient;

import androidx.annotation.NonNull;

/**
 *  A listener that receives a {@link Result2}.
 */
public interface ResultListener<R extends Result2> {
    /**
     * The result is non-null and typed to this listener's R.
     */
    void onResult(@NonNull R result);
}
