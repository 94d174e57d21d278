/*
 * Validates signup input, parses the chosen country string, calls AccountService.signupNewUser and
 * turns the outcome into state that the signup screen observes. Field messages go to the three
 * ObservableFields bound to the layout, the overall result goes to isSignupResponseOk, and
 * network-level failures go to didHttpFail as localised text. A local validation failure never
 * reaches the network and still emits false, and a successful response first stores the returned
 * credentials in the user session. Error codes from either path are kept in mixpanelErrorsHashSet
 * for the screen's failure tracking.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.content.res.Resources;

import androidx.databinding.ObservableField;

import javax.inject.Inject;

import app.account.AccountInfoResponse;
import app.account.ApiErrorCode;
import app.account.AccountService;
import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SignupViewModel extends BaseViewModel {

    @Inject public UserSession userInstance;
    @Inject public AccountService accountService;
    @Inject public HangTagApplication application;
    @Inject public Context context;
    public String email;
    public String password;
    public String phone;

    /**
     * Bound error messages: null clears a message, and signUp resets each field that passes its
     * local check.
     */
    public final ObservableField<String> emailError = new ObservableField<>();
    public final ObservableField<String> passwordError = new ObservableField<>();
    public final ObservableField<String> phoneError = new ObservableField<>();
    /**
     * Carries localised failure text. The screen subscribes in setupRx, and as a PublishSubject it
     * drops items emitted while no one is subscribed.
     */
    PublishSubject<String> didHttpFail = PublishSubject.create();
    PublishSubject<Boolean> isSignupResponseOk = PublishSubject.create();

    public void signUp(String email, String password, String unnormalizedPhone, String fullCountryCode) {
        Boolean isGoodRequest = true;
        String countryCode = "";
        List<String> errorCodes = new ArrayList<>();

        // Every empty field is checked, not only the first, so all missing-field messages appear
        // together and errorCodes collects them in the order email, phone, password.
        if (email.equals("")) {
            Resources r = application.getApplicationContext().getResources();
            String errorMessageStr = r.getString(ApiErrorCode.MISSING_EMAIL.resource());
            emailError.set(errorMessageStr);
            errorCodes.add(ApiErrorCode.MISSING_EMAIL.code());
            isGoodRequest = false;
        } else {
            emailError.set(null);
        }

        if (unnormalizedPhone.equals("")) {
            Resources r = application.getApplicationContext().getResources();
            String errorMessageStr = r.getString(ApiErrorCode.MISSING_PHONE.resource());
            phoneError.set(errorMessageStr);
            errorCodes.add(ApiErrorCode.MISSING_PHONE.code());
            isGoodRequest = false;
        } else {
            phoneError.set(null);
        }

        if (password.equals("")) {
            Resources r = application.getApplicationContext().getResources();
            String errorMessageStr = r.getString(ApiErrorCode.MISSING_PASSWORD.resource());
            passwordError.set(errorMessageStr);
            errorCodes.add(ApiErrorCode.MISSING_PASSWORD.code());
            isGoodRequest = false;
        } else {
            passwordError.set(null);
        }

        // Dialing code is the last character, e.g. "CA   +1" -> "1"
        String dialingCode = fullCountryCode.substring(fullCountryCode.length() - 1);
        String alpha3Code = fullCountryCode.substring(0, 2);

        // Any prefix other than "CA" or "US" leaves countryCode as the empty string in the
        // request.
        if (alpha3Code.equals("CA")) {
            countryCode = "Canada";
        } else if (alpha3Code.equals("US")) {
            countryCode = "USA";
        }

        if (isGoodRequest) {
            // The password and two-letter country are saved to the session before the request, so
            // they stay saved even if the request later fails.
            userInstance.savePassword(password);                                                    //Store pass
            userInstance.saveCountryCode(alpha3Code);                                               //Store country code

            if (hasConnectivity(application)) {
                // Runs on a new thread and delivers on the main thread. onErrorResumeNext turns
                // any thrown error into a no-connection message plus an empty stream, so the
                // subscribe lambda sees only real responses and no error reaches it.
                accountService.signupNewUser(email, password, unnormalizedPhone, dialingCode, countryCode)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(throwable -> {
                            return handleSignupError(throwable);
                        })
                        .subscribe(signupResponse -> {
                            parseSignupResponse(signupResponse);
                        });
            } else {
                // Without connectivity no request is made, and only didHttpFail fires, not
                // isSignupResponseOk.
                httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
            }
        } else {
            // Keeps the local codes for failure tracking; e.g. an empty email and an empty
            // password give MISSING_EMAIL followed by MISSING_PASSWORD.
            mixpanelErrorsHashSet = recreateResponseCodesAsHashSet(errorCodes);
            updateSignupResponse(false);
            return;
        }

        return;
    }

    public List<String> getCountryCodes() {
        List<String> sList = new ArrayList<>();
        // signUp reads only the first two characters and the last one, so a multi-digit dialing
        // code such as +44 would be sent as 4.
        sList.add("CA   +1");
        sList.add("US   +1");
        return sList;
    }

    private void parseSignupResponse(final AccountInfoResponse response) {
        if (response.isBodyResponseCodeOk()) {
            userInstance.setUserCredentials(response.getEmail(), response.getPhoneCountryCode(), response.getPhoneNumber(),
                    response.getNormalizedPhoneNumber(), response.getMaxVehicles());
            // null is passed to both replace calls before success is signalled.
            userInstance.replaceVehicles(null);
            userInstance.replaceCreditCards(null);
            if (application.isNewPhoneTestingOn()) {
                application.turnOffNewPhoneForTesting();
            }
            updateSignupResponse(true);
        } else {
            final Context applicationContext = application.getApplicationContext();
            final HashSet<String> errorHashSet = response.getResponseCodesAsHashSet();

            mixpanelErrorsHashSet = errorHashSet;

            // When checkAccessErrors reports that it handled the codes, nothing more is emitted
            // here.
            if (checkAccessErrors(errorHashSet, application)) {
                return;
            }

            // A non-null string from checkHttpErrors goes to didHttpFail, and the field checks are
            // skipped.
            String httpError = checkHttpErrors(errorHashSet, application);
            if (httpError != null) {
                httpFailed(httpError);
                return;
            }

            // Each field shows at most one server message, picked by the order of its if-else
            // chain; e.g. codes for a non-unique and a badly formatted email show only the
            // non-unique message. Fields with no code keep the null that signUp set.
            String errorMessageStr = null;
            if (errorHashSet.contains(ApiErrorCode.INVALID_EMAIL_NON_UNIQUE.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_EMAIL_NON_UNIQUE.resource());
                emailError.set(errorMessageStr);
            } else if (errorHashSet.contains(ApiErrorCode.INVALID_EMAIL_LENGTH.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_EMAIL_LENGTH.resource());
                emailError.set(errorMessageStr);
            } else if (errorHashSet.contains(ApiErrorCode.INVALID_EMAIL_FORMAT.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_EMAIL_FORMAT.resource());
                emailError.set(errorMessageStr);
            }
            if (errorHashSet.contains(ApiErrorCode.INVALID_PASSWORD_NOT_COMPLEX.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_PASSWORD_NOT_COMPLEX.resource());
                passwordError.set(errorMessageStr);
            } else if (errorHashSet.contains(ApiErrorCode.INVALID_PASSWORD_LENGTH.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_PASSWORD_LENGTH.resource());
                passwordError.set(errorMessageStr);
            }
            if (errorHashSet.contains(ApiErrorCode.INVALID_PHONE_NON_UNIQUE.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_PHONE_NON_UNIQUE.resource());
                phoneError.set(errorMessageStr);
            } else if (errorHashSet.contains(ApiErrorCode.INVALID_PHONE_LENGTH.code())) {
                // A length failure shows the general invalid-phone text. When the returned number
                // starts with "1", a check that also covers "1 ", a hint to remove the leading one
                // is shown instead.
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_PHONE.resource());
                String telephoneWithNoCountryCode = response.getPhoneNumber();
                if (telephoneWithNoCountryCode.startsWith("1 ") ||
                        telephoneWithNoCountryCode.startsWith("1") ||
                        telephoneWithNoCountryCode.startsWith("+1")) {
                    errorMessageStr = applicationContext.getResources().getString(R.string.KEY_ONE_IN_PHONE_NUMBER_DETECTED_PLEASE_REMOVE);
                }
                phoneError.set(errorMessageStr);
            } else if (errorHashSet.contains(ApiErrorCode.INVALID_PHONE.code())) {
                errorMessageStr = applicationContext.getResources().getString(ApiErrorCode.INVALID_PHONE.resource());
                String telephoneWithNoCountryCode = response.getPhoneNumber();
                if (telephoneWithNoCountryCode.startsWith("1 ") ||
                        telephoneWithNoCountryCode.startsWith("1") ||
                        telephoneWithNoCountryCode.startsWith("+1")) {
                    errorMessageStr = applicationContext.getResources().getString(R.string.KEY_ONE_IN_PHONE_NUMBER_DETECTED_PLEASE_REMOVE);
                }
                phoneError.set(errorMessageStr);
            }
            // Emitted after the field messages are set, so the screen reverts its button with the
            // errors already visible.
            updateSignupResponse(false);
        }
    }

    void httpFailed(String message) {
        didHttpFail.onNext(message);
    }

    void updateSignupResponse(boolean isOk) {
        isSignupResponseOk.onNext(isOk);
    }

    private Observable<AccountInfoResponse> handleSignupError(Throwable throwable) {
        // Every error, whatever its cause, is reported as no connection, and the empty Observable
        // completes without emitting a response.
        httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        return Observable.empty();
    }
}
