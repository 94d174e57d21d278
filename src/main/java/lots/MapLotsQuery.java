/*
 * Builds the query-parameter map for the GetMapLots request from app version fields plus a search
 * position, a range and an open-only flag.
 */
package lots;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.HashMap;

public class MapLotsQuery extends ServiceEnvironment {

    private double latitude;
    private double longitude;
    private int range;
    private boolean openOnly;

    public MapLotsQuery(double latitude, double longitude, int range, boolean openOnly)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.range = range;
        this.openOnly = openOnly;
    }


    public HashMap<String, String> getQueryOptions()
    {
        HashMap<String, String> queryOptionArray = new HashMap<>();

        // App version details
        queryOptionArray.put("appType", String.valueOf(AppVersion.AppType));
        queryOptionArray.put("operatingSystem", String.valueOf(AppVersion.OperatingSystem));
        queryOptionArray.put("appMajorVersion", String.valueOf(AppVersion.AppMajorVersion));
        queryOptionArray.put("appMinorVersion", String.valueOf(AppVersion.AppMinorVersion));
        queryOptionArray.put("language", String.valueOf(AppVersion.LanguageCode));
        queryOptionArray.put("appUTCOffset", String.valueOf(AppVersion.AppUTCOffSet));

        // Values are sent as text through String.valueOf, so 40.5 becomes "40.5" and the range 3
        // becomes "3".
        queryOptionArray.put("latitude", String.valueOf(latitude));
        queryOptionArray.put("longitude", String.valueOf(longitude));
        queryOptionArray.put("range", String.valueOf(range));
        // A boolean is sent as "true" or "false" rather than as 1 or 0.
        queryOptionArray.put("openOnly", String.valueOf(openOnly));
        return queryOptionArray;
    }

}
