/*
 * Client side of the marker delegate. Each method builds a token-stamped request and sends it with
 * a fixed transaction code, which the remote side must dispatch the same way, then decodes any
 * reply.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {
  public MarkerDelegateProxy(IBinder remote) {
    super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }

  @Override public final void setPosition(LatLng position) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelUtils.writeParcelable(data, position);
    // Code 3 carries the position and expects nothing back except a possible remote exception.
    transactOneWay(0x03, data);
  }

  @Override public final int getZIndex() throws RemoteException {
    Parcel reply = transactWithReply(0x11, newRequestParcel());
    int zIndex = reply.readInt();
    // transactWithReply hands ownership of the reply to this method, so it is recycled after the
    // int is read.
    reply.recycle();
    return zIndex;
  }

  @Override public final boolean equalsDelegate(MarkerDelegate delegate) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelUtils.writeInterface(data, delegate);
    Parcel reply = transactWithReply(0x10, data);
    // The remote side answers with an int, and any nonzero value means equal.
    boolean equalsDelegate = reply.readInt() != 0;
    reply.recycle();
    return equalsDelegate;
  }
}
