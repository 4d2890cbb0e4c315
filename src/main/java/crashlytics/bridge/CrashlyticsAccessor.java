/*
 * Wraps the crash controller and looks up the registered instance among the default FirebaseApp's
 * components.
 */
package crashlytics.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Objects;

import core.CrashlyticsController;
import util.FirebaseApp;

public final class CrashlyticsAccessor {

    @VisibleForTesting
    public final CrashlyticsController controller;

    public CrashlyticsAccessor(@NonNull CrashlyticsController crashlyticsController) {
        this.controller = crashlyticsController;
    }

    /**
     * Ensures the app is initialized before reading its components; if no CrashlyticsAccessor
     * component is registered it throws NullPointerException with the "not present" message
     * instead of returning null.
     */
    @NonNull
    public static CrashlyticsAccessor getInstance() {
        FirebaseApp firebaseAppInstance = FirebaseApp.getInstance();
        firebaseAppInstance.ensureInitialized();
        CrashlyticsAccessor crashlyticsAccessor = (CrashlyticsAccessor) firebaseAppInstance.components.get(CrashlyticsAccessor.class);
        Objects.requireNonNull(crashlyticsAccessor, "FirebaseCrashlytics component is not present.");
        return crashlyticsAccessor;
    }
}
