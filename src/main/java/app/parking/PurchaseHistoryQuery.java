/*
 * Builds the query for the unfiltered purchase-history request from
 * AppVersion.getAppVersionAsMap() alone, adding no entries of its own.
 */
package app.parking;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.HashMap;

/**
 * The get PurchaseHistory request.
 */
public class PurchaseHistoryQuery extends ServiceEnvironment
{

  public HashMap<String, String> getQueryOptions()
  {
    HashMap<String, String> queryOptionsMap  = AppVersion.getAppVersionAsMap();
    return queryOptionsMap;
  }
}
