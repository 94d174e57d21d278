/*
 * Gate can-open reply whose isResponseOk rests only on the inherited body response code check;
 * AppVersion starts null.
 */
package app.gate;

import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;

public class CanGateOpenResponse extends ApiResponse {
  public final ErrorResponseMapper.AppVersionInfo AppVersion = null;
  @Override
  public Boolean isResponseOk() {
    return isBodyResponseCodeOk() ? true : false;
  }
}
