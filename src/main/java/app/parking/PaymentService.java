/*
 * Builds Rx observables for parking payment calls. Each public method creates a Retrofit proxy for
 * a one-method endpoint interface, sends a request with the application's JWT in the Authorization
 * header, and returns the typed reply. Every chain sets the shared isRequestingLogin flag on
 * subscribe and changes it on terminate. It then turns any error into a response object of the
 * expected type and passes each item through a parse step that re-emits it unchanged. Callers
 * therefore see failures as a response whose isResponseOk they must check, not as onError.
 */
package app.parking;

import okhttp3.OkHttpClient;

import android.content.Context;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.functions.Action0;

/**
 * Payment related API service functions.
 */
public class PaymentService extends ErrorResponseMapper {


  /**
   * Dereferenced by every request method to create the endpoint proxy, so it must be assigned
   * before the first call or that call throws NullPointerException.
   */
  public Retrofit retrofit;

  /**
   * The JWT is read when a request method is called, not when its observable is subscribed, so a
   * token refreshed in between is not used.
   */
  public HangTagApplication application;
  private static PaymentService instance;
  /**
   * Shared by all chains: with two requests in flight, the first to terminate resets it while the
   * other is still running.
   */
  private boolean isRequestingLogin;

  public OkHttpClient.Builder httpClientBuilder;

  /**
   * Passes the context to ErrorResponseMapper and sets nothing else, so retrofit and application
   * stay null until assigned.
   */
  public PaymentService(Context context)
  {
    super(context);
  }

  public interface SetPurchaseVehicleApi
  {
    @PUT("Parking/SetPurchaseVehicle")
    Observable<SetPurchaseVehicleResponse> setPurchaseVehicleRequest(@Body SetPurchaseVehicleRequest request, @Header("Authorization") String jwtToken);
  }
  /**
   * BuyParkingApi and BuyParkingExtensionApi both post to Parking/Purchase and differ only in the
   * body class sent.
   */
  public interface BuyParkingApi
  {
    @POST("Parking/Purchase")
    Observable<BuyParkingResponse> buyParkingRequest(@Body VehiclePurchaseRequest parkingPurchase, @Header("Authorization") String jwtToken);
  }
  public interface BuyParkingExtensionApi
  {
    @POST("Parking/Purchase")
    Observable<BuyParkingResponse> buyParkingExtensionRequest(@Body BuyParkingExtensionRequest request, @Header("Authorization") String jwtToken);
  }
  /**
   * Three quote interfaces share Parking/Quote and GetQuoteResponse, and differ only in the body
   * class sent.
   */
  public interface ParkingQuoteApi
  {
    @POST("Parking/Quote")
    Observable<GetQuoteResponse> parkingQuoteRequest(@Body ParkingRateRequest parkingRateRequest, @Header("Authorization") String jwtToken);
  }
  public interface ParkingQuoteUpdateApi
  {
    @POST("Parking/Quote")
    Observable<GetQuoteResponse> parkingQuoteUpdateRequest(@Body PurchaseExtensionRequest parkingRateRequest, @Header("Authorization") String jwtToken);
  }
  public interface ParkingQuoteExtensionApi
  {
    @POST("Parking/Quote")
    Observable<GetQuoteResponse> parkingQuoteExtensionRequest(@Body PurchaseTransfer parkingRateRequest, @Header("Authorization") String jwtToken);
  }
  /**
   * Three interfaces read Parking/PurchaseHistory with different query maps. The reply to the bare
   * app-version map is parsed as OrderHistoryResponse, a PurchaseQuery map as PurchaseResponse,
   * and a map with Month and Year as OrderHistoryMonthResponse.
   */
  public interface PurchaseHistoryApi
  {
    @GET("Parking/PurchaseHistory")
    Observable<OrderHistoryResponse> purchaseHistoryRequest(@QueryMap Map<String, String> query, @Header("Authorization") String jwtToken);
  }
  public interface PurchaseApi
  {
    @GET("Parking/PurchaseHistory")
    Observable<PurchaseResponse> getPurchaseRequest(@QueryMap Map<String, Object> query, @Header("Authorization") String jwtToken);
  }
  public interface PurchaseHistoryMonthApi
  {
    @GET("Parking/PurchaseHistory")
    Observable<OrderHistoryMonthResponse> purchaseHistoryMonthRequest(@QueryMap Map<String, Object> query, @Header("Authorization") String jwtToken);
  }
  /**
   * Uses POST with a body, yet its reply is parsed with the same month response type as
   * PurchaseHistoryMonthApi.
   */
  public interface PurchaseHistoryReportApi
  {
    @POST("Parking/PurchaseHistoryReport")
    Observable<OrderHistoryMonthResponse> purchaseHistoryReportRequest(@Body PurchaseHistoryReportRequest data, @Header("Authorization") String jwtToken);
  }


  /**
   * Re-emits the response unchanged. It runs after onErrorResumeNext, so responses built by the
   * error handler pass through it too.
   */
  private Observable<SetPurchaseVehicleResponse> parseSetPurchaseVehicleResponse(SetPurchaseVehicleResponse response)
  {
    return Observable.just(response);
  }

  /**
   * Nothing is sent until the caller subscribes, because Retrofit's Rx adapter starts the HTTP
   * call on subscription.
   */
  public Observable<SetPurchaseVehicleResponse> setPurchaseVehicle(String purchaseNumber, String vehicleNumber)
  {
    return retrofit.create(SetPurchaseVehicleApi.class)
        .setPurchaseVehicleRequest(new SetPurchaseVehicleRequest(purchaseNumber, vehicleNumber), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleSetPurchaseVehicleError)
        .flatMap(this::parseSetPurchaseVehicleResponse);
  }
  /**
   * Wraps a failure, such as an I/O or HTTP error, into a fresh SetPurchaseVehicleResponse via the
   * inherited returnErrorAsResponse. The cast throws ClassCastException if that call returns
   * another type.
   */
  public Observable<SetPurchaseVehicleResponse> handleSetPurchaseVehicleError(Throwable throwable)
  {
    return  Observable.just((SetPurchaseVehicleResponse) returnErrorAsResponse(new SetPurchaseVehicleResponse(), throwable));
  }


  private Observable<BuyParkingResponse> parseBuyParkingResponse(BuyParkingResponse response)
  {
    return Observable.just(response);
  }

  /**
   * The request body and token are built at call time, so the arguments are fixed before
   * subscription.
   */
  public Observable<BuyParkingResponse> buyParking(String lotName, int minutes, String vehicleNumber, int transactionId)
  {
    return retrofit.create(BuyParkingApi.class)
        .buyParkingRequest(new VehiclePurchaseRequest(lotName, minutes, vehicleNumber, transactionId), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleBuyParkingError)
        .flatMap(this::parseBuyParkingResponse);
  }


  public Observable<BuyParkingResponse> handleBuyParkingError(Throwable throwable)
  {
    return Observable.just((BuyParkingResponse) returnErrorAsResponse(new BuyParkingResponse(), throwable));
  }


  /**
   * minutesToExtend is the second constructor argument and lands in the request's
   * TransactionNumber field. The purchase handler and parser are reused, so the reply arrives as a
   * BuyParkingResponse just like a new purchase.
   */
  public Observable<BuyParkingResponse> buyParkingExtension(String purchaseId, int minutesToExtend)
  {
    return retrofit.create(BuyParkingExtensionApi.class)
        .buyParkingExtensionRequest(new BuyParkingExtensionRequest(purchaseId, minutesToExtend), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleBuyParkingError)
        .flatMap(this::parseBuyParkingResponse);
  }


  private Observable<GetQuoteResponse> parseParkingQuoteResponse(GetQuoteResponse response)
  {
    return Observable.just(response);
  }

  /**
   * Every value is passed as a string in a PurchaseExtensionRequest, with no parsing or range
   * checks here.
   */
  public Observable<GetQuoteResponse> getParkingQuoteToUpdate(String purchaseId, String lotName,
                                                              String vehicle, String startTime, String minutesToExtend)
  {
    // startTime is not sent; the request gets null in its place
    return retrofit.create(ParkingQuoteUpdateApi.class)
        .parkingQuoteUpdateRequest(new PurchaseExtensionRequest(purchaseId, lotName, vehicle, null, minutesToExtend), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleParkingQuoteError)
        .flatMap(this::parseParkingQuoteResponse);
  }


  /**
   * Sends only the purchase id and lot name, wrapped in a PurchaseTransfer.
   */
  public Observable<GetQuoteResponse> getParkingQuoteExtensionTo(String purchaseId,
       String lotName)
  {
    return retrofit.create(ParkingQuoteExtensionApi.class)
        .parkingQuoteExtensionRequest(new PurchaseTransfer(purchaseId, lotName), application.getJwtToken())
        .doOnSubscribe(() ->  isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleParkingQuoteError)
        .flatMap(this::parseParkingQuoteResponse);
  }


  /**
   * All five values go into ParkingRateRequest in the order given, as strings, with no validation
   * here.
   */
  public Observable<GetQuoteResponse> getParkingQuoteTo(String lotName, String startTime,
      String minutesToPark,  String vehicle, String rateName)
  {
    return retrofit.create(ParkingQuoteApi.class)
        .parkingQuoteRequest(new ParkingRateRequest(lotName, startTime, minutesToPark,  vehicle, rateName), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleParkingQuoteError)
        .flatMap(this::parseParkingQuoteResponse);
  }


  /**
   * Shared by the three quote methods, so each reports failure as a GetQuoteResponse built from
   * the throwable.
   */
  public Observable<GetQuoteResponse> handleParkingQuoteError(Throwable throwable)
  {
    return Observable.just((GetQuoteResponse) returnErrorAsResponse(new GetQuoteResponse(), throwable));
  }


  private Observable<PurchaseResponse> parseGetPurchaseResponse(PurchaseResponse response)
  {
    return Observable.just(response);
  }

  /**
   * The purchase id travels as query parameters built by PurchaseQuery, not as a body.
   */
  public Observable<PurchaseResponse> getPurchase(String purchaseId)
  {
    return retrofit.create(PurchaseApi.class)
        .getPurchaseRequest(new PurchaseQuery(purchaseId).getQueryOptions(), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handleGetPurchaseError)
        .flatMap(this::parseGetPurchaseResponse);
  }


  public Observable<PurchaseResponse> handleGetPurchaseError(Throwable throwable)
  {
    return Observable.just((PurchaseResponse) returnErrorAsResponse(new PurchaseResponse(), throwable));
  }


  private Observable<OrderHistoryResponse> parsePurchaseHistoryResponse(OrderHistoryResponse response)
  {
    return Observable.just(response);
  }

  /**
   * Takes no arguments, because the query is only the app-version map from PurchaseHistoryQuery.
   */
  public Observable<OrderHistoryResponse> getPurchaseHistory()
  {
    return retrofit.create(PurchaseHistoryApi.class)
        .purchaseHistoryRequest(new PurchaseHistoryQuery().getQueryOptions(), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handlePurchaseHistoryError)
        .flatMap(this::parsePurchaseHistoryResponse);
  }


  public Observable<OrderHistoryResponse> handlePurchaseHistoryError(Throwable throwable)
  {
    return Observable.just((OrderHistoryResponse) returnErrorAsResponse(new OrderHistoryResponse(), throwable));
  }

  private Observable<OrderHistoryMonthResponse> parsePurchaseHistoryMonthResponse(OrderHistoryMonthResponse response)
  {
    return Observable.just(response);
  }

  /**
   * Month and year are added beside the app-version entries. For example, month 3 becomes Month=3
   * in the query, and the year goes in as Year.
   */
  public Observable<OrderHistoryMonthResponse> getPurchaseHistoryMonth(int month, int year)
  {
    return retrofit.create(PurchaseHistoryMonthApi.class)
        .purchaseHistoryMonthRequest(new MonthYearQuery(month, year).getQueryOptions(), application.getJwtToken())
        .doOnSubscribe(() -> isRequestingLogin = true)
        .doOnTerminate(() -> isRequestingLogin = false)
        .onErrorResumeNext(this::handlePurchaseHistoryMonthError)
        .flatMap(this::parsePurchaseHistoryMonthResponse);
  }


  /**
   * Posts month, year and email as a body and reuses the month-history handler and parser, so the
   * reply is read as OrderHistoryMonthResponse.
   */
  public Observable<OrderHistoryMonthResponse> getPurchaseHistoryReportByEmail(int month, int year, String email)
  {
    return retrofit.create(PurchaseHistoryReportApi.class)
      .purchaseHistoryReportRequest(new PurchaseHistoryReportRequest(month, year, email), application.getJwtToken())
      .doOnSubscribe(new Action0()
      {
        @Override
        public void call()
        {
          isRequestingLogin = true;
        }
      })
      .doOnTerminate(new Action0()
      {
        @Override
        public void call()
        {
          isRequestingLogin = true;
        }
      })
      .onErrorResumeNext(this::handlePurchaseHistoryMonthError)
      .flatMap(this::parsePurchaseHistoryMonthResponse);
  }

  /**
   * Shared by the month-history and email-report methods, so both report failure as an
   * OrderHistoryMonthResponse built from the throwable.
   */
  public Observable<OrderHistoryMonthResponse> handlePurchaseHistoryMonthError(Throwable throwable)
  {
    return Observable.just((OrderHistoryMonthResponse) returnErrorAsResponse(new OrderHistoryMonthResponse(), throwable));
  }



}
