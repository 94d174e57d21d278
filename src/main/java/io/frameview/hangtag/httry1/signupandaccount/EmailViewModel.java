/*
 * Changes the user's email through AccountService on a new thread and handles the reply on the
 * main thread. Success stores the address in UserSession and emits true; a rejected address sets
 * emailError for the layout and emits false, while access errors are handled by the base class and
 * HTTP errors go to didHttpFail.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.AccountService;
import app.account.ApiErrorCode;
import app.account.ChangeEmailResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Sends an email change through AccountService and reports the outcome through subjects that the
 * activity observes.
 */
public class EmailViewModel extends BaseViewModel {

    public HangTagApplication application;
    public UserSession userInstance;
    public AccountService accountService;

    PublishSubject<Boolean> isChangeEmailResponseOk = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    /**
     * Null means no error to show; set on refusal, cleared on success.
     */
    public final ObservableField<String> emailError = new ObservableField<>();

    public String getEmail() {
        return userInstance.getEmail();
    }

    public void changeEmail(String newEmail) {
        if (hasConnectivity(application)) {
            accountService.changeEmail(newEmail)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> parseChangeEmailResponse(response, newEmail));
        } else {
            // No request is sent offline; only the no-connection message is emitted.
            didHttpFail.onNext(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    /**
     * Success stores the new email. Otherwise access errors, then HTTP errors, then email codes are
     * checked, and only the first match is handled.
     */
    private void parseChangeEmailResponse(ChangeEmailResponse response, String newEmail) {
        if (response.isBodyResponseCodeOk()) {
            // Saved before the emission so getEmail already returns the new address to
            // subscribers.
            userInstance.saveUserEmail(newEmail);
            emailError.set(null);
            isChangeEmailResponseOk.onNext(true);
            return;
        }

        Context context = application.getApplicationContext();
        HashSet<String> responseCodes = response.getResponseCodesAsHashSet();

        if (checkAccessErrors(responseCodes, application)) {
            // Nothing is emitted here, so the screen gets neither true nor false.
            return;
        }

        String httpError = checkHttpErrors(responseCodes, application);
        if (httpError != null) {
            didHttpFail.onNext(httpError);
            return;
        }

        // With several codes the first in this order wins: codes for non-unique and bad format
        // together show the non-unique message.
        if (responseCodes.contains(ApiErrorCode.INVALID_EMAIL_NON_UNIQUE.code())) {
            emailError.set(context.getResources().getString(ApiErrorCode.INVALID_EMAIL_NON_UNIQUE.resource()));
        } else if (responseCodes.contains(ApiErrorCode.INVALID_EMAIL_LENGTH.code())) {
            emailError.set(context.getResources().getString(ApiErrorCode.INVALID_EMAIL_LENGTH.resource()));
        } else if (responseCodes.contains(ApiErrorCode.INVALID_EMAIL_FORMAT.code())) {
            emailError.set(context.getResources().getString(ApiErrorCode.INVALID_EMAIL_FORMAT.resource()));
        }
        // false is emitted even when no email code matched; emailError then keeps whatever it held
        // before.
        isChangeEmailResponseOk.onNext(false);
    }
}
