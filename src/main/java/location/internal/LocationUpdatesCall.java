/*
 * Registration step for location updates. When run, it passes the shared ListenerRegistrationCall,
 * the request and the result holder to the client's q0. Because the same listener object is also
 * the release step, both sides see one holder and active flag.
 */
package location.internal;

import com.google.android.gms.location.LocationRequest;

import h1.i_2;

public final class LocationUpdatesCall implements i_2 {
  public final ListenerRegistrationCall listener;
  public final LocationRequest request;

  public LocationUpdatesCall(ListenerRegistrationCall listener, LocationRequest request) {
    this.listener = listener;
    this.request = request;
  }

  @Override
  public final void a(Object api, Object resultHolder) {
    ListenerRegistrationCall listener = this.listener;
    LocationRequest request = this.request;
    K_2 client = (K_2) api;
    F1.l_2 source = (F1.l_2) resultHolder;
    g1.a_2 api2 = FusedLocationClientImpl.API;
    client.q0(listener, request, source);
  }
}
