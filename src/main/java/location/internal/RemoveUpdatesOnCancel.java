/*
 * When its token fires, calls the client's k0 with the stored key, the flag true and a fresh
 * holder that nothing else keeps. A RemoteException from that call is dropped, so onCanceled does
 * not throw it.
 */
package location.internal;

import F1.i_2;

import android.os.RemoteException;

public final class RemoveUpdatesOnCancel implements i_2 {
  public final K_2 client;
  public final com.google.android.gms.common.api.internal.c_2.a_2 callbackKey;

  public RemoveUpdatesOnCancel(K_2 client, com.google.android.gms.common.api.internal.c_2.a_2 callbackKey) {
    this.client = client;
    this.callbackKey = callbackKey;
  }

  @Override
  public final void onCanceled() {
    K_2 client = this.client;
    com.google.android.gms.common.api.internal.c_2.a_2 callbackKey = this.callbackKey;
    try {
      if (false) {
        throw (RemoteException) null;
      }
      client.k0(callbackKey, true, new F1.l_2());
    } catch (RemoteException unused) {
    }
  }
}
