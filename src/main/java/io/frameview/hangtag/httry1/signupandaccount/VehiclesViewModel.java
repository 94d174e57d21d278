/*
 * deleteVehicle sends a setVehicle request off the main thread and handles the reply on the main
 * thread. On success, the reply's active vehicles replace those in userInstance and
 * wasVehicleDeleted emits true. Access errors go to the base class, HTTP errors go to didHttpFail,
 * and any other failure emits false. setVehicleListener forwards only true values from
 * userInstance.didVehiclesChange to this model's didVehiclesChange. That subscription is kept in
 * compositeSubscription, which unsubscribeRx clears.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import app.account.AccountService;
import app.account.OperationCodes;
import app.account.VehicleListResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Backs the vehicle list screen: deletes vehicles and relays vehicle-list changes from
 * UserSession.
 */
public class VehiclesViewModel extends BaseViewModel {

    public Context context;

    public HangTagApplication application;

    public UserSession userInstance;

    public OperationCodes accountServiceConstants;

    public AccountService accountService;

    CompositeSubscription compositeSubscription = new CompositeSubscription();

    PublishSubject<Boolean> wasVehicleDeleted = PublishSubject.create();
    PublishSubject<Boolean> didVehiclesChange = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    /**
     * Swallows transport errors: the stream completes empty, so no deletion event is emitted.
     */
    private Observable<VehicleListResponse> handleDeleteError(Throwable error) {
      return Observable.empty();
    }


    private void processDeleteVehicle(VehicleListResponse response) {

        // On success the session's vehicle list becomes the reply's active list, which can fire
        // userInstance.didVehiclesChange for any listener that is set.
        if (response.isBodyResponseCodeOk()) {

            userInstance.replaceVehicles(response.getActiveVehicles());

            updateDeleteVehicleResponse(true);
            return;
        }

        Context context = application.getApplicationContext();

        HashSet<String> responseCodes = response.getResponseCodesAsHashSet();

        // When the base class handles an access error, no deletion event is emitted.
        if (checkAccessErrors(responseCodes, application)) {
            return;
        }

        String httpError = checkHttpErrors(responseCodes, application);

        if (httpError != null) {
            httpFailed(httpError);
            return;
        }

        // Covers every other failure, including replies with no recognised code.
        updateDeleteVehicleResponse(false);
    }

    void httpFailed(String errorMessage) {
        didHttpFail.onNext(errorMessage);
    }

    void updateDeleteVehicleResponse(boolean bool) {
        wasVehicleDeleted.onNext(bool);
    }

    void didVehiclesUpdate(boolean didUpdate) {
        didVehiclesChange.onNext(didUpdate);
    }

    public List<Vehicle> getVehicles() {
        return userInstance.getVehicles();
    }

    /**
     * clear() unsubscribes the held subscriptions but leaves the composite usable, so
     * setVehicleListener can be called again afterwards.
     */
    public void unsubscribeRx() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public int maxVehiclesLimit() {
        return userInstance.getMaxVehicles();
    }

    /**
     * Returns false when userInstance is null, as well as when the session reports it is invalid.
     */
    public Boolean isUserValid(){
        Boolean isUserValid = false;
        if(userInstance != null){
            if(userInstance.isUserValid()){
                isUserValid = true;
            }
        }
        return isUserValid;
    }

    /**
     * Each call adds one more subscription, so calling it twice makes every change emit twice
     * until unsubscribeRx runs.
     */
    public void setVehicleListener() {
        compositeSubscription.add(
                userInstance.didVehiclesChange
                        .filter(didChange -> didChange)
                        .subscribe(this::didVehiclesUpdate));
    }

    public void deleteVehicle(Vehicle vehicleToDelete) {
        if (hasConnectivity(application)) {
            String vehicleLicencePlate = vehicleToDelete.getLicensePlate();
            String vehicleState = vehicleToDelete.getLicensePlateStateProvince();
            String vehicleTag = vehicleToDelete.getVehicleType();
            int remove = 1;

            // The vehicle is identified by its plate, state or province, and vehicle type.
            accountService.setVehicle(vehicleLicencePlate, vehicleState, vehicleTag, remove)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(err -> handleDeleteError(err))
                    .subscribe(response -> processDeleteVehicle(response));
        } else {
            // With no connection, no request is sent and only didHttpFail fires.
            httpFailed(
                    application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }
}
