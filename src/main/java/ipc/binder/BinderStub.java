/*
 * Base for a local Binder that registers itself under the given descriptor and sends incoming
 * transactions to dispatchTransact, which subclasses override to handle codes. For user call codes
 * the caller's interface token is checked before dispatch.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call code go to Binder first
        if (code <= 16777215) {
            // 16777215 is IBinder.LAST_CALL_TRANSACTION; enforceInterface throws SecurityException
            // if the token in data differs from the descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // System codes that Binder does not handle also reach here, without the token check.
        return dispatchTransact(code, data, reply);
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // As written this throws NullPointerException, so every code must be handled by an
        // override.
        throw null;
    }
}
