/*
 * Decides which account state the UI should show and publishes it on getAccountResponse. When the
 * cached UserSession is fresh, getAccountForUser reports straight from it. Otherwise it fetches
 * the account through accountService on a new thread; then, on the main thread,
 * parseGetAccountResponse stores the credentials, vehicles and cards and derives a state, while
 * failures map to FAIL or FAIL_NETWORK. getAccountState computes a state synchronously from the
 * session without emitting anything. The remaining getters read the session and return null or
 * false when there is none.
 */
package io.frameview.hangtag.httry1;

import parking.EStaffService;

import android.content.Context;

import androidx.annotation.Keep;

import app.account.AccountService;
import app.account.HangTagAccountResponse;
import app.account.OperationCodes;
import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.CreditCard;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;
import io.frameview.hangtag.httry1.signupandaccount.Vehicle;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class IntroViewModel extends BaseViewModel {

    @Keep
    public OperationCodes accountServiceConstants;
    @Keep
    public AccountService accountService;
    @Keep
    public EStaffService eStaffService;
    @Keep
    public ActivityNavigator screenNavigationService;
    @Keep
    public HangTagApplication application;
    @Keep
    public UserSession userInstance;
    @Keep
    public Context context;
    @Keep
    public PaymentManager permissionManager;

    /**
     * FAIL_NETWORK covers IOException failures and responses carrying one of the HTTP error codes
     * known to checkHttpErrors; FAIL covers every other failed response. Within this class, only
     * getAccountState produces NOT_LOGGED_IN and NOT_PHONE_VERIFIED.
     */
    public enum AccountState {
        NOT_LOGGED_IN,
        NOT_PHONE_VERIFIED,
        LOGGED_IN_NO_VEHICLE,
        LOGGED_IN_WITH_VEHICLE,
        LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD,
        FAIL,
        FAIL_NETWORK
    };

    /**
     * Each lookup emits at most one state here, and nothing for access errors.
     */
    public PublishSubject<AccountState> getAccountResponse = PublishSubject.create();
    /**
     * Emits the message passed to httpFailed; nothing else in this class emits on it.
     */
    PublishSubject<String> didHttpFail = PublishSubject.create();


    private void updateGetAccountResponse() {

        // A vehicle count of zero wins over cards. Counts 0 and 3 give LOGGED_IN_NO_VEHICLE, 2 and
        // 0 give LOGGED_IN_WITH_VEHICLE, and 2 and 3 give the combined state.
        int vCount = userInstance.getVehiclesCount();
        int cCount = userInstance.getCreditCardsCount();
        if (vCount > 0 && cCount > 0) {
            updateGetAccountResponse(AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD);
        } else if (vCount == 0) {
            updateGetAccountResponse(AccountState.LOGGED_IN_NO_VEHICLE);
        } else if (cCount == 0) {
            updateGetAccountResponse(AccountState.LOGGED_IN_WITH_VEHICLE);
        }
    }

    void updateGetAccountResponse(AccountState response) {
        getAccountResponse.onNext(response);
    }

    @Keep
    public IntroViewModel() {
    }

    /**
     * Resetting the last update makes the next getAccountForUser call fetch again. A failure state
     * is emitted and returning empty ends the stream, so subscribers never receive onError.
     */
    private Observable<HangTagAccountResponse> handleSignupError(Throwable throwable)  {
        userInstance.resetLastUpdate();
        updateGetAccountResponse(throwable instanceof IOException ? AccountState.FAIL_NETWORK : AccountState.FAIL);
        return Observable.empty();
    }

    private void parseGetAccountResponse(final HangTagAccountResponse response) {
        // The failure branch checks in order. Access errors hand control to the application and
        // emit nothing, known HTTP error codes emit FAIL_NETWORK, and anything else emits FAIL. A
        // response with both an access-denied and a timeout code therefore emits nothing.
        if (response.isBodyResponseCodeOk() == true) {
            userInstance.setUserCredentials(response.getEmail(), response.getPhoneCountryCode(), response.getPhoneNumber(), response.getNormalizedPhoneNumber(), response.getMaxVehicles());
            List<Vehicle> vehicles = response.getActiveVehicles();
            // A null list leaves the stored vehicles as they were; an empty list clears them.
            if (vehicles != null) {
                userInstance.replaceVehicles(vehicles);
            }

            List<CreditCard> creditCards = response.getActiveCreditCards();
            // Same rule as vehicles: a null card list keeps the cards already stored.
            if (creditCards != null) {
                userInstance.replaceCreditCards(creditCards);
            }

            // The state is read from the session counts after replacement, so a null vehicle list
            // falls back to the vehicles already stored.
            updateGetAccountResponse();
        } else {
            userInstance.resetLastUpdate();
            Context appContext = application.getApplicationContext();

            HashSet<String> responseCodes = response.getResponseCodesAsHashSet();
            if (checkAccessErrors(responseCodes, application) == true) {
                return;
            }

            String errorString;
            if ((errorString = checkHttpErrors(responseCodes, application)) != null) {
                updateGetAccountResponse(AccountState.FAIL_NETWORK);
                return;
            }

            updateGetAccountResponse(AccountState.FAIL);
        }
    }

    public void getAccountForUser() {

        /* update informs UI to show the state */
        if (userInstance.isUserDataFresh() == true) {
            updateGetAccountResponse();
        } else {
            // The mark is set before the request starts; both failure paths, handleSignupError and
            // the failed-body branch, reset it.
            userInstance.setLastUpdate();
            Observable<HangTagAccountResponse> userCall = accountService.getUserAccount();

            // The request runs on a new thread and results arrive on the main thread. Because
            // onErrorResumeNext sits after observeOn, handleSignupError also runs on the main
            // thread. The subscription is not kept, so the call cannot be cancelled from here.
            userCall
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(throwable -> handleSignupError(throwable))
                    .subscribe(response -> {
                        parseGetAccountResponse(response);
                    });
        }
    }

    public AccountState getAccountState() {

        // No session gives NOT_LOGGED_IN. With a session, a missing JWT gives NOT_PHONE_VERIFIED
        // whatever the lists hold, and null lists count as zero. For example, a JWT, no vehicle
        // list and one card give LOGGED_IN_NO_VEHICLE.
        AccountState state = AccountState.NOT_LOGGED_IN;

        if (userInstance != null) {

            String jwtToken = application.getJwtToken();

            int vCount = (userInstance.getVehicles() != null) ? userInstance.getVehicles().size() : 0;
            int cardCount = (userInstance.getCreditCards() != null) ? userInstance.getCreditCards().size() : 0;

            if (jwtToken == null) {
                state = AccountState.NOT_PHONE_VERIFIED;
            } else if (vCount > 0 && cardCount > 0) {
                state = AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD;
            } else if (vCount == 0) {
                state = AccountState.LOGGED_IN_NO_VEHICLE;
            } else if (cardCount == 0) {
                state = AccountState.LOGGED_IN_WITH_VEHICLE;
            }
        }
        return state;
    }

    public String getUserEmail() {
        if (userInstance != null) {
            return userInstance.getEmail();
        }
        return null;
    }

    public String getUserPhoneNormalized() {
        if (userInstance != null) {
            return userInstance.getPhoneNormalized();
        }
        return null;
    }

    public Boolean hasEmail() {
        // A null session gives false rather than null.
        Boolean hasEmail = false;
        if (userInstance != null) {
            hasEmail = userInstance.hasEmail();
        }
        return hasEmail;
    }

    void httpFailed(String networkMessage) {
        didHttpFail.onNext(networkMessage);
    }

    public void setupPermissionManager() {
        // Does nothing when no payment manager has been set.
        if (permissionManager != null) {
            permissionManager.setupPaymentManager();
        }
    }
}
