/*
 * Loads the purchase history as monthly summary rows and reports the outcome through two
 * PublishSubjects. getOrderHistorySummary checks connectivity, calls the payment service on a new
 * thread and handles the response on the main thread. A good response replaces currentRows in
 * reversed order and emits true on didRowsChange, while failures emit a localized message on
 * didHttpFail. PublishSubject does not replay earlier values, so observers must subscribe before
 * the request is made, then read the rows through getRows.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import app.parking.OrderHistoryResponse;
import app.parking.PaymentService;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class OrderHistorySummary extends BaseViewModel {
    public HangTagApplication application;

    public UserSession userInstance;

    public PaymentService paymentService;

    /**
     * Null until the first successful load; each success replaces it with the service's list,
     * reversed in place.
     */
    ArrayList<MonthSummary> currentRows;

    PublishSubject<Boolean> didRowsChange = PublishSubject.create();

    PublishSubject<String> didHttpFail = PublishSubject.create();

    public Context context;

    void didOrderHistoryRowsUpdate(boolean b) {
        didRowsChange.onNext(b);
    }

    void httpFailed(String errorMessage) {
        didHttpFail.onNext(errorMessage);
    }



    public void getOrderHistorySummary() {
        if (hasConnectivity(application)) {
            paymentService.getPurchaseHistory()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(this::handleGetOrderHistoryError)
                    .subscribe(this::processGetOrderHistory);
        } else {
            NetworkError error = NetworkError.NO_CONNECTION;
            httpFailed(application.getResources().getString(error.resource()));
        }
    }

    private void processGetOrderHistory(OrderHistoryResponse orderHistoryResponse) {
        // A bad body code goes to the base class first: handled access errors stop processing
        // here, otherwise a mapped HTTP error message, if any, is emitted.
        if(orderHistoryResponse.isBodyResponseCodeOk()) {
            ArrayList<MonthSummary> monthSummaries = orderHistoryResponse.getSummaryRows();

            // A null row list keeps the previous rows and emits nothing.
            if(monthSummaries != null) {
                //Reverse Collection
                Collections.reverse(monthSummaries);

                currentRows = monthSummaries;

                didOrderHistoryRowsUpdate(true);
            }
        } else {
            HashSet<String> errorCodes = orderHistoryResponse.getResponseCodesAsHashSet();
            if (!checkAccessErrors(errorCodes, application)) {
                String httpError = checkHttpErrors(errorCodes, application);

                if (httpError != null) {
                    httpFailed(httpError);
                }
            }
        }
    }

    /**
     * Every thrown error, whatever its cause, is reported with the no-connection message, and the
     * empty Observable completes the stream so processGetOrderHistory is never called.
     */
    private Observable<OrderHistoryResponse> handleGetOrderHistoryError(Throwable throwable) {
        httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        return Observable.empty();
    }

    public ArrayList<MonthSummary> getRows() {
        return currentRows;
    }
}
