/*
 * Deletes cards through AccountService and forwards card-list changes from UserSession to the list
 * screen. A delete runs on a new thread with its reply on the main thread; success replaces the
 * stored cards with the server's active ones before signalling, and failures are split into
 * access, HTTP and plain failures. setCreditCardListener and unsubscribeRx bracket the one
 * subscription this class holds, and getCards gives the screen a fresh copy of the stored list.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import app.account.AccountService;
import app.account.CreditCardResponse;
import app.account.OperationCodes;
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
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the credit card list screen's state and emits results through subjects; the screen
 * subscribes to them on the main thread.
 */
public class ViewCreditCardsViewModel extends BaseViewModel {
    public AccountService accountService;
    public ActivityNavigator screenNavigationService;
    public OperationCodes accountServiceConstants;
    public HangTagApplication application;
    public UserSession userInstance;
    public Context context;
    /**
     * Holds only the store subscription added by setCreditCardListener; the delete request is not
     * added to it.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    PublishSubject<Boolean> wasCardDeleted = PublishSubject.create();
    PublishSubject<Boolean> wasCardMadePrimary = PublishSubject.create();
    /**
     * Fed by didCreditCardsUpdate; from setCreditCardListener only true values reach it.
     */
    PublishSubject<Boolean> didCreditCardsChange = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();
    /**
     * Id of the last card sent for deletion; set only when a request actually goes out.
     */
    int cardToDelete;

    private Observable<CreditCardResponse> handleDeleteCardError(Throwable e) {
        return null;
    }

    /**
     * Runs on the main thread. On success the stored cards are replaced with the server's active
     * list before anything is emitted, so subscribers read the new list.
     */
    private void processDeleteCard(CreditCardResponse response) {
        if( response.isBodyResponseCodeOk() ) {
            // The reply carries the remaining active cards, which replace the stored list whole.
            List<CreditCard> ccl = response.getActiveCards();
            userInstance.replaceCreditCards(ccl);
            // A successful delete is reported on wasCardMadePrimary, not wasCardDeleted, so a
            // listener on wasCardDeleted never sees it from here.
            updateMakePrimaryResponse(true);
        } else {

            Context context = application.getApplicationContext();
            HashSet<String> errorCodes = response.getResponseCodesAsHashSet();
            // When an access error is handled by the base class, nothing is emitted and the screen
            // gets no result.
            if( checkAccessErrors(errorCodes,application) ) {
                return;
            }

            String errorMessage = checkHttpErrors(errorCodes,application);
            // With no HTTP error message the outcome is a plain failure (false); otherwise the
            // message goes to didHttpFail.
            if( errorMessage == null ) {
                updateMakePrimaryResponse(false);
            } else  {
                httpFailed(errorMessage);
            }
        }
    }


    /**
     * Without connectivity no request is sent and only the no-connection message is emitted.
     */
    public void deleteCard(CreditCard card) {
        if( hasConnectivity(application) ) {
            // Stored before the request starts, so it names the card while the reply is pending.
            cardToDelete = card.getCardId();
            // The second argument is the action: 1 deletes (0 would make the card primary).
            accountService.setCreditCard(cardToDelete, 1)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(e -> handleDeleteCardError(e))
                    .subscribe(response -> processDeleteCard(response));
        } else {
            // Offline, cardToDelete keeps its earlier value.
            httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    void didCreditCardsUpdate(boolean wasSuccessful) {
        // Forwards a change from the user store to the screen's subject.
        didCreditCardsChange.onNext(wasSuccessful);
    }

    /**
     * Always returns a new list, empty when the user has no cards or the stored list is null, so
     * callers can change it freely.
     */
    public ArrayList<CreditCard> getCards() {
        List<CreditCard> ccl = userInstance.getCreditCards();

        ArrayList<CreditCard>toReturn = new ArrayList<>();
        if( ccl != null && ccl.size() > 0 ) {
            // Copies element by element into the new list, keeping the stored order.
            for( CreditCard card : ccl ) {
                toReturn.add(card);
            }
        }
        return toReturn;
    }

    void httpFailed(String errorMessage) {
        // Every failure message, offline or HTTP, leaves through this one subject.
        didHttpFail.onNext(errorMessage);
    }

    /**
     * Returns false when no user is injected instead of throwing.
     */
    public Boolean isUserValid() {
        // Boxed to match the Boolean return; it starts false and turns true only for a present,
        // valid user.
        Boolean toReturn = false;

        if( userInstance != null ) {
            if( userInstance.isUserValid() ) {
                toReturn = true;
            }
        }
        return toReturn;
    }

    /**
     * Only true changes are forwarded; a false from the user store is dropped. Calling this twice
     * adds a second subscription, and each change is then forwarded twice.
     */
    public void setCreditCardListener() {
        compositeSubscription.add(
                userInstance.didCreditCardsChange
                        .filter(b -> b == true)
                        .subscribe(b -> didCreditCardsUpdate(b))
        );
    }

    /**
     * clear() unsubscribes everything but keeps the container usable, so setCreditCardListener can
     * be called again afterwards.
     */
    public void unsubscribeRx() {
        if( compositeSubscription != null ) {
            compositeSubscription.clear();
        }
    }

    void updateDeleteVehicleResponse(boolean wasSuccessful) {
        wasCardDeleted.onNext(wasSuccessful);
    }



    void updateMakePrimaryResponse(boolean wasSuccessful) {
        // Both success and failure of a delete arrive here, as true or false.
        wasCardMadePrimary.onNext(wasSuccessful);
    }
}
