/*
 * Service-side base for binder objects. The constructor registers the object under a descriptor,
 * and onTransact checks the token of each app-level call before passing it to handleTransaction.
 */
package maps.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

  public BinderStub(String descriptor) {
    // attachInterface lets queryLocalInterface return this object directly to callers in the same
    // process.
    this.attachInterface(this, descriptor);
  }

  // IInterface implementation

  @Override public final IBinder asBinder() {
    return this;
  }

  // Binder implementation

  public boolean handleTransaction(int op, Parcel data, Parcel reply) throws RemoteException {
    throw null;
  }

  @Override public final boolean onTransact(int op, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    boolean handled;
    // Codes above 0xFFFFFF belong to the framework; all others must carry this interface token
    if (op > 0xFFFFFF) {
      handled = super.onTransact(op, data, reply, flags);
    } else {
      data.enforceInterface(getInterfaceDescriptor());
      handled = false;
    }
    // Framework codes that super handled return true at once. Any other code, including framework
    // codes super left unhandled, reaches handleTransaction.
    return handled || handleTransaction(op, data, reply);
  }
}
