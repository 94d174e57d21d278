/*
 * Fetches staff profiles from the e-staff service, stores them in the user session and reports the
 * outcome through two subjects. didProfilesChange emits true after a good response, and false for
 * a failed response that has no recognized error, while didHttpFail carries a localized error
 * message. The read methods all take profiles from userInstance and give empty results when it
 * holds none. The public fields eStaffService, userInstance and application must be set before
 * getProfiles is called.
 */
package io.frameview.hangtag.httry1.estaff;

import parking.ClientProfilesResponse;
import parking.EStaffService;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class EStaffViewModel extends BaseViewModel {

    // Observables
    PublishSubject<Boolean> didProfilesChange = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    public EStaffService eStaffService;
    public UserSession userInstance;

    public Context context;
    public HangTagApplication application;

    private List<StaffProfile> getUserProfiles() {
        return this.userInstance.getProfiles();
    }

    private int getUserProfilesCount() {
        List<StaffProfile> profiles = this.userInstance.getProfiles();
        if (profiles == null) {
            return 0;
        }
        else {
            return profiles.size();
        }
    }

    /**
     * Turns any stream error into an empty stream, so the subscriber never runs and neither
     * subject emits for that request.
     */
    private Observable<ClientProfilesResponse> handleGetProfilesError(Throwable throwable) {
        return Observable.<ClientProfilesResponse>empty();
    }

    public void getProfiles() {
        // With no connection the request is never sent; the no-connection message goes out through
        // didHttpFail instead.
        if (!hasConnectivity(this.application)) {
            httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
            return;
        }

        // The request runs on a new thread and its result is delivered on the Android main thread,
        // so both subjects emit on the main thread.
        this.eStaffService.getEStaffParking()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> handleGetProfilesError(throwable))
                .subscribe(clientProfilesResponse->processGetProfiles(clientProfilesResponse));

    }

    private void processGetProfiles(ClientProfilesResponse clientProfilesResponse) {
        if (clientProfilesResponse.isBodyResponseCodeOk()) {
            // keep the stored profiles when the response carries none
            List<StaffProfile> profilesResponse = clientProfilesResponse.getProfiles();
            if (profilesResponse.size() > 0) {
                replaceUserProfiles(profilesResponse);
            }

            // Emits true even when the response held no profiles and the stored ones were kept.
            didProfilesUpdate(true);
        }
        else {
            application.getApplicationContext();
            HashSet<String> responseCodes = clientProfilesResponse.getResponseCodesAsHashSet();
            // When an access error is found, this method emits nothing. Otherwise a non-null
            // message from checkHttpErrors is reported as an HTTP failure, and a null result
            // becomes a false profile update.
            if (!checkAccessErrors(responseCodes, application)) {
                String checkedAgainst = checkHttpErrors(responseCodes, application);
                if (checkedAgainst == null) {
                    didProfilesUpdate(false);
                }
                else {
                    httpFailed(checkedAgainst);
                }
            }
        }

    }

    private void replaceUserProfiles(List<StaffProfile> profiles) {
        userInstance.replaceProfiles(profiles);
    }

    void didProfilesUpdate(boolean updateStatus) {
        didProfilesChange.onNext(updateStatus);
    }

    public EPass getEPass(int profilePosition, int ePassPosition) {
        List<StaffProfile> profiles = getUserProfiles();
        // A position outside the stored profiles or their passes makes List.get throw
        // IndexOutOfBoundsException.
        if (profiles != null) {
            return profiles.get(profilePosition).ePasses.get(ePassPosition);
        }
        return null;
    }

    public ArrayList<StaffProfile> getEstaffProfiles() {
        List<StaffProfile> profiles = getUserProfiles();
        // Always returns a new ArrayList, empty when the session holds no profiles, so callers
        // such as the adapter never receive null.
        ArrayList<StaffProfile> wrapped = new ArrayList<>();
        if (profiles != null) {
            for (StaffProfile profile : profiles) {
                wrapped.add(profile);
            }
        }
        return wrapped;
    }

    public int getRowsCountForProfiles() {
        return getUserProfiles() != null ? getUserProfiles().size() : 0 ;
    }

    void httpFailed(String localizedDescription) {
        this.didHttpFail.onNext(localizedDescription);
    }

    public void setEStaffListener() {

        // Forwards only true change events from the session; each call adds one more subscription.
        this.userInstance.didProfilesChange
                .filter(test -> test)
                .subscribe(this::didProfilesUpdate);
    }
}
