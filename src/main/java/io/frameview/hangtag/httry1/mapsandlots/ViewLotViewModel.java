/*
 * Holds the lot a screen is showing and answers questions about it using a PaymentManager and an
 * optional StaffPrivilege. getLotDetail fetches a lot through LotsService on a new thread and
 * handles the response on the main thread. parseGetLotResponse either keeps the first lot returned
 * and emits true on isViewLotResponseOk, or passes error codes to the access check and then to
 * didHttpFail. The public service fields such as application, lotsService and permissionManager
 * must be set before these calls are used.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import lots.LotResponse;
import lots.LotsService;

public class ViewLotViewModel extends BaseViewModel {
    /**
     * Detail flag passed to getLotWithId; getLotDetail always asks for WITH_DETAIL (1).
     */
    private static final int WITHOUT_DETAIL=0;
    private static final int WITH_DETAIL=1;

    public HangTagApplication application;
    public PaymentManager permissionManager;
    StaffPrivilege privilege;
    public LotsService lotsService;
    public Context context;
    public UserSession userInstance;
    Lot lot;
    EPass ePass;
    /**
     * PublishSubjects only hand subscribers the values emitted after they subscribe, so observers
     * must subscribe before getLotDetail runs.
     */
    PublishSubject<Boolean> isViewLotResponseOk = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    public void loadUser() {
        userInstance.getAccountForUser();
    }

    private void parseGetLotResponse(LotResponse response) {
        if (response.isBodyResponseCodeOk()) {
            List<Lot> responseLots = response.getLots();
            // An ok response that contains no lots emits nothing, so observers hear neither
            // success nor failure.
            if(responseLots != null && responseLots.size()> 0) {
                lot = responseLots.get(0);
                updateViewLotResponse(true);
            }
        } else {
            application.getApplicationContext();
            HashSet<String> errorCodes = response.getResponseCodesAsHashSet();
            //check for authentication and authorization errors and let user know
            if (!checkAccessErrors(errorCodes, application)) {
                //check for other errors
                String errorMessage = checkHttpErrors(errorCodes, application);
                if (errorMessage != null) {
                    httpFailed(errorMessage);
                }
            }
        }
    }

    private Observable<LotResponse> handleGetLotError(Throwable error) {
        return null;
    }

    public void getLotDetail(String lotId) {
        if (hasConnectivity(application)) {
            // The request runs on a new thread, and observeOn moves parsing and the subject
            // emissions onto the main thread, where UI subscribers can use them directly.
            lotsService.getLotWithId(lotId, WITH_DETAIL)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(error -> handleGetLotError(error))
                    .subscribe(response -> {
                        parseGetLotResponse(response);
                    });

        } else {
            // With no connectivity, no request is made and the localized NO_CONNECTION message
            // goes to didHttpFail instead.
            String errorMessage = application.getResources().getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(errorMessage);
        }
    }

    public void setEpass(EPass ePass) {
        this.ePass = ePass;
    }

    public Lot getLot() {
        return lot;
    }

    /**
     * With org.json, putting a null value removes the key, so a null distance leaves only "lotId"
     * in the result. A JSONException is turned into an unchecked RuntimeException.
     */
    public JSONObject getMixpanelDirectionsProperties(Float distance, String lotId) {
        JSONObject properties;
        try {
            properties = new JSONObject();
            properties.put("distance", distance);
            properties.put("lotId", lotId);


        } catch (JSONException e) {
            throw new RuntimeException("Could not encode errors in JSON");
        }
        return properties;
    }

    /**
     * Builds the same two keys as the directions properties, and handles null and JSONException
     * the same way.
     */
    public JSONObject getMixpanelGetQuoteProperties(Float distance, String lotId) {
        JSONObject properties;
        try {
            properties = new JSONObject();
            properties.put("distance", distance);
            properties.put("lotId", lotId);


        } catch (JSONException e) {
            throw new RuntimeException("Could not encode errors in JSON");
        }
        return properties;
    }

    public void setPrivilege(StaffPrivilege privilege) {
        this.privilege = privilege;
    }


    public double getDiscount(){
        // Without a privilege there is no discount, so this returns 0.
        return privilege != null ? privilege.discount : 0;
    }

    public Boolean freeParking(){
        return privilege != null && privilege.freeParking == Boolean.TRUE;
    }

    /**
     * Returns false when there is no lot or no lotId, without asking permissionManager.
     */
    public Boolean doesUserHavePermitOnLot() {
        return lot !=null && lot.lotId !=null && permissionManager.hasEpassForLot(lot.lotId);
    }

    public Boolean doesUserHaveActivePermitOnLot() {
        boolean result = false;
        if(lot !=null && lot.lotId !=null && permissionManager.hasActiveEpassForLot(lot.lotId)) {
            result = true;
        }
        return result;
    }

    /**
     * Returns null unless the current lot has a permit according to doesUserHavePermitOnLot.
     */
    public EPass getPermitForLot() {
        return (lot != null && lot.lotId != null && doesUserHavePermitOnLot())?
                 permissionManager.getPermitForLot(lot.lotId) : null;
    }

    /**
     * Unlike the methods based on the current lot, this one works from the lotId passed in. It
     * returns null when either the id or permissionManager is missing.
     */
    public EPass getActiveEPass(final String lotId) {
        if (lotId !=null && permissionManager != null) {
            return permissionManager.getEPassWithLot(lotId) ;
        } else {
            return null;
        }
    }

    public StaffPrivilege getActivePrivilege(final String lotId) {
        if (lotId !=null && permissionManager != null) {
            return permissionManager.getPrivilegeWithLot(lotId) ;
        } else {
            return null;
        }

    }

    public Boolean checkGivenLotIdHasMutliplePrivileges(String lotId) {
        if (lotId !=null && permissionManager != null) {
            if (permissionManager.checkLotHasMultiplePrivileges(lotId)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public Boolean doesUserHaveActivePermitOnLotWithPrepaidParking(){
        return doesUserHaveActivePermitOnLot() && isPrepaidParking()? true : false;
    }

    public Boolean isPrepaidParking(){
        return privilege != null && privilege.freeParking?true:false;
    }

    public Boolean isUserValid(){
        return userInstance != null && userInstance.isUserValid()?true:false;
    }

    /**
     * Replaces the current lot with one built from the permit and returns it.
     */
    public Lot setCurrentLot(ParkingPermit permit){
        lot = new Lot(permit);
        return lot;
    }

    void httpFailed(String errorMsg) {
        didHttpFail.onNext(errorMsg);
    }

    public Boolean hasZone(){
        return privilege != null && privilege.zoneId !=null ?true:false;
    }


    /**
     * Returns the week rotated to start at the given day, for example "Thu" gives Thu, Fri, Sat,
     * Sun, Mon, Tue, Wed. matches needs the whole string to match, so "thu" or "Thursday" gets an
     * empty list. The rotated lists come from Arrays.asList and are fixed-size, so adding to them
     * throws.
     */
    public List<String> getDaysOrder(String dayOfWeek){
        List<String> daysOrder = new ArrayList();
        if(dayOfWeek.matches("Mon")){
            daysOrder = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun");
        }
        if(dayOfWeek.matches("Tue")){
            daysOrder = Arrays.asList("Tue", "Wed", "Thu", "Fri", "Sat", "Sun", "Mon");
        }
        if(dayOfWeek.matches("Wed")){
            daysOrder = Arrays.asList("Wed", "Thu", "Fri", "Sat", "Sun", "Mon", "Tue");
        }
        if(dayOfWeek.matches("Thu")){
            daysOrder = Arrays.asList("Thu", "Fri", "Sat", "Sun", "Mon", "Tue", "Wed");
        }
        if(dayOfWeek.matches("Fri")){
            daysOrder = Arrays.asList("Fri", "Sat", "Sun", "Mon", "Tue", "Wed", "Thu");
        }
        if(dayOfWeek.matches("Sat")){
            daysOrder = Arrays.asList("Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri");
        }
        if(dayOfWeek.matches("Sun")){
            daysOrder = Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat");
        }
        return daysOrder;
    }

    /**
     * Returns null when there is no current lot or lotId.
     */
    public MapSession getMapSessionForCurrentLot() {
        MapSession val = null;
        if(lot !=null && lot.lotId !=null) {
            val = permissionManager.getMapSessionForLotId(lot.lotId);
        }
        return val;

    }

    void setLot(Lot lot){
        this.lot = lot;
    }

    void updateViewLotResponse(boolean itWasSuccessful){
         isViewLotResponseOk.onNext(itWasSuccessful);
    }

    /**
     * The privilege is only replaced when a lookup finds one. If the lookup finds nothing, any
     * earlier privilege stays in place.
     */
    public void setPrivilegeIfExists(){
        //if existing lot and can look up privilege then set it
        if(lot != null && permissionManager != null){
            StaffPrivilege staffPrevilege = permissionManager.getPrivilegeWithLot(lot.getLotId());
            if(staffPrevilege != null){
                setPrivilege(staffPrevilege);
            }
        }
    }


}
