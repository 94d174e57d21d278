/*
 * Receiving side of FusedLocationCallback. Each incoming transaction is decoded by its code and
 * routed to onStatusResponse or onFlushComplete.
 */
package location.internal;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends RpcBinderStub
    implements FusedLocationCallback {
  public FusedLocationCallbackStub() {
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  @Override
  protected final boolean dispatch(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        // Code 1 carries one StatusResponse, read with its CREATOR. Code 2 carries no payload.
        StatusResponse status = (StatusResponse) p_2.a(data, StatusResponse.CREATOR);
        p_2.b(data);
        onStatusResponse(status);
        break;
      case 2:
        onFlushComplete();
        break;
      // Any other code returns false, so the transaction is reported as unhandled.
      default:
        return false;
    }
    return true;
  }
}
