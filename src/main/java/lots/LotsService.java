/*
 * Issues lot requests through Retrofit and exposes them as RxJava Observables. Each public request
 * builds its query map from a query object and sends the application's JWT as the Authorization
 * header. Errors are converted into response objects by returnErrorAsResponse, so subscribers
 * receive a response instead of onError. The public fields retrofit and application must be set
 * before any request method is called.
 */
package lots;

import okhttp3.OkHttpClient;

import android.content.Context;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import rx.Observable;

public class LotsService extends ErrorResponseMapper {

    public interface LotApi {
        @GET("Lots/GetLot")
        Observable<LotResponse> getLotRequest(@QueryMap Map<String, String> urlParams, @Header("Authorization") String jwtToken);
    }

    public interface MapLotsApi {
        @GET("Lots/GetMapLots")
        Observable<MapLotsResponse> getMapLotsRequest(@QueryMap Map<String, String> urlParams, @Header("Authorization") String jwtToken);
    }
    private static LotsService instance;
    public LotsService(Context context) { super(context); }
    public OkHttpClient.Builder httpClientBuilder;
    public Retrofit retrofit;
    public HangTagApplication application;
    /**
     * Set to true on subscription and false on termination by all three requests, so the flag is
     * shared between overlapping calls.
     */
    private boolean isRequestingLogin;

    /**
     * Returns the response unchanged; the flatMap steps therefore pass responses through as they
     * are.
     */
    private Observable<LotResponse> parseGetLotResponse(LotResponse loginResposne)
    {
        return Observable.just(loginResposne);
    }

    private Observable<MapLotsResponse> parseGetMapLotsResponse(MapLotsResponse loginResposne)
    {
        return Observable.just(loginResposne);
    }

    /**
     * Looks a lot up by name; the lot number is sent as "".
     */
    public Observable<LotResponse> getLot(String hangTagLotName, int with_details)
    {
        return retrofit.create(LotApi.class)
                .getLotRequest(new GetLotQuery("", with_details, hangTagLotName).getQueryOptions(), application.getJwtToken())
                .doOnSubscribe(() -> this.isRequestingLogin = true)
                .doOnTerminate(() -> this.isRequestingLogin = false)
                .onErrorResumeNext(this::handleGetLotError)
                .flatMap(this::parseGetLotResponse);
    }

    /**
     * Looks a lot up by number; the lot name is sent as "".
     */
    public Observable<LotResponse> getLotWithId(String lotNumber, int with_details)
    {
        return retrofit.create(LotApi.class)
                .getLotRequest(new GetLotQuery(lotNumber, with_details, "").getQueryOptions(), application.getJwtToken())
                .doOnSubscribe(() -> this.isRequestingLogin = true)
                .doOnTerminate(() -> this.isRequestingLogin = false)
                .onErrorResumeNext(this::handleGetLotError)
                .flatMap(this::parseGetLotResponse);
    }

    /**
     * openOnly is always sent as true from here.
     */
    public Observable<MapLotsResponse> getMapLotPoints(double latitude, double longitude, int range)
    {
        return retrofit.create(MapLotsApi.class)
                .getMapLotsRequest(new MapLotsQuery(latitude, longitude, range, true).getQueryOptions(), application.getJwtToken())
                .doOnSubscribe(() -> this.isRequestingLogin = true)
                .doOnTerminate(() -> this.isRequestingLogin = false)
                .onErrorResumeNext(this::handleGetMapLotsError)
                .flatMap(this::parseGetMapLotsResponse);
    }

    /**
     * Hands a fresh, empty LotResponse to returnErrorAsResponse and casts the result back, so that
     * method must return a LotResponse.
     */
    public Observable<LotResponse> handleGetLotError(Throwable throwable)
    {
        LotResponse lotResponse = new LotResponse();
        return Observable.just((LotResponse) returnErrorAsResponse(lotResponse, throwable));
    }

    public Observable<MapLotsResponse> handleGetMapLotsError(Throwable throwable)
    {
        MapLotsResponse mapLotsResponse = new MapLotsResponse();
        return Observable.just((MapLotsResponse) returnErrorAsResponse(mapLotsResponse, throwable));
    }

}
