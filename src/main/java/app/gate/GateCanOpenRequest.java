/*
 * Beacon identity sent to the can-open call, with the major and minor ids stored as decimal
 * strings, so 42 becomes "42".
 */
package app.gate;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.UUID;

public class GateCanOpenRequest extends ServiceEnvironment {

  public final UUID BeaconUUID;
  public final String BeaconMajorId;
  public final String BeaconMinorId;

  public GateCanOpenRequest(UUID beaconUUID, int beaconMajorId, int beaconMinorId) {

    this.BeaconUUID = beaconUUID;
    this.BeaconMajorId = String.valueOf(beaconMajorId);
    this.BeaconMinorId = String.valueOf(beaconMinorId);
  }

}
