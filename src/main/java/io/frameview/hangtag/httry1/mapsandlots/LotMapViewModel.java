/*
 * Drives the lot map screen by fetching lots through the lot, payment and staff services and
 * publishing the results on Rx subjects that the view subscribes to. Each request first checks
 * connectivity, publishing a no-connection message on didHttpFail if there is none. Otherwise it
 * runs on a new thread and delivers results on the Android main thread, so every subject emits
 * there. Map lot fetches fill currentLotsHashMap, which getLot reads by lot id.
 * setPermissionManagerListener forwards the payment manager's session changes to
 * whenMapSessionsChange, and haltPermissionManagerListener must only be called after it.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import parking.ClientProfilesResponse;
import parking.EStaffService;

import app.parking.PaymentService;
import app.parking.PurchaseErrorCode;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffProfile;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import lots.MapLotsResponse;
import lots.LotResponse;
import lots.LotsService;

public class LotMapViewModel extends BaseViewModel
{

    /**
     * Radii in meters are converted to whole miles before being sent to the service, so 16093 m
     * becomes 9 miles and 80467 m becomes 49 miles, because of truncation.
     */
    public static final double MAP_RADIUS_PAYMENT_IN_METERS = 16093;
    public static final double MAP_RADIUS_INITIAL_IN_METERS = 80467;
    public static final double METERS_TO_MILES = 0.00062137;

    private static final int WITHOUT_DETAIL = 0;
    private static final int WITH_DETAIL = 1;

    public LotsService lotsService;
    public PaymentService paymentService;
    public EStaffService eStaffService;
    public UserSession userInstance;
    public PaymentManager permissionManager;
    public HangTagApplication application;
    public Context context;

    /**
     * Subjects that emit only to current subscribers, so views must subscribe before a request
     * completes or they miss its result.
     */
    PublishSubject<List<Lot>> lotSubject = PublishSubject.create();
    PublishSubject<Boolean> areLotsReturned = PublishSubject.create();

    PublishSubject<String> didHttpFail = PublishSubject.create();
    /**
     * Starts at false, and a late subscriber still receives the latest loading state.
     */
    public BehaviorSubject<Boolean> isLoadingSubject = BehaviorSubject.create(Boolean.FALSE);

    PublishSubject<Lot> isGetLotResponseOk = PublishSubject.create();
    PublishSubject<Boolean> getLotResponseNotOk = PublishSubject.create();


    PublishSubject<String> didFail = PublishSubject.create();
    PublishSubject<Boolean> whenMapSessionsChange = PublishSubject.create();
    Subscription subscriptionDidMapSessionsChange;
    /**
     * Starts at the payment radius; getFetchThreshhold halves it, so 16093 gives 8046.
     */
    public double MAP_RADIUS_CURRENT_FETCH_IN_METERS = MAP_RADIUS_PAYMENT_IN_METERS;
    public double MAP_RADIUS_CURRENT_FETCH_THRESHOLD_IN_METERS = 8045;

    private double lat;
    private double lon;

    /**
     * Raw map from lot id to Lot, filled only from the most recent successful map fetch.
     */
    HashMap currentLotsHashMap = new HashMap();


    /**
     * Multiplies by METERS_TO_MILES and truncates toward zero with intValue, so any range below
     * about 1609 m becomes 0 miles.
     */
    private int getRangeInMiles(double rangeInMeters)
    {
        Double rangeInMiles =  METERS_TO_MILES * rangeInMeters;
        return  rangeInMiles.intValue();
    }



    /**
     * A missing session counts as logged out instead of throwing.
     */
    public Boolean isUserLoggedIn()
    {
        if (this.userInstance == null)
        {
            return Boolean.FALSE;
        }

        else if (this.userInstance.isUserLoggedIn())
        {
            return Boolean.TRUE;
        }
        else
        {
            return Boolean.FALSE;
        }
    }

    public Boolean isUserValid()
    {
        if (this.userInstance == null)
        {
            return Boolean.FALSE;
        }

        else if (this.userInstance.isUserValid())
        {
            return Boolean.TRUE;
        }
        else
        {
            return Boolean.FALSE;
        }
    }

    /**
     * Assumes userInstance is set; unlike the checks above, there is no null guard here.
     */
    public void loadUser()
    {
        this.userInstance.getAccountForUser();
    }

    public void loadMostRecentLots()
    {
        if (this.userInstance != null)
        {
            this.userInstance.loadMostRecentLots();
        }
    }

    /**
     * Returns null when no payment manager is set, as well as whatever getEPermit returns for an
     * unknown guid.
     */
    public EPass getEpass(String paymentGuid)
    {
        if (this.permissionManager != null)
        {
            EPass ePass = this.permissionManager.getEPermit(paymentGuid);
            return ePass;
        }
        else return null;
    }

    /**
     * Like numberMapSessions, this dereferences permissionManager without a null check, so it must
     * be injected first.
     */
    public void loadPermissionManager()
    {
        this.permissionManager.setupPaymentManager();
    }


    public Boolean isPermissionManagerValid()
    {
        if ((this.permissionManager != null) && (this.permissionManager.isValid()))
        {
            return Boolean.TRUE;
        }

        else
        {
            return Boolean.FALSE;
        }
    }

    public int numberMapSessions()
    {
        if (!this.permissionManager.hasMapSessions())
        {
            return 0;
        }
        else
        {
            return this.permissionManager.getMapSessionsSize();
        }
    }

    /**
     * Keeps the subscription so haltPermissionManagerListener can cancel it; calling halt before
     * this method leaves the field null and throws.
     */
    public void setPermissionManagerListener()
    {
        this.subscriptionDidMapSessionsChange =
                this.permissionManager.didMapSessionsChange.subscribe(i -> {
                    whenMapSessionsChange(i);
                });
    }

    public void haltPermissionManagerListener()
    {
        this.subscriptionDidMapSessionsChange.unsubscribe();
    }

    public void whenMapSessionsChange(Boolean isAdded)
    {
        this.whenMapSessionsChange.onNext(isAdded);
    }


    /**
     * Routes on the first four characters, so "MPLT123" goes to the id lookup with the whole
     * string, while "Main St Garage" goes to the name lookup. Input shorter than four characters
     * is ignored, and null input throws.
     */
    public void submitLotInput(String inputText)
    {
        if (inputText.length() < 4)
        {
            return;
        }

        String code = inputText.substring(0,4);

        final String APSL = "APSL";
        final String MPLT = "MPLT";
        final String IPUS = "IPUS";


        switch (code) {
            case MPLT: {
                submitLotNumber(inputText);
                break;
            }

            case IPUS: {
                submitLotNumber(inputText);
                break;
            }
            case APSL: {
                submitLotNumber(inputText);
                break;
            }

            default: {
                submitLotName(inputText);
                break;
            }
        }



    }




    /**
     * Lat and lon are stored only when there is connectivity, so a failed offline call keeps the
     * previous coordinates. The range in meters is converted to whole miles before the request.
     */
    public void getMapLots(double lat, double lon, double range)
    {


        if (hasConnectivity(application))
        {
            this.lat = lat;
            this.lon = lon;

            isLoadingSubject.onNext(Boolean.TRUE);
            Integer rangeMiles = getRangeInMiles(range);

            // doOnError only runs its handler for the side effect, and its return value is
            // discarded. The empty error callback in subscribe keeps a failed request from
            // throwing, so an error publishes nothing, and isLoadingSubject is not reset here.
            lotsService.getMapLotPoints(lat, lon, rangeMiles).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).doOnError(e -> handleGetLotMapPointsError(e))
                    .subscribe(lotMapPointsResponse -> parseGetLotMapPointsResponse(lotMapPointsResponse),
                            e -> { });
        }
        else
        {
            String error = application.getResources()
                    .getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(error);
        }

    }

    public void getEStaffParking()
    {
        if (hasConnectivity(application))
        {
            // A failed request is replaced with an empty stream, so it ends silently with no
            // message on any subject.
            eStaffService.getEStaffParking()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(e -> handleGetEStaffParkingError(e))
                    .subscribe(clientProfilesResponse -> processGetEStaffParking(clientProfilesResponse));
        }
        else
        {
            String error = application.getResources()
                    .getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(error);
        }
    }

    private void submitLotName(String lotName)
    {
        if (hasConnectivity(application))
        {
            // Errors become an empty stream, so neither getLotResponseNotOk nor didHttpFail fires
            // on a network failure, only on a parsed response.
            lotsService.getLot(lotName, WITH_DETAIL).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(e -> handleSubmitLotNameError(e))
                    .subscribe(lotResponse -> parseSubmitLotNameResponse(lotResponse));
        }
        else
        {
            String error = application.getResources()
                    .getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(error);
        }
    }

    private void submitLotNumber(String lotName)
    {
        if (hasConnectivity(application))
        {
            // Same flow as submitLotName but looks the lot up by id; the full input, prefix
            // included, is sent.
            lotsService.getLotWithId(lotName, WITH_DETAIL).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(e -> handleSubmitLotNameError(e))
                    .subscribe(lotResponse -> parseSubmitLotNameResponse(lotResponse));
        }
        else
        {
            String error = application.getResources()
                    .getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(error);
        }
    }


    private Observable<MapLotsResponse> handleGetLotMapPointsError(Throwable throwable)
    {
        return null;
    }

    private Observable<LotResponse> handleSubmitLotNameError(Throwable throwable)
    {
        return Observable.empty();
    }


    private Observable<ClientProfilesResponse> handleGetEStaffParkingError(Throwable throwable)
    {
        return Observable.empty();
    }


    /**
     * Profiles replace the session's profiles only when the response is ok and holds at least one
     * profile; an empty list leaves the existing ones untouched.
     */
    private void processGetEStaffParking(ClientProfilesResponse clientProfilesResponse)
    {
        if (clientProfilesResponse.isBodyResponseCodeOk())
        {
            List<StaffProfile> profiles = clientProfilesResponse.getProfiles();
            if (profiles.size() > 0)
            {
                userInstance.replaceProfiles(profiles);
                StaffProfile staffProfile = (StaffProfile) userInstance.getProfiles().get(0);

            }
        }

    }


    /**
     * Publishes the fetched lots to the subscribers of the lot subject
     * @param clientLotsList list of the lots specified in the client response
     */
    private void updateLots(List<Lot> clientLotsList)
    {
        lotSubject.onNext(clientLotsList);
    }

    /**
     * Publishes whether a fetch of lots returned any lots
     * @param areLotsReturned true if there actually are lots in the list, false if no lots were returned
     */
    private void lotsReturned(boolean areLotsReturned)
    {
        this.areLotsReturned.onNext(areLotsReturned);
    }


    /**
     * Null responses, null or empty lot lists and error responses all publish false on
     * areLotsReturned. A non-empty list is published on lotSubject instead, without a true on
     * areLotsReturned. For error responses, a matching access error suppresses the HTTP error
     * message, but false is still published.
     */
    private void parseGetLotMapPointsResponse(MapLotsResponse lotsResponse)
    {

        if ((lotsResponse != null) && (lotsResponse.isBodyResponseCodeOk()))
        {
            List<Lot> lotsList = lotsResponse.getLots();
            if (lotsList != null)
            {
                // Cleared only once a list is present, so a null response or error response leaves
                // the previous fetch's lots available to getLot.
                this.currentLotsHashMap.clear();

                if (lotsList.size() > 0) {



                    for(Lot lot : lotsList)
                    {
                       // Lots sharing an id overwrite each other in the map, while the published
                       // list still holds every one.
                       this.currentLotsHashMap.put(lot.getLotId(), lot);
                    }

                    updateLots(lotsList);
                }

                else
                {
                    lotsReturned(false);
                }
            }
            else
            {
                lotsReturned(false);
            }
        }
        else if (lotsResponse == null)
        {
            lotsReturned(false);
        }

        else
        {
            Context context = application.getApplicationContext();
            HashSet<String> errorResponseHashSet = lotsResponse.getResponseCodesAsHashSet();

            if (!checkAccessErrors(errorResponseHashSet, this.application))
            {
                String error = checkHttpErrors(errorResponseHashSet, this.application);

                if (error != null)
                {
                    httpFailed(error);
                }
            }

            lotsReturned(false);

        }
    }


    /**
     * Returns null for ids not present in the last successful map fetch.
     */
    public Lot getLot(String lotId)
    {
        for (Map.Entry entry : (Set<Map.Entry>) this.currentLotsHashMap.entrySet())
        {
        }

        return (Lot) this.currentLotsHashMap.get(lotId);
    }



    /**
     * Only the first lot of an ok response is published. In the error branch, when no HTTP error
     * message applies, only the lot-not-found code publishes on getLotResponseNotOk, and any other
     * code publishes nothing.
     */
    private void parseSubmitLotNameResponse(LotResponse lotsResponse)
    {

        if (lotsResponse.isBodyResponseCodeOk())
        {

            List<Lot> lots = lotsResponse.getLots();
            if ((lots != null) && (lots.size() > 0)) {

                Lot lot = lots.get(0);
                updateGetLotResponse(lot);

            } else {

                noGetLotResponse(true);
            }
        }
        else
        {
            Context context = application.getApplicationContext();
            HashSet<String> errorResponseHashSet = lotsResponse.getResponseCodesAsHashSet();

            if (!checkAccessErrors(errorResponseHashSet, this.application))
            {
                String error = checkHttpErrors(errorResponseHashSet, this.application);

                if (error == null)
                {
                    if (errorResponseHashSet.contains(PurchaseErrorCode.LOT_NOT_FOUND_2.code()))
                    {
                        String notFound = context.getResources()
                                .getString(PurchaseErrorCode.LOT_NOT_FOUND_2.resource());
                        noGetLotResponse(true);
                    }
                }

                else
                {
                    httpFailed(error);
                }
            }
        }
    }


    void updateGetLotResponse(Lot lot)
    {
        isGetLotResponseOk.onNext(lot);
    }

    void noGetLotResponse(Boolean getLotResponseOK)
    {
        getLotResponseNotOk.onNext(getLotResponseOK);
    }


    void httpFailed(String httpMessage)
    {
        didHttpFail.onNext(httpMessage);
    }


    /**
     * Truncates half the current radius, as in 16093 / 2 = 8046.5, which gives 8046.
     */
    public int getFetchThreshhold()
    {
        Double threshhold = MAP_RADIUS_CURRENT_FETCH_IN_METERS/2;
        return threshhold.intValue();
    }

    /**
     * Returns a sample Rate
     */
    public double getRandomRate()
    {
        ArrayList<Double> rates = new ArrayList<Double>();

        rates.add(1.0d);
        rates.add(2.0d);
        rates.add(3.0d);
        rates.add(4.0d);
        rates.add(5.0d);

        double rate = rates.get(new Random().nextInt(4));

        return rate;
    }



    /**
     * JSONException from put is rethrown unchecked, so callers need no try block.
     */
    public JSONObject getMixpanelPinClickProperties(Float distance)
    {
        try {
            JSONObject pinClickProps = new JSONObject();
            pinClickProps.put("distance", distance);
            return pinClickProps;
        } catch (JSONException e) {
            throw new RuntimeException("Could not encode errors in JSON");
        } }


    /**
     * Builds analytics properties with the distance and the search term under the keys distance
     * and term.
     */
    public JSONObject getMixpanelSearchProperties(Float distance, String searchTerm)
    {
        try
        {
            JSONObject properties = new JSONObject();
            properties.put("distance", distance);
            properties.put("term", searchTerm);

            return properties;
        }

        catch (JSONException e) {
            throw new RuntimeException("Could not encode errors in JSON");
        }

    }


    public JSONObject getMixpanelPayNowLotProperties(Float distance)
    {
        try {
            JSONObject properties = new JSONObject();
            properties.put("distance", distance);
            return properties;
        } catch (JSONException e) {
            throw new RuntimeException("Could not encode errors in JSON");
        } }





}
