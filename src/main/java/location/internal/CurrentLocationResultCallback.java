/*
 * Completes a task with the location taken from a result. It then calls the client's k0 with a key
 * built from this callback and the tag GetCurrentLocation.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.location.LocationResult;

final class CurrentLocationResultCallback extends w1.f_2 {
  final K_2 client;
  final F1.l_2 source;

  CurrentLocationResultCallback(K_2 client, F1.l_2 source) {
    this.client = client;
    this.source = source;
  }

  @Override
  public final void b(LocationResult result) {
    this.source.e(result.c());
    try {
      if (false) {
        throw (RemoteException) null;
      }
      // Passes false as the flag, whereas RemoveUpdatesOnCancel passes true. A RemoteException
      // here is dropped, so the value already delivered to source stands.
      client.k0(d_2.b(this, "GetCurrentLocation"), false, new F1.l_2());
    } catch (RemoteException unused) {
    }
  }
}
