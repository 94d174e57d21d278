/*
 * Each public method builds a request object or query map, creates the matching endpoint interface
 * with retrofit.create and returns its Observable. Except in getHash, onErrorResumeNext swaps any
 * failure for a new instance of the reply type, passed with the error to returnErrorAsResponse and
 * emitted as an ordinary item. Calls made after sign-in read the token from application at call
 * time. verifyPhone, login and setNewPassword write a new token back in doOnNext. Both public
 * fields must be assigned before any method runs.
 */
package app.account;

import android.content.Context;

import app.parking.HashResponse;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Account related API service functions. retrofit and application are assigned after
 * construction (AppModule). Errors come back as responses carrying a code, never as onError.
 * The session token of a login, a new password or a verified phone is stored in the application,
 * which sends it with every later call.
 */
public class AccountService extends ErrorResponseMapper {

  /**
   * Every public method dereferences this field, so calling one before it is assigned throws
   * NullPointerException.
   */
  public Retrofit retrofit;
  /**
   * getJwtToken is read when a method is invoked, so a token saved later doesn't reach an
   * Observable already built, and saveJwtToken receives each non-null token from a reply.
   */
  public HangTagApplication application;

  public AccountService(Context context) {
    super(context);
  }

  /**
   * Each nested interface describes one endpoint for retrofit.create; its path is relative to the
   * base URL that retrofit was built with.
   */
  public interface SignUpApi {
    @POST("Account/SignUp")
    Observable<AccountInfoResponse> signUpRequest(@Body SignUpRequest request);
  }

  public interface VerifyPhoneApi {
    @POST("Account/VerifyPhone")
    Observable<AccountInfoResponse> verifyPhoneRequest(@Body VerifyAccountRequest request);
  }

  public interface ResendVerifyPhoneApi {
    @POST("Account/ResendVerifyPhone")
    Observable<ResendVerifyPhoneResponse> resendVerifyPhoneRequest(@Body VerifyAccountRequest request);
  }

  /**
   * Login, verify and resend all send VerifyAccountRequest; its third value is the code, null for
   * login and resend.
   */
  public interface LoginApi {
    @POST("Account/Login")
    Observable<LoginResponse> loginRequest(@Body VerifyAccountRequest request);
  }

  public interface ChangePhoneApi {
    @PUT("Account/ChangePhone")
    Observable<ChangePhoneResponse> changePhoneRequest(@Body SignUpRequest request);
  }

  /**
   * The email goes as a query parameter, and no Authorization header is sent.
   */
  public interface PasswordResetCodeApi {
    @GET("Account/PasswordResetCode")
    Observable<PasswordResetCodeResponse> passwordResetCodeRequest(@QueryMap Map<String, String> query);
  }

  public interface PasswordResetApi {
    @PUT("Account/PasswordReset")
    Observable<LoginResponse> passwordResetRequest(@Body PasswordResetSetRequest request);
  }

  /**
   * The token goes into the Authorization header exactly as stored; no scheme prefix is added
   * here.
   */
  public interface AccountApi {
    @GET("Account")
    Observable<HangTagAccountResponse> accountRequest(@QueryMap Map<String, String> query, @Header("Authorization") String jwtToken);
  }

  public interface VehicleApi {
    @PUT("Account/Vehicle")
    Observable<VehicleListResponse> vehicleRequest(@Body VehicleActionRequest request, @Header("Authorization") String jwtToken);
  }

  /**
   * A PUT whose arguments travel as query parameters rather than as a body.
   */
  public interface CreditCardApi {
    @PUT("Account/CreditCard")
    Observable<CreditCardResponse> creditCardRequest(@QueryMap Map<String, String> query, @Header("Authorization") String jwtToken);
  }

  public interface HashApi {
    @GET("Account/Hash")
    Observable<HashResponse> hashRequest(@QueryMap Map<String, String> query, @Header("Authorization") String jwtToken);
  }

  public interface ChangeEmailApi {
    @PUT("Account/ChangeEmail")
    Observable<ChangeEmailResponse> changeEmailRequest(@QueryMap Map<String, String> query, @Header("Authorization") String jwtToken);
  }

  /**
   * The app version entries that every GET sends, with one more pair when key is not null.
   */
  private static Map<String, String> query(String key, String value) {
    // The optional pair goes into the same map as the app version entries, so a key already
    // present there is overwritten.
    Map<String, String> query = new ServiceEnvironment().appVersionAsMap();
    if (key != null) {
      query.put(key, value);
    }
    return query;
  }

  /**
   * A null token, as in a reply without one, leaves the stored token unchanged.
   */
  private void saveToken(String token) {
    if (token != null) {
      application.saveJwtToken(token);
    }
  }

  /**
   * phone is the number as typed, dialingCode the country's calling code, countryCode its name.
   */
  public Observable<AccountInfoResponse> signupNewUser(String email, String password, String phone, String dialingCode, String countryCode) {
    // SignUpRequest takes the dialing code before the phone number, then the country code, which
    // is not the order of this method's parameters.
    return retrofit.create(SignUpApi.class)
        .signUpRequest(new SignUpRequest(email, password, dialingCode, phone, countryCode))
        .onErrorResumeNext(e -> Observable.just((AccountInfoResponse) returnErrorAsResponse(new AccountInfoResponse(), e)));
  }

  public Observable<AccountInfoResponse> verifyPhone(String email, String password, String verificationCode) {
    // doOnNext comes before onErrorResumeNext, so only a reply from the server can store a token;
    // the substituted error response never reaches saveToken.
    return retrofit.create(VerifyPhoneApi.class)
        .verifyPhoneRequest(new VerifyAccountRequest(email, password, verificationCode))
        .doOnNext(response -> saveToken(response.getToken()))
        .onErrorResumeNext(e -> Observable.just((AccountInfoResponse) returnErrorAsResponse(new AccountInfoResponse(), e)));
  }

  /**
   * Resending reuses the verify request with no code.
   */
  public Observable<ResendVerifyPhoneResponse> resendVerifyPhone(String email, String password) {
    return retrofit.create(ResendVerifyPhoneApi.class)
        .resendVerifyPhoneRequest(new VerifyAccountRequest(email, password, null))
        .onErrorResumeNext(e -> Observable.just((ResendVerifyPhoneResponse) returnErrorAsResponse(new ResendVerifyPhoneResponse(), e)));
  }

  public Observable<LoginResponse> login(String email, String password) {
    // The order is the same as in verifyPhone: a real reply's token is stored, the error
    // substitute's never.
    return retrofit.create(LoginApi.class)
        .loginRequest(new VerifyAccountRequest(email, password, null))
        .doOnNext(response -> saveToken(response.getToken()))
        .onErrorResumeNext(e -> Observable.just((LoginResponse) returnErrorAsResponse(new LoginResponse(), e)));
  }

  /**
   * Logs in with the stored credentials and gives the account a new phone number, which then
   * needs verifying again.
   */
  public Observable<ChangePhoneResponse> login(String email, String password, String phone, String dialingCode) {
    // Sends a PUT to Account/ChangePhone with a null country code; unlike the other login, it
    // stores no token.
    return retrofit.create(ChangePhoneApi.class)
        .changePhoneRequest(new SignUpRequest(email, password, dialingCode, phone, null))
        .onErrorResumeNext(e -> Observable.just((ChangePhoneResponse) returnErrorAsResponse(new ChangePhoneResponse(), e)));
  }

  public Observable<PasswordResetCodeResponse> getPasswordResetCode(String email) {
    return retrofit.create(PasswordResetCodeApi.class)
        .passwordResetCodeRequest(query("EmailAddress", email))
        .onErrorResumeNext(e -> Observable.just((PasswordResetCodeResponse) returnErrorAsResponse(new PasswordResetCodeResponse(), e)));
  }

  public Observable<LoginResponse> setNewPassword(String email, String passwordResetCode, String newPassword) {
    // A successful reset returns a LoginResponse whose token is stored, so later calls send it.
    return retrofit.create(PasswordResetApi.class)
        .passwordResetRequest(new PasswordResetSetRequest(email, passwordResetCode, newPassword))
        .doOnNext(response -> saveToken(response.getToken()))
        .onErrorResumeNext(e -> Observable.just((LoginResponse) returnErrorAsResponse(new LoginResponse(), e)));
  }

  public Observable<HangTagAccountResponse> getUserAccount() {
    // query(null, null) sends only the app version entries.
    return retrofit.create(AccountApi.class)
        .accountRequest(query(null, null), application.getJwtToken())
        .onErrorResumeNext(e -> Observable.just((HangTagAccountResponse) returnErrorAsResponse(new HangTagAccountResponse(), e)));
  }

  /**
   * action is OperationCodes.ADD_VEHICLE or OperationCodes.REMOVE_VEHICLE.
   */
  public Observable<VehicleListResponse> setVehicle(String licensePlate, String stateProvince, String vehicleType, int action) {
    // The action code travels in the body together with the vehicle details.
    return retrofit.create(VehicleApi.class)
        .vehicleRequest(new VehicleActionRequest(licensePlate, stateProvince, vehicleType, action), application.getJwtToken())
        .onErrorResumeNext(e -> Observable.just((VehicleListResponse) returnErrorAsResponse(new VehicleListResponse(), e)));
  }

  /**
   * action is OperationCodes.MAKE_CARD_PRIMARY or OperationCodes.DELETE_CARD.
   */
  public Observable<CreditCardResponse> setCreditCard(int cardId, int action) {
    // For example, cardId 42 with DELETE_CARD sends CardId=42 and Action=1 beside the app version
    // entries.
    Map<String, String> query = query("CardId", String.valueOf(cardId));
    query.put("Action", String.valueOf(action));
    return retrofit.create(CreditCardApi.class)
        .creditCardRequest(query, application.getJwtToken())
        .onErrorResumeNext(e -> Observable.just((CreditCardResponse) returnErrorAsResponse(new CreditCardResponse(), e)));
  }

  /**
   * The values that sign the hosted card page's form. Unlike the other calls, a failure reaches
   * the subscriber as onError.
   */
  public Observable<HashResponse> getHash() {
    return retrofit.create(HashApi.class)
        .hashRequest(query(null, null), application.getJwtToken());
  }

  public Observable<ChangeEmailResponse> changeEmail(String newEmail) {
    // The new address goes as the EmailAddress query parameter of a PUT, and the stored token is
    // left as it is.
    return retrofit.create(ChangeEmailApi.class)
        .changeEmailRequest(query("EmailAddress", newEmail), application.getJwtToken())
        .onErrorResumeNext(e -> Observable.just((ChangeEmailResponse) returnErrorAsResponse(new ChangeEmailResponse(), e)));
  }
}
