/*
 * Builds the query-parameter map for the GetLot request. It combines app version fields from the
 * inherited AppVersion with the lot number, the lot name and a details flag; LotsService passes
 * the resulting map to the endpoint.
 */
package lots;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.HashMap;

public class GetLotQuery extends ServiceEnvironment {

    private String lotNumber;
    private String hangTagLotName;
    private int details;
    public static final int WITH_DETAILS = 1;
    public static final int WITHOUT_DETAILS = 0;

    /**
     * LotsService fills in either lotNumber or lotName and passes "" for the other one.
     */
    public GetLotQuery(String lotNumber, int detail, String lotName)
    {
        this.lotNumber = lotNumber;
        this.hangTagLotName = lotName;
        this.details = detail;
    }

    public HashMap<String, String> getQueryOptions() {

        HashMap<String, String> queryOptionArray = new HashMap<>();

        // App version details
        queryOptionArray.put("appType", String.valueOf(AppVersion.AppType));
        queryOptionArray.put("operatingSystem", String.valueOf(AppVersion.OperatingSystem));
        queryOptionArray.put("appMajorVersion", String.valueOf(AppVersion.AppMajorVersion));
        queryOptionArray.put("appMinorVersion", String.valueOf(AppVersion.AppMinorVersion));
        queryOptionArray.put("language", String.valueOf(AppVersion.LanguageCode));
        queryOptionArray.put("appUTCOffset", String.valueOf(AppVersion.AppUTCOffSet));

        queryOptionArray.put("lotNumber", lotNumber);
        queryOptionArray.put("lotName", hangTagLotName);
        // Only the exact value 1 sends "1"; any other value, for example 5, is sent as "0".
        if (details == WITH_DETAILS)
        {
            queryOptionArray.put("details", String.valueOf(WITH_DETAILS));
        }
        else
        {
            queryOptionArray.put("details", String.valueOf(WITHOUT_DETAILS));
        }

        return queryOptionArray;
    }
}
