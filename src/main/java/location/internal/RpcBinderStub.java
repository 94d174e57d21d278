/*
 * Base for receiving binder callbacks. It registers itself under the given descriptor, returns
 * itself as its binder, and routes each transaction to the subclass's dispatch.
 */
package location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RpcBinderStub extends Binder implements IInterface {
  protected abstract boolean dispatch(int code, Parcel data, Parcel reply, int flags);

  protected RpcBinderStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions and go to Binder first. If Binder
    // declines one, dispatch still receives it.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // User codes must carry the matching interface token. Otherwise enforceInterface throws
      // SecurityException and dispatch is never reached.
      data.enforceInterface(this.getInterfaceDescriptor());
    }
    return dispatch(code, data, reply, flags);
  }
}
