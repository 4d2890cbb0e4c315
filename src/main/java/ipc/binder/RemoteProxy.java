/*
 * Client-side proxy over a remote IBinder and its descriptor. A caller gets a request parcel from
 * obtainRequestParcel with the interface token already written, fills it in, and passes it to
 * transactOrThrow, which takes ownership of it and recycles it.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel _data = Parcel.obtain();
        // The receiving BinderStub checks this token against its own descriptor.
        _data.writeInterfaceToken(descriptor);
        return _data;
    }

    // Sends the request and recycles both parcels afterwards
    public final void transactOrThrow(int num, Parcel request) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            // Flags 0 make a two-way call that blocks until the reply arrives.
            binder.transact(num, request, _reply, 0);
            // Rethrows here an exception that the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // The request is recycled even when transact throws, so the caller must not use it
            // after this call.
            request.recycle();
            _reply.recycle();
        }
    }
}
