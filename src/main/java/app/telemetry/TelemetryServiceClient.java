/*
 * Service client for the client telemetry interface. Its overrides return fixed values except v
 * and z. C returns the same interface name that v queries, and D returns a START string. v wraps a
 * bound binder in TelemetryServiceProxy, and z turns the stored options into a bundle.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import r6.l_2;
import app.parcel.support.e_2;
import app.parcel.support.h_2;
import app.parcel.support.u_2;

/** Represents the client to the Telemetry Service. */
public final class TelemetryServiceClient extends h_2 {

  public final u_2 options;

  public TelemetryServiceClient(
      Context context,
      Looper looper,
      e_2 clientSettings,
      u_2 options,
      r6.d_2 connectionCallbacks,
      l_2 connectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    this.options = options;
  }

  @Override
  @Nullable
  public final IInterface v(IBinder binder) {
    TelemetryServiceProxy proxy;
    // A null binder gives null. A local object already a TelemetryServiceProxy is reused; anything
    // else is wrapped in a new proxy.
    if (binder == null) {
      proxy = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
      proxy = localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface
          : new TelemetryServiceProxy(binder);
    }
    return proxy;
  }

  @Override
  @NonNull
  public final String C() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  @NonNull
  public final String D() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final boolean E() {
    return true;
  }

  @Override
  public final int g() {
    return 203400000;
  }

  @Override
  public final p6.d_2[] x() {
    return e7.d_2.b;
  }

  @Override
  public final Bundle z() {
    u_2 clientOptions = this.options;
    // Throws NullPointerException if built with null options; a null api leaves the bundle empty.
    Objects.requireNonNull(clientOptions);
    Bundle bundle = new Bundle();
    String api = clientOptions.b;
    if (api != null) {
      bundle.putString("api", api);
    }
    return bundle;
  }
}
