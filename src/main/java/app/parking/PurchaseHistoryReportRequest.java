package app.parking;

/**
 * POJO for service request to get Parking Purchase history for a month.
 */
public class PurchaseHistoryReportRequest {

  /**
   * Sent as the POST body of the history report request. The values are not validated.
   */
  public final int month;
  public final int year;
  public final String email;

  public PurchaseHistoryReportRequest(int month, int year, String email)
  {
    this.month = month;
    this.year = year;
    this.email = email;
  }
}
