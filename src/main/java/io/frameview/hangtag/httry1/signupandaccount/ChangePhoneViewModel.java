/*
 * Validates a phone number, sends it with the session's stored email and password through
 * AccountService.login, and turns the reply into events for the screen. The request runs on a new
 * thread and its result is handled on the Android main thread. A successful reply updates the
 * credentials in userInstance and emits true on didPhoneChange. Failures are reported either as
 * text in changePhoneError, as events on the PublishSubjects, or through the base class's access
 * and HTTP checks. The application, userInstance and accountService fields must be set before
 * changePhone is called.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.AccountService;
import app.account.ApiErrorCode;
import app.account.ChangePhoneResponse;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChangePhoneViewModel extends BaseViewModel {

  public Context context;

  /**
   * PublishSubjects pass on only the events emitted after a listener subscribes, so the screen
   * must subscribe before calling changePhone.
   */
  PublishSubject<Boolean> didPhoneChange = PublishSubject.create();
  PublishSubject<Boolean> wasPhoneLimitReached = PublishSubject.create();
  PublishSubject<String> didHttpFail = PublishSubject.create();

  /**
   * Bound error text shown for a missing, duplicate or invalid phone.
   */
  public final ObservableField<String> changePhoneError = new ObservableField<>();

  public UserSession userInstance;

  public HangTagApplication application;

  public AccountService accountService;

  public ActivityNavigator screenNavigationService;

  /**
   * Turns any thrown error into a false phone-change event and then completes empty, so
   * parseChangePhoneResponse is not called.
   */
  private Observable<ChangePhoneResponse> handleChangePhoneError(Throwable err) {
    phoneHasChanged(false);
    return Observable.empty();
  }

  /**
   * Checks run in a fixed order: success, then access errors handled by the base class, then HTTP
   * errors, then the phone-specific codes. Only the first match acts. A failed reply with none of
   * these codes emits nothing.
   */
  private void parseChangePhoneResponse(ChangePhoneResponse response) {

    if (response.isBodyResponseCodeOk()) {
      userInstance.setUserCredentials(response.getEmail(), response.getPhoneCountryCode(),
          response.getPhoneNumber(), response.getNormalizedPhoneNumber());

      phoneHasChanged(true);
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

    // A reached limit only emits wasPhoneLimitReached; it sets neither changePhoneError nor
    // didPhoneChange.
    if (responseCodes.contains(ApiErrorCode.INVALID_PHONE_MAX_LIMIT_REACHED.code())) {

      String message = context.getResources()
          .getString(ApiErrorCode.INVALID_PHONE_MAX_LIMIT_REACHED.resource());
      wasPhoneLimitReached.onNext(true);

      return;
    }

    // A number already in use sets the error text and reports the change as failed.
    if (responseCodes.contains(ApiErrorCode.INVALID_PHONE_NON_UNIQUE.code())) {
      String message = context.getResources()
          .getString(ApiErrorCode.INVALID_PHONE_NON_UNIQUE.resource());
      changePhoneError.set(message);
      phoneHasChanged(false);

      return;
    }

    if (responseCodes.contains(ApiErrorCode.INVALID_PHONE.code())) {
      String message = context.getResources()
          .getString(ApiErrorCode.INVALID_PHONE.resource());
      changePhoneError.set(message);
      phoneHasChanged(false);
    }
  }

  void httpFailed(String errorMessage) {
    didHttpFail.onNext(errorMessage);
  }

  void phoneHasChanged(boolean wasChanged) {
    didPhoneChange.onNext(wasChanged);
  }

  /**
   * Both entries end in the digit that changePhone keeps as the country code.
   */
  public List<String> getCountryCodes() {
    List<String> countryCodes = new ArrayList<>();
    countryCodes.add("CA   +1");
    countryCodes.add("US   +1");

    return countryCodes;
  }

  public void changePhone(String phone, String countryCodeDigit) {
    Boolean isValid = true;

    String email = userInstance.getEmail();
    String password = userInstance.getPassword();

    // Validate Phone
    if (phone.equals("")) {
      String error =
          application.getApplicationContext().getResources().getString(ApiErrorCode.MISSING_PHONE
              .resource());

      changePhoneError.set(error);

      isValid = false;
    }

    // Keeps only the last character of countryCodeDigit; for example, "CA   +1" gives "1".
    String countryCode = countryCodeDigit.substring(countryCodeDigit.length() - 1);

    if (isValid) {

      if (hasConnectivity(application)) {
        accountService.login(email, password, phone, countryCode)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(err -> handleChangePhoneError(err))
            .subscribe(response -> parseChangePhoneResponse(response));
      } else {

        // With no connection, no request is made and the no-connection text is sent on
        // didHttpFail.
        httpFailed(
            application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
      }
    }
  }
}
