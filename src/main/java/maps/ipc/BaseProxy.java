/*
 * Client-side base for binder proxies: each request parcel starts with the interface descriptor
 * token. The two transact helpers send that parcel to the remote binder, rethrow any exception
 * written in the reply, and recycle the request.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
  public final IBinder remote;
  public final String descriptor;

  public BaseProxy(IBinder remoteIn, String descriptorIn) {
    remote = remoteIn;
    descriptor = descriptorIn;
  }

  /**
   * The caller owns the returned reply and must recycle it. On a RuntimeException the reply is
   * recycled before the exception is rethrown.
   */
  public final Parcel transactWithReply(int op, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(op, data, reply, 0);
      reply.readException();
    } catch (RuntimeException ignored) {
      reply.recycle();
      throw ignored;
    } finally {
      data.recycle();
    }
    return reply;
  }

  public final void transactOneWay(int op, Parcel data) throws RemoteException {
    // The reply is read only for a remote exception and is then recycled along with the request,
    // so callers get no data back.
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(op, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  @Override public final IBinder asBinder() {
    return remote;
  }

  public final Parcel newRequestParcel() {
    Parcel requestParcel = Parcel.obtain();
    requestParcel.writeInterfaceToken(descriptor);
    return requestParcel;
  }
}
