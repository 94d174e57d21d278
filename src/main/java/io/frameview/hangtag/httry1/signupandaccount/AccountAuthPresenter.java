/*
 * Drives an account-recovery flow: it requests a password reset code for an email, sets a new
 * password with that code, then logs in with it. Each server call runs on a new thread and is
 * observed on the Android main thread. The parse methods there turn the response into error
 * strings in the bound ObservableFields and into boolean or message events on four
 * PublishSubjects. The email field links the steps: it is set when a code is requested and reused
 * by setNewPassword and login, so a code request must come first. Missing fields and lost
 * connectivity are caught before any request.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.AccountService;
import app.account.ApiErrorCode;
import app.account.LoginResponse;
import app.account.PasswordResetCodeResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AccountAuthPresenter extends BaseViewModel {

    /**
     * Outcome events for the view. PublishSubject only delivers values emitted after a subscriber
     * attaches, so the view must subscribe before triggering a call. didHttpFail carries a display
     * message rather than a boolean.
     */
    PublishSubject<Boolean> didPasswordCodeSend = PublishSubject.create();
    PublishSubject<Boolean> didSetNewPassword = PublishSubject.create();
    PublishSubject<Boolean> didLogin = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    // UI - Observable Fields
    public final ObservableField<String> emailError = new ObservableField<>();

    /**
     * Bound error text for the reset-code and new-password inputs. Null clears a shown error.
     */
    public final ObservableField<String> passwordResetCodeError = new ObservableField<>();
    public final ObservableField<String> newPasswordError = new ObservableField<>();

    /**
     * Collaborators are public and assigned from outside. accountService, application and
     * userInstance must be set before any request method runs.
     */
    public AccountService accountService;
    public Context context;
    public HangTagApplication application;
    public UserSession userInstance;
    /**
     * Email used by setNewPassword and login. It is only assigned by the two getPasswordResetCode
     * overloads.
     */
    private String email;

    /**
     * Re-requests a code for the email already held in userInstance. Unlike the overload below, it
     * skips the empty-email and connectivity checks.
     */
    public void getPasswordResetCode() {
        email = userInstance.getEmail();

        accountService.getPasswordResetCode(email)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::handleGetPasswordResetCodeError)
                .subscribe(res -> {
                    parseGetPasswordResetCodeResponse(res);
                });
    }

    /**
     * Validates the email and shows or clears its error, then requests the code. If validation
     * fails, it publishes false on didPasswordCodeSend without any network call.
     */
    public void getPasswordResetCode(String emailValue) {
        Boolean ok = true;

        if (emailValue.equals("")){
            String errMsg = application.getApplicationContext().getResources()
                    .getString(ApiErrorCode.MISSING_EMAIL.resource());
            emailError.set(errMsg);
            ok = false;
        } else {
            emailError.set(null);
        }

        if (ok) {
            // The email is stored both here and in userInstance before the request. A failed
            // request still leaves it saved for the next attempt.
            if (hasConnectivity(application)) {
                email = emailValue;
                userInstance.setEmail(emailValue);

                accountService.getPasswordResetCode(emailValue)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(this::handleGetPasswordResetCodeError)
                        .subscribe(res -> {
                            parseGetPasswordResetCodeResponse(res);
                        });
            } else {
                httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
            }
        } else {
            passwordCodeSent(false);
        }
    }

    private void forTestingRetrieveResetCode() {
    }

    private Observable<PasswordResetCodeResponse> handleGetPasswordResetCodeForConsoleError(Throwable t) {
        return null;
    }

    private void parseGetPasswordResetCodeForConsoleResponse(PasswordResetCodeResponse response) {
    }

    private Observable<PasswordResetCodeResponse> handleGetPasswordResetCodeError(Throwable t) {
        return null;
    }

    /**
     * On success, signals true and stops. Otherwise it maps the server's codes to an email error
     * and always ends by publishing false.
     */
    private void parseGetPasswordResetCodeResponse(PasswordResetCodeResponse res) {
        if (res.isBodyResponseCodeOk()) {
            passwordCodeSent(true);
            forTestingRetrieveResetCode();
            return;
        }

        Context context = application.getApplicationContext();
        // Password reset code did not send, piece together why and publish.
        HashSet<String> errorCodes = res.getResponseCodesAsHashSet();

        // Length is checked before format, so a response with both codes shows only the length
        // message. If neither code is present, emailError keeps its earlier value.
        if (errorCodes.contains(ApiErrorCode.INVALID_EMAIL_LENGTH.code())) {
            String errMsg = context.getResources()
                    .getString(ApiErrorCode.INVALID_EMAIL_LENGTH.resource());
            emailError.set(errMsg);
        } else if (errorCodes.contains(ApiErrorCode.INVALID_EMAIL_FORMAT.code())) {
            String errMsg = context.getResources()
                    .getString(ApiErrorCode.INVALID_EMAIL_FORMAT.resource());
            emailError.set(errMsg);
        }

        passwordCodeSent(false);
    }

    /**
     * On success, it stores the returned profile in userInstance and then reports true on
     * didLogin.
     */
    private void parseLoginResponse(LoginResponse res) {
        if (res.isBodyResponseCodeOk()) {
            userInstance.setUserCredentials(
                    res.getEmail(),
                    res.getPhoneCountryCode(),
                    res.getPhoneNumber(),
                    res.getNormalizedPhoneNumber(),
                    res.getMaxVehicles());

            userInstance.printSavedUser();

            int vehicleCount = res.getActiveVehicles().size();
            int pmCount = res.getActivePaymentMethods().size();

            // Lists are replaced only when non-empty. An empty list from the server leaves the
            // previously stored vehicles or cards in place.
            if (vehicleCount > 0)
                userInstance.replaceVehicles(res.getActiveVehicles());

            if (pmCount > 0)
                userInstance.replaceCreditCards(res.getActivePaymentMethods());

            didLoginUser(true);
        } else {
            application.getApplicationContext();

            HashSet<String> errorCodes = res.getResponseCodesAsHashSet();

            // When checkAccessErrors returns true, nothing further is published here. Otherwise a
            // null from checkHttpErrors means a plain login failure (didLogin false), and any
            // other value is sent to didHttpFail as the message.
            if (!checkAccessErrors(errorCodes, application)) {
                String notAccessHttpErrMsg = checkHttpErrors(errorCodes, application);

                if (notAccessHttpErrMsg == null){
                    didLoginUser(false);
                } else {
                    httpFailed(notAccessHttpErrMsg);
                }
            }
        }
    }

    /**
     * On success, it invalidates tokens and logs in with the password saved before the request, so
     * didLogin, not didSetNewPassword, signals the result. On failure, the saved password is
     * dropped.
     */
    private void parseSetNewPasswordResponse(LoginResponse res) {
        if (res.isBodyResponseCodeOk()) {
            application.invalidateTokens();
            login();
        } else {
            // Remove saved (unsuccessful) password.
            userInstance.removePassword();

            // Piece together why the new password was not set and publish.
            Context context = application.getApplicationContext();
            HashSet<String> errorCodes = res.getResponseCodesAsHashSet();

            // The checks run in order: limit reached, expired, then invalid. Only the first
            // matching code sets the reset-code message.
            if (errorCodes.contains(ApiErrorCode.INVALID_PASSWORD_RESET_CODE_LIMIT_REACHED.code())) {
                String errMsg = context.getResources()
                        .getString(ApiErrorCode.INVALID_PASSWORD_RESET_CODE_LIMIT_REACHED.resource());
                passwordResetCodeError.set(errMsg);
            } else if (errorCodes.contains(ApiErrorCode.INVALID_PASSWORD_RESET_CODE_EXPIRED.code())) {
                String errMsg = context.getResources()
                        .getString(ApiErrorCode.INVALID_PASSWORD_RESET_CODE_EXPIRED.resource());
                passwordResetCodeError.set(errMsg);

            } else if (errorCodes.contains(ApiErrorCode.INVALID_PASSWORD_RESET_CODE.code())) {
                String errMsg = context.getResources()
                        .getString(ApiErrorCode.INVALID_PASSWORD_RESET_CODE.resource());
                passwordResetCodeError.set(errMsg);
            }

            // New-password errors are chosen apart from the reset-code ones, so both fields can
            // show a message from one response. Not-complex takes precedence over length.
            if (errorCodes.contains(ApiErrorCode.INVALID_PASSWORD_NOT_COMPLEX.code())) {
                String errMsg = context.getResources()
                        .getString(ApiErrorCode.INVALID_PASSWORD_NOT_COMPLEX.resource());
                newPasswordError.set(errMsg);
            } else if (errorCodes.contains(ApiErrorCode.INVALID_PASSWORD_LENGTH.code())) {
                String errMsg = context.getResources()
                        .getString(ApiErrorCode.INVALID_PASSWORD_LENGTH.resource());
                newPasswordError.set(errMsg);
            }


            // A timeout overwrites any new-password message with the timeout text. It also sets
            // the reset-code error to a single space, so that field holds a non-null value but
            // shows no words.
            if (errorCodes.contains(ApiErrorCode.NETWORK_TIMEOUT_ERROR.code())) {
                String errMsg = context.getResources()
                        .getString(ApiErrorCode.NETWORK_TIMEOUT_ERROR.resource());

                passwordResetCodeError.set(" ");
                newPasswordError.set(errMsg);
            }

            didSetNewPassword(false);
        }
    }

    private Observable<LoginResponse>handleLoginError(Throwable t) {
        return null;
    }

    private Observable<LoginResponse>handleSetNewPasswordError(Throwable t) {
        return null;
    }

    /**
     * Returns true unless the password is longer than five characters, mixes
     * lower and upper case and contains a digit.
     */
    private Boolean passwordNotComplex(String password) {
        Boolean ok = true;

        // The password counts as complex only if all three tests pass. For example, "Abcde1" has 6
        // characters, mixed case and a digit, so the method returns false. "abc123" equals its
        // lowercase form, so it returns true. Any password of five or fewer characters returns
        // true.
        if (password.length() > 5){
            if (!password.equals(password.toLowerCase()) &&
                    !password.equals(password.toUpperCase()) &&
                    password.matches(".*\\d+.*"))
                ok = false;
        }

        return ok;
    }

    /**
     * These helpers are the only places that emit on the subjects.
     */
    void didLoginUser(boolean login){
        didLogin.onNext(login);
    }

    void didSetNewPassword(boolean isReset){
        didSetNewPassword.onNext(isReset);
    }

    public String getEmail() { return email; }

    void httpFailed(String msg){
        didHttpFail.onNext(msg);
    }

    /**
     * Uses the email from the reset-code step and the password taken from userInstance. After
     * setNewPassword, that is the new password saved before its request.
     */
    public void login() {
        if (hasConnectivity(application)) {
            String pw = userInstance.getPassword();

            accountService.login(email, pw)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(this::handleLoginError)
                    .subscribe(res -> {
                        parseLoginResponse(res);
                    });

        } else {
            httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    void passwordCodeSent(boolean isSent){
        didPasswordCodeSend.onNext(isSent);
    }

    /**
     * Both inputs are validated on every call, so empty code and empty password errors can appear
     * together. Each field's error is cleared when it passes.
     */
    public void setNewPassword(String passwordResetCode, String newPW) {
        Boolean ok = true;

        if (passwordResetCode.equals("")){
            String errMsg = application.getApplicationContext().getResources()
                    .getString(ApiErrorCode.MISSING_PASSWORD_RESET_CODE.resource());
            passwordResetCodeError.set(errMsg);
            ok = false;
        } else {
            passwordResetCodeError.set(null);
        }

        // The client-side complexity check reuses the server's not-complex message, so local and
        // server rejections read the same.
        if (newPW.equals("")) {
            String errMsg = application.getApplicationContext().getResources()
                    .getString(ApiErrorCode.MISSING_PASSWORD.resource());
            newPasswordError.set(errMsg);
            ok = false;
        } else if (passwordNotComplex(newPW)){
            String errMsg = application.getApplicationContext().getResources()
                    .getString(ApiErrorCode.INVALID_PASSWORD_NOT_COMPLEX.resource());
            newPasswordError.set(errMsg);
            ok = false;
        } else {
            newPasswordError.set(null);
        }

        if (ok) {
            if (hasConnectivity(application)) {
                userInstance.savePassword(newPW); // Saved to be retrieved in the login call.

                // The email here is the one captured when the code was requested, not one passed
                // to this method.
                accountService.setNewPassword(email, passwordResetCode, newPW)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(this::handleSetNewPasswordError)
                        .subscribe(res -> {
                            parseSetNewPasswordResponse(res);
                        });
            } else {
                httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
            }
        } else {
            // A local validation failure is reported as false on didSetNewPassword, the same
            // signal as a server rejection.
            didSetNewPassword(false);
        }
    }
}
