/*
 * Receiving side of LocationStatusCallback. Code 1 is decoded into a Status and then a Location,
 * and passed to onLocationStatus. Any other code returns false, so the transaction is reported as
 * unhandled.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends RpcBinderStub
    implements LocationStatusCallback {
  public LocationStatusCallbackStub() {
    super("com.google.android.gms.location.internal.ILocationStatusCallback");
  }

  @Override
  protected final boolean dispatch(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        Status status = (Status) p_2.a(data, Status.CREATOR);
        // Read after the Status; this order matches the parameter order of onLocationStatus.
        Location location = (Location) p_2.a(data, Location.CREATOR);
        p_2.b(data);
        onLocationStatus(status, location);
        break;
      default:
        return false;
    }
    return true;
  }
}
