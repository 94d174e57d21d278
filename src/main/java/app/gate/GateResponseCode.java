/*
 * Pairs each gate result code string with an Android string resource id for its message.
 */
package app.gate;

import io.frameview.hangtag.httry1.R;

public enum GateResponseCode {
  GATE_NOT_IDENTIFIED("301.1", R.string.GATE_NOT_IDENTIFIED),
  GATE_SYSTEM_ERROR("301.2", R.string.GATE_SYSTEM_ERROR),
  GATE_PARKING_PERMISSIONS_NOT_FOUND("301.3", R.string.GATE_PARKING_PERMISSIONS_NOT_FOUND),
  GATE_INVALID_HOURS("301.4", R.string.GATE_INVALID_HOURS),
  GATE_PARKER_ON_OFF_LOT("301.5", R.string.GATE_PARKER_ON_OFF_LOT),
  GATE_UNKNOWN_ERROR("301.6", R.string.GATE_UNKNOWN_ERROR);

  /**
   * Codes run from 301.1 to 301.6; the enum offers no lookup by code string, so callers compare
   * code() themselves.
   */
  GateResponseCode(String code, int resource) {

    this.code = code;
    this.resource = resource;
  }

  private final String code;
  private final int resource;

  public String code() {
    return code;
  }

  public int resource() {
    return resource;
  }

}
