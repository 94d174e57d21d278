/*
 * Fetches one purchase by its number through PaymentService for the receipt screen. The call runs
 * on a new thread and its reply is handled on the main thread, where it either keeps the purchase
 * and signals success or sorts the refusal into access, HTTP or internal errors, each reported on
 * its own subject. Without connectivity no request is made.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import app.parking.PaymentService;
import app.parking.PurchaseResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Loads one purchase of the history for its receipt screen and signals the outcome through
 * PublishSubjects.
 */
public class PurchaseViewModel extends BaseViewModel {

    public HangTagApplication application;
    public UserSession userInstance;
    public PaymentService paymentService;

    /**
     * The purchase last loaded; null until then.
     */
    public PurchaseHistoryEntry purchase;

    PublishSubject<Boolean> isGetPurchaseResponseOk = PublishSubject.create();
    PublishSubject<String> didFail = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();
    PublishSubject<Boolean> whenMapSessionsChange = PublishSubject.create();

    public void getPurchase(String purchaseNumber) {
        if (hasConnectivity(application)) {
            // Delivery on the main thread lets subscribers of the subjects update views directly.
            paymentService.getPurchase(purchaseNumber)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::processGetPurchase);
        } else {
            didHttpFail.onNext(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    /**
     * A purchase in the reply is kept and announced; otherwise access errors, then HTTP errors
     * are handled, and any other refusal fails the screen.
     */
    private void processGetPurchase(PurchaseResponse response) {
        if (response.isResponseOk()) {
            // Stored before the signal so subscribers can read purchase at once.
            purchase = response.getPurchase();
            isGetPurchaseResponseOk.onNext(true);
            return;
        }
        HashSet<String> errorCodes = response.getResponseCodesAsHashSet();
        if (checkAccessErrors(errorCodes, application)) {
            // An access error is handled by the base class, and nothing is emitted here.
            return;
        }
        String httpError = checkHttpErrors(errorCodes, application);
        if (httpError != null) {
            didHttpFail.onNext(httpError);
        } else {
            // Refusals with no HTTP error message end as the internal-error message on didFail.
            didFail.onNext(application.getResources().getString(NetworkError.INTERNAL_ERROR.resource()));
        }
    }
}
