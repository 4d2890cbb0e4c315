/*
 * Continuation that logs a failed settings fetch with its exception and returns null in every
 * case.
 */
package crashlytics.bridge;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class SettingsResultHandler implements Continuation<Void, Object> {

    public SettingsResultHandler() {
    }

    @Override
    public final Object then(@NonNull Task<Void> task) throws Exception {
        // A failure is only logged, not rethrown, so the continued task completes with null
        // whatever the outcome.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
