/*
 * Builds a TelemetryServiceClient from the given context, looper, settings and listeners, casting
 * the options to u_2; options of another type throw ClassCastException.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import r6.l_2;
import app.parcel.support.e_2;
import app.parcel.support.u_2;

public final class TelemetryClientFactory extends q6.a_2.a_3 {
  @Override
  public final q6.a_2.f_2 b(Context context, Looper looper, e_2 clientSettings, Object options, r6.d_2 callbacks, l_2 onConnectionFailedListener) {
    u_2 telemetryOptions = (u_2) options;
    return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, callbacks, onConnectionFailedListener);
  }
}
