/*
 * Contract for results that report a non-null Status.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface Result2 {
    @NonNull
    Status getStatus();
}
