/*
 * Checks the entered verification code and sends it with the session's stored email and password
 * through AccountService.verifyPhone. The reply is mapped to a VerifyPhoneResult on
 * isVerificationResponseOk. On success, the stored password is removed, the phone details and
 * vehicle limit are saved, and the result is chosen by the session's vehicle and card counts.
 * Resending uses resendVerifyPhone, and a success calls getPhoneVerificationCode. Failures set
 * verificationError, go to didHttpFail, or are left to the base class's access handling. Response
 * codes are copied into the inherited mixpanelErrorsHashSet.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.AccountInfoResponse;
import app.account.AccountService;
import app.account.ApiErrorCode;
import app.account.ResendVerifyPhoneResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;

import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class VerifyPhoneViewModel extends BaseViewModel {

  public Context context;
  public AccountService accountService;
  public HangTagApplication application;
  public UserSession userInstance;
  public PaymentManager permissionManager;

  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  public final ObservableField<String> verificationError = new ObservableField<>();

  /**
   * Result stream for the screen; it only reaches subscribers that subscribed before the event.
   */
  PublishSubject<VerifyPhoneResult> isVerificationResponseOk = PublishSubject.create();
  PublishSubject<String> didHttpFail = PublishSubject.create();
  PublishSubject<String> whatIsCode = PublishSubject.create();

  public enum VerifyPhoneResult {
    PHONE_VERIFIED_NO_VEHICLE,
    PHONE_VERIFIED_NO_CREDIT_CARD,
    PHONE_VERIFIED_WITH_VEHICLE_AND_CREDIT_CARD,
    PHONE_VERIFIED_FAIL
  }

  private Observable<String> handleGetPhoneVerificationError(Throwable err) {
    return null;
  }

  /**
   * A transport error is reported as a failed verification and then completes empty, so the parser
   * is not called.
   */
  private Observable<AccountInfoResponse> handlePhoneVerifyError(Throwable err) {
    updateVerificationResponse(VerifyPhoneResult.PHONE_VERIFIED_FAIL);
    return Observable.empty();
  }

  /**
   * Resend errors emit no event at all.
   */
  private Observable<ResendVerifyPhoneResponse> handleResendError(Throwable err) {

    return Observable.empty();
  }

  // On Verify Phone Response
  private void parseVerifyPhoneResponse(AccountInfoResponse response) {

    if (response.isBodyResponseCodeOk()) {
      //delete the password
      userInstance.removePassword();
      //updates the user’s phone number information
      userInstance.setUserCredentials(response.getEmail(), response.getPhoneCountryCode(),
          response.getPhoneNumber(), response.getNormalizedPhoneNumber(),response.getMaxVehicles());

      // Runs after the credentials update, so the result uses the session's current vehicle and
      // card lists.
      updateResponse();
      return;
    }

    Context context = application.getApplicationContext();

    HashSet<String> responseCodes = response.getResponseCodesAsHashSet();
    // Codes are recorded before the access check, so they are kept even when the base class
    // handles the reply.
    mixpanelErrorsHashSet = responseCodes;

    if (checkAccessErrors(responseCodes, application)) {
      return;
    }

    String httpError = checkHttpErrors(responseCodes, application);

    if (httpError != null) {
      httpFailed(httpError);
      return;
    }

    if (responseCodes.contains(ApiErrorCode.INVALID_MOBILE_VERIFICATION_CODE.code())) {

      String message = context.getResources()
          .getString(ApiErrorCode.INVALID_MOBILE_VERIFICATION_CODE.resource());
      verificationError.set(message);
    }

    // Reached for any remaining failure, whether or not the invalid-code text was set.
    updateVerificationResponse(VerifyPhoneResult.PHONE_VERIFIED_FAIL);
  }

  /**
   * Only success triggers follow-up work. Access and HTTP errors are reported, and any other
   * failure code is silently ignored.
   */
  private void resendPhoneVerificationStatus(ResendVerifyPhoneResponse response) {

    if (response.isBodyResponseCodeOk()) {

      getPhoneVerificationCode();
      return;
    }

    Context context = application.getApplicationContext();

    HashSet<String> responseCodes = response.getResponseCodesAsHashSet();

    if (checkAccessErrors(responseCodes, application)) {
      return;
    }

    String httpError = checkHttpErrors(responseCodes, application);

    if (httpError != null) {
      httpFailed(httpError);
      return;
    }
  }

  private void phoneVerificationStatus(String message) {
    whatIsCode.onNext(message);
  }

  void httpFailed(String errorMessage) {
    didHttpFail.onNext(errorMessage);
  }

  void updateVerificationResponse(VerifyPhoneResult verifyPhoneResult) {
    isVerificationResponseOk.onNext(verifyPhoneResult);
  }

  public void verifyPhone(String phoneVerificationCode) {

    Boolean isValid = true;

    // Validate PhoneVerification
    if (phoneVerificationCode == null || phoneVerificationCode.equals("")) {
      String error = application.getApplicationContext()
          .getResources()
          .getString(ApiErrorCode.MISSING_PHONE_VERIFICATION.resource());
      verificationError.set(error);

      mixpanelErrorsHashSet = recreateResponseCodesAsHashSet(ApiErrorCode.INVALID_MOBILE_VERIFICATION_CODE.code());

      isValid = false;
    } else {
      verificationError.set(null);
    }

    if (isValid) {
      if (hasConnectivity(application)) {
        String email = userInstance.getEmail();
        String password = userInstance.getPassword();

        accountService.verifyPhone(email, password, phoneVerificationCode)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(err -> handlePhoneVerifyError(err))
            .subscribe(response -> parseVerifyPhoneResponse(response));
      } else {

        // No connection sends the no-connection text on didHttpFail and emits no
        // VerifyPhoneResult.
        httpFailed(
            application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
      }
    } else {
      updateVerificationResponse(VerifyPhoneResult.PHONE_VERIFIED_FAIL);
    }
  }

  /**
   * Null lists count as zero, and the vehicle check comes first, so exactly one result is always
   * emitted. For example, 0 vehicles and 0 cards gives NO_VEHICLE, 2 vehicles and 0 cards gives
   * NO_CREDIT_CARD, and 1 and 1 gives WITH_VEHICLE_AND_CREDIT_CARD.
   */
  public void updateResponse() {

    int vehicleSize = userInstance.getVehicles() != null? userInstance.getVehicles().size() : 0;
    int creditCardSize = userInstance.getCreditCards() != null? userInstance.getCreditCards().size() : 0;
    if (vehicleSize > 0 && creditCardSize > 0) {
      updateVerificationResponse(VerifyPhoneResult.PHONE_VERIFIED_WITH_VEHICLE_AND_CREDIT_CARD);
    } else if (vehicleSize == 0) {
      updateVerificationResponse(VerifyPhoneResult.PHONE_VERIFIED_NO_VEHICLE);
    } else if (creditCardSize == 0) {
      updateVerificationResponse(VerifyPhoneResult.PHONE_VERIFIED_NO_CREDIT_CARD);
    }
  }

  public void getPhoneVerificationCode() {
  }

  public void resendVerificationCode() {

    if (hasConnectivity(application)) {
      String email = userInstance.getEmail();
      String password = userInstance.getPassword();

      // An error ends the chain empty, so resendPhoneVerificationStatus is not called and no event
      // is emitted.
      accountService.resendVerifyPhone(email, password)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnError(err -> handleResendError(err))
          .onErrorResumeNext(err -> handleResendError(err))
          .subscribe(response -> resendPhoneVerificationStatus(response));
    } else {
      httpFailed(
          application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }
  }

  /**
   * Unlike clear(), unsubscribe() leaves the composite closed, and any subscription added to it
   * later is unsubscribed at once.
   */
  public void unsubscribeRx(){
    compositeSubscription.unsubscribe();
  }

  public String getPhone() {
    // For example, country code "1" and number "2045550100" give "+1 2045550100".
    return "+" + userInstance.getPhoneCountryCode() + " " + userInstance.getPhoneNumber();
  }
}
