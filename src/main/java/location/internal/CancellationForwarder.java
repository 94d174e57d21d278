/*
 * Calls cancel on the held handle when the token it is registered with is canceled.
 */
package location.internal;

import F1.i_2;

import android.os.RemoteException;

public final class CancellationForwarder implements i_2 {
  public final i1.k_2 cancellable;

  public CancellationForwarder(i1.k_2 cancellable) {
    this.cancellable = cancellable;
  }

  @Override
  public final void onCanceled() {
    i1.k_2 cancellable = this.cancellable;
    int i = K_2.L;
    // A RemoteException from cancel is caught and dropped, so onCanceled never throws it.
    try {
      cancellable.cancel();
    } catch (RemoteException unused) {
    }
  }
}
