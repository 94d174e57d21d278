/*
 * Caller-side LocationManagerService. Each call writes its arguments into a parcel from r(), in
 * parameter order, and sends it under a fixed transaction code. getLastLocation and
 * requestCurrentLocation read a reply through s and recycle it afterwards. The other four send
 * through v and read nothing back.
 */
package location.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import h1.d_2;

public final class LocationManagerServiceProxy extends a_2
    implements LocationManagerService {
  LocationManagerServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }

  @Override
  public final Location getLastLocation() {
    // Code 7 sends an argument-free parcel. The Location must be read before recycle, because a
    // recycled parcel is returned to the pool.
    Parcel reply = s(7, r());
    Location location = (Location) p_2.a(reply, Location.CREATOR);
    reply.recycle();
    return location;
  }

  @Override
  public final void requestUpdates(L_2 update, LocationRequest request, d_2 statusCallback) {
    Parcel data = r();
    // Parcelable arguments are written with c and callbacks with d. The order is update, request,
    // then statusCallback.
    p_2.c(data, update);
    p_2.c(data, request);
    p_2.d(data, statusCallback);
    v(88, data);
  }

  @Override
  public final void getLocationAvailability(P_2 request) {
    Parcel data = r();
    p_2.c(data, request);
    v(59, data);
  }

  @Override
  public final void removeUpdates(L_2 update, d_2 statusCallback) {
    Parcel data = r();
    p_2.c(data, update);
    p_2.d(data, statusCallback);
    v(89, data);
  }

  @Override
  public final void requestLastLocation(w1.e_2 lastLocationRequest, LocationStatusCallback callback) {
    Parcel data = r();
    p_2.c(data, lastLocationRequest);
    p_2.d(data, callback);
    v(82, data);
  }

  @Override
  public final i1.k_2 requestCurrentLocation(w1.a_2 locationRequest, LocationStatusCallback callback) {
    Parcel data = r();
    p_2.c(data, locationRequest);
    p_2.d(data, callback);
    Parcel reply = s(87, data);
    // The handle is built from the reply's strong binder. It must be taken before the reply is
    // recycled.
    i1.k_2 cancelToken = i1.k_2.a_2.s(reply.readStrongBinder());
    reply.recycle();
    return cancelToken;
  }
}
