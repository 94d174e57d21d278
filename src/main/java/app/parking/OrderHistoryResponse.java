/*
 * Holds the month summary rows parsed from a purchase-history reply, and reports success from the
 * body's response code.
 */
package app.parking;

import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.paymentandorders.MonthSummary;

import java.util.ArrayList;

/**
 * Retrofit Response POJO with Purchase History summary
 */
public class OrderHistoryResponse extends ApiResponse
{
  public final ErrorResponseMapper.AppVersionInfo AppVersion = null;
  /**
   * Only the null initializer appears here, so getSummaryRows may return null and callers must
   * check.
   */
  public final ArrayList<MonthSummary> Months = null;

  public ArrayList<MonthSummary> getSummaryRows()
  {
    return Months;
  }

  @Override
  public Boolean isResponseOk()
  {
    return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
  }
}
