/*
 * Binder interface to the location manager service. Update requests and removals take a status
 * callback. Last-location and current-location requests report through LocationStatusCallback, and
 * requestCurrentLocation also returns a handle.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

import h1.d_2;

public interface LocationManagerService extends IInterface {
  void requestUpdates(L_2 update, LocationRequest request, d_2 statusCallback);

  void getLocationAvailability(P_2 request);

  void removeUpdates(L_2 update, d_2 statusCallback);

  void requestLastLocation(w1.e_2 lastLocationRequest, LocationStatusCallback callback);

  i1.k_2 requestCurrentLocation(w1.a_2 locationRequest, LocationStatusCallback callback);

  Location getLastLocation();
}
