/*
 * Marker delegate contract usable across processes: it sets the position, reads the z-index and
 * compares with another delegate. Each call can throw RemoteException.
 */
package maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {
  void setPosition(LatLng position) throws RemoteException;

  int getZIndex() throws RemoteException;

  boolean equalsDelegate(MarkerDelegate delegate) throws RemoteException;
}
