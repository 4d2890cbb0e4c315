/*
 * Converts a Play services Status into an exception, returning a ResolvableApiException when the
 * status carries a resolution PendingIntent and a plain ApiException otherwise.
 */
package app.parcel.support;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptions {
    @NonNull
    public static ApiException toApiException(@NonNull Status status) {
        if (status.getResolution() != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
