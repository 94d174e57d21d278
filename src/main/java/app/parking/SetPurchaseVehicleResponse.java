package app.parking;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * Retrofit Response POJO for setting the vehicle of a Purchase.
 */
public class SetPurchaseVehicleResponse extends ApiResponse
{
  /**
   * The error handler needs this no-argument constructor so it can create an empty instance to
   * fill.
   */
  public SetPurchaseVehicleResponse()
  {
  }

  @Override
  public Boolean isResponseOk()
  {
    return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
  }
}
