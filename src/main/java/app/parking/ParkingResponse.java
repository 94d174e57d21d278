/*
 * Carries the reply to a park or extend call. It can also be built locally with a ready-made
 * one-entry response code list for success or failure.
 */
package app.parking;

import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrofit Response POJO for Parking / Extending a Parking Purchase.
 */
public class ParkingResponse extends ApiResponse
{

  public  final ErrorResponseMapper.AppVersionInfo AppVersion;

  /**
   * Stores the given list itself as ResponseCode, so later changes by the caller show through.
   */
  public ParkingResponse(ErrorResponseMapper.AppVersionInfo AppVersion, List<Object> ResponseCode )
  {
    this.AppVersion = AppVersion;
    this.ResponseCode =  ResponseCode;
  }

  public ParkingResponse()
  {
    AppVersion = null;
  }

  /**
   * A null argument throws NullPointerException when unboxed. True yields the list ["000 :
   * Success"], and false yields ["101.1 : Lot name bad"].
   */
  public ParkingResponse(Boolean success)
  {
    if ( success)
    {
      AppVersion = null;
      ResponseCode = new ArrayList<>();
      ResponseCode.add(PaymentServiceConstants.RESPONSE_OK + " : Success");
    }
    else
    {
      AppVersion = null;
      ResponseCode = new ArrayList<>();
      ResponseCode.add(PaymentServiceConstants.GET_LOT_INVALID_NAME + " : Lot name bad");
    }

  }


  @Override
  public Boolean isResponseOk()
  {
    return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
  }
}
