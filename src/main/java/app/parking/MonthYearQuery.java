package app.parking;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.HashMap;

/**
 * The get PurchaseHistory month request.
 */
public class MonthYearQuery extends ServiceEnvironment
{
  public final int month;
  public final int year;
  public MonthYearQuery(int month, int year)
  {
    this.month = month;
    this.year = year;
  }

  // The app version map is extended with the month and year query values
  public HashMap<String, Object> getQueryOptions()
  {
    // A raw map, so the Integer month and year can sit beside the app version entries. Existing
    // "Month" or "Year" keys are overwritten.
    HashMap queryOptionsMap  = AppVersion.getAppVersionAsMap();
    queryOptionsMap.put("Month", month);
    queryOptionsMap.put("Year", year);

    return queryOptionsMap;
  }
}
