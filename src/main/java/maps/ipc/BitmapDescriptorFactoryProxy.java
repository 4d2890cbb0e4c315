/*
 * Proxy for the bitmap descriptor factory delegate; it only fixes the descriptor token and adds no
 * calls of its own.
 */
package maps.ipc;

import android.os.IBinder;

public final class BitmapDescriptorFactoryProxy extends BaseProxy implements BitmapDescriptorFactoryDelegate {
  public BitmapDescriptorFactoryProxy(IBinder remote) {
    super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
}
