/*
 * Runs the parking purchase flow for one lot. It holds the selected lot, an optional existing
 * permit being extended, and the current quote. It asks PaymentService for quotes and purchases
 * and LotsService for lot data, and it reports each outcome by pushing values onto its
 * PublishSubject fields instead of returning them. A quote starts in getParkingQuoteTo, which
 * picks a zone and throttles repeat calls, then goes through getQuoteRequest;
 * parseGetQuoteResponse copies the reply into currentQuote, whose purchase and transaction numbers
 * buyParkingSession later spends. setCurrentLot or setCurrentPurchasePermission has to run first,
 * because many getters read currentLot without checking it for null.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import app.parking.BuyParkingResponse;
import app.parking.GetQuoteResponse;
import app.parking.PaymentService;
import app.parking.PaymentServiceConstants;
import app.parking.PurchaseErrorCode;

import app.account.ApiErrorCode;

import android.content.Context;

import androidx.databinding.ObservableField;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.estaff.StaffLot;
import io.frameview.hangtag.httry1.estaff.StaffLotManager;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.mapsandlots.MapSession;
import io.frameview.hangtag.httry1.mapsandlots.ParkingZone;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.CreditCard;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import lots.LotResponse;
import lots.LotsService;

/**
 * Extends BaseViewModel, which supplies the hasConnectivity, checkAccessErrors and checkHttpErrors
 * calls that every request and every error response here goes through before any message of its
 * own is built.
 */
public class ParkingQuoteManager extends BaseViewModel {
    public HangTagApplication application;

    public Context context;
    public PaymentService paymentService;
    public LotsService lotsService;
    /**
     * Despite its name this is the PaymentManager that answers all permit, zone, staff-privilege
     * and map-session lookups; some methods check it for null and others call it directly.
     */
    public PaymentManager permissionManager;
    /**
     * Cached by getCreditCardNumbers each time it runs; getCardId indexes into this cache, so
     * getCreditCardNumbers must have run first.
     */
    List<CreditCard> creditCards;
    public PaymentServiceConstants paymentServiceConstants;
    public UserSession userInstance;
    public StaffLotManager staffLotsManager;
    /**
     * A null purchaseNumber here means there is no quote to update or buy; parseGetQuoteResponse
     * fills it after each successful quote.
     */
    ParkingTransaction currentQuote; // this is the actual quote request
    ParkingZone currentZone;
    Lot currentLot;
    /**
     * Maps zone id to zone description, replaced by getCurrentLotZones; while it is non-null,
     * getZoneId searches only this map.
     */
    HashMap<String, String> mZonesMap;
    /**
     * Non-null puts the manager in extension mode: quotes go through getParkingQuoteExtensionTo
     * and purchases through buyParkingExtension. It is set by setCurrentPurchasePermission and
     * again after each successful purchase.
     */
    ParkingPermit purchasePermission;
    StaffLot staffLot;
    String staffLotZoneValue;
    int staffLotZone;

    /**
     * A PublishSubject delivers only to observers already subscribed when onNext runs, so the UI
     * has to subscribe before it triggers requests or it misses the result.
     */
    PublishSubject<Boolean> isGetQuoteResponseOk = PublishSubject.create();
    PublishSubject<Boolean> isBuyParkingResponseOk = PublishSubject.create();
    PublishSubject<Boolean> isGetLotResponseOk = PublishSubject.create();
    PublishSubject<Boolean> didCreditCardsChange = PublishSubject.create();
    PublishSubject<Boolean> didVehiclesChange = PublishSubject.create();
    PublishSubject<Boolean> didProfilesChange = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();
    PublishSubject<Boolean> quoteNotFound = PublishSubject.create();
    PublishSubject<Boolean> sessionOverlap = PublishSubject.create();
    PublishSubject<String> sendWarningError = PublishSubject.create();
    PublishSubject<String> sendBuyParkingError = PublishSubject.create();
    PublishSubject<String> sendDiscountMessage = PublishSubject.create();
    PublishSubject<Boolean> isNoTimeSelected = PublishSubject.create();

    public final ObservableField quoteError = new ObservableField();
    PublishSubject<Boolean> isGetParkingLotLongTermStatusResponseOk = PublishSubject.create();
    /**
     * Set by buyParkingSession and cleared when a purchase response is parsed; while it is true,
     * further purchase calls return without doing anything.
     */
    boolean isRequestLocked = false;
    /**
     * Duration, in minutes, that the caller last asked to quote; getParkingQuoteTo compares
     * against it to skip repeat requests.
     */
    int requestMinutesOld = 0;
    /**
     * Index into the zone list used for the last quote; starts at 0, so a first request for index
     * 0 does not count as a zone change.
     */
    int lastZone = 0;
    /**
     * Default duration offered to the UI; setStaffLotConfig overwrites both values from the staff
     * lot when the user holds a permit there.
     */
    public int defaultHours = 1;
    public int defaultMins = 0;
    /**
     * Time used for the 10-second throttle in getParkingQuoteTo; it stays null until the first
     * request that reaches the throttle.
     */
    DateTime lastRequest;

    /**
     * Detail flag passed as the second argument of LotsService.getLotWithId; both lot lookups in
     * this class pass WITHOUT_DETAIL.
     */
    private static final int WITHOUT_DETAIL = 0;
    private static final int WITH_DETAIL = 1;

    /**
     * Reset by every getDisplayZones call and set true there when at least one public zone is
     * listed.
     */
    Boolean isPublicZone = false;
    int mPubicZoneIndex = 0;


    /**
     * Returns false whenever setStaffLotConfig has found no staff lot for the current lot.
     */
    public Boolean doesUserHavePermitOnStaffLot() {
        Boolean hasPrivilegeOnStaffLot = false;
        if (staffLot != null) {
            hasPrivilegeOnStaffLot = doesUserHavePermitOnStaffLot(staffLot);
        }
        return hasPrivilegeOnStaffLot;
    }

    /**
     * Needs permissionManager, the staff lot and its lot id all non-null. It asks hasEpassForLot,
     * whereas the lot checks below ask hasActiveEpassForLot.
     */
    private Boolean doesUserHavePermitOnStaffLot(StaffLot staffLot) {
        Boolean hasPrivilegeOnStaffLot = false;
        if (permissionManager != null && staffLot != null) {
            String slotId = staffLot.lotId;
            if (slotId != null && permissionManager.hasEpassForLot(slotId)) {
                hasPrivilegeOnStaffLot = true;
            }
        }
        return hasPrivilegeOnStaffLot;
    }

    /**
     * Same shape as doesUserHaveActivePermitOnLot, but it also returns false when
     * permissionManager is null instead of calling it.
     */
    private Boolean doesUserHavePermitOnLot() {
        Boolean hasPrivilegeOnStaffLot = false;
        if (permissionManager != null && currentLot != null) {
            if (permissionManager.hasActiveEpassForLot(currentLot.lotId)) {
                hasPrivilegeOnStaffLot = true;
            }
        }
        return hasPrivilegeOnStaffLot;

    }

    /**
     * The returned text is the same for every discount value; parseGetQuoteResponse sends it on
     * sendDiscountMessage whenever the quote's discount is non-zero.
     */
    private String getDiscountString(Double discount) {

        String discountAmtAsString = new DecimalFormat("#0.00").format(discount);
        return "Your discount will be applied to all quotes";

    }


    /**
     * Chooses one of three quote calls: an extension quote for an existing permit, a fresh quote,
     * or an update of the quote currently held. Replies always go to parseGetQuoteResponse.
     * currentLot has to be non-null, because its id is read first.
     */
    private void getQuoteRequest(String fromLotLocal, String toLotLocal, int lastZone, String plate, Boolean isNewZone, String zoneId) {
        String lotId = currentLot.getLotId();
        // Guarantees that parseGetQuoteResponse has an object to write into, including on the
        // extension path, which never replaces currentQuote.
        if (currentQuote == null) {
            currentQuote = new ParkingTransaction();
        }

        // An extension quote is keyed only by the permit's purchase number and the new end time;
        // lot, zone and plate are not sent.
        if (purchasePermission != null) {
            paymentService.getParkingQuoteExtensionTo(purchasePermission.purchaseNumber, toLotLocal)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getQuoteResponse -> parseGetQuoteResponse(getQuoteResponse),
                            error -> handleGetQuoteError(error));
        } else {
            // check for prior quote and call that
            if (currentQuote == null || currentQuote.purchaseNumber == null || isNewZone) {
                // A fresh object drops the previous purchase number, so a new zone or a missing
                // quote never reuses the earlier quote's identity.
                currentQuote = new ParkingTransaction();
                // call for a new quote
                paymentService.getParkingQuoteTo(lotId, fromLotLocal, toLotLocal, zoneId, plate)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getQuoteResponse -> parseGetQuoteResponse(getQuoteResponse),
                                error -> handleGetQuoteError(error));
            } else {
                // update prior quote
                paymentService.getParkingQuoteToUpdate(currentQuote.purchaseNumber, fromLotLocal, toLotLocal, zoneId, plate)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getQuoteResponse -> parseGetQuoteResponse(getQuoteResponse),
                                error -> handleGetQuoteError(error));
            }

        }
    }

    /**
     * Used as the subscriber's error callback, so its return value is discarded; its only effect
     * is a false on isGetQuoteResponseOk.
     */
    private Observable<GetQuoteResponse> handleGetQuoteError(Throwable error) {
        updateGetQuoteResponse(false);
        return null;
    }

    private Observable<BuyParkingResponse> handleBuyParkingError(Throwable error) {
        return null;
    }

    private Observable<LotResponse> handleGetLotError(Throwable error) {
        return null;
    }

    /**
     * True only after a successful quote reply has stored a purchase number; newQuote and a
     * new-lot request clear it.
     */
    private Boolean isCurrentQuote() {
        Boolean hasValidCurrentQuote = false;
        if (currentQuote != null && currentQuote.purchaseNumber != null) {
            hasValidCurrentQuote = true;
        }
        return hasValidCurrentQuote;
    }

    /**
     * Releases the purchase lock first, so any parsed reply lets the user try again. On success
     * the returned permit becomes purchasePermission, so the next quote on this manager is an
     * extension quote. On failure, access errors are handled by the base class; HTTP errors go to
     * didHttpFail. Otherwise the first code matched in the chain below picks the message; a set
     * holding both VEHICLE_NOT_FOUND and RATE_NOT_FOUND yields the vehicle message.
     */
    private void parseBuyParkingResponse(BuyParkingResponse response) {
        isRequestLocked = false;
        if (response.isBodyResponseCodeOk()) {
            purchasePermission = response.getPurchasePermission(); //gets session info

            // refresh permissions and record the order against the current lot
            permissionManager.updateAllPermissions(true);
            // Counts the order and records it against the current lot with the new permit; both
            // calls need userInstance and currentLot to be set.
            userInstance.incrementOrderCount(1);
            userInstance.addOrderToMostRecentLotsInStorage(currentLot, purchasePermission);
            updateBuyParkingResponse(true);
        } else {
            Context applicationContext = application.getApplicationContext();
            HashSet<String> errorHashSet = response.getResponseCodesAsHashSet();
            mixpanelErrorsHashSet = errorHashSet;
            if (!checkAccessErrors(errorHashSet, application)) {
                String httpError = checkHttpErrors(errorHashSet, application);
                if (httpError == null) {
                    String errorMessage;
                    if (errorHashSet.contains(PurchaseErrorCode.QUOTE_EXPIRED.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.QUOTE_EXPIRED.resource());
                        // An expired quote also signals quoteNotFound, so the UI can ask for a
                        // fresh quote rather than treat the purchase as failed.
                        quoteNotFound.onNext(true);
                    } else if (errorHashSet.contains(PurchaseErrorCode.VEHICLE_NOT_FOUND.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.VEHICLE_NOT_FOUND.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.RATE_NOT_FOUND.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.RATE_NOT_FOUND.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.LOT_NOT_FOUND.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_NOT_FOUND.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.ZONE_NOT_FOUND.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ZONE_NOT_FOUND.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.LOT_CONFIGURATION_ERROR.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_CONFIGURATION_ERROR.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.LOT_NOT_OPEN_TO_PUBLIC.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_NOT_OPEN_TO_PUBLIC.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.ZONE_REQUIRED.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ZONE_REQUIRED.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.EPASS_INVALID_HOURS.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.EPASS_INVALID_HOURS.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.INVALID_TIME.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.INVALID_TIME.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.ACCOUNT_NO_CREDIT_CARDS.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ACCOUNT_NO_CREDIT_CARDS.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.QUOTE_ALREADY_PURCHASED.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.QUOTE_ALREADY_PURCHASED.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.CREDIT_CARD_NOT_FOUND.code())) {
                        // A CREDIT_CARD_NOT_FOUND code is shown with the
                        // CREDIT_CARD_FOR_SESSION_DELETED text, not a text of its own.
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.CREDIT_CARD_FOR_SESSION_DELETED.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.CREDIT_CARD_EXPIRED.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.CREDIT_CARD_EXPIRED.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.PREAUTHORIZATION_FAILED.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.PREAUTHORIZATION_FAILED.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.INVALID_CREDIT_CARD_ID.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.INVALID_CREDIT_CARD_ID.resource());
                    } else {
                        // Any code not listed above falls back to the BILLING_UNEXPECTED_ERROR
                        // text.
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.resource());
                    }
                    sendBuyParkingError.onNext(errorMessage);
                    // For an expired quote, quoteNotFound has already been emitted, so no false is
                    // sent on isBuyParkingResponseOk.
                    if (!errorHashSet.contains(PurchaseErrorCode.QUOTE_EXPIRED.code())) {
                        updateBuyParkingResponse(false);
                    }
                } else {
                    httpFailed(httpError);
                }
            }
        }
    }

    /**
     * Emits true only for an OK body whose first lot is long-term parking; an empty or null lot
     * list and any error body emit false. Only the first lot is examined.
     */
    private void parseGetLongTermParkingStatusResponse(LotResponse response) {
        if (response.isBodyResponseCodeOk()) {
            List<Lot> lots = response.getLots();
            if (lots != null && lots.size() > 0) {
                if (lots.get(0).isLongTermParking()) {
                    updateGetLongTermParkingStatusResponse(true);
                } else updateGetLongTermParkingStatusResponse(false);
            } else updateGetLongTermParkingStatusResponse(false);
        } else updateGetLongTermParkingStatusResponse(false);
    }

    /**
     * On success replaces currentLot with the first returned lot. On an error body that is neither
     * an access error nor an HTTP error, the only signal is a false on isGetLotResponseOk.
     */
    private void parseGetLotResponse(LotResponse response) {
        if (response.isBodyResponseCodeOk()) {
            List<Lot> lots = response.getLots();
            if (lots != null && lots.size() > 0) {
                currentLot = lots.get(0);
                updateGetLotResponse(true);
            } else updateGetLotResponse(false);
        } else {
            Context applicationContext = application.getApplicationContext();
            HashSet<String> errorHashSet = response.getResponseCodesAsHashSet();
            if (!checkAccessErrors(errorHashSet, application)) {
                String httpError = checkHttpErrors(errorHashSet, application);
                if (httpError == null) {
                    String errorMessage;
                    if (errorHashSet.contains(PurchaseErrorCode.LOT_NOT_FOUND.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_NOT_FOUND.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.LOT_NOT_FOUND_2.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_NOT_FOUND_2.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.ZONE_NOT_FOUND.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ZONE_NOT_FOUND.resource());
                    } else if (errorHashSet.contains(PurchaseErrorCode.ZONE_REQUIRED.code())) {
                        errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ZONE_REQUIRED.resource());
                    } else {
                        errorMessage = null;
                    }
                    updateGetLotResponse(false);
                } else {
                    httpFailed(httpError);
                }
            }
        }
    }

    /**
     * Copies the reply into currentQuote, gathers display warnings, then signals success. Each
     * warning is followed by a newline and all are sent together in one sendWarningError event.
     * Any exception while reading the reply turns into a billing-error warning and a false result.
     */
    private void parseGetQuoteResponse(GetQuoteResponse response) {
        if (response != null && response.isBodyResponseCodeOk()) {
            try {
                CostBreakdown quoteRate = response.returnResponseAsRate();
                double totalCost = response.getTotalCost();
                String purchaseNumber = response.getPurchaseNumber();

                // Storing the purchase number lets the next non-zone-change request update this
                // quote, and lets buyParkingSession buy it.
                currentQuote.purchaseNumber = purchaseNumber;
                currentQuote.transactionNumber = response.getTransactionNumber();

                currentQuote.totalCost = totalCost;
                currentQuote.parkingRate = quoteRate;
                currentQuote.expiryDeviceLocal = response.getQuoteExpiryDeviceLocal();

                currentQuote.lotLocalRequestedFrom = response.getLotLocalRequestedFrom();
                currentQuote.lotLocalRequestedTo = response.getLotLocalRequestedTo();
                currentQuote.lotLocalActualFrom = response.getLotLocalActualFrom();
                currentQuote.lotLocalActualTo = response.getLotLocalActualTo();

                String warningError = null;
                Context applicationContext = application.getApplicationContext();
                HashSet<String> warningHashSet = response.getWarningResponseCodesAsHashSet();
                HashSet<String> rateHashSet = response.getRateResponseCodesAsHashSet();

                ArrayList<String> displayWarnings = new ArrayList<>();
                double discount = quoteRate.discount;
                String discountErrorMessage = null;

                if (rateHashSet.contains(PurchaseErrorCode.EVENT_PARKING.code())) {
                    displayWarnings.add(applicationContext.getResources().getString(PurchaseErrorCode.EVENT_PARKING.resource()));
                }

                // Flags a free extension when the new total equals what the permit already cost;
                // for example, 5.00 paid and a 5.00 total gives a difference of 0 and adds the
                // warning. The check compares doubles exactly.
                if (purchasePermission != null) {
                    double amountPaidOnSession = purchasePermission.getTotalAmount();
                    if ((currentQuote.totalCost - amountPaidOnSession) == 0) {
                        displayWarnings.add(applicationContext.getResources().getString(PurchaseErrorCode.QUOTE_FREE_EXTENSION.resource()));
                    }
                }

                if (discount != 0.0) {
                    discountErrorMessage = getDiscountString(discount);
                    sendDiscountMessage.onNext(discountErrorMessage);
                }

                // Checked independently of the extension test, so a zero-cost extension can show
                // both the free-extension and free-parking warnings.
                if (totalCost == 0) {
                    displayWarnings.add(applicationContext.getResources().getString(PurchaseErrorCode.FREE_PARKING.resource()));
                }
                if (warningHashSet.contains(PurchaseErrorCode.ADJUSTED_TIMES.code())) {
                    // The sign picks the message: a negative difference asks to reduce the start
                    // time, and zero or positive asks to extend the end time.
                    long timeDiff = currentQuote.getRequestedActualDurationDifference();
                    if (timeDiff < 0) {
                        displayWarnings.add(applicationContext.getResources().getString(R.string.start_time_must_be_reduced));
                    } else
                        displayWarnings.add(applicationContext.getResources().getString(R.string.end_time_must_be_extended));
                }
                // At most one discount warning is shown, and an invalid code takes precedence over
                // discounts not being calculated.
                if (warningHashSet.contains(PurchaseErrorCode.INVALID_DISCOUNT_CODE.code())) {
                    displayWarnings.add(applicationContext.getResources().getString(PurchaseErrorCode.INVALID_DISCOUNT_CODE.resource()));
                } else if (warningHashSet.contains(PurchaseErrorCode.DISCOUNTS_NOT_CALCULATED.code())) {
                    displayWarnings.add(applicationContext.getResources().getString(PurchaseErrorCode.DISCOUNTS_NOT_CALCULATED.resource()));
                }

                // For example, event parking plus free parking gives "event text\nfree text\n" as
                // one message.
                if (displayWarnings.size() > 0) {
                    warningError = "";
                    for (String warning : displayWarnings) {
                        warningError += warning + "\n";
                    }
                    sendWarningError.onNext(warningError);
                }
                // Sent after the warnings, so subscribers on this thread see any warning before
                // the success flag.
                updateGetQuoteResponse(true);
            } catch (Exception e) {
                Context applicationContext = application.getApplicationContext();
                String errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.resource());
                sendWarningError.onNext(errorMessage);
                updateGetQuoteResponse(false);
            }
        } else {
            // process any errors
            HashSet<String> errorHashSet = response.getResponseCodesAsHashSet();
            // Access errors stop here; HTTP-level errors go to didHttpFail; anything else is
            // mapped by processErrors.
            if (!checkAccessErrors(errorHashSet, application)) {
                String httpError = checkHttpErrors(errorHashSet, application);
                if (httpError == null) {
                    processErrors(errorHashSet);
                } else {
                    httpFailed(httpError);
                }
            }
        }
    }

    /**
     * A missing or expired quote emits only quoteNotFound, and a session overlap emits only
     * sessionOverlap; neither sends false on isGetQuoteResponseOk. Every other case sends one
     * warning message followed by a false.
     */
    private void processErrors(HashSet<String> errorHashSet) {
        Context applicationContext = application.getApplicationContext();
        String errorMessage;

        if (errorHashSet.contains(PurchaseErrorCode.QUOTE_NOT_FOUND.code()) || errorHashSet.contains(PurchaseErrorCode.QUOTE_EXPIRED.code())) {
            quoteNotFound.onNext(true);

        } else if (errorHashSet.contains(PurchaseErrorCode.INVALID_PURCHASE_SESSION_OVERLAP.code())) {
            sessionOverlap.onNext(true);
        } else if (errorHashSet.contains(PurchaseErrorCode.INVALID_FROM_TIME_ZONE.code())) {
            errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.INVALID_FROM_TIME_ZONE.resource());
            sendWarningError.onNext(errorMessage);
            updateGetQuoteResponse(false);
        }
        else {
            if (errorHashSet.contains(PurchaseErrorCode.RATE_NOT_FOUND.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.RATE_NOT_FOUND.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.LOT_NOT_FOUND.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_NOT_FOUND.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.ZONE_NOT_FOUND.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ZONE_NOT_FOUND.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.LOT_CONFIGURATION_ERROR.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_CONFIGURATION_ERROR.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.LOT_NOT_OPEN_TO_PUBLIC.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.LOT_NOT_OPEN_TO_PUBLIC.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.ZONE_REQUIRED.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ZONE_REQUIRED.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.INVALID_PURCHASE_SESSION_OVERLAP.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.INVALID_PURCHASE_SESSION_OVERLAP.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.EPASS_INVALID_HOURS.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.EPASS_INVALID_HOURS.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.INVALID_TIME.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.INVALID_TIME.resource());
            } else if (errorHashSet.contains(PurchaseErrorCode.ACCOUNT_NO_CREDIT_CARDS.code())) {
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.ACCOUNT_NO_CREDIT_CARDS.resource());
            } else if (errorHashSet.contains(ApiErrorCode.NETWORK_TIMEOUT_ERROR.code())) {
                errorMessage = applicationContext.getResources().getString(ApiErrorCode.NETWORK_TIMEOUT_ERROR.resource());
            } else if (errorHashSet.contains(ApiErrorCode.BAD_REQUEST_ERROR.code())) {
                errorMessage = applicationContext.getResources().getString(ApiErrorCode.BAD_REQUEST_ERROR.resource());
            } else {
                // Unmatched codes fall back to the BILLING_UNEXPECTED_ERROR text, as in
                // parseBuyParkingResponse.
                errorMessage = applicationContext.getResources().getString(PurchaseErrorCode.BILLING_UNEXPECTED_ERROR.resource());
            }
            sendWarningError.onNext(errorMessage);

            updateGetQuoteResponse(false);
        }
    }

    /**
     * Requires currentQuote to be non-null, since its numbers are read before the validity check.
     * The lock is taken before any call, so a second tap while a purchase is in flight does
     * nothing.
     */
    public void buyParkingSession(String vehicle, int cardId) {
        if (hasConnectivity(application)) {
            if (!isRequestLocked) {
                isRequestLocked = true;
                int transactionNumber = currentQuote.transactionNumber;
                String purchaseNumber = currentQuote.purchaseNumber;

                // The plate picked in the UI is converted to the normalized form the purchase call
                // expects.
                String licensePlate = userInstance.getNormalizedPlateFromDisplayPlate(vehicle);

                if (isCurrentQuoteValid()) {
                    // An extension purchase sends only the quote identifiers; the vehicle and card
                    // stay those of the existing permit.
                    if (purchasePermission != null) {
                        paymentService.buyParkingExtension(purchaseNumber, transactionNumber)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext((Throwable error) -> handleBuyParkingError(error))
                                .subscribe(buyParkingResponse -> parseBuyParkingResponse(buyParkingResponse));

                    } else {
                        paymentService.buyParking(purchaseNumber, transactionNumber, licensePlate, cardId)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext((Throwable error) -> handleBuyParkingError(error))
                                .subscribe(buyParkingResponse -> parseBuyParkingResponse(buyParkingResponse));
                    }
                } else {
                    // Without a purchase number nothing is sent, and the UI is told to get a quote
                    // first.
                    quoteNotFound.onNext(true);
                }
            }
        } else {
            // With no connection, the no-connection text goes to didHttpFail and the lock is left
            // untouched.
            String noConnectionErrorString = application.getResources().getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(noConnectionErrorString);
        }
    }

    void didCreditCardsUpdate(boolean isEnabled) {
        didCreditCardsChange.onNext(isEnabled);
    }

    /**
     * Re-reads the staff-lot settings first, so the profile event is forwarded only if the
     * refreshed staff lot still grants the user an epass.
     */
    void didProfilesUpdate(boolean isEnabled) {
        setStaffLotConfig();
        if (doesUserHavePermitOnStaffLot(staffLot)) {
            didProfilesChange.onNext(isEnabled);
        }
    }

    void didVehiclesUpdate(boolean isEnabled) {
        didVehiclesChange.onNext(isEnabled);
    }

    /**
     * Unlike the private check above, this calls permissionManager without testing it for null.
     */
    public Boolean doesUserHaveActivePermitOnLot() {
        Boolean hasPermitOnLot = false;
        if (currentLot != null && currentLot.lotId != null) {
            if (permissionManager.hasActiveEpassForLot(currentLot.lotId)) {
                hasPermitOnLot = true;
            }
        }
        return hasPermitOnLot;
    }

    /**
     * True only when the user holds an active epass on the lot and its staff privilege is marked
     * freeParking.
     */
    public Boolean doesUserHaveActivePermitOnLotWithPrepaidParking() {
        Boolean hasPermitOnLot = false;
        if (doesUserHaveActivePermitOnLot() && isPrepaidParking()) {
            hasPermitOnLot = true;
        }
        return hasPermitOnLot;
    }

    /**
     * Returns the breakdown's baseRate, not the quote's totalCost, and 0 when no quote or
     * breakdown exists.
     */
    public double getAmount() {
        if (currentQuote != null) {
            CostBreakdown currentBreakdown = currentQuote.parkingRate;
            if (currentBreakdown != null) {
                return currentBreakdown.baseRate;
            }
        }
        return 0;
    }

    public int getCardId(int position) {
        CreditCard creditCard = creditCards.get(position);
        return creditCard.getCardId();
    }

    /**
     * Primary cards are moved to the front of the display list. An empty account shows the
     * add-card prompt, and the create-account entry is always last. For example, cards [A, B
     * primary] give [B, A, create]; no cards give [add card, create].
     */
    public List<String> getCreditCardNumbers(Context context) {
        creditCards = userInstance.getCreditCards();
        List<String> creditCardList = new ArrayList<>();
        for (CreditCard card : creditCards) {
            if (card.isPrimary()) {
                creditCardList.add(0, card.getCardNumberWithAbbreviatedTypeAndExpiry());
            } else {
                creditCardList.add(card.getCardNumberWithAbbreviatedTypeAndExpiry());
            }
        }
        if (creditCardList.size() == 0) {
            creditCardList.add(context.getString(R.string.add_credit_card));
        }
        creditCardList.add(context.getString(R.string.create_new_account));
        return creditCardList;
    }

    public Lot getCurrentLot() {
        return currentLot;
    }

    public String getCurrentLotEzCode() {
        return currentLot.getEzCode();
    }

    public String getCurrentLotName() {
        return currentLot.getDisplayName();

    }

    /**
     * Clears the previous map before replacing it, so a map object handed out by an earlier call
     * is emptied too. When permissionManager is null, the cleared old map, or null, is returned.
     */
    public HashMap<String, String> getCurrentLotZones() {
        if (mZonesMap != null && !mZonesMap.isEmpty()) {
            mZonesMap.clear();
        }

        if (permissionManager != null) {
            mZonesMap = permissionManager.getZonesForLot(currentLot.lotId);
        }

        return mZonesMap;
    }

    /**
     * Returns null when the lot has no zones; currentLot must be set.
     */
    public ParkingZone getDefaultZone() {
        List<ParkingZone> zones = currentLot.getZones();
        if (zones != null && zones.size() > 0) {
            return zones.get(0);
        }
        return null;
    }

    /**
     * Returns -1 when the lot has no zones, the index of the staff privilege's zone when found,
     * and 0 otherwise. For example, zones [Z1, Z2, Z3] with a privilege zone Z2 give 1, and an
     * unknown zone gives 0.
     */
    public int getDefaultZonePos() {
        List<ParkingZone> zones = currentLot.getZones();
        int pos = -1;
        String zoneStr = "";
        if (zones != null && zones.size() > 0) {
            pos = 0;
            StaffPrivilege staff = permissionManager.getPrivilegeWithLot(currentLot.lotId);
            if ((staff != null) && (staff.zoneId != null)) {
                zoneStr = staff.zoneId;

                int index = 0;
                for (ParkingZone zone : zones) {
                    if (zone.zoneId.equals(zoneStr)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return pos;
    }

    /**
     * Requires a current quote; unlike getAmount there is no null check.
     */
    public double getDiscount() {
        double discount = currentQuote.getDiscount();
        return discount;
    }

    /**
     * A zone is listed if the user has private-zone privilege plus both epass checks, if it is
     * public, or if a purchase permit with a zone is present. The result is sorted, so the index
     * getParkingQuoteTo receives refers to this sorted order.
     */
    public List<String> getDisplayZones() {
        isPublicZone = false;
        mPubicZoneIndex = 0;
        List<ParkingZone> zones = getZones();
        List<String> zoneStrings = new ArrayList<>();
        if (zones != null && zones.size() > 0) {
            for (ParkingZone zone : zones) {
                if (zone != null) {
                    if (permissionManager.hasPrivilegeForPrivateZone(zone.zoneId) && doesUserHavePermitOnStaffLot() && doesUserHaveActivePermitOnLot()) {
                        zoneStrings.add(zone.description);
                    } else if ((zone.publicZone != null) && (zone.publicZone)) {
                        isPublicZone = true;
                        zoneStrings.add(zone.description);
                    } else {
                        // When the permit carries a zone id and description, every remaining zone
                        // is listed, not only the permit's own zone.
                        if (purchasePermission != null) {
                            String zoneId = purchasePermission.zoneId;
                            String zoneDescription = purchasePermission.zoneDescription;

                            if ((zoneId != null) && (zoneDescription != null)) {
                                zoneStrings.add(zone.description);
                            }
                        }
                    }
                }
            }
        }
        Collections.sort(zoneStrings);
        return zoneStrings;
    }

    /**
     * Adds the add-vehicle prompt when there are no plates, and the add-new entry while below the
     * maximum. With a maximum of 3 and plates [P1], the result is [P1, add new]; with a maximum of
     * 1 and no plates, only [add vehicle].
     */
    public List<String> getLicensePlates(Context context) {
        int maxVehicles = userInstance.getMaxVehicles();
        List<String> vehicles = userInstance.getLicensePlates();

        if (vehicles.size() == 0) {
            vehicles.add(context.getString(R.string.add_vehicle));
        }
        if (vehicles.size() < maxVehicles) {
            vehicles.add(context.getString(R.string.add_new_vehicle));
        }
        return vehicles;
    }


    /**
     * Issues the same lot lookup as getLot, but the reply only sets the long-term status and
     * leaves currentLot as it is.
     */
    public void getLongTermParkingStatus(String lotId) {
        if (hasConnectivity(application)) {
            lotsService.getLotWithId(lotId, WITHOUT_DETAIL)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext((Throwable error) -> handleGetLotError(error))
                    .subscribe(lotResponse -> parseGetLongTermParkingStatusResponse(lotResponse));
        } else {
            String noConnectionErrorString = application.getResources().getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(noConnectionErrorString);
        }
    }

    public void getLot(String lotId) {
        if (hasConnectivity(application)) {
            lotsService.getLotWithId(lotId, WITHOUT_DETAIL)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext((Throwable error) -> handleGetLotError(error))
                    .subscribe(lotResponse -> parseGetLotResponse(lotResponse));
        } else {
            String noConnectionErrorString = application.getResources().getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(noConnectionErrorString);
        }
    }

    public MapSession getMapSessionForCurrentLot() {
        MapSession session = permissionManager.getMapSessionForLotId(currentLot.lotId);
        return session;
    }

    /**
     * Resolves the zone index to a zone id, detects a zone change, and then decides whether to
     * request at all. A zero duration asks the UI to pick a time. A new lot always requests from
     * scratch. Within 10 seconds of lastRequest, a call goes out only if the minutes or the zone
     * changed. An index outside the zone list leaves zoneId null.
     */
    public void getParkingQuoteTo(String fromLotLocal, String toLotLocal, int lastZone, String plate, int requestMinutesOld, Boolean isNewLot) {

        if (hasConnectivity(application)) {
            Boolean isNewZone = false;
            String zoneDescrip = null;
            String zoneId = null;

            // Users with an active epass choose from the permission manager's zone map, in its key
            // order; others choose from the sorted display list.
            if (doesUserHaveActivePermitOnLot()) {
                List<String> zoneStrings = getZoneNamesFromCurrentLotZones();
                String[] zonesArray = zoneStrings.toArray(new String[zoneStrings.size()]);
                if (zonesArray != null && zonesArray.length > 0 && lastZone < zonesArray.length) {
                    zoneDescrip = zonesArray[lastZone];
                    zoneId = getZoneId(zoneDescrip);
                }
            } else {
                List<String> zoneStrings = getDisplayZones();
                String[] zonesArray = zoneStrings.toArray(new String[zoneStrings.size()]);
                if (zonesArray != null && zonesArray.length > 0 && lastZone < zonesArray.length) {
                    zoneDescrip = zonesArray[lastZone];
                    zoneId = getZoneId(zoneDescrip);
                }
            }




            // The stored index is updated here, so only the first call after a change sees
            // isNewZone as true.
            if (this.lastZone != lastZone) {
                isNewZone = true;
                this.lastZone = lastZone;
            }

            DateTime now = new DateTime();

            if (requestMinutesOld == 0) {
                isNoTimeSelected.onNext(true); // no hours and minutes selected
            } else if (isNewLot) {
                currentQuote = null;
                this.requestMinutesOld = requestMinutesOld;
                getQuoteRequest(fromLotLocal, toLotLocal, lastZone, plate, isNewZone, zoneId);

            } else if (lastRequest != null) {
                Duration duration = new Duration(lastRequest, now);
                if (duration.getStandardSeconds() > 10) {
                    this.requestMinutesOld = requestMinutesOld;
                    getQuoteRequest(fromLotLocal, toLotLocal, lastZone, plate, isNewZone, zoneId);

                } else {
                    // For example, a second call 4 seconds after the last one, with the same 60
                    // minutes and the same zone, sends nothing and only moves lastRequest forward.
                    lastRequest = now;
                    if (requestMinutesOld != this.requestMinutesOld) {
                        this.requestMinutesOld = requestMinutesOld;
                        if (isNewZone) {
                            currentQuote = new ParkingTransaction();
                            getQuoteRequest(fromLotLocal, toLotLocal, lastZone, plate, isNewZone, zoneId);
                        } else {
                            // Changed minutes but identical start and end strings mean a
                            // zero-length span, so the UI is asked to pick a time instead.
                            if (fromLotLocal.equals(toLotLocal)) {
                                Context applicationContext = application.getApplicationContext();
                                isNoTimeSelected.onNext(true);
                            } else {
                                getQuoteRequest(fromLotLocal, toLotLocal, lastZone, plate, isNewZone, zoneId);
                            }
                        }
                    } else if (isNewZone) {
                        this.requestMinutesOld = requestMinutesOld;
                        getQuoteRequest(fromLotLocal, toLotLocal, lastZone, plate, isNewZone, zoneId);
                    }
                }
            } else {
                // First request of the session: starts the throttle window and always sends.
                lastRequest = now;
                this.requestMinutesOld = requestMinutesOld;
                getQuoteRequest(fromLotLocal, toLotLocal, lastZone, plate, isNewZone, zoneId);
            }
        } else {
            String noConnectionErrorString = application.getResources().getString(NetworkError.NO_CONNECTION.resource());
            httpFailed(noConnectionErrorString);
        }
    }

    public String getPermitName() {
        String permitName = null;
        if (permissionManager != null) {
            // currentLot must be set when permissionManager is present.
            permitName = permissionManager.permitNameForLot(currentLot.lotId);
        }
        return permitName;
    }

    public ParkingPermit getPurchasePermissionForCurrentLot() {
        ParkingPermit permission = null;
        if (currentLot != null) {
            permission = permissionManager.getPurchasePermissionWithLot(currentLot.getLotId());
        }
        return permission;
    }

    public StaffLot getStaffLotExceptionForThisLot(String lotId) {
        StaffLot staffLot = staffLotsManager.getStaffLot(lotId);
        return staffLot;
    }

    /**
     * With a map present, the match ignores case, and the last matching key in HashMap order wins;
     * a non-null but empty map returns null without trying the lot's zones. Without a map, the
     * first matching zone from getZones wins.
     */
    public String getZoneId(String description) {
        String zoneId = null;

        if (mZonesMap != null) {
            if (!mZonesMap.isEmpty()) {
                for (String key : mZonesMap.keySet()) {
                    if (mZonesMap.get(key).equalsIgnoreCase(description)) {
                        zoneId = key;
                    }
                }
            }
        } else {
            List<ParkingZone> zones = getZones();
            List<String> zoneStrings = new ArrayList<>();
            if (zones != null && zones.size() > 0) {
                for (ParkingZone zone : zones) {
                    if (zone.description.equalsIgnoreCase(description)) {
                        zoneId = zone.zoneId;
                        break;
                    }
                }
            }
        }
        return zoneId;
    }

    /**
     * Names come out in HashMap iteration order, not sorted, and an index into this list is what
     * getParkingQuoteTo uses for epass holders.
     */
    public List<String> getZoneNamesFromCurrentLotZones() {
        List<String> zoneList = new ArrayList<>();
        HashMap<String, String> currentLotZones = getCurrentLotZones();

        if (currentLotZones != null && !currentLotZones.isEmpty()) {
            for (String key : currentLotZones.keySet()) {
                zoneList.add(currentLotZones.get(key));
            }
        }

        return zoneList;
    }

    /**
     * Takes the lot's zone list, or a new empty list when there is no lot, and appends a zone
     * built from the purchase permit's id and description when both are present.
     */
    public List<ParkingZone> getZones() {
        List<ParkingZone> zones = new ArrayList<ParkingZone>();
        if (currentLot != null) {
            zones = currentLot.getZones();
        }

        if (purchasePermission != null) {
            String zoneId = purchasePermission.zoneId;
            String zoneDescription = purchasePermission.zoneDescription;

            if ((zoneId != null) && (zoneDescription != null)) {
                ParkingZone pz = new ParkingZone(zoneId, zoneDescription, false);
                zones.add(pz);
            }
        }

        return zones;
    }


    void httpFailed(String error) {
        didHttpFail.onNext(error);
    }

    /**
     * Requires a staff privilege for the current lot; a null privilege is not checked.
     */
    public Boolean isActiveToday() {
        StaffPrivilege staff = permissionManager.getPrivilegeWithLot(currentLot.lotId);
        if (staff.isActiveForToday() == false) {
            return false;
        }

        return true;
    }

    public Boolean isCurrentQuoteValid() {
        Boolean isCurrentQuoteValid = false;
        if (isCurrentQuote()) {
            isCurrentQuoteValid = true;
        }
        return isCurrentQuoteValid;
    }

    /**
     * A missing staff privilege counts as not prepaid.
     */
    public Boolean isPrepaidParking() {
        Boolean isPrepaidParking = false;
        StaffPrivilege staff = permissionManager.getPrivilegeWithLot(currentLot.lotId);
        if ((staff != null) && staff.freeParking) {
            isPrepaidParking = true;
        }
        return isPrepaidParking;
    }

    /**
     * The identity test against Boolean.TRUE matches the cached instance that autoboxing yields; a
     * null answer gives false.
     */
    public Boolean isStaffPrivilege() {
        Boolean isStaffPrivilege = false;
        if (permissionManager != null) {
            Boolean staffPrivilege = permissionManager.isStaffPrivilege(currentLot.lotId);
            if (staffPrivilege == Boolean.TRUE) {
                return true;
            }
        }
        return isStaffPrivilege;
    }

    public Boolean isUserValid() {
        Boolean isUserValid = false;
        if (userInstance != null && userInstance.isUserValid()) {
            isUserValid = true;
        }
        return isUserValid;
    }

    /**
     * Forces the next quote request to start a new quote instead of updating the current one.
     */
    public void newQuote() {
        currentQuote = null;
    }


    /**
     * Forwards only true events. Each call adds a new subscription, so calling setListeners twice
     * delivers each event twice.
     */
    public void setCreditCardListener() {
        userInstance.didCreditCardsChange.filter(userEvent -> userEvent).subscribe(this::didCreditCardsUpdate);
    }

    /**
     * Setting the lot also refreshes the staff-lot defaults for it.
     */
    public void setCurrentLot(Lot lot) {
        currentLot = lot;
        setStaffLotConfig();
    }

    /**
     * Enters extension mode: the lot is rebuilt from the permit, and a current zone is created
     * only when the permit has a zone id. The permit must be non-null.
     */
    public void setCurrentPurchasePermission(ParkingPermit epass) {
        purchasePermission = epass;

        currentLot = new Lot(epass);
        String zoneId = epass.zoneId;
        if (zoneId != null) {
            currentZone = new ParkingZone(zoneId, epass.zoneDescription);
        }
        setStaffLotConfig();
    }

    public void setListeners() {
        setCreditCardListener();
        setVehicleListener();
        setPermissionManagerListener();
    }

    public void setPermissionManagerListener() {
        permissionManager.didProfilesChange.filter(userEvent -> userEvent).subscribe(this::didProfilesUpdate);
    }

    /**
     * Always replaces staffLot, but overwrites the zone and default time only when the user holds
     * an epass on the staff lot and an active one on this lot; otherwise the earlier defaults
     * remain.
     */
    public void setStaffLotConfig() {
        staffLot = getStaffLotExceptionForThisLot(currentLot.lotId);
        if (staffLot != null) {
            if (doesUserHavePermitOnStaffLot(staffLot) && doesUserHaveActivePermitOnLot()) {
                staffLotZone = staffLot.staffZonePosition;
                staffLotZoneValue = staffLot.staffZoneLabel;
                defaultHours = staffLot.defaultTimeForHours;
                defaultMins = staffLot.defaultTimeForMins;
            }
        }
    }

    public void setVehicleListener() {
        userInstance.didVehiclesChange.filter(userEvent -> userEvent).subscribe(this::didVehiclesUpdate);
    }

    /**
     * These wrappers are the single place each result subject is fed, so every parse path reports
     * through them.
     */
    void updateBuyParkingResponse(Boolean isSuccess) {
        isBuyParkingResponseOk.onNext(isSuccess);
    }

    void updateGetLongTermParkingStatusResponse(Boolean isSuccess) {
        isGetParkingLotLongTermStatusResponseOk.onNext(isSuccess);
    }

    void updateGetLotResponse(Boolean isSuccess) {
        isGetLotResponseOk.onNext(isSuccess);
    }

    void updateGetQuoteResponse(Boolean isSuccess) {
        isGetQuoteResponseOk.onNext(isSuccess);
    }


}
