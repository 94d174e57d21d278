/*
 * Keeps the user's purchased parking permits and staff e-pass profiles from the server, builds one
 * map session per lot from them, and announces changes through Rx PublishSubjects.
 * setupPaymentManager marks the object initialized, posts a first fetch of permissions and
 * profiles, and starts a one-minute timer that moves to the main thread to drop expired permits
 * and privileges and rebuild the sessions. Server responses are observed on the main thread too.
 * Each one replaces a source list first and then rebuilds the sessions and lookup maps from it.
 * The lot queries walk clientProfiles, then each profile's ePasses, then each pass's privileges.
 * Each purchase permit also gets an alarm ten minutes before it ends, which fires a broadcast to
 * NotificationPublisher carrying a ready-built notification.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import app.parking.PaymentService;

import parking.EStaffService;
import parking.ClientProfilesResponse;
import parking.PurchasePermissionsResponse;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.NotificationPublisher;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.estaff.StaffProfile;
import io.frameview.hangtag.httry1.estaff.StaffLotManager;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.mapsandlots.MapSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Java serialization leaves out transient fields, so after deserialization application,
 * paymentService and eStaffService are null. The fetch methods do nothing while eStaffService is
 * null.
 */
public class PaymentManager implements Serializable {
    public transient HangTagApplication application;
    private final static transient String NOTIFICATION_TITLE = "Extend parking session";
    private final static transient String NOTIFICATION_TEXT = "Your session will expire within 10 minutes - extend now?";
    /**
     * Keyed by epassId and rebuilt whole by setProfiles. A later pass with the same id overwrites
     * an earlier one.
     */
    private HashMap<String, EPass> ePermitsHashMap;
    /**
     * Replaced wholesale by setPurchasePermissions with the server's list. addPurchasePermission
     * only appends to it.
     */
    private List<ParkingPermit> purchasePermissions;
    /**
     * Keyed by purchase number and rebuilt from purchasePermissions by
     * setPurchasePermissionsHashMap. The expiry cleanup removes entries from this map and from the
     * list together.
     */
    private HashMap<String, ParkingPermit> purchasePermissionHashMap;
    /**
     * Flat list of every privilege of every pass in every profile, filled by setProfiles.
     * setMapSessions, setEPassPrivilegesHashMap and setStaffLots all read it.
     */
    private List<StaffPrivilege> ePassPrivileges;
    private HashMap<String, StaffPrivilege> ePassPrivilegesHashMap;
    /**
     * Keyed by hangTagLotName, so it holds at most one session per lot. mapSessions holds the same
     * sessions as a list.
     */
    private HashMap<String, MapSession> mapSessionsHashMap;
    private List<MapSession> mapSessions;
    private List<StaffProfile> clientProfiles;
    private StaffLotManager staffLotsManager;
    NotificationManager notificationManager;
    AlarmManager alarmManager;
    /**
     * Emits true after each successful permissions response and on each cleanup tick. Through
     * permissionsDidChange it can also emit false.
     */
    public PublishSubject<Boolean> didPurchasePermissionsChange = PublishSubject.create();
    /**
     * Emits after every permissions request, whether it succeeds, fails its body check or errors,
     * so waiters can always stop waiting.
     */
    public PublishSubject<Boolean> isPurchasePermissionsResponseFinished = PublishSubject.create();
    public PublishSubject<Boolean> didMapSessionsChange = PublishSubject.create();
    public PublishSubject<Boolean> didProfilesChange = PublishSubject.create();
    private static final transient String OUTPUT_FILE = "payment_mgr2.txt";
    /**
     * Subtracted from the minutes left on a permit to get the alarm offset.
     */
    private static final int NOTIFICATION_MINUTES_BEFORE = 10;

    public transient PaymentService paymentService;
    public transient EStaffService eStaffService;
    /**
     * Used only for the one-minute cleanup tick. setCleanupScheduler replaces it when it has been
     * shut down.
     */
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Set only by setupPaymentManager; isValid reports it.
     */
    Boolean initialized = false;
    /**
     * A Handler made with no Looper binds to the Looper of the thread that constructs this object.
     * initialLoadPermissions runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Every collection starts empty, so the lookups and counts answer empty or false before any
     * fetch has finished.
     */
    public PaymentManager() {
        ePermitsHashMap = new HashMap<>();
        purchasePermissions = new ArrayList<>();
        purchasePermissionHashMap = new HashMap<>();
        ePassPrivileges = new ArrayList<>();
        ePassPrivilegesHashMap = new HashMap<>();
        mapSessionsHashMap = new HashMap<>();
        mapSessions = new ArrayList<>();
        clientProfiles = new ArrayList<>();
    }

    /**
     * The load is only posted, so it runs after the current message. The timer starts with zero
     * delay, so the first cleanup may run before either fetch response arrives.
     */
    public void setupPaymentManager() {
        initialized = true;
        loadInitialPermissions();
        setCleanupScheduler();
    }

    /**
     * A shut-down executor cannot take new tasks, so a fresh one is made. Each call adds another
     * fixed-rate task and cancels none already scheduled.
     */
    private void setCleanupScheduler() {
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Cleanup is posted to the main looper because the Rx callbacks also replace these
                // collections on the main thread. All reads and writes therefore happen on one
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> runCleanupPermissionsAndResetMapSessions(PaymentManager.this));
            }
        }, 0, 1, TimeUnit.MINUTES);
    }

    /**
     * Starts two independent requests. Their responses can arrive in either order, and each
     * rebuilds the map sessions from whatever the other side has loaded so far.
     */
    private Runnable initialLoadPermissions = new Runnable() {
        @Override
        public void run() {
            fetchAllPermissionsFromServer(PaymentManager.this, true);
            fetchClientProfilesFromServer(PaymentManager.this);
        }
    };

    static void runCleanupPermissionsAndResetMapSessions(PaymentManager thisPayMgr) {
        thisPayMgr.cleanupPermissionsAndResetMapSessions();
    }

    /**
     * Expired items are gathered first and removed afterwards, because removing from a HashMap
     * while iterating its keySet would throw ConcurrentModificationException. Returns true if
     * anything was removed, but the only caller ignores the result.
     */
    private Boolean cleanupAllPermissions() {
        ArrayList<ParkingPermit> removeParkingPermits = new ArrayList<>();
        ArrayList<StaffPrivilege> removePrivileges = new ArrayList<>();
        Boolean hasChange = false;
        if (purchasePermissionHashMap != null && purchasePermissionHashMap.size() != 0) {
            Set<String> keys = purchasePermissionHashMap.keySet();

            for (String key : keys) {
                ParkingPermit parkingPermit = purchasePermissionHashMap.get(key);
                if (parkingPermit.isExpired()) {
                    removeParkingPermits.add(parkingPermit);
                }
            }

            if (removeParkingPermits.size() > 0) {
                hasChange = true;
                for (ParkingPermit parkingPermit : removeParkingPermits) {
                    // Also removes the map session with the same purchase number.
                    removePurchasePermission(parkingPermit);
                }
            }
        }

        if (ePassPrivilegesHashMap != null && ePassPrivilegesHashMap.size() != 0) {
            Set<String> keys = ePassPrivilegesHashMap.keySet();

            for (String key : keys) {
                StaffPrivilege staffPrivilege = ePassPrivilegesHashMap.get(key);
                if (staffPrivilege.isExpired()) {
                    removePrivileges.add(staffPrivilege);
                }
            }

            if (removePrivileges.size() > 0) {
                hasChange = true;
                for (StaffPrivilege privilege : removePrivileges) {
                    // Removes the privilege from the flat list and the map only. It stays inside
                    // its EPass in clientProfiles, so the lot queries still find it until profiles
                    // are fetched again.
                    removeEPassPrivilege(privilege);
                }
            }
        }
        return hasChange;
    }

    /**
     * Runs every minute on the main thread, posted there from the scheduler thread, the same thread
     * where network callbacks replace these collections. Both subjects emit true even when nothing
     * expired.
     */
    private void cleanupPermissionsAndResetMapSessions() {
        // setMapSessions rebuilds the sessions from the pruned lists, which replaces the sessions
        // removePurchasePermission just edited. setMapSessions already emits on
        // didMapSessionsChange, so that subject fires twice per tick.
        cleanupAllPermissions();
        setMapSessions();
        didPurchasePermissionsChange.onNext(true);
        didMapSessionsChange.onNext(true);
    }

    static void fetchAllPermissionsFromServer(PaymentManager thisPayMgr, boolean updateLots) {
        thisPayMgr.getAndUpdateAllPermissionsFromServer(updateLots);
    }

    static void fetchClientProfilesFromServer(PaymentManager thisPayMgr) {
        thisPayMgr.getAndUpdateClientProfilesWithPermitsFromServer();
    }

    /**
     * Posting instead of calling puts the fetch on the handler's looper after the current message
     * finishes.
     */
    private void loadInitialPermissions() {
        handler.post(initialLoadPermissions);
    }

    /**
     * Appends only. Neither purchasePermissionHashMap nor the map sessions change until they are
     * rebuilt.
     */
    public void addPurchasePermission(ParkingPermit parkingPermit) {
        purchasePermissions.add(parkingPermit);
    }

    /**
     * Counts e-passes across all profiles, not purchase permits. For example, profiles holding 3
     * and 0 passes give 3.
     */
    public int getPermitsCount() {
        int count = 0;
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null) {
            for (StaffProfile profile : profiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * A null or empty id returns null before the map is touched. A null map is recreated empty, so
     * the lookup then returns null.
     */
    public EPass getEPermit(String epassId) {
        if (epassId == null || epassId.isEmpty()) {
            return null;
        }
        if (ePermitsHashMap == null) {
            ePermitsHashMap = new HashMap<>();
        }
        return ePermitsHashMap.get(epassId);
    }

    /**
     * For each pass, keeps its first privilege for the lot, keyed by the EPass. It then walks
     * those pairs in HashMap order and stops at a free privilege whose start time today has
     * passed. With no such pair it returns the last pass visited, and HashMap order is not fixed.
     * For example, with A free but starting in an hour and B free and started two hours ago,
     * visiting A first sets permit A and continues, then B sets permit B and breaks. Either order
     * returns B.
     */
    public EPass getEPassWithLot(String lotId) {
        HashMap<EPass, StaffPrivilege> ePassPrivileges = new HashMap<>();
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotId.equals(privilege.lotNumber)) {
                                    ePassPrivileges.put(pass, privilege);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        EPass permit = null;
        if (!ePassPrivileges.isEmpty()) {
            Set<EPass> ePassKeys = ePassPrivileges.keySet();
            for (EPass key : ePassKeys) {
                permit = key;
                StaffPrivilege privilege = ePassPrivileges.get(key);
                if (privilege.freeParking == true) {
                    if (privilege.beginTimeTodayFromNowInSeconds() < 0) {
                        break;
                    }
                }
            }
            ePassPrivileges.clear();
        }
        return permit;
    }

    /**
     * Keyed by pass name, so two passes with the same name keep only the later privilege.
     */
    public String permitNameForLot(String lotId) {
        HashMap<String, StaffPrivilege> ePassPrivileges = new HashMap<>();
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotId.equals(privilege.lotNumber)) {
                                    ePassPrivileges.put(pass.name, privilege);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        String answer = null;
        if (!ePassPrivileges.isEmpty()) {
            Set<String> ePassKeys = ePassPrivileges.keySet();
            for (String key : ePassKeys) {
                StaffPrivilege privilege = ePassPrivileges.get(key);
                // A fixed-time privilege wins at once. Otherwise the last visited privilege that
                // has already begun today wins. If none has begun, the result is null.
                if (privilege.fixedTime == true) {
                    answer = key;
                    break;
                }
                if (privilege.beginTimeTodayFromNowInSeconds() < 0) {
                    answer = key;
                }
            }
            ePassPrivileges.clear();
        }
        return answer;
    }

    /**
     * The break only leaves the privilege loop, so the scan goes on through the later passes. The
     * result is the last pass, in profile order, that has a privilege for the lot, or null.
     */
    public EPass getPermitForLot(String lotIdentifier) {
        EPass permit = null;

        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotIdentifier.equals(privilege.lotNumber)) {
                                    permit = pass;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return permit;
    }

    /**
     * Keeps one privilege per pass name for the lot, then prefers a free privilege whose window
     * today contains now (begin less than 0 and end greater than 0). Otherwise it returns the last
     * one visited in HashMap order, or null if the lot is uncovered.
     */
    public StaffPrivilege getPrivilegeWithLot(String lotId) {
        HashMap<String, StaffPrivilege> ePassPrivileges = new HashMap<>();
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotId.equals(privilege.lotNumber)) {
                                    ePassPrivileges.put(pass.name, privilege);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        StaffPrivilege answer = null;
        if (!ePassPrivileges.isEmpty()) {
            Set<String> ePassKeys = ePassPrivileges.keySet();
            for (String key : ePassKeys) {
                answer = ePassPrivileges.get(key);
                if (answer.freeParking == true) {
                    if (answer.beginTimeTodayFromNowInSeconds() < 0 && answer.endTimeTodayFromNowInSeconds() > 0) {
                        break;
                    }
                }
            }
            ePassPrivileges.clear();
        }
        return answer;
    }

    /**
     * Passes the flag straight through, so subscribers can receive false.
     */
    public void permissionsDidChange(Boolean hasChange) {
        didPurchasePermissionsChange.onNext(hasChange);
    }

    /**
     * Looks up by purchase number; returns null when the number is absent.
     */
    public ParkingPermit getPurchasePermission(String permitId) {
        if (purchasePermissionHashMap != null) {
            return purchasePermissionHashMap.get(permitId);
        } else {
            return null;
        }
    }

    /**
     * Returns the first permit in list order whose lotId equals the argument.
     */
    public ParkingPermit getPurchasePermissionWithLot(String lotId) {
        if (purchasePermissions != null) {
            for (ParkingPermit permit : purchasePermissions) {
                if (permit.lotId.equals(lotId)) {
                    return permit;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * The break only leaves the privilege loop, but result stays true once set, so any privilege
     * for the lot gives true.
     */
    public Boolean hasEpassForLot(String lotNumber) {
        Boolean result = false;
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotNumber.equals(privilege.lotNumber)) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Matches the argument against either zoneId or zoneDescription and returns at the first hit.
     */
    public Boolean hasPrivilegeForPrivateZone(String zone) {
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (zone.equals(privilege.zoneId)) {
                                    return true;
                                }
                                if (zone.equals(privilege.zoneDescription)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when any privilege for the lot reports isStaffPrivilege; a lot with only non-staff
     * privileges gives false.
     */
    public Boolean isStaffPrivilege(String lotNumber) {
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotNumber.equals(privilege.lotNumber)) {
                                    if (privilege.isStaffPrivilege()) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Like hasEpassForLot, but the privilege must also be active today.
     */
    public Boolean hasActiveEpassForLot(String lotNumber) {
        Boolean result = false;
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotNumber.equals(privilege.lotNumber)) {
                                    if (privilege.isActiveForToday()) {
                                        result = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public int getMapSessionsSize() {
        // getMapSessions builds a copy, so this counts the copy. The result is never below 0.
        List<MapSession> sessions = getMapSessions();
        if (sessions != null) {
            return sessions.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns a new list each time, so callers can add or remove without touching mapSessions. The
     * MapSession objects themselves are shared.
     */
    public List<MapSession> getMapSessions() {
        List<MapSession> sessions = new ArrayList<>();
        if (mapSessions != null) {
            for (MapSession session : mapSessions) {
                sessions.add(session);
            }
        }
        return sessions;
    }

    public Boolean hasMapSessions() {
        Boolean result = false;
        if (mapSessions != null && mapSessions.size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the first session whose purchaseNumber equals the argument, or null.
     */
    public MapSession getMapSession(String purchaseNumber) {
        if (mapSessions != null && mapSessions.size() > 0) {
            for (MapSession session : mapSessions) {
                if (session.purchaseNumber.equals(purchaseNumber)) {
                    return session;
                }
            }
        }
        return null;
    }

    public MapSession getMapSessionForLotId(String lotId) {
        if (mapSessions != null && mapSessions.size() > 0) {
            for (MapSession session : mapSessions) {
                // Sessions with a null lotId are skipped rather than compared.
                if (session.lotId != null && session.lotId.equals(lotId)) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * False when some session in the list has the same non-null ePassId. Sessions with a null
     * ePassId never count as duplicates.
     */
    private Boolean notDupe(List<MapSession> mapSessions, MapSession session) {
        Boolean result = true;
        for (MapSession s : mapSessions) {
            if (s.ePassId != null && s.ePassId.equals(session.ePassId)) {
                result = false;
                break;
            }
        }
        return result;
    }

    public Boolean isValid() {
        Boolean returnValue = false;
        if (initialized == true) {
            returnValue = true;
        }
        return returnValue;
    }

    public void getAndUpdateClientProfilesWithPermits() {
        getAndUpdateClientProfilesWithPermitsFromServer();
    }

    /**
     * Does nothing while eStaffService is null. The request runs on the io scheduler, and both
     * callbacks run on the main thread.
     */
    private void getAndUpdateClientProfilesWithPermitsFromServer() {
        if (eStaffService != null) {
            eStaffService.getEStaffParking()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::parseGetClientProfilesWithPermits, this::handleGetClientProfilesWithPermitsError);
        }
    }

    /**
     * Used as the error callback. subscribe discards its return value and no subject emits, so
     * didProfilesChange stays silent on failure.
     */
    private Observable<ClientProfilesResponse> handleGetClientProfilesWithPermitsError(Throwable throwable) {
        return null;
    }

    private void parseGetClientProfilesWithPermits(ClientProfilesResponse response) {
        response.getErrorCodes();
        response.getResponseCodes();
        List<StaffProfile> profiles = new ArrayList<>();
        // setProfiles must come first, because setMapSessions, setEPassPrivilegesHashMap and
        // setStaffLots read the ePassPrivileges list it fills. When the body code is not OK,
        // nothing is replaced and nothing is emitted.
        if (response.isBodyResponseCodeOk()) {
            setProfiles(response.getProfiles());
            setMapSessions();
            setEPassPrivilegesHashMap();
            setStaffLots();
            didProfilesChange.onNext(true);
        }
    }

    /**
     * Builds the new lists and map locally and assigns all three fields together at the end. A
     * null argument leaves the previous state untouched. The profiles are copied into a new list,
     * so later changes to the caller's list do not reach clientProfiles.
     */
    public void setProfiles(List<StaffProfile> profiles) {
        HashMap<String, EPass> ePassHashMap = new HashMap<>();
        List<StaffProfile> profileList = new ArrayList<>();
        List<StaffPrivilege> privileges = new ArrayList<>();
        if (profiles != null) {
            for (StaffProfile profile : profiles) {
                profileList.add(profile);
                List<EPass> ePasses = profile.ePasses;
                if (ePasses != null && ePasses.size() > 0) {
                    for (EPass ePass : ePasses) {
                        ePassHashMap.put(ePass.epassId, ePass);
                        List<StaffPrivilege> ePassPrivileges = ePass.getPrivileges();
                        if (ePassPrivileges != null && ePassPrivileges.size() > 0) {
                            for (StaffPrivilege privilege : ePassPrivileges) {
                                privileges.add(privilege);
                            }
                        }
                    }
                }
            }
            ePermitsHashMap = ePassHashMap;
            clientProfiles = profileList;
            ePassPrivileges = privileges;
        }
    }

    /**
     * Same threading as the profiles request; updateLots does not reach the request.
     */
    private void getAndUpdateAllPermissionsFromServer(boolean updateLots) {
        if (eStaffService != null) {
            eStaffService.getCurrentPermissions(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::parseGetPurchasePermissions, this::handleGetPurchasePermissionsError);
        }
    }

    public void updateAllPermissions(boolean updateLots) {
        getAndUpdateAllPermissionsFromServer(updateLots);
    }

    /**
     * Emits on isPurchasePermissionsResponseFinished so waiters stop even on error.
     * didPurchasePermissionsChange does not emit, and subscribe ignores the returned value.
     */
    private Observable<PurchasePermissionsResponse> handleGetPurchasePermissionsError(Throwable throwable) {
        isPurchasePermissionsResponseFinished.onNext(true);
        return null;
    }

    private void parseGetPurchasePermissions(PurchasePermissionsResponse response) {
        response.getErrorCodes();
        response.getResponseCodes();
        List<ParkingPermit> purchasePermits = new ArrayList<>();
        if (response.isBodyResponseCodeOk()) {
            // Stores the response's list itself, not a copy. The sessions, lookup map and alarms
            // are then rebuilt from it.
            setPurchasePermissions(response.getPurchasePermissions());
            setMapSessions();
            setPurchasePermissionsHashMap();
            // purchasePermits is the empty list made above, so the cancel pass loops over nothing
            // and only alarms for the current permits are set.
            removeAndReplacePurchasePermissionsNotifications(purchasePermits);
            didPurchasePermissionsChange.onNext(true);
        }
        // Runs whatever the body code, after any successful update.
        isPurchasePermissionsResponseFinished.onNext(true);
    }

    /**
     * Maps zoneId to zoneDescription for the lot. Each pass adds its first privilege for the lot
     * that has both fields, and a repeated zoneId keeps the later description.
     */
    public HashMap<String, String> getZonesForLot(String lotNumber) {
        HashMap<String, String> result = new HashMap<>();
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotNumber.equals(privilege.lotNumber)) {
                                    if (privilege.zoneId != null && privilege.zoneDescription != null) {
                                        result.put(privilege.zoneId, privilege.zoneDescription);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Purchases are added first, keyed by hangTagLotName, so a later purchase on the same lot
     * overwrites an earlier one. Privileges then fill lots that have no session yet. For example,
     * a lot with a paid purchase and a free privilege keeps the paid session. A lot whose first
     * active privilege is discounted is replaced by a later free active privilege.
     */
    public void setMapSessions() {
        if (mapSessionsHashMap != null) {
            mapSessionsHashMap.clear();
        }
        List<MapSession> mapSessionsList = new ArrayList<>();

        HashMap<String, MapSession> mapSessionHashMap = new HashMap<>();

        if (purchasePermissions != null && purchasePermissions.size() > 0) {
            for (ParkingPermit purchase : purchasePermissions) {
                MapSession s = new MapSession(purchase.lotId, purchase.lotName, purchase.permissionId, purchase.latitude, purchase.longitude, purchase.hangTagLotName);
                s.lotLocalTo = purchase.getLotLocalTo();
                s.purchaseNumber = String.valueOf(purchase.getPurchaseNumber());
                s.sessionType = "paid";
                mapSessionHashMap.put(purchase.hangTagLotName, s);
            }
        }
        if (ePassPrivileges != null && ePassPrivileges.size() > 0) {
            for (StaffPrivilege privilege : ePassPrivileges) {
                String lotName = privilege.hangTagLotName;
                if (mapSessionHashMap.get(lotName) == null) {
                    MapSession session = new MapSession(privilege.privilegeId, privilege.lotNumber, privilege.getLotLocalTo(), privilege.lotLatitude, privilege.lotLongitude, privilege.hangTagLotName);
                    session.lotLocalFrom = privilege.getLotLocalFrom();
                    session.ePassId = privilege.ePassId;
                    if (privilege.zoneId != null && privilege.zoneDescription != null){
                        session.zoneId = privilege.zoneId;
                        session.zoneDescription = privilege.zoneDescription;
                    }
                    // Only privileges active today produce a session. An inactive one leaves the
                    // lot open for a later privilege.
                    if (privilege.isActiveForToday()) {
                        if (privilege.freeParking) {
                            session.sessionType = "free";
                        } else {
                            session.sessionType = "discounted";
                        }
                        mapSessionHashMap.put(privilege.hangTagLotName, session);
                    }
                } else {
                    MapSession existingSession = mapSessionHashMap.get(lotName);
                    String sessionType = existingSession.sessionType;
                    // The literals compared here are the same interned strings assigned in this
                    // method, so paid and free sessions are kept. Only a discounted session can be
                    // replaced, and only by a free privilege that is active today.
                    if (sessionType != "paid" && sessionType != "free") {
                        if (privilege.freeParking) {
                            MapSession session = new MapSession(privilege.privilegeId, privilege.lotNumber, privilege.getLotLocalTo(), privilege.lotLatitude, privilege.lotLongitude, privilege.hangTagLotName);
                            session.lotLocalFrom = privilege.getLotLocalFrom();
                            session.ePassId = privilege.ePassId;
                            if (privilege.zoneId != null && privilege.zoneDescription != null){
                                session.zoneId = privilege.zoneId;
                                session.zoneDescription = privilege.zoneDescription;
                            }
                            if (privilege.isActiveForToday()) {
                                session.sessionType = "free";
                                mapSessionHashMap.put(privilege.hangTagLotName, session);
                            }
                        }
                    }
                }
            }
        }
        // The new map and list replace the fields only once complete, so readers never see a
        // half-built set.
        mapSessionsHashMap = mapSessionHashMap;

        for (MapSession session : mapSessionHashMap.values()) {
            mapSessionsList.add(session);
        }

        mapSessions = mapSessionsList;
        // Emits on every rebuild, even when the sessions are unchanged.
        didMapSessionsChange.onNext(true);
    }

    /**
     * Keyed by getPurchaseNumber(); a repeated purchase number keeps the later permit.
     */
    public void setPurchasePermissionsHashMap() {
        HashMap<String, ParkingPermit> permitHashMap = new HashMap<>();
        if (purchasePermissions != null && purchasePermissions.size() > 0) {
            for (ParkingPermit permit : purchasePermissions) {
                permitHashMap.put(permit.getPurchaseNumber(), permit);
            }
        }
        purchasePermissionHashMap = permitHashMap;
    }

    /**
     * Stores the reference as given, and null is allowed; readers check for null.
     */
    public void setPurchasePermissions(List<ParkingPermit> purchasePermissions) {
        this.purchasePermissions = purchasePermissions;
    }

    /**
     * Keyed by privilegeId; a repeated id keeps the later privilege.
     */
    public void setEPassPrivilegesHashMap() {
        HashMap<String, StaffPrivilege> map = new HashMap<>();
        if (ePassPrivileges != null && ePassPrivileges.size() > 0) {
            for (StaffPrivilege privilege : ePassPrivileges) {
                map.put(privilege.privilegeId, privilege);
            }
        }
        ePassPrivilegesHashMap = map;
    }

    private void setStaffLots() {
        // Clears the shared StaffLotManager instance and re-adds a lot for each staff privilege
        // only, with its fixed hours and minutes, so non-staff privileges leave no staff lot.
        staffLotsManager = StaffLotManager.getInstance();
        staffLotsManager.resetStaffLots();
        if (ePassPrivileges != null && ePassPrivileges.size() > 0) {
            for (StaffPrivilege ePassPrivilege : ePassPrivileges) {
                if (ePassPrivilege.isStaffPrivilege()) {
                    staffLotsManager.addStaffLot(ePassPrivilege.lotNumber, 0, ePassPrivilege.zoneDescription, ePassPrivilege.getFixedHours(), ePassPrivilege.getFixedMinutes());
                }
            }
        }
    }

    /**
     * Old alarms are cancelled for the passed permits, then set again for the current ones, one
     * alarm per permit.
     */
    public void removeAndReplacePurchasePermissionsNotifications(List<ParkingPermit> permits) {
        // Fetched once and kept in the field.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        }
        if (permits != null) {
            for (ParkingPermit permit : permits) {
                PendingIntent pendingIntent = createNotificationIntent(permit);
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                }
            }
        }
        if (purchasePermissions != null) {
            for (ParkingPermit permit : purchasePermissions) {
                // The cast makes the minutes an int before the ten-minute lead is subtracted.
                int mins = (int) permit.timeFromNowinMins();
                mins = mins - NOTIFICATION_MINUTES_BEFORE;
                // mins * 1000L * 60 is long arithmetic, so long permits do not overflow; a
                // permit 60 minutes out gives 50 * 60000 = 3,000,000 ms past now. A permit already
                // within 10 minutes of its end gives a negative offset, so the alarm time is in
                // the past.
                long futureInMillis = SystemClock.elapsedRealtime() + mins * 1000L * 60;
                PendingIntent pendingIntent = createNotificationIntent(permit);
                if (pendingIntent != null) {
                    // ELAPSED_REALTIME_WAKEUP uses the same clock as SystemClock.elapsedRealtime()
                    // above and wakes the device. Setting an alarm with an equal PendingIntent
                    // replaces that permit's earlier alarm, so repeated responses do not stack
                    // alarms.
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
                }
            }
        }
    }

    /**
     * Builds the whole notification on every call, including calls made only to cancel an alarm.
     * Registering the channel again with an existing id does not create a second channel.
     */
    public PendingIntent createNotificationIntent(ParkingPermit permit) {
        PendingIntent pendingIntent = null;
        // Decoded before the try, so it runs even when the purchase number fails to parse.
        Bitmap icon = BitmapFactoryInstrumentation.decodeResource(application.getResources(), R.mipmap.ic_launcher);
        try {
            if (notificationManager == null) {
                notificationManager = (android.app.NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String NOTIFICATION_CHANNEL_ID = "default";
            int importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            android.app.NotificationChannel notificationChannel = new android.app.NotificationChannel(NOTIFICATION_CHANNEL_ID, "hangTag_channel_1", importance);
            notificationChannel.setDescription("hangTag internal notifications");
            notificationManager.createNotificationChannel(notificationChannel);

            // purchaseNumber must parse as an int; otherwise the catch below runs and this method
            // returns null, and callers then skip AlarmManager.cancel or set for that permit.
            int id = Integer.valueOf(permit.purchaseNumber);
            // The expiry time comes from the permit, so each permit gets its own text.
            String text = "Your session will expire at " + permit.getEndTimeForNotification();
            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(icon)
                    .setContentTitle(NOTIFICATION_TITLE)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentText(text);
            Intent backIntent = new Intent(application, MapsActivity.class);

            // The purchase number as action makes this intent differ, by Intent.filterEquals, from
            // another permit's intent.
            Intent i = new Intent(application, ParkingSessionActivity.class);
            i.setAction(permit.purchaseNumber);

            // Add the intent, which inflates the back stack.
            PendingIntent extendPendingIntent =
                    TaskStackBuilder.create(application)
                            .addParentStack(ParkingSessionActivity.class)
                            .addNextIntent(i)
                            .getPendingIntent(
                                    1,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

            // add Extend action
            nBuilder.addAction(0, "Extend Parking", extendPendingIntent);

            Notification notification = nBuilder.build();
            // NotificationPublisher receives the numeric id and the built Notification as extras.
            Intent notificationIntent = new Intent(application, NotificationPublisher.class);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, id);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
            // The permit's id as request code gives each permit its own broadcast PendingIntent,
            // so cancelling or setting one permit's alarm leaves the others'.
            pendingIntent = PendingIntent.getBroadcast(application, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught; any other exception reaches the caller.
            System.out.println("This is not a number");
        }
        return pendingIntent;
    }

    /**
     * An empty lot number returns false at once. Otherwise it counts distinct pass names that have
     * a privilege for the lot. For example, passes named Staff and Visitor give true, but two
     * passes both named Staff count once and give false.
     */
    public Boolean checkLotHasMultiplePrivileges(String lotNumber) {
        if (lotNumber.isEmpty()) {
            return false;
        }
        HashMap<String, StaffPrivilege> ePassPrivileges = new HashMap<>();
        List<StaffProfile> profiles = clientProfiles;
        if (profiles != null && profiles.size() > 0) {
            for (StaffProfile profile : clientProfiles) {
                List<EPass> passes = profile.ePasses;
                if (passes != null && passes.size() > 0) {
                    for (EPass pass : profile.ePasses) {
                        if (pass.getPrivileges() != null && pass.getPrivileges().size() > 0) {
                            for (StaffPrivilege privilege : pass.getPrivileges()) {
                                if (lotNumber.equals(privilege.lotNumber)) {
                                    ePassPrivileges.put(pass.name, privilege);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (ePassPrivileges.size() <= 1) {
            ePassPrivileges.clear();
            return false;
        } else {
            ePassPrivileges.clear();
            return true;
        }
    }

    /**
     * Removes by purchase number from the map and by equals from the list. It then removes the
     * first map session with that number. The index is removed after the loop ends, because
     * removing during a for-each would throw ConcurrentModificationException.
     */
    private void removePurchasePermission(ParkingPermit parkingPermit) {
        String key = parkingPermit.purchaseNumber;
        purchasePermissionHashMap.remove(key);
        purchasePermissions.remove(parkingPermit);
        int index = -1;
        int count = 0;
        for (MapSession w : mapSessions) {
            if (w.purchaseNumber != null && w.purchaseNumber.equals(key)) {
                index = count;
                break;
            }
            count++;
        }
        if (index != -1) {
            mapSessions.remove(index);
        }
    }

    /**
     * Removes by privilegeId from the map and by equals from the list. The map sessions are
     * rebuilt later by the caller's setMapSessions.
     */
    private void removeEPassPrivilege(StaffPrivilege staffPrivilege) {
        String key = staffPrivilege.privilegeId;
        ePassPrivilegesHashMap.remove(key);
        ePassPrivileges.remove(staffPrivilege);
    }

}
