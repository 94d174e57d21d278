/*
 * Fetches one month of purchase entries and asks the payment service to email a purchase-history
 * report, publishing results through PublishSubjects. Both requests run on a new thread and
 * deliver on the main thread. A month load replaces purchases and emits true on
 * didTransactionsChange, and the report call emits true or false on wasPDFSent. Month-load
 * failures become localized messages, on didHttpFail for network and HTTP errors or on didFail for
 * purchase codes, after the base class handles access errors; subscribers must attach before
 * calling, since PublishSubject keeps no earlier values.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import app.parking.OrderHistoryMonthResponse;
import app.parking.PaymentService;
import app.parking.PurchaseErrorCode;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class PurchaseHistoryManager extends BaseViewModel {
    public HangTagApplication application;

    public UserSession userInstance;

    public PaymentService paymentService;

    /**
     * Null until the first successful month load; each success replaces the whole list.
     */
    ArrayList<PurchaseHistoryEntry> purchases;

    PublishSubject<Boolean> didTransactionsChange = PublishSubject.create();

    PublishSubject<String> didFail = PublishSubject.create();

    PublishSubject<String> didHttpFail = PublishSubject.create();

    PublishSubject<Boolean> wasPDFSent = PublishSubject.create();

    public Context context;

    void didOrderHistoryMonthTransactionsUpdate(boolean b) {
        didTransactionsChange.onNext(b);
    }

    void didFail(String errorMessage) {
        didFail.onNext(errorMessage);
    }

    void httpFailed(String errorMessage) {
        didHttpFail.onNext(errorMessage);
    }


    /**
     * month and year go to the service as given. With no connectivity, the no-connection message
     * is emitted and no request is made.
     */
    public void getPurchaseHistoryMonth(int month, int year) {
        if (hasConnectivity(application)) {
            paymentService.getPurchaseHistoryMonth(month, year)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(this::handleGetOrderHistoryMonthError)
                    .subscribe(this::processGetOrderHistoryMonth);
        } else {
            NetworkError error = NetworkError.NO_CONNECTION;
            httpFailed(application.getResources().getString(error.resource()));
        }
    }

    private void processGetOrderHistoryMonth(OrderHistoryMonthResponse orderHistoryMonthResponse) {

        if(orderHistoryMonthResponse.isBodyResponseCodeOk()) {
            ArrayList<PurchaseHistoryEntry> PurchaseHistory = orderHistoryMonthResponse.getPurchases();

            if(PurchaseHistory != null) {
                purchases = PurchaseHistory;
                didOrderHistoryMonthTransactionsUpdate(true);
            }
        } else {
            // Error order: the base class handles access errors and ends processing, then a mapped
            // HTTP error goes to didHttpFail, and purchase codes are checked only when neither
            // applies.
            Context c = application.getApplicationContext();

            HashSet<String> errorCodes = orderHistoryMonthResponse.getResponseCodesAsHashSet();

            if (!checkAccessErrors(errorCodes, application)) {
                String httpError = checkHttpErrors(errorCodes, application);

                if (httpError == null) {
                    String outputError = "";

                    // NO_PURCHASE_FOR_MONTH wins when both codes are present; if neither matches,
                    // didFail still fires with an empty string.
                    PurchaseErrorCode purchaseErrorCode = PurchaseErrorCode.NO_PURCHASE_FOR_MONTH;
                    if (errorCodes.contains(purchaseErrorCode.code())) {
                        outputError = c.getResources().getString(purchaseErrorCode.resource());
                    } else {
                        purchaseErrorCode = PurchaseErrorCode.COULD_NOT_SEND_PURCHASE_HISTORY;
                        if (errorCodes.contains(purchaseErrorCode.code())) {
                            outputError = c.getResources().getString(purchaseErrorCode.resource());
                        }
                    }

                    didFail(outputError);
                } else {
                    httpFailed(httpError);
                }
            }
        }
    }

    /**
     * Every thrown error is reported as no connection, and the empty Observable ends the stream
     * without reaching processGetOrderHistoryMonth.
     */
    private Observable<OrderHistoryMonthResponse> handleGetOrderHistoryMonthError(Throwable throwable) {
        httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        return Observable.empty();
    }



    /**
     * Unlike the month load, this makes no connectivity check. userInstance must be set, as its
     * email is the destination address.
     */
    public void getPurchaseHistoryReportByEmail(int month, int year) {
        String address = userInstance.getEmail();
        paymentService.getPurchaseHistoryReportByEmail(month, year, address)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::handlePDFError)
                .subscribe(this::processPDFResponse);
    }

    private Observable<OrderHistoryMonthResponse> handlePDFError(Throwable throwable) {
        return null;
    }

    /**
     * An OK body emits true, while an HTTP error and any other code both emit false; after a
     * handled access error, nothing is emitted.
     */
    private void processPDFResponse(OrderHistoryMonthResponse orderHistoryMonthResponse) {
        if(orderHistoryMonthResponse.isBodyResponseCodeOk()) {
            wasPDFSent.onNext(true);
        } else {
            HashSet<String> errorCodes = orderHistoryMonthResponse.getResponseCodesAsHashSet();

            if (!checkAccessErrors(errorCodes, application)) {
                String httpError = checkHttpErrors(errorCodes, application);

                if (httpError == null) {
                    wasPDFSent.onNext(false);
                } else {
                    wasPDFSent.onNext(false);
                }
            }

        }
    }



    public ArrayList<PurchaseHistoryEntry> getPurchases() {
        return purchases;
    }
}
