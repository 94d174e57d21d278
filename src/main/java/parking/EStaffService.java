/*
 * Makes two authorized GET calls, one for parking permissions and one for staff-parking profiles,
 * as rx Observables built from the public retrofit field and the application's JWT token. Each
 * call sets isRequestingLogin while in flight, turns any failure into a response object through
 * returnErrorAsResponse so subscribers get a value and not onError, and then passes the response
 * on unchanged. The retrofit and application fields must be set before either method is called.
 */
package parking;

import okhttp3.OkHttpClient;

import android.content.Context;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;

import java.util.Map;

import lots.LotsService;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import rx.Observable;

public class EStaffService extends ErrorResponseMapper {

    private static LotsService instance;
    private boolean isRequestingLogin;

    public Retrofit retrofit;

    public OkHttpClient.Builder httpClientBuilder;

    public HangTagApplication application;

    public EStaffService(Context context) {
        super(context);
    }

    /* Permissions CALLS */
    public Observable<PurchasePermissionsResponse> getCurrentPermissions(boolean includeNonPrepaidPrivileges) {
        // Order matters: onErrorResumeNext comes after doOnTerminate, so the flag is cleared on
        // failure too, and before flatMap, so error responses also pass through the parse step.
        return retrofit.create(PermissionsApi.class)
                .getCurrentPermissionsRequest(new PermissionsOptions(includeNonPrepaidPrivileges).getQueryOptions(), application.getJwtToken())
                .doOnSubscribe(() -> isRequestingLogin = true)
                .doOnTerminate(() -> isRequestingLogin = false)
                .onErrorResumeNext(this::handleGetCurrentPermissionsError)
                .flatMap(this::parseGetCurrentPermissionsResponse);
    }

    /* eStaffParking CALLS */
    public Observable<ClientProfilesResponse> getEStaffParking() {
        return retrofit.create(EStaffParkingApi.class)
                .getEStaffParkingRequest(new EStaffParkingOptions().getQueryOptions(), application.getJwtToken())
                .doOnSubscribe(() -> isRequestingLogin = true)
                .doOnTerminate(() -> isRequestingLogin = false)
                .onErrorResumeNext(this::handleGetEStaffParkingError)
                .flatMap(this::parseGetEStaffParkingResponse);
    }

    private Observable<ClientProfilesResponse> parseGetEStaffParkingResponse(ClientProfilesResponse response) {
        return Observable.just(response);
    }
    private Observable<PurchasePermissionsResponse> parseGetCurrentPermissionsResponse(PurchasePermissionsResponse response) {
        return Observable.just(response);
    }

    /**
     * Emits one response built by returnErrorAsResponse from a fresh response object and the
     * error, so the chain ends normally instead of with onError.
     */
    public Observable<PurchasePermissionsResponse> handleGetCurrentPermissionsError(Throwable e) {
        return Observable.just((PurchasePermissionsResponse) returnErrorAsResponse(new PurchasePermissionsResponse(), e));
    }
    public Observable<ClientProfilesResponse> handleGetEStaffParkingError(Throwable e) {
        return Observable.just((ClientProfilesResponse) returnErrorAsResponse(new ClientProfilesResponse(), e));
    }

    /**
     * Retrofit turns these interfaces into proxies; the map becomes query parameters and the token
     * is sent as the Authorization header.
     */
    public interface PermissionsApi {
        @GET("Parking/Permissions")
        Observable<PurchasePermissionsResponse> getCurrentPermissionsRequest(@QueryMap Map<String, String> options, @Header("Authorization") String jwtToken);
    }

    public interface EStaffParkingApi {
        @GET("Parking/eStaffParking")
        Observable<ClientProfilesResponse> getEStaffParkingRequest(@QueryMap Map<String, String> options, @Header("Authorization") String jwtToken);
    }

}
