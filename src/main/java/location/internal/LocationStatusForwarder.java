/*
 * Binder callback that passes each reported status and location, together with its task holder, to
 * h1.k_2.b.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

final class LocationStatusForwarder extends LocationStatusCallbackStub {
  final F1.l_2 source;

  LocationStatusForwarder(K_2 client, F1.l_2 source) {
    this.source = source;
  }

  @Override
  public final void onLocationStatus(Status status, Location location) {
    h1.k_2.b(status, location, this.source);
  }
}
