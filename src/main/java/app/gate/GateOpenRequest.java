/*
 * Beacon identity sent to the gate-open call, keeping the major and minor ids as the ints passed
 * in, unconverted and unchecked.
 */
package app.gate;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.UUID;

public class GateOpenRequest extends ServiceEnvironment {

  public final UUID BeaconUUID;
  public final int BeaconMajorId;
  public final int BeaconMinorId;

  public GateOpenRequest(UUID beaconUUID, int beaconMajorId, int beaconMinorId) {

    this.BeaconUUID = beaconUUID;
    this.BeaconMajorId = beaconMajorId;
    this.BeaconMinorId = beaconMinorId;
  }

}
