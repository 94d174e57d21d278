/*
 * Caller-side binder wrapper for FusedLocationCallback. It uses the same descriptor that
 * FusedLocationClientStub enforces on incoming calls.
 */
package location.internal;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends a_2 implements FusedLocationCallback {
  FusedLocationCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
}
