/*
 * Proxy for the circle delegate that sets only its descriptor token and declares no calls.
 */
package maps.ipc;

import android.os.IBinder;

public final class CircleDelegateProxy extends BaseProxy implements CircleDelegate {
  public CircleDelegateProxy(IBinder remote) {
    super(remote, "com.google.android.gms.maps.model.internal.ICircleDelegate");
  }
}
