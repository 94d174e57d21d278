/*
 * Holds the signed-in user's account state in memory (email, phone, country code, password,
 * vehicles, credit cards, staff profiles) and mirrors part of it into the application's
 * SharedPreferences, so loadUserFromDisk can restore it on the next start. Each change to email,
 * phone, cards, vehicles or profiles emits true on a matching PublishSubject, and observers then
 * re-read the getters. getAccountForUser refreshes from the account service at most once per 300
 * seconds and rolls the timestamp back when a request fails. A second chain merges purchase
 * history and new orders into a per-user map of recent lots in ObjectStorage, then publishes a
 * sorted list through didMostRecentLotsChange. The public application field must be assigned
 * before any method that touches preferences or storage, because the constructor does not set it.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import app.parking.PaymentService;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.estaff.StaffProfile;
import io.frameview.hangtag.httry1.mapsandlots.LotOrderComparator;
import io.frameview.hangtag.httry1.mapsandlots.LotData;
import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.paymentandorders.MonthSummary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import app.account.AccountService;
import app.account.OperationCodes;
import app.account.HangTagAccountResponse;
import app.parking.OrderHistoryResponse;
import app.parking.OrderHistoryMonthResponse;
import storage.ObjectStorage;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryEntry;
import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;

/**
 * Not synchronized: the network callbacks are moved onto the Android main thread by observeOn, so
 * the state changes they make happen on that thread.
 */
public class UserSession {
    /**
     * Dereferenced without a null check by every preference and storage method, so it must be set
     * before those are called.
     */
    public HangTagApplication application;
    /**
     * Preference keys inside the application's private preferences file; logout removes all of
     * them except PREFS_MIXPANEL_ALIAS.
     */
    private static final String PREFS_EMAIL = "userEmail";
    private static final String PREFS_PHONE = "userPhone";
    private static final String PREFS_PHONE_COUNTRY_CODE = "userPhoneCountryCode";
    private static final String PREFS_COUNTRY_CODE = "userCountryCode";
    private static final String PREFS_PHONE_NORMALIZED = "userPhoneNormalized";
    private static final String PREFS_VEHICLE = "userVehicle";
    private static final String PREFS_USER_RATED_APP = "userRatedApp";
    /**
     * setUserCredentials appends the user's email to this prefix, which gives each account its own
     * recent-lots storage entry.
     */
    private static final String MOST_RECENT_LOTS_INTERNAL_STORAGE_KEY = "mostRecentLotsFile";
    /**
     * Only addOrderToMostRecentLotsInStorage checks this, dropping one entry when the stored map
     * holds more than this many; addLotsToMostRecentLotsInStorage does not check it.
     */
    private static final int MOST_RECENT_LOTS_MAX_SIZE = 5;
    private static final String PREFS_ORDER_COUNT = "userOrderCount";
    private static final String PREFS_BLUETOOTH_COUNT = "bluetoothCount";
    private static final String PREFS_MIXPANEL_ALIAS = "mixpanelAlias";
    /**
     * Set to true by setUserCredentials.
     */
    public boolean doesUserHaveCredentials = false;
    public Boolean hasAlreadySeenRateAppWindowInThisSession = false;
    public AccountService accountService;
    public OperationCodes accountServiceConstants;
    public PaymentService paymentService;
    /**
     * Zero means no limit was received; getMaxVehicles then reports 2.
     */
    private int maxVehicles;
    /* time of the last account request, in seconds */
    private long lastUpdate = 0L;
    /**
     * The lastUpdate value from before the latest setLastUpdate, kept so a failed request can be
     * rolled back.
     */
    private long oldLastUpdate = 0L;
    /**
     * Length of the window in which isUserDataFresh treats the account data as current, so
     * getAccountForUser skips the request.
     */
    private final static long LAST_UPDATE_IN_SECONDS = 300L;
    public Location lastKnownLocation;
    /**
     * Cache filled by sortAndNotifyMostRecentLots; read through getSortedMostRecentLotsArray,
     * which never returns null.
     */
    private ArrayList<LotData> sortedMostRecentLotsArray;

    /**
     * loadUserFromDisk sets this to true exactly when an email is stored in preferences.
     */
    boolean isUserLoggedIn;

    private String email;
    private String password;
    private String phoneNumber;
    private String phoneCountryCode;
    private String countryCode; // PREFS_COUNTRY_CODE
    private String phoneNumberNormalized;
    /**
     * Built only by setUserCredentials; until then getMostRecentKey substitutes an empty string.
     */
    private String mostRecentKey;
    /**
     * Normalized display plate of the primary vehicle, mirrored to PREFS_VEHICLE; getLicensePlates
     * uses it to put that plate first.
     */
    private String primaryPlate;

    private List<CreditCard> creditCards;
    /**
     * Size taken when replaceCreditCards stores the list; hasCreditCards reads this count, not the
     * list.
     */
    private int creditCardsCount;

    private int vehiclesCount;
    /**
     * Recomputed by setEpassCount on every replaceProfiles.
     */
    private int ePassCount;

    /**
     * replaceVehicles may swap this for the caller's own list object, so the object held here is
     * not always one this class created.
     */
    private List<Vehicle> vehicles = new ArrayList<>();
    /**
     * replaceProfiles stores the caller's list as given, possibly null; getProfilesCount,
     * getEStaffProfile and setEpassCount check for null.
     */
    private List<StaffProfile> profiles = new ArrayList<>();

    /**
     * Used by parseGetAccountResponse so that one successful account response also sets the
     * vehicle limit.
     */
    public void setUserCredentials(String email, String phoneCountryCode, String phoneNumber, String normalizedPhoneNumber, int maxVehicles){
        setUserCredentials(email, phoneCountryCode, phoneNumber, normalizedPhoneNumber);
        setMaxVehicles(maxVehicles);
    }

    public void setUserCredentials(String email, String phoneCountryCode, String phoneNumber, String normalizedPhoneNumber){
        this.saveUserEmail(email);
        this.saveUserPhone(phoneNumber, phoneCountryCode, normalizedPhoneNumber);
        this.mostRecentKey = MOST_RECENT_LOTS_INTERNAL_STORAGE_KEY + email;
        doesUserHaveCredentials = true;
    }
    /**
     * PublishSubject delivers only to observers subscribed at the time of onNext, so a late
     * subscriber misses earlier events and should read the getters after subscribing.
     */
    public UserSession(){
        didEmailChange = PublishSubject.create();
        didPhoneChange = PublishSubject.create();
        didCreditCardsChange = PublishSubject.create();
        didVehiclesChange = PublishSubject.create();
        didProfilesChange = PublishSubject.create();
        didMostRecentLotsChange = PublishSubject.create();
    }

    /**
     * saveUserEmail emits on this twice per call, once through setEmail and once itself.
     */
    public PublishSubject<Boolean> didEmailChange;

    /**
     * saveUserPhone emits on this four times per call, once from each of the three setters and
     * once at the end.
     */
    public PublishSubject<Boolean> didPhoneChange;

    public PublishSubject<Boolean> didCreditCardsChange;

    public PublishSubject<Boolean> didVehiclesChange;

    public PublishSubject<Boolean> didProfilesChange;

    public PublishSubject<Boolean> didMostRecentLotsChange;

// Account Methods

    public void setMaxVehicles(int maxVehicles){
        this.maxVehicles = maxVehicles;
    }
    public int getMaxVehicles(){
        // An unset limit (0) falls back to 2; any other value, negative included, is returned as
        // stored.
        return this.maxVehicles == 0 ? 2 : this.maxVehicles;
    }
    
    /**
     * The password lives only in memory and is never written to preferences; logout drops it
     * through removePassword.
     */
    private void setPassword(String password) {
        this.password = password;
    }
    public void removePassword() {
        this.password = null;
    }
    public void savePassword(String password) {
        setPassword(password);
    }
    public String getPassword() {
        // Returns an empty string rather than null, so callers can use the result without a check;
        // the other string getters follow the same rule.
        return password == null ? "" : password;
    }

    /**
     * A null clears the in-memory value but leaves any earlier stored value in place, which
     * loadUserFromDisk would then restore.
     */
    public void saveCountryCode(String countryCode){
        this.countryCode = countryCode;
        if (countryCode != null) {
            SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor peditor = prefs.edit();
            peditor.putString(PREFS_COUNTRY_CODE, countryCode);
            // commit writes synchronously on the calling thread, unlike the apply used in logout.
            peditor.commit();
        }
    }
    public String getCountryCode(){
        return countryCode == null ? "" : countryCode;
    }

    /**
     * Memory only; persisting the number happens through saveUserPhone.
     */
    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
        phoneDidChange(true);
    }
    public String getPhoneNumber() {
        return this.phoneNumber == null ? "" : this.phoneNumber;
    }

    public void setPhoneCountryCode(String phoneCountryCode){
        this.phoneCountryCode = phoneCountryCode;
        phoneDidChange(true);
    }
    public String getPhoneCountryCode(){

        return phoneCountryCode == null ? "" : phoneCountryCode;
    }
    public String getPhoneDisplay(){
        // Country code "1" and number "2025550100" give "+1 2025550100"; with neither set the
        // result is "+ ".
        return "+" + getPhoneCountryCode() + " " + getPhoneNumber();
    }
    public void setPhoneNormalized(String phoneNumberNormalized){
        this.phoneNumberNormalized = phoneNumberNormalized;
        phoneDidChange(true);
    }
    public String getPhoneNormalized() {
        return this.phoneNumberNormalized == null ? "" : this.phoneNumberNormalized;
    }


    /**
     * Memory only; saveUserEmail is the variant that also persists.
     */
    public void setEmail(String email) {
        this.email = email;
        emailDidChange(true);
    }

    /**
     * A null email is kept in memory, which makes isUserValid and hasEmail false, but any stored
     * email stays in preferences.
     */
    public void saveUserEmail(String email) {
        setEmail(email);
        if (email != null) {
            SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor peditor = prefs.edit();
            peditor.putString(PREFS_EMAIL, email);
            peditor.commit();
        }
        emailDidChange(true);
    }
    public String getEmail() {
        return email == null ? "" : email;
    }
    public Boolean hasEmail() {
        return email == null ? false : true;
    }

    /**
     * The setters update memory even for null values, but preferences are written only when all
     * three are non-null, so the three stored keys are always written together.
     */
    private void saveUserPhone(String phone, String phoneCountryCode, String normalizedPhone) {
        setPhoneNumber(phone);
        setPhoneCountryCode(phoneCountryCode);
        setPhoneNormalized(normalizedPhone);

        if (phone != null && normalizedPhone != null && phoneCountryCode != null) {
            SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor peditor = prefs.edit();
            peditor.putString(PREFS_PHONE, phone);
            peditor.putString(PREFS_PHONE_COUNTRY_CODE, phoneCountryCode);
            peditor.putString(PREFS_PHONE_NORMALIZED, normalizedPhone);
            peditor.commit();
        }
        phoneDidChange(true);
    }

    /**
     * Overwritten by the next loadUserFromDisk, which derives the flag from the stored email.
     */
    public void setUserLoggedIn(Boolean isLoggedIn){
        this.isUserLoggedIn = isLoggedIn;
    }

    /**
     * Checks only the in-memory email; phone and password are not consulted.
     */
    public boolean isUserValid(){
        return  this.email != null;
    }
    public void phoneDidChange(Boolean didPhoneChange){
        this.didPhoneChange.onNext(didPhoneChange);
    }

    public void emailDidChange(Boolean didEmailChange){
        this.didEmailChange.onNext(didEmailChange);
    }

    public void creditCardsDidChange(Boolean didCreditCardsChange){
        this.didCreditCardsChange.onNext(didCreditCardsChange);
    }

    public void vehiclesDidChange(Boolean didVehiclesChange){
        this.didVehiclesChange.onNext(didVehiclesChange);
    }

    public void profilesDidChange(Boolean didProfilesChange){
        this.didProfilesChange.onNext(didProfilesChange);
    }

    public boolean isUserLoggedIn(){
        return isUserLoggedIn;
    }

    /**
     * Stamps the time in whole seconds before the request is sent, so a second getAccountForUser
     * made while the first is still running sees fresh data and returns.
     */
    public void setLastUpdate(){
        this.oldLastUpdate = lastUpdate;
        lastUpdate = System.currentTimeMillis() / 1000L;
    }

    /**
     * Restores the pre-request stamp and zeroes the backup, so a second reset in a row leaves
     * lastUpdate at 0, which always reads as stale.
     */
    public void resetLastUpdate() {
        lastUpdate = oldLastUpdate;
        oldLastUpdate = 0L;
    }

    /**
     * With lastUpdate 1000, a clock of 1299 gives 299 < 300, so the data is fresh; at 1300 it is
     * stale. A lastUpdate of 0 is always stale.
     */
    public Boolean isUserDataFresh(){
        return (System.currentTimeMillis()/1000L - lastUpdate) < LAST_UPDATE_IN_SECONDS;
    }

    /**
     * The disk read supplies values at once; a successful network response later overwrites them
     * through setUserCredentials.
     */
    public void loadUser(){
        loadUserFromDisk();
        getAccountForUser();
    }

    /**
     * Assigns the fields directly rather than through the setters, so no change events fire; the
     * recent-lots key is not rebuilt here.
     */
    public void loadUserFromDisk(){


        this.isUserLoggedIn = false;

        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        email = prefs.getString(PREFS_EMAIL, null);
        phoneNumber = prefs.getString(PREFS_PHONE, null);
        phoneCountryCode = prefs.getString(PREFS_PHONE_COUNTRY_CODE, null);
        phoneNumberNormalized = prefs.getString(PREFS_PHONE_NORMALIZED, null);
        countryCode = prefs.getString(PREFS_COUNTRY_CODE, null);
        primaryPlate = prefs.getString(PREFS_VEHICLE, null);

        if (email != null)
        {
            isUserLoggedIn = true;
        }

        // Email and normalized phone may be null here when nothing is stored.
        application.logCrashReportUser(email, phoneNumberNormalized);

    }

    /**
     * Clears stored identity and counters, invalidates tokens, empties this user's recent-lots
     * entry, resets in-memory lists and timestamps, then reloads from disk, which finds no email
     * and so marks the user logged out.
     */
    public void logout(){
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();
        peditor.remove(PREFS_EMAIL);
        peditor.remove(PREFS_PHONE);
        peditor.remove(PREFS_PHONE_COUNTRY_CODE);
        peditor.remove(PREFS_PHONE_NORMALIZED);
        peditor.remove(PREFS_COUNTRY_CODE);
        peditor.remove(PREFS_VEHICLE);
        peditor.remove(PREFS_USER_RATED_APP);
        peditor.remove(PREFS_ORDER_COUNT);
        peditor.remove(PREFS_BLUETOOTH_COUNT);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the loadUserFromDisk at the end already reads the removed keys as null.
        peditor.apply();
        application.invalidateTokens();
        try {
            /*read the most recent objects and clear them*/
            HashMap<String, LotData> readMostRecentLots = (HashMap<String, LotData>) ObjectStorage.readObject(application.getApplicationContext(), getMostRecentKey());
            readMostRecentLots.clear();

            //put empty hash to overwrite file
            writeMostRecentLotsToStorage(readMostRecentLots);

        } catch (IOException ex) {
        } catch (ClassNotFoundException ex) {
        }
        // Each replace call emits its change event. Profiles get an empty list rather than null
        // because getClientNameForEpassId and getEpass iterate the list directly.
        removePassword();
        replaceVehicles(null);
        replaceCreditCards(null);
        replaceProfiles(new ArrayList<>());
        // Zeroing both stamps makes the next getAccountForUser run at once, even within 300
        // seconds of the previous fetch.
        lastUpdate = 0L;
        oldLastUpdate = 0L;
        loadUserFromDisk();
    }


    /**
     * Rolls the timestamp back so the next call retries instead of waiting out the window; the
     * empty observable completes without reaching parseGetAccountResponse.
     */
    private Observable<HangTagAccountResponse> handleGetAccountError(Throwable throwable){
        resetLastUpdate();
        return Observable.empty();

    }
    /**
     * A response that is not OK also rolls the timestamp back, so it is treated like a transport
     * error.
     */
    private void parseGetAccountResponse(HangTagAccountResponse response){

        if(response.isBodyResponseCodeOk()){

            setUserCredentials(response.getEmail(), response.getPhoneCountryCode(),
                 response.getPhoneNumber(), response.getNormalizedPhoneNumber(), response.getMaxVehicles());

            List<Vehicle> vehicles = response.getActiveVehicles();
            // A missing vehicle list from the server leaves the current vehicles untouched; an
            // empty one clears them. The same applies to the cards below.
            if(vehicles != null){
                replaceVehicles(vehicles);
            }

            List<CreditCard> cards = response.getActiveCreditCards();
            if(cards != null){
                replaceCreditCards(cards);
            }
        }else{
            resetLastUpdate();
        }
    }
    /**
     * Returns immediately while the data is fresh; otherwise the request runs on a new thread and
     * parseGetAccountResponse runs on the main thread.
     */
    public void getAccountForUser(){
        if (isUserDataFresh()){
            return;
        }
        setLastUpdate();

        UserSession user = this;

        accountService.getUserAccount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> user.handleGetAccountError(throwable))
                .subscribe(
                        response -> user.parseGetAccountResponse(response)
                );
    }




// Vehicle Methods

    public void replaceVehicles(List<Vehicle> vehicles){
        // Primary selection when there are two or more vehicles: the first one the server flags,
        // else the plate saved in PREFS_VEHICLE, else the first vehicle. clear() empties the list
        // object stored last, which may be one a caller passed in earlier.
        this.vehicles.clear();
        if(vehicles != null && vehicles.size() > 0){
            this.vehicles = vehicles;
            this.vehiclesCount = vehicles.size();
            if(this.vehiclesCount == 1){
                /*there is only one vehicle, so by definition, it is the primary*/
                Vehicle v = this.vehicles.get(0);
                v.makePrimary();
                // Persisting keeps PREFS_VEHICLE aligned with the vehicle marked primary, so a
                // later response without a primary flag picks the same plate.
                savePrimaryPlateToDisk(v.getNormalizedDisplayLicensePlate());
            }else{
                Boolean hasPrimary = false;
                for(Vehicle v: this.vehicles){
                    if(v.isPrimary()){
                        hasPrimary = true;
                        savePrimaryPlateToDisk(v.getNormalizedDisplayLicensePlate());
                        break;
                    }
                }
                if(!hasPrimary){
                    /* if server didnt send back primary vehicle - then check disk to see if there was a default vehicle chosen set in prefs*/
                    SharedPreferences prefs = this.application.getSharedPreferences(this.application.getPrefsName(), Context.MODE_PRIVATE);
                    // Overwrites the in-memory primaryPlate with the stored one before matching.
                    this.primaryPlate = prefs.getString(PREFS_VEHICLE, null);
                    Boolean hasDeviceDefaultVehicle = false;

                    if(this.primaryPlate != null){
                        for(Vehicle v: this.vehicles){
                            // Plates match on the normalized display form, the same form that
                            // savePrimaryPlateToDisk stores.
                            if(v.getNormalizedDisplayLicensePlate().equals(this.primaryPlate)){
                                v.makePrimary();
                                hasDeviceDefaultVehicle = true;
                                break;
                            }
                        }
                    }
                    // Example: plates [X, Y], none flagged and nothing stored, so X becomes
                    // primary and is saved.
                    if(!hasDeviceDefaultVehicle){
                        /*by default, use the first vehicle*/
                        Vehicle v = this.vehicles.get(0);
                        v.makePrimary();
                        savePrimaryPlateToDisk(v.getNormalizedDisplayLicensePlate());
                    }
                }
            }
        }else{
            // A null or empty input gives a fresh empty list, so the list from the previous call
            // is no longer shared.
            this.vehicles = new ArrayList<>();
            this.vehiclesCount = 0;
        }
        // Emitted on every path, including when the list is emptied.
        vehiclesDidChange(true);
    }

    private void addVehicle(Vehicle vehicle){
        vehicles.add(vehicle);
        vehiclesDidChange(true);
    }

    private void deleteVehicle(Vehicle vehicle){
        vehicles.remove(vehicle);
        vehiclesDidChange(true);
    }

// Credit Card Methods

    public List<CreditCard> getCreditCards(){
        List<CreditCard> cards = new ArrayList<>();
        if(this.creditCards != null){
            /* return primary credit card first */
            for(CreditCard card: this.creditCards){
                if(card.isPrimary()){
                    /*add to front*/
                    cards.add(0, card);
                }else{
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    /**
     * Reflects the size at the last replaceCreditCards, not later changes to the stored list.
     */
    public int getCreditCardsCount(){
        return this.creditCardsCount;
    }

    public Boolean hasCreditCards(){ return this.creditCardsCount > 0; }

    /**
     * The old list object is cleared before the new one is stored by reference, and an empty input
     * yields a count of 0.
     */
    public void replaceCreditCards(List<CreditCard> cards){
        if(this.creditCards != null){
            this.creditCards.clear();
        }
        if(cards != null){
            this.creditCards = cards;
            this.creditCardsCount = cards.size();
        }else{
            this.creditCards = new ArrayList<>();
            this.creditCardsCount = 0;
        }
        creditCardsDidChange(true);
    }

    // Staff Methods
    public int getProfilesCount(){
        return this.profiles != null ? this.profiles.size() : 0;
    }

    /**
     * getEStaffProfile returns a newly constructed StaffProfile instead of null when no client
     * matches, so the result then comes from that object's getPrivileges.
     */
    public ArrayList<StaffPrivilege> getPrivileges(String clientName, String resource){
        ArrayList<StaffPrivilege> privileges = new ArrayList<>();

        StaffProfile profile = getEStaffProfile(clientName);
        if(profile != null){
            privileges = profile.getPrivileges(resource);
        }
        return privileges;
    }

    /**
     * The break leaves only the inner loop, so when several profiles hold the id, the last
     * matching profile's client name is returned; null when none holds it.
     */
    public String getClientNameForEpassId(String epassId){
        String clientName = null;
        for(StaffProfile profile : this.profiles){
            for(EPass epass : profile.ePasses){
                if(epass.epassId.equals(epassId)){
                    clientName = profile.getClientName();
                    break;
                }
            }
        }
        return clientName;
    }

    /**
     * Returns the first profile whose client name equals the argument, otherwise a new
     * StaffProfile, never null.
     */
    public StaffProfile getEStaffProfile(String clientName){
        StaffProfile profile = new StaffProfile();
        if(this.profiles != null && this.profiles.size() > 0){
            for(StaffProfile p : this.profiles){
                if(p.getClientName().equals(clientName)){
                    profile = p;
                    break;
                }
            }
        }
        return profile;
    }

    public List<StaffProfile> getProfiles(){
        return this.profiles;
    }

    /**
     * As in getClientNameForEpassId, a later profile's match replaces an earlier one; null when
     * nothing matches.
     */
    public EPass getEpass(String epassId){
        EPass epass = null;
        for(StaffProfile profile : this.profiles){
            for(EPass e : profile.ePasses){
                if(e.epassId.equals(epassId)){
                    epass = e;
                    break;
                }
            }
        }
        return epass;
    }

    /**
     * Sums the pass lists and skips profiles whose list is null; profiles with 2 and 3 passes give
     * 5.
     */
    private void setEpassCount(){
        this.ePassCount = 0;
        if(this.profiles != null){
            for(StaffProfile profile : this.profiles){
                if(profile.ePasses != null){
                    this.ePassCount += profile.ePasses.size();
                }
            }
        }
    }
    /**
     * The count is recomputed before the event, so observers reading getePassCount see the new
     * value.
     */
    public void replaceProfiles(List<StaffProfile> profiles){
        this.profiles = profiles;
        setEpassCount();
        profilesDidChange(true);
    }

    public int getePassCount(){
        return this.ePassCount;
    }



    /**
     * Walks the summary rows from the last one backward and requests up to four months, stopping
     * once the summed monthly counts reach 10. With counts 6 then 5 from the end, two months are
     * requested (6, then 11). Each month request runs on its own and merges into storage when it
     * returns.
     */
    private void processGetOrderHistory(OrderHistoryResponse response) {
        if (!response.isBodyResponseCodeOk())
            return;

        ArrayList<MonthSummary> monthSummaryList = response.getSummaryRows();

        if (monthSummaryList != null && monthSummaryList.size() > 0) {
            // Size 3 gives 3 months and size 7 gives 4, so at most four requests are made.
            int monthsToQuery = monthSummaryList.size() > 3 ? 4 : monthSummaryList.size();
            int monthIndexToQuery = monthSummaryList.size() - 1;
            int totalOrdersReturned = 0;
            int monthsQueried = 0;
            while (totalOrdersReturned < 10 && monthsQueried < monthsToQuery) {
                int monthToQuery = monthSummaryList.get(monthIndexToQuery).month;
                int yearToQuery = monthSummaryList.get(monthIndexToQuery).year;
                int orderCount = monthSummaryList.get(monthIndexToQuery).count;
                // The count is added after the request is issued, so the month that pushes the
                // total to 10 or more is still fetched.
                getPurchaseHistoryMonth(monthToQuery, yearToQuery);
                totalOrdersReturned += orderCount;
                monthsQueried++;
                monthIndexToQuery--;
            }
        }
    }

    public void getOrderHistorySummary() {
        //request from the server the last four months of orders and build series of getPurchaseHistoryMonth calls
        if (application.hasConnectivity()) {
            UserSession user = this;
            paymentService.getPurchaseHistory()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(throwable -> user.handleGetOrderHistoryError(throwable))
                    .subscribe(
                            response -> user.processGetOrderHistory(response)
                    );
        }
    }

    /**
     * Errors end the chain silently, so the recent lots are simply not updated.
     */
    private Observable<OrderHistoryResponse> handleGetOrderHistoryError(Throwable throwable) {
        return Observable.empty();
    }

    /**
     * Does nothing without connectivity; each successful month feeds
     * processPurchasesForMostRecentLots.
     */
    public void getPurchaseHistoryMonth(int month, int year) {
        if (application.hasConnectivity()) {
            UserSession user = this;
            paymentService.getPurchaseHistoryMonth(month, year)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(throwable -> user.handleGetOrderHistoryMonthError(throwable))
                    .subscribe(
                            response -> user.processGetOrderHistoryMonth(response)
                    );
        }
    }

    private Observable<OrderHistoryMonthResponse> handleGetOrderHistoryMonthError(Throwable throwable) {
        return Observable.empty();
    }

    /**
     * Non-OK responses and null purchase lists are dropped without any event.
     */
    private void processGetOrderHistoryMonth(OrderHistoryMonthResponse response) {
        if (!response.isBodyResponseCodeOk())
            return;

        ArrayList<PurchaseHistoryEntry> purchaseEntryList = response.getPurchases();
        if (purchaseEntryList != null) {
            processPurchasesForMostRecentLots(purchaseEntryList);
        }
    }

    public String getMostRecentKey()
    {
        return this.mostRecentKey == null ? "" : this.mostRecentKey;
    }

    /**
     * Collapses the purchases to one entry per lot, keeping the numerically highest purchase
     * number and its start date; e.g. "98" and "105" for one lot keep "105". Every new entry
     * starts with 1.0 as its order count. parseInt throws on a purchase number that is not a
     * decimal int.
     */
    private void processPurchasesForMostRecentLots(ArrayList<PurchaseHistoryEntry> purchaseEntryList) {
        /*keep the newest purchase per lot*/
        HashMap<String, LotData> mostRecentLots = new HashMap<>();
        for (PurchaseHistoryEntry entry : purchaseEntryList) {
            String lotId = entry.lotNumber;
            LotData lotData = mostRecentLots.get(lotId);
            if (lotData != null) {
                int currentOrderId = Integer.parseInt(entry.purchaseNumber);
                int mostRecentOrderId = Integer.parseInt(lotData.orderNum);
                if (currentOrderId > mostRecentOrderId) {
                    lotData.orderNum = entry.purchaseNumber;
                    lotData.actualFrom = entry.getStartDateStringWithYear();
                    mostRecentLots.put(lotId, lotData);
                }
            } else {
                 String hangTagLotName = entry.hangTagLotName;
                 double latitude = entry.latitude;
                 double longitude = entry.longitude;
                 String city = entry.city;
                 String lotFullName = entry.lotFullName;
                 String actualFrom = entry.getStartDateStringWithYear();
                 String orderNum = entry.purchaseNumber;
                 mostRecentLots.put(lotId, new LotData(lotId, hangTagLotName, latitude, longitude,
                         1.0, city, lotFullName, actualFrom, orderNum));
            }
        }
        // Only merges into storage when at least one lot was found; otherwise no write happens and
        // no change is published.
        if (mostRecentLots.size() > 0) {
            this.addLotsToMostRecentLotsInStorage(mostRecentLots);
        }
    }

    /**
     * A stored non-empty map is sorted and published. A missing, empty or unreadable one triggers
     * the server fetch, whose merge calls back here once data is stored. A ClassNotFoundException
     * is ignored.
     */
    public void loadMostRecentLots() {
        try {
            HashMap<String, LotData> mostRecentLots = (HashMap<String, LotData>) ObjectStorage.readObject(application.getApplicationContext(), getMostRecentKey());
            if (mostRecentLots != null && !mostRecentLots.isEmpty()) {
                sortAndNotifyMostRecentLots(mostRecentLots);
            } else {
                loadMostRecentLotsFromServer();
            }
        } catch (IOException ex) {
            loadMostRecentLotsFromServer();
        } catch (ClassNotFoundException ex) {
        }
    }

    private void loadMostRecentLotsFromServer() {
        //pull purchase history for them.
        getOrderHistorySummary();
    }

    /**
     * The cache is replaced before the event, so subscribers reading getSortedMostRecentLotsArray
     * see the new order.
     */
    private void sortAndNotifyMostRecentLots(HashMap<String, LotData> mostRecentLots) {
        this.setSortedMostRecentLotsArray(sortMostRecentLots(mostRecentLots));
        didMostRecentLotsChange.onNext(true);
    }

    /**
     * Copies the map values into a list and orders them with LotOrderComparator; the map itself is
     * left unchanged.
     */
    private ArrayList<LotData> sortMostRecentLots(HashMap<String, LotData> mostRecentLots) {
        ArrayList<LotData> sortedMostRecentLots = new ArrayList<>();
        ArrayList<LotData> mostRecentLotsArrayList = new ArrayList<>();
        for (LotData lotData : mostRecentLots.values()) {
            sortedMostRecentLots.add(lotData);
        }
        Collections.sort(sortedMostRecentLots, new LotOrderComparator());

        return sortedMostRecentLots;
    }

    /**
     * Creates and keeps an empty list on first access, so callers never receive null.
     */
    public ArrayList<LotData>getSortedMostRecentLotsArray() {
        if(sortedMostRecentLotsArray==null)
            sortedMostRecentLotsArray = new ArrayList<LotData>();

        return sortedMostRecentLotsArray;
    }

    private void setSortedMostRecentLotsArray(ArrayList<LotData> lotArray){
        this.sortedMostRecentLotsArray=lotArray;
    }

    /**
     * Reads the stored map, trims it, then either updates this lot's entry or adds a new one,
     * writes the map back and reloads it, which sorts it and notifies. Unlike the history merge,
     * an existing entry always takes this permit's number and date without comparing them.
     */
    public void addOrderToMostRecentLotsInStorage(Lot lot, ParkingPermit permit) {
        try {
            HashMap<String, LotData> readMostRecentLots = (HashMap<String, LotData>) ObjectStorage.readObject(application.getApplicationContext(), getMostRecentKey());
            if (readMostRecentLots == null) {
                readMostRecentLots = new HashMap<>();
            } else if (readMostRecentLots.size() > MOST_RECENT_LOTS_MAX_SIZE) {
                ArrayList<LotData> sortedMostRecentLots = sortMostRecentLots(readMostRecentLots);
                readMostRecentLots.remove(sortedMostRecentLots.get(sortedMostRecentLots.size() - 1).lotId);
            }

            String lotId = lot.lotId;
            LotData lotData = readMostRecentLots.get(lotId);
            if (lotData != null) {
                // numOrders counts orders placed through this method;
                // processPurchasesForMostRecentLots always starts lots at 1.0.
                lotData.numOrders = lotData.numOrders + 1;
                lotData.orderNum = permit.purchaseNumber;
                lotData.actualFrom = permit.getStartDateStringWithYear();
                // A latitude or longitude of exactly 0 counts as missing and is replaced from the
                // Lot.
                if (lotData.latitude == 0 || lotData.longitude == 0) {
                    lotData.latitude = lot.latitude;
                    lotData.longitude = lot.longitude;
                }
                readMostRecentLots.put(lotId, lotData);
            } else {
                String hangTagLotName = lot.hangTagLotName;
                double latitude = lot.latitude;
                double longitude = lot.longitude;
                double numOrders = 1.0;
                String city = lot.getCityName();
                String lotFullName = lot.getFullName();
                String actualFrom = permit.getStartDateStringWithYear();
                String orderNum = permit.purchaseNumber;
                readMostRecentLots.put(lotId, new LotData(lotId, hangTagLotName, latitude, longitude,
                        numOrders, city, lotFullName, actualFrom, orderNum));
            }
            writeMostRecentLotsToStorage(readMostRecentLots);

            //now reread the updated file and notify any listeners that the model has changed
            loadMostRecentLots();
        } catch (IOException ex) {
            // When the stored map cannot be read, storage restarts with only this lot, built with
            // permit.getStartDateString() and the LotData constructor that takes no order number.
            HashMap<String, LotData> recentLotsHash = new HashMap<>();
            String lotId = lot.lotId;
            String hangTagLotName = lot.hangTagLotName;
            double latitude = lot.latitude;
            double longitude = lot.longitude;
            double numOrders = 1.0;
            String city = lot.getCityName();
            String lotFullName = lot.getFullName();
            String actualFrom = permit.getStartDateString();
            recentLotsHash.put(lotId, new LotData(lotId, hangTagLotName, latitude, longitude,
                    numOrders, city, lotFullName, actualFrom));

            writeMostRecentLotsToStorage(recentLotsHash);

            //now reread the updated file and notify any listeners that the model has changed
            loadMostRecentLots();
        } catch (ClassNotFoundException ex) {
        }
    }

    // merge the given lots into the stored most recent lots, keeping the newest order per lot
    public void addLotsToMostRecentLotsInStorage(HashMap<String, LotData> newMostRecentLots) {
        // For each incoming lot: a stored entry, if there is one, keeps its own count and takes
        // the incoming purchase number and date only when that number is numerically higher.
        // Stored "120" against incoming "115" keeps 120. When there is no stored entry, or either
        // purchase number is null or empty, the incoming entry replaces the stored one.
        try {
            HashMap<String, LotData> readMostRecentLots = (HashMap<String, LotData>) ObjectStorage.readObject(application.getApplicationContext(), getMostRecentKey());
            if (readMostRecentLots == null) {
                readMostRecentLots = new HashMap<>();
            }

            Iterator it = newMostRecentLots.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LotData> entry = (Map.Entry<String, LotData>)it.next();
                String lotId = entry.getKey();
                LotData newLotData = entry.getValue();
                LotData currentLotData = readMostRecentLots.get(lotId);
                if (newLotData.orderNum == null || newLotData.orderNum.equals("") || currentLotData == null || currentLotData.orderNum == null || currentLotData.orderNum.equals("")) {
                    readMostRecentLots.put(lotId, newLotData);
                    continue;
                }
                int newLotOrderId = Integer.parseInt(newLotData.orderNum);
                int currentLotOrderId = Integer.parseInt(currentLotData.orderNum);
                if (newLotOrderId > currentLotOrderId) {
                    currentLotData.orderNum = newLotData.orderNum;
                    currentLotData.actualFrom = newLotData.actualFrom;
                }
                // Coordinates are filled from the incoming entry when the stored latitude or
                // longitude is 0.
                if (currentLotData.latitude == 0 || currentLotData.longitude == 0) {
                    currentLotData.latitude = newLotData.latitude;
                    currentLotData.longitude = newLotData.longitude;
                }
                readMostRecentLots.put(lotId, currentLotData);
            }

            writeMostRecentLotsToStorage(readMostRecentLots);

            // Reloading sorts the merged map and emits didMostRecentLotsChange.
            loadMostRecentLots();
        } catch (IOException ex) {
            // On a read failure only the incoming lots are written, and no reload follows, so no
            // change event fires on this path.
            HashMap<String, LotData> newMostRecentLotsDestination = new HashMap<>();

            Iterator it = newMostRecentLots.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LotData> entry = (Map.Entry<String, LotData>) it.next();
                String lotId = entry.getKey();
                LotData lotData = entry.getValue();
                newMostRecentLotsDestination.put(lotId, lotData);
            }

            writeMostRecentLotsToStorage(newMostRecentLotsDestination);
        } catch (ClassNotFoundException ex) {
        }
    }

    /**
     * Write failures are swallowed, so the earlier stored map stays, and the reload that follows
     * publishes that older content.
     */
    private void writeMostRecentLotsToStorage(HashMap<String, LotData> recentLotHash) {
        try {
            ObjectStorage.writeObject(application.getApplicationContext(), getMostRecentKey(), recentLotHash);
        } catch (IOException ex) {

        }
    }

    /**
     * The flag lasts until logout removes it.
     */
    public void userRatedApp(){
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();
        peditor.putBoolean(PREFS_USER_RATED_APP, true);
        peditor.commit();

    }

    /**
     * Defaults to false when nothing is stored.
     */
    public boolean hasRatedApp(){
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();
        return prefs.getBoolean(PREFS_USER_RATED_APP, false);
    }

    /**
     * Defaults to 0 when nothing is stored.
     */
    public int getOrderCount() {
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();
        int userOrderCount = prefs.getInt(PREFS_ORDER_COUNT, 0);
        String userOrderCountString = Integer.toString(userOrderCount);
        return userOrderCount;
    }

    /**
     * Reads the stored count, adds the quantity and writes the result back; stored 3 plus 2 gives
     * 5, and a negative quantity lowers it.
     */
    public void incrementOrderCount(int orderQuantity) {
        int userOrderCount = getOrderCount();
        userOrderCount += orderQuantity;
        String userOrderCountString = Integer.toString(userOrderCount);
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();

        peditor.putInt(PREFS_ORDER_COUNT, userOrderCount);
        peditor.commit();
    }

    /**
     * Defaults to 0 when nothing is stored; logout removes the value.
     */
    public int getBluetoothCount() {
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();
        int userBluetoothCount = prefs.getInt(PREFS_BLUETOOTH_COUNT, 0);
        return userBluetoothCount;
    }

    /**
     * Same read-add-write pattern as incrementOrderCount.
     */
    public void incrementBluetoothCount(int bluetoothCount) {
        int currentBluetoothCount = getBluetoothCount();
        currentBluetoothCount += bluetoothCount;
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor peditor = prefs.edit();

        peditor.putInt(PREFS_BLUETOOTH_COUNT, currentBluetoothCount);
        peditor.commit();
    }

    public void printSavedUser() {
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        prefs.getString(PREFS_PHONE, null);
        prefs.getString(PREFS_PHONE_COUNTRY_CODE, null);
        prefs.getString(PREFS_PHONE_NORMALIZED, null);
    }

    /**
     * Null is ignored. This key is not in logout's removal list, so the alias survives a logout.
     */
    public void writeAliasToPhone(String alias){
        if(alias != null){
            SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor peditor = prefs.edit();
            peditor.putString(PREFS_MIXPANEL_ALIAS, alias);
            peditor.commit();
        }
    }

    /**
     * Any stored string, including an empty one, counts as found.
     */
    public Boolean isMixpanelAliasOnPhone(){
        Boolean aliasFound = false;
        SharedPreferences prefs = application.getSharedPreferences(application.getPrefsName(), Context.MODE_PRIVATE);
        String alias = prefs.getString(PREFS_MIXPANEL_ALIAS, null);
        if (alias != null)
            aliasFound = true;

        return aliasFound;
    }

    // Save primary vehicle plate to local storage
    public void savePrimaryPlateToDisk(String primaryPlateToSaveToDisk){
        // A null clears the in-memory plate but keeps the stored one, which replaceVehicles may
        // then read back.
        this.primaryPlate = primaryPlateToSaveToDisk;
        if (primaryPlateToSaveToDisk != null){
            SharedPreferences prefs = this.application.getSharedPreferences(this.application.getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor peditor = prefs.edit();
            peditor.putString(PREFS_VEHICLE, primaryPlateToSaveToDisk);
            peditor.commit();
        }
    }

    /**
     * Ordering follows the primaryPlate string, not the vehicles' isPrimary flags as in
     * getVehicles; if two vehicles share that plate, the later one ends up first.
     */
    public List<String> getLicensePlates(){
        List<String> plates = new ArrayList<>();
        if(this.vehicles != null){
            for(Vehicle v : this.vehicles){
                String p = v.getNormalizedDisplayLicensePlate();
                if(this.primaryPlate != null){
                    if(p.equals(this.primaryPlate)){
                        /*add to front*/
                        plates.add(0,p);
                    }else{
                        plates.add(p);
                    }
                }else{
                    plates.add(p);
                }
            }
        }
        return plates;
    }

    /**
     * Expects the "PLATE - STATE" form, e.g. plate "ABC123" and state "CA" give "ABC123 - CA". The
     * last matching vehicle wins, and an empty string is returned when none matches.
     */
    public String getNormalizedPlateFromDisplayPlate(String licensePlate){
        String normalizedPlate = "";
        List<Vehicle>  vehicles = getVehicles();
        if(vehicles != null){
             for(Vehicle vehicle : vehicles){
                 String displayPlate = vehicle.getLicensePlate() + " - " + vehicle.getLicensePlateStateProvince();
                 if(displayPlate.equals(licensePlate)){
                     normalizedPlate = vehicle.getNormalizedLicensePlate();
                 }
             }
        }

        return normalizedPlate;
    }

    /**
     * Returns a copy with vehicles flagged primary moved to the front; for several primaries the
     * last one seen comes first.
     */
    public List<Vehicle> getVehicles(){
        List<Vehicle> vehicles = new ArrayList<>();
        if(this.vehicles != null){
            for(Vehicle v : this.vehicles){
                if(v.isPrimary()){
                    /*add to front so that primary is shown first*/
                    vehicles.add(0,v);
                }else{
                    vehicles.add(v);
                }
            }
        }
        return vehicles;
    }

    /**
     * Counts the current list directly, so it stays correct even though the vehiclesCount field is
     * not read.
     */
    public int getVehiclesCount(){
        return this.vehicles != null ? this.vehicles.size() : 0;
    }

}
