/*
 * Binder callback carrying a status and a location, used by last-location and current-location
 * requests.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface {
  void onLocationStatus(Status status, Location location);
}
