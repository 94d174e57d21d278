/*
 * View model that fetches a server hash and loads the signed-in user's account. Each request
 * checks for connectivity first, runs on a new thread and delivers its result on the main thread.
 * Results are pushed to PublishSubjects (getHashResponse, getAccountResponse, didHttpFail), so
 * only screens already subscribed receive them. A successful account load stores the credentials,
 * cards and vehicles in the shared UserSession before the account state is emitted.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import app.parking.PaymentService;
import app.parking.HashResponse;

import android.content.Context;
import android.util.Log;

import app.account.AccountService;
import app.account.HangTagAccountResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.IntroViewModel;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SignupAccountViewModel extends BaseViewModel {
    public Context context;
    public PaymentService paymentService;
    public AccountService accountService;
    public UserSession userInstance;
    HashResponse hashResponse;
    /**
     * These are PublishSubjects, so values sent before a screen subscribes are lost to that
     * screen.
     */
    PublishSubject<IntroViewModel.AccountState> getAccountResponse = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();
    PublishSubject<HashResponse> getHashResponse = PublishSubject.create();

    /**
     * Clears the application's resuming flag, so isResumingFromSignup reports false after the
     * resuming text has been shown.
     */
    public void didDisplayResumingText() {
        application.setIsResumingFromStartup(false);
    }

    public Boolean isResumingFromSignup() {
        Boolean isResuming = false;
        HangTagApplication application = this.application;
        // Returns false when no application is attached.
        if (application != null) {
            isResuming = application.isResumingFromStartup();
        }

        return isResuming;
    }

    public void fetchHash() {
        if (hasConnectivity(application)) {
            accountService.getHash()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(this::handleGetHashError)
                    .subscribe(this::processGetHashResponse);
        } else {
            // Without connectivity no request is made, and only the no-connection message is
            // emitted.
            httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    private Observable<HashResponse> handleGetHashError(Throwable e) {
        Log.e("FetchHashError", "Error occurred while fetching hash", e);
        // The error becomes a didHttpFail message. Returning an empty Observable ends the stream
        // without a value, so processGetHashResponse is not called.
        httpFailed("Error occurred: " + e.getMessage());
        return Observable.empty();
    }

    private Observable<HangTagAccountResponse> handleSignupError(Throwable e) {
        // A failed account request clears the last-update mark set before the call, but does not
        // emit a didHttpFail message.
        userInstance.resetLastUpdate();
        return Observable.empty();
    }

    private void processGetHashResponse(HashResponse response) {
        if (response != null) {
            // The hash is cached in hashResponse before it is emitted, so it can still be read
            // after the emission.
            hashResponse = response;
            getHashResponse.onNext(response);
        } else {
            httpFailed("Failed to retrieve hash.");
        }
    }

    public Observable<HashResponse> getHashResponseObservable() {
        return getHashResponse;
    }

    public void loadAccountForUser() {
        if (hasConnectivity(application)) {
            // The last-update mark is set before the request; both failure paths reset it.
            userInstance.setLastUpdate();
            accountService.getUserAccount()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(this::handleSignupError)
                    .subscribe(this::processLoadAccountForUser);
        } else {
            httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    private void processLoadAccountForUser(HangTagAccountResponse response) {
        if (response.isBodyResponseCodeOk()) {
            userInstance.setUserCredentials(
                    response.getEmail(),
                    response.getPhoneCountryCode(),
                    response.getPhoneNumber(),
                    response.getNormalizedPhoneNumber(),
                    response.getMaxVehicles()
            );

            List<Vehicle> vehicles = response.getActiveVehicles();
            List<CreditCard> cards = response.getActiveCreditCards();

            // The stored cards and vehicles are only replaced when the server returns a non-empty
            // list, so an empty or null list leaves the session's current ones in place.
            if (cards != null && cards.size() > 0) {
                userInstance.replaceCreditCards(cards);
            }

            // All three branches emit LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD, so subscribers get
            // that state on every OK response.
            if (vehicles != null && vehicles.size() > 0) {
                userInstance.replaceVehicles(vehicles);
                if (cards != null && cards.size() > 0) {
                    updateGetAccountResponse(IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD);
                } else {
                    updateGetAccountResponse(IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD);
                }
            } else {
                updateGetAccountResponse(IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD);
            }
        } else {
            userInstance.resetLastUpdate();

            Context context = application.getApplicationContext();

            // checkAccessErrors handles the response codes it recognises; any other failure gets
            // the generic "account service unavailable" message.
            if (checkAccessErrors(response.getResponseCodesAsHashSet(), application)) {
                // error handled by checkAccessErrors;
            } else {
                httpFailed(context.getString(R.string.account_service_unavailable));
            }
        }
    }

    void updateGetAccountResponse(IntroViewModel.AccountState loggedInWithVehicleAndCreditCard) {
        getAccountResponse.onNext(loggedInWithVehicleAndCreditCard);
    }

    void httpFailed(String error) {
        didHttpFail.onNext(error);
    }
}
