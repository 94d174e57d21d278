/*
 * Binder interface for replies carrying either a status response or a flush-complete signal.
 */
package location.internal;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
  void onFlushComplete();

  void onStatusResponse(StatusResponse status);
}
