/*
 * Gate-open reply whose success rests only on the inherited body response code check;
 * Subscriptions starts null.
 */
package app.gate;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

import java.util.List;

public class GateOpenResponse extends ApiResponse {
  public final List<Object> Subscriptions = null;

  @Override
  public Boolean isResponseOk() {
    return isBodyResponseCodeOk() ? true : false;
  }

  public List<Object> getSubscriptions() {
    return Subscriptions;
  }
}
