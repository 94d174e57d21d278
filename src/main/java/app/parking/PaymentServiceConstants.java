package app.parking;

/**
 * This class holds payment service specific response codes.
 */
public class PaymentServiceConstants {

  public static final String GET_LOT_INVALID_NAME = "101.1";

  /**
   * Kept as a string so its leading zeros survive. ParkingResponse puts these codes at the front
   * of its message text.
   */
  public static final String RESPONSE_OK = "000";

}
