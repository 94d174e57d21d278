package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import app.account.AccountService;
import app.account.CreditCardResponse;
import app.account.OperationCodes;

/**
 * This holds the card being viewed and runs the delete and make-primary requests. Outcomes reach
 * the UI only through the PublishSubjects, which replay nothing to observers that subscribe late.
 */
public class CreditCardViewModel extends BaseViewModel {

    public Context context;
    public HangTagApplication application;
    public UserSession userInstance;
    public AccountService accountService;
    public OperationCodes accountServiceConstants;

    CreditCard creditCard;

    /**
     * This is never set in the class as shown.
     */
    int cardToDelete;

    PublishSubject<Boolean> wasCardDeleted = PublishSubject.create();
    PublishSubject<Boolean> wasCardMadePrimary = PublishSubject.create();

    /**
     * This carries a user-visible error message, either for no connectivity or for an HTTP error
     * found in the response codes.
     */
    PublishSubject<String> didHttpFail = PublishSubject.create();

    /*
        Here the user may delete a credit card or make it the primary one.
        Results are published to observers through the subjects above.
    */


    private Observable<CreditCardResponse> handleDeleteCardError(Throwable error) {
        return null;
    }

    private Observable<CreditCardResponse> handleMakePrimaryCardError(Throwable error) {
        return null;
    }

    private void processDeleteCard(CreditCardResponse response) {
        if (response.isBodyResponseCodeOk()) {
            /*
            {
            "VersionResponse": "R1",
            "ResponseCodes": [
            "Success"
            ],
            "Vehicles": [
            "AAA-AAA",
            "BBB-BBB"
            ],
            "CreditCards": [
      */

            // assure current memory state which is mutable is the fresh one
            List<CreditCard> user_credit_cards = response.getActiveCards();
            // The service returns the full active card list, so the cached list is swapped for it
            // rather than edited locally.
            userInstance.replaceCreditCards(user_credit_cards);

            // notify observers of the success
            updateDeleteCardResponse(true);
        } else {

            // This return value is ignored.
            application.getApplicationContext();
            HashSet<String> serviceResponseCodes = response.getResponseCodesAsHashSet();

            // Access errors are handled inside checkAccessErrors, so no delete result is published
            // for them.
            if (checkAccessErrors(serviceResponseCodes, application)) {
                // nothing more to do for access errors
            } else {
                // not an access error; check for http errors
                String resource = checkHttpErrors(serviceResponseCodes, application);
                // A null resource means no HTTP error was found in the codes.
                if (resource == null) {
                    // no http error: plain failure of the service call
                    updateDeleteCardResponse(false);
                } else {
                    // http error: pass its message on to listeners
                    httpFailed(resource);
                }
            }
        }
    }


    private void processMakePrimaryCard(CreditCardResponse response) {
        if (response.isBodyResponseCodeOk()) {
			/*
			{
				"VersionResponse": "R1",
				"ResponseCodes": [
					"Success"
				],
				"Vehicles": [
					"AAA-AAA",
					"BBB-BBB"
				],
				"CreditCards": [
                ...
			*/
            // assure current memory state which is mutable is the fresh one
            List<CreditCard> user_credit_cards = response.getActiveCards();
            // The cached cards are replaced before observers are told, so they read the updated
            // list.
            userInstance.replaceCreditCards(user_credit_cards);

            // notify observers of the success
            updateMakePrimaryResponse(true);
        } else {

            application.getApplicationContext();
            HashSet<String> serviceResponseCodes = response.getResponseCodesAsHashSet();
            // Unlike delete, this path does not check for HTTP errors. Any other failure publishes
            // false.
            if (checkAccessErrors(serviceResponseCodes, application)) {
                // nothing more to do for access errors
            } else {
                // notify observers of the failure
                updateMakePrimaryResponse(false);
            }
        }
    }

    public void deleteCard(int num) {
        // Without connectivity, no request is made, and only the no-connection message is
        // published.
        if (hasConnectivity(application)) {
            // The second argument selects the operation: 1 deletes here and 0 makes primary in
            // makePrimaryCard. The request runs on a new thread and the result is handled on the
            // main thread.
            accountService.setCreditCard(num, 1)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(error -> handleDeleteCardError(error) )
                    .subscribe(
                            response -> processDeleteCard(response));
        } else {
            httpFailed(application.getResources().getString(io.frameview.hangtag.httry1.networkservices.NetworkError.NO_CONNECTION.resource()));
        }
    }

    public CreditCard  getCreditCard() {
        return creditCard;
    }

    void httpFailed(String message) { didHttpFail.onNext(message); }

    public void makePrimaryCard(int num) {
        if (hasConnectivity(application)) {
            accountService.setCreditCard(num, 0)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(error -> handleMakePrimaryCardError(error) )
                    .subscribe(
                            response -> processMakePrimaryCard(response));
        } else {
            httpFailed(application.getResources().getString(io.frameview.hangtag.httry1.networkservices.NetworkError.NO_CONNECTION.resource()));
        }
    }

    /**
     * This picks the cached card whose numeric id matches. If none matches, the previous
     * creditCard stays. Card ids that are not numeric throw inside getCardId.
     */
    public void setCreditCard(int cardNumberFromTheUser) {

        // cardId is factored as an int
        List<CreditCard> creditCards = userInstance.getCreditCards();
        for (CreditCard creditCard: creditCards) {
            if (creditCard.getCardId() == cardNumberFromTheUser) {
                this.creditCard = creditCard;
                break;
            }
        }
    }

    void updateDeleteCardResponse(boolean success) {wasCardDeleted.onNext(success); }

    void updateMakePrimaryResponse(boolean success) {wasCardMadePrimary.onNext(success); }

}
