/*
 * Holds one month's purchases as parsed from a purchase-history reply, and reports success from
 * the body's response code.
 */
package app.parking;

import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryEntry;

import java.util.ArrayList;

/**
 * Retrofit Response POJO with the Purchases of a month.
 */
public class OrderHistoryMonthResponse extends ApiResponse
{
  public final ErrorResponseMapper.AppVersionInfo AppVersion = null;
  /**
   * Nothing here assigns beyond the null initializer, so getPurchases can return null and callers
   * must check.
   */
  public final ArrayList<PurchaseHistoryEntry> Purchases = null;

  public ArrayList<PurchaseHistoryEntry> getPurchases()
  {
    return Purchases;
  }

  @Override
  public Boolean isResponseOk()
  {
    // Boxes the inherited check into a constant Boolean, so the result is never null.
    return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
  }
}
