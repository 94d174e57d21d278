package app.parking;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

/**
 * POJO for request to set the vehicle of a Purchase on the Service.
 */
public class SetPurchaseVehicleRequest extends ServiceEnvironment {

  public final String PurchaseNumber; // part of request
  public final String Vehicle; // part of request

  /**
   * The id argument fills PurchaseNumber. Both values are stored as given, null included.
   */
  public SetPurchaseVehicleRequest(String id, String vehicle)
  {
    super();
    PurchaseNumber = id;
    Vehicle = vehicle;

  }
}
