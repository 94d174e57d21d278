/*
 * Holds the GetLot response body. isResponseOk is true only when the inherited body response code
 * check passes and Lots is non-null.
 */
package lots;

import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;

import java.util.List;

public class LotResponse extends ApiResponse
{
    public final ErrorResponseMapper.AppVersionInfo AppVersion = null;

    public List<Lot> Lots = null;

    public List<Lot> getLots() {
        return Lots;
    }

    @Override
    public Boolean isResponseOk()
    {
        Boolean isResponseOk = false;

        // A good response code with a missing Lots list still counts as not OK.
        if(isBodyResponseCodeOk() && Lots != null)
        {
            isResponseOk = true;
        }

        return isResponseOk;
    }
}
