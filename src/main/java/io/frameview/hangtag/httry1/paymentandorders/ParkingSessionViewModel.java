/*
 * Backs the parking session screen: it answers state queries from the user session and the payment
 * manager, and reports asynchronous results through PublishSubjects that the activity subscribes
 * to. Setting a purchase vehicle normalizes the picked plate and calls the payment service off the
 * main thread. The response then becomes true or false on isSetPurchaseVehicleResponseOk, or a
 * message on didHttpFail. Retrieving a purchase permission records the wanted purchase number,
 * listens for the manager's finish signal and asks it to refresh, then stores the matching
 * ParkingPermit and emits on didPurchasePermissionsUpdate. PublishSubjects do not replay, so
 * subscribers must attach before the calls that emit.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.mapsandlots.MapSession;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import app.parking.PaymentService;
import app.parking.SetPurchaseVehicleResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ParkingSessionViewModel extends BaseViewModel {

    @Inject
    public HangTagApplication application;

    @Inject
    public Context context;

    public PaymentService paymentService;

    @Inject
    public UserSession userInstance;

    @Inject
    public PaymentManager permissionManager;

    PublishSubject<Boolean> isSetPurchaseVehicleResponseOk;

    PublishSubject<Boolean> didVehiclesChange;
    PublishSubject<String> didHttpFail;

    public ParkingPermit currentPurchasePermission;
    /**
     * Pending purchase number; it is non-null only between retrievePurchasePermission and the next
     * finish signal from the payment manager.
     */
    public String currentPurchasePermissionToRetrievAndSet;
    PublishSubject<Boolean> didPurchasePermissionsUpdate;

    /**
     * Last plate chosen in setPurchaseVehicle, kept in the display form from the picker, before
     * normalization.
     */
    String newPlate;

    /**
     * All four subjects are created here, so they are never null once the object exists.
     */
    @Inject
    public ParkingSessionViewModel() {
        super();
        isSetPurchaseVehicleResponseOk = PublishSubject.create();

        didVehiclesChange = PublishSubject.create();
        didHttpFail = PublishSubject.create();

        didPurchasePermissionsUpdate = PublishSubject.create();
    }

    /*
     * get state methods
     * ---------------------------------------------------------------------------------------------
     */

    public boolean doShowRatingWindow() {
        // True only for a user who has not rated the app or seen the window this session, and
        // whose order count is a multiple of three: counts 0, 3 and 6 qualify, 4 does not. A true
        // answer also sets the session flag, so the call itself uses up the one showing per
        // session.
        Boolean doShow = false;

        if (userInstance != null) {
            if (!userInstance.hasRatedApp() && !userInstance.hasAlreadySeenRateAppWindowInThisSession) {
                if (userInstance.getOrderCount() % 3 == 0) {
                    doShow = true;
                    userInstance.hasAlreadySeenRateAppWindowInThisSession = true;
                }
            }
        }
        return doShow;
    }


    public Boolean doesUserHaveCreditCards() {
        Boolean doesHaveCards = false;
        // isUserValid is checked first, so the card count is never read from a missing session.
        if (isUserValid() && userInstance.getCreditCardsCount() > 0) {
            doesHaveCards = true;
        }
        return doesHaveCards;
    }

    public String getClientName(String epassIdBeingCreated) {
        return userInstance.getClientNameForEpassId(epassIdBeingCreated);
    }

    public EPass getEpass(String epassId) {
        return permissionManager.getEPermit(epassId);
    }

    public List<String> getLicensePlates(Context context) {
        // Builds the picker entries: when under the vehicle limit it appends the add-vehicle
        // string, then it always inserts the select-vehicle string at index 0. Two plates with a
        // limit of three give [select, plate1, plate2, add]; three plates give [select, plate1,
        // plate2, plate3].
        int maxVehicles = userInstance.getMaxVehicles();
        List<String> vehiclesList = userInstance.getLicensePlates();
        if (vehiclesList.size() < maxVehicles) {
            vehiclesList.add(context.getString(R.string.vehicle_position_add_vehicle_plus));
        }
        vehiclesList.add(0, context.getString(R.string.vehicle_position_select_vehicle));
        return vehiclesList;
    }

    public ParkingPermit getPurchasePermission(String purchaseNumber){
        return permissionManager.getPurchasePermission(purchaseNumber);
    }

    /**
     * Joins plates with ", " and uses hasNext to leave no trailing separator: [A, B, C] gives "A,
     * B, C", a single plate gives just that plate, and no plates give "".
     */
    public String getValidLicensePlatesForEpass() {
        String vehicleSummary = "";
        List<String> licensePlatesList = userInstance.getLicensePlates();
        Iterator<String> licensePlateIterator = licensePlatesList.iterator();
        String thisPlate = null;

        while (licensePlateIterator.hasNext()) {
            thisPlate = licensePlateIterator.next();
            if (licensePlateIterator.hasNext()) {
                vehicleSummary += thisPlate + ", ";
            } else {
                vehicleSummary += thisPlate;
            }
        }
        return vehicleSummary;
    }

    /*
     * did something change with models
     * ---------------------------------------------------------------------------------------------
     */
    void didVehiclesUpdate(boolean vehiclesUpdate) {
        didVehiclesChange.onNext(vehiclesUpdate);
    }

    void httpFailed(String mb) {
        didHttpFail.onNext(mb);
    }

    /*
     * loading user stuff
     * ---------------------------------------------------------------------------------------------
     */
    public Boolean isUserValid() {
        Boolean isValidUser = false;
        if (userInstance != null && userInstance.isUserValid()) {
            isValidUser = true;
        }
        return isValidUser;
    }

    public void loadUser() {
        // Does nothing without a valid user; otherwise asks the session to fetch the account.
        if (isUserValid()) {
            userInstance.getAccountForUser();
        }
    }

    public void retrievePurchasePermission(String purchaseNumber){
        // The user is reloaded even when purchaseNumber is null; only a non-null number starts a
        // permission lookup. The listener is attached before updateAllPermissions so that the
        // finish signal from this refresh can reach it.
        userInstance.loadUser();
        if(purchaseNumber != null){
            currentPurchasePermissionToRetrievAndSet = purchaseNumber;
            setPermissionManagerListener();
            permissionManager.updateAllPermissions(true);
        }
    }

    public void setCurrentPurchasePermissionWithMapSession(MapSession mapSession){
        // Reads the manager's current permissions directly, with no refresh.
        currentPurchasePermission = getPurchasePermission(mapSession.purchaseNumber);
    }

    public void setPermissionManagerListener(){
        // Each call adds another subscription to the manager's subject. The subscription is not
        // kept here, so this class never unsubscribes it.
        permissionManager.isPurchasePermissionsResponseFinished
                .subscribe(value -> didPurchasePermissionsResponseFinish(value));
    }
    private void didPurchasePermissionsResponseFinish(Boolean isFinished){
        // The finish value itself is ignored. Clearing the pending number after use means later
        // finish signals, including those from extra subscriptions, change nothing until another
        // retrieval is requested.
        if(currentPurchasePermissionToRetrievAndSet != null) {
            currentPurchasePermission = getPurchasePermission(currentPurchasePermissionToRetrievAndSet);
            currentPurchasePermissionToRetrievAndSet = null;
            didPurchasePermissionsUpdate.onNext(true);
        }
    }

    /*
     * Set a vehicle on a purchase
     * ---------------------------------------------------------------------------------------------
     */
    public void setPurchaseVehicle(String transactionId, String licensePlateFromPicker) {
        newPlate = licensePlateFromPicker;

        // get server-side plate name
        String licensePlateForServer = userInstance.getNormalizedPlateFromDisplayPlate(licensePlateFromPicker);

        // Without connectivity no request is made, and the no-connection message goes out on
        // didHttpFail instead.
        if (hasConnectivity(application)) {
            // The request runs on a new thread and its result arrives on the main thread, so the
            // parse step and the subjects it feeds run there.
            paymentService.setPurchaseVehicle(transactionId, licensePlateForServer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(error -> handleSetPurchaseVehicleError(error))
                    .subscribe(response -> parseSetPurchaseVehicleResponse(response));
        } else {
            httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        }
    }

    private Observable<SetPurchaseVehicleResponse> handleSetPurchaseVehicleError(Throwable error) {
        return null;
    }

    private void parseSetPurchaseVehicleResponse(SetPurchaseVehicleResponse response) {

        // Besides success there are three outcomes. If the base class's checkAccessErrors reports
        // an access error, nothing is emitted here. Otherwise a message from checkHttpErrors goes
        // to didHttpFail, and no message means false on isSetPurchaseVehicleResponseOk.
        if (response.isBodyResponseCodeOk()) {
            updateSetPurchaseVehicleResponse(true);
        } else {
            application.getApplicationContext();
            HashSet<String> responseCodesHashSet = response.getResponseCodesAsHashSet();
            // Check for login error
            if (!checkAccessErrors(responseCodesHashSet, application)) {
                // check for app generated error
                String message = checkHttpErrors(responseCodesHashSet, application);
                if (message == null) {
                    // if no app generated error, report the failure
                    updateSetPurchaseVehicleResponse(false);
                } else {
                    // if failure is because of an app error, display that message and return
                    httpFailed(message);
                }
            }
        }
    }

    void updateSetPurchaseVehicleResponse(Boolean isOk) {
        // Only subscribers attached at this moment receive the result.
        isSetPurchaseVehicleResponseOk.onNext(isOk);
    }

    /*
     * user has rated the app
     * ---------------------------------------------------------------------------------------------
     */

    public void userRatedApp() {
        // Without a session the call does nothing.
        if (userInstance != null) {
            userInstance.userRatedApp();
        }
    }

}
