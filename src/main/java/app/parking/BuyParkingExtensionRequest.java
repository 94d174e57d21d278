package app.parking;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

/**
 * POJO for request to buy or extend a Parking Purchase.
 */
public class BuyParkingExtensionRequest extends ServiceEnvironment {

  public final String PurchaseNumber; // part of request
  public final int TransactionNumber; // part of request


  /**
   * Both values are stored as given, with no range check on transactionNumber.
   */
  public BuyParkingExtensionRequest(String purchaseNumber, int transactionNumber)
  {
    super();

    PurchaseNumber = purchaseNumber;
    TransactionNumber = transactionNumber;

  }
}
