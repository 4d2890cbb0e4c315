/*
 * Registers event listeners on a wrapped f2_2 measurement object. Each listener is first recorded
 * in the shared list measurement.c, paired with an a2_2 wrapper, under that list's lock; a
 * listener equal to one already listed is only logged. The wrapper is then registered directly
 * through measurement.f, and if f is null or that call throws one of the caught exceptions, an
 * x1_2 task is passed to measurement.b instead.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import j7.a2_2;
import j7.f2_2;
import j7.x1_2;

import r7.d5_2;

public final class MeasurementListenerRegistry {
    public final f2_2 appMeasurement;

    /**
     * Listener for logged measurement events.
     */
    public interface OnEventListener extends d5_2 {}

    /**
     * Registers the listener unless it is already registered. If registering on the calling
     * thread fails, registration is retried on the dynamite thread.
     *
     * @param listener the listener to register on the measurement library.
     */
    public final void registerOnEventListener(@NonNull OnEventListener listener) {
        f2_2 measurement = this.appMeasurement ;
        a2_2 wrapper = null;
        // The lock covers both the duplicate scan and the add, so two threads cannot both add the
        // same listener.
        synchronized (measurement.c) {
            int i = 0;
            while (true) {
                // Reaching the end of the list means no equal listener was found.
                if (i >= measurement.c.size()) {
                    wrapper = new a2_2(listener);
                    measurement.c.add(new Pair(listener, wrapper));
                    break;
                } else if (listener.equals(((Pair) measurement.c.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                } else {
                    i++;
                }
            }
        }
        // With f null, registration goes straight to the measurement.b fallback.
        if (measurement.f != null) {
            try {
                measurement.f.registerOnMeasurementEventListener(wrapper);
                // Returning here skips the fallback once direct registration succeeds.
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");

            }
        }
        // wrapper is non-null here, since the duplicate case returned earlier.
        measurement.b(new x1_2(measurement, wrapper));
    }

    public MeasurementListenerRegistry(f2_2 appMeasuremnt) {
        this.appMeasurement = appMeasuremnt;
    }
}
