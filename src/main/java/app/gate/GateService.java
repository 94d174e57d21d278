/*
 * Sends the two gate calls, can-open and open, as authorised POSTs through Retrofit and exposes
 * each as an RxJava 1 Observable. Each call builds a request body from the beacon UUID and ids and
 * sends the application's JWT as the Authorization header. It sets a busy flag while the request
 * runs, and turns an upstream failure into a response object through the inherited
 * returnErrorAsResponse, so subscribers receive it as a value. The constructor leaves retrofit and
 * application unset, so both public fields must be assigned before either call is made.
 */
package app.gate;

import okhttp3.OkHttpClient;

import android.content.Context;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;

import java.util.UUID;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public class GateService extends ErrorResponseMapper {

  private static GateService instance;
  public OkHttpClient.Builder httpClientBuilder;
  public Retrofit retrofit;
  public HangTagApplication application;
  /**
   * Set on subscribe and cleared on terminate by both calls, so it is shared and does not tell
   * which call is running.
   */
  private boolean isRequestingLogin;


  public GateService(Context context) {
    super(context);
  }

  public Observable<CanGateOpenResponse> gateCanOpen(UUID beaconUUID,
                                                     int beaconMajorId,
                                                     int beaconMinorId) {
    GateCanOpenApi endpoint = retrofit.create(GateCanOpenApi.class);
    return endpoint.gateCanOpenRequest(
            new GateCanOpenRequest(beaconUUID, beaconMajorId, beaconMinorId),
            application.getJwtToken()
    )
            .doOnSubscribe(() -> isRequestingLogin = true)
            .doOnTerminate(() -> isRequestingLogin = false)
            .onErrorResumeNext(this::handleGateCanOpenError)
            .flatMap(this::parseGateCanOpenResponse);

  }

  public Observable<GateOpenResponse> gateOpen(UUID beaconUUID,
                                               int beaconMajorId,
                                               int beaconMinorId) {
    GateOpenApi endpoint = retrofit.create(GateOpenApi.class);

    return endpoint.gateOpenRequest(
            new GateOpenRequest(beaconUUID, beaconMajorId, beaconMinorId),
            application.getJwtToken()
    )
            .doOnSubscribe(() -> isRequestingLogin = true)
            .doOnTerminate(() -> isRequestingLogin = false)
            .onErrorResumeNext(this::handleGateOpenError)
            .flatMap(this::parseGateOpenResponse);

  }

  /**
   * Passes the response on unchanged as a one-item Observable.
   */
  private Observable<CanGateOpenResponse> parseGateCanOpenResponse(CanGateOpenResponse response) {
    return Observable.just(response);
  }

  private Observable<GateOpenResponse> parseGateOpenResponse(GateOpenResponse response) {
    return Observable.just(response);
  }

  public Observable<CanGateOpenResponse> handleGateCanOpenError(Throwable error) {
    return Observable.just((CanGateOpenResponse) returnErrorAsResponse(new CanGateOpenResponse(), error));
  }

  public Observable<GateOpenResponse> handleGateOpenError(Throwable error) {
    return Observable.just((GateOpenResponse) returnErrorAsResponse(new GateOpenResponse(), error));
  }

  public interface GateCanOpenApi {
    @POST("Gate/CanOpen")
    Observable<CanGateOpenResponse> gateCanOpenRequest(@Body GateCanOpenRequest gateCanOpenRequest,
                                                       @Header("Authorization") String jwtToken);
  }

  public interface GateOpenApi {
    @POST("Gate/Open")
    Observable<GateOpenResponse> gateOpenRequest(@Body GateOpenRequest gateOpenRequest,
                                                 @Header("Authorization") String jwtToken);
  }
}
