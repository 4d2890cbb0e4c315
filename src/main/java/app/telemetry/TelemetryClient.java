/*
 * Declares a shared API handle named ClientTelemetry.API, backed by TelemetryClientFactory.
 * Sending telemetry builds a call around the given data and passes it to the inherited method c.
 */
package app.telemetry;

import android.content.Context;

import d3.e_2;
import r6.q;
import app.parcel.support.t_2;
import app.parcel.support.u_2;
import v7.h_2;

public final class TelemetryClient extends q6.c_2<u_2> {

  public static final TelemetryClientFactory FACTORY = new TelemetryClientFactory();

  public static final q6.a_2<u_2> API = new q6.a_2<>(
      "ClientTelemetry.API",
      FACTORY,
      new q6.a_2.g_2<u_2>()
  );

  public TelemetryClient(Context context) {
    super(context, null, API, u_2.c, q6.c_2.a_2.c);
  }

  public final h_2<Void> sendTelemetry(t_2 telemetryData) {
    q.a_2 builder = new q.a_2<>();
    builder.c = new p6.d_2[]{e7.d_2.a};
    builder.b = false;
    builder.a = new e_2(telemetryData, 2);

    return c(2, builder.a());
  }
}
