/*
 * Holds the GetMapLots response body. Its fields are final, so they are set only through the two
 * constructors.
 */
package lots;

import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;

import java.util.List;

public class MapLotsResponse extends ApiResponse
{
    public final ErrorResponseMapper.AppVersionInfo AppVersion;
    public final List<Lot> Lots;

    /**
     * The error path in LotsService uses this constructor; Lots stays null, so isResponseOk
     * reports false.
     */
    public MapLotsResponse()
    {
        this.AppVersion = null;
        this.Lots = null;
    }

    /**
     * ResponseCode is assigned here after the superclass constructor has run.
     */
    public MapLotsResponse(ErrorResponseMapper.AppVersionInfo appVersion, List<Object> responseCode, List<Lot> lots)
    {
        this.AppVersion = appVersion;
        // ResponseCode is inherited from ApiResponse, not declared here.
        this.ResponseCode = responseCode;
        this.Lots = lots;
    }

    public List<Lot> getLots() {
        return Lots;
    }

    @Override
    public Boolean isResponseOk()
    {
        Boolean isResponseOk = false;

        if(isBodyResponseCodeOk() && Lots != null)
        {
            isResponseOk = true;
        }

        return isResponseOk;
    }
}
