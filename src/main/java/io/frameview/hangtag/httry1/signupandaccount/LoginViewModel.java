/*
 * Validates the login form, calls the account service on a new thread, and handles the reply on
 * the main thread. A good reply is turned into stored user data and a LoginState published on
 * isLoginResponseOk. Other replies become error text in the two bound fields or a message on
 * didHttpFail. email and password are kept after a valid submit, so that an invalid-device-token
 * reply can clear tokens and re-run the same login back into parseLoginResponse. getLoggedinState
 * derives a state separately, from the stored JWT and the vehicle and card counts held in
 * userInstance.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.AccountService;
import app.account.ApiErrorCode;
import app.account.LoginResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class LoginViewModel extends BaseViewModel  {

    /**
     * The login flow here publishes only LOGGED_IN_WITHOUT_TOKEN or NOT_LOGGED_IN_ERROR; the
     * WITH_TOKEN states come from getLoggedinState.
     */
    public enum LoginState {
        LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD_WITH_TOKEN,
        LOGGED_IN_NO_VEHICLE_WITH_TOKEN,
        LOGGED_IN_WITH_VEHICLE_WITH_TOKEN,
        LOGGED_IN_WITHOUT_TOKEN,
        NOT_LOGGED_IN_INVALID_DEVICE,
        NOT_LOGGED_IN_ERROR
    }

    public AccountService accountService;
    String email;
    String password;
    /**
     * PublishSubject, so an observer only receives states emitted after it subscribes.
     */
    PublishSubject<LoginState> isLoginResponseOk = PublishSubject.create();
    /**
     * Bound error texts: null clears the message, and on server errors emailError gets a single
     * space while the actual message goes into passwordError.
     */
    public final ObservableField emailError = new ObservableField();
    public final ObservableField passwordError = new ObservableField();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    private Observable<LoginResponse> handleLoginError(Throwable e) {
        return null;
    }


    private void parseLoginResponse(LoginResponse response) {
        // User credentials are stored and vehicles and cards replaced before the state is
        // published, so observers reacting to it read the fresh user data.
        if( response.isBodyResponseCodeOk() ) {
            userInstance.setUserCredentials(
                    response.getEmail(),
                    response.getPhoneCountryCode(),
                    response.getPhoneNumber(),
                    response.getNormalizedPhoneNumber(),
                    response.getMaxVehicles());

            int vs = response.getActiveVehicles().size();
            int cc = response.getActivePaymentMethods().size();
            userInstance.replaceVehicles(response.getActiveVehicles());
            userInstance.replaceCreditCards(response.getActivePaymentMethods());
            updateLoginResponse(LoginState.LOGGED_IN_WITHOUT_TOKEN);
        } else {
            boolean emailIsInvalid = false;
            Context context = application.getApplicationContext();
            HashSet<String> errorCodes = response.getResponseCodesAsHashSet();
            // Access errors are handled inside checkAccessErrors, so no LoginState is published
            // for them.
            if( checkAccessErrors(errorCodes,application) ) {
                return;
            }

            // A null result means the codes hold no HTTP error; otherwise the message goes to
            // didHttpFail and no LoginState is sent.
            String errorMessage = checkHttpErrors(errorCodes,application);
            if( errorMessage == null ) {
                // The first code matched in this order picks the message; e.g. a set holding both
                // INVALID_LOGIN and NETWORK_TIMEOUT_ERROR shows the invalid-login text.
                if( errorCodes.contains(ApiErrorCode.INVALID_LOGIN.code())) {
                    String message =
                            context.getResources().getString(ApiErrorCode.INVALID_LOGIN.resource());
                    passwordError.set(message);
                    emailError.set(" ");
                } else if( errorCodes.contains(ApiErrorCode.ACCOUNT_NOT_FOUND.code())) {
                    String message =
                            context.getResources().getString(ApiErrorCode.ACCOUNT_NOT_FOUND.resource());
                    passwordError.set(message);
                    emailError.set(" ");
                } else if( errorCodes.contains(ApiErrorCode.ACCOUNT_NOT_ACTIVE.code())) {
                    String message =
                            context.getResources().getString(ApiErrorCode.ACCOUNT_NOT_ACTIVE.resource());
                    passwordError.set(message);
                    emailError.set(" ");
                } else if( errorCodes.contains(ApiErrorCode.ACCOUNT_NOT_FOUND.code())) {
                    String message =
                            context.getResources().getString(ApiErrorCode.ACCOUNT_NOT_FOUND.resource());
                    passwordError.set(message);
                    emailError.set(" ");
                } else if( errorCodes.contains(ApiErrorCode.NETWORK_TIMEOUT_ERROR.code())) {
                    String message =
                            context.getResources().getString(ApiErrorCode.NETWORK_TIMEOUT_ERROR.resource());
                    passwordError.set(message);
                    emailError.set(" ");
                } else if( errorCodes.contains(ApiErrorCode.INVALID_DEVICE_TOKEN.code())) {
                    // An invalid device token sets no field text and leads to a retry instead of
                    // an error state; unrecognised codes fall through and publish
                    // NOT_LOGGED_IN_ERROR with no field message.
                    emailIsInvalid = true;
                }

                if( !emailIsInvalid ) {
                    updateLoginResponse(LoginState.NOT_LOGGED_IN_ERROR);
                } else {
                    // redo login with the new token
                    application.invalidateTokens();
                    // Retries with the email and password saved by login; the reply re-enters
                    // parseLoginResponse, so each further invalid-token reply repeats this step.
                    accountService.login(email, password)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext(e -> handleLoginError(e))
                            .subscribe(response1 -> parseLoginResponse(response1));
                }

            } else {
                httpFailed(errorMessage);
            }
        }
    }

    /**
     * Null lists count as zero. For example, with a token, 2 vehicles and 0 cards the result is
     * LOGGED_IN_WITH_VEHICLE_WITH_TOKEN. With a token and 0 vehicles it is
     * LOGGED_IN_NO_VEHICLE_WITH_TOKEN whatever the card count. With no token, or a null
     * userInstance, it is NOT_LOGGED_IN_ERROR.
     */
    public LoginState getLoggedinState() {
        LoginState toReturn = LoginState.NOT_LOGGED_IN_ERROR;

        if( userInstance == null ) {return toReturn;}

        String j = application.getJwtToken();
        List<Vehicle> vl = userInstance.getVehicles();

        int vehicleCount = 0;
        if( vl != null ) {
            vehicleCount = userInstance.getVehicles().size();
        }
        int ccCount = 0;
        if( userInstance.getCreditCards() != null ) {
            ccCount = userInstance.getCreditCards().size();
        }

        if( j != null  ) {
            if (vehicleCount > 0 && ccCount > 0) {
                toReturn = LoginState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD_WITH_TOKEN;
            } else if( vehicleCount == 0 ) {
                toReturn = LoginState.LOGGED_IN_NO_VEHICLE_WITH_TOKEN;
            } else if( ccCount == 0 ) {
                toReturn = LoginState.LOGGED_IN_WITH_VEHICLE_WITH_TOKEN;
            }
        } else {
            toReturn = LoginState.NOT_LOGGED_IN_ERROR;
        }


        return toReturn;
    }

    void httpFailed(String errorMessage) {
        didHttpFail.onNext(errorMessage);
    }

    public void login( String email, String password) {
        // Both fields are checked before deciding, so both error texts can show at once, and a
        // filled field clears its previous error to null.
        Boolean validForm = true;

        // email and password must be non-null, since equals is called on them.
        if( email.equals("") ) {
            String error = application.getApplicationContext().getResources().getString(ApiErrorCode.MISSING_EMAIL.resource());
            emailError.set(error);
            validForm = false;
        } else {
            emailError.set(null);
        }

        if( password.equals("") ) {
            String error = application.getApplicationContext().getResources().getString(ApiErrorCode.MISSING_PASSWORD.resource());
            passwordError.set(error);
            validForm = false;
        } else {
            passwordError.set(null);
        }

        if( validForm ) {
            this.email = email; // in case we need to redo the login
            this.password = password; // in case we need to redo the login

            // The password is saved before the connectivity check, so it is stored even when the
            // request is not sent.
            userInstance.savePassword(password);

            if( hasConnectivity(application) ) {
                accountService.login(email, password)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(e -> handleLoginError(e))
                        .subscribe(response -> parseLoginResponse(response));
            } else {
                // Without connectivity only didHttpFail fires; no LoginState is published.
                httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
            }
        } else {
            // An incomplete form publishes NOT_LOGGED_IN_ERROR without contacting the service.
            updateLoginResponse(LoginState.NOT_LOGGED_IN_ERROR);
        }
    }

    void updateLoginResponse(LoginState loginState) {
        isLoginResponseOk.onNext(loginState);
    }
}
