/*
 * Validates a new vehicle's plate and state, sends it through AccountService, and reports the
 * outcome to the screen through two PublishSubjects and two bindable error fields. addVehicle
 * checks the input locally first. If the device is online, it calls setVehicle on a new thread and
 * delivers the response on the Android main thread to processAddVehicleResponse. That method
 * either stores the returned vehicle list and limit in the shared UserSession, or turns server
 * error codes into plate and state messages. The screen receives each outcome as true or false on
 * isAddVehicleResponseOk, or as a message string on didHttpFail.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.AccountService;
import app.account.ApiErrorCode;
import app.account.OperationCodes;
import app.account.VehicleListResponse;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AddVehicleViewModel extends BaseViewModel {

    public AccountService accountService;
    public HangTagApplication application;
    public UserSession userInstance;
    public OperationCodes accountServiceConstants;
    public Context context;
    /**
     * A PublishSubject delivers only to observers that are subscribed when onNext is called. A
     * screen must therefore subscribe before addVehicle runs, or it misses the result.
     */
    PublishSubject<Boolean> isAddVehicleResponseOk = PublishSubject.create();
    PublishSubject<String> didHttpFail = PublishSubject.create();

    private final String SELECT_A_STATE = "Select a state";

    /**
     * These untyped ObservableFields are bound to the form. A null value clears the shown error
     * and a string shows it.
     */
    public final ObservableField plateError = new ObservableField();
    public final ObservableField stateError = new ObservableField();

    private Observable<VehicleListResponse> handleSignupError(Throwable error) {
        return null;
    }

    private void processAddVehicleResponse(VehicleListResponse resp) {
        if(resp.isBodyResponseCodeOk()) {
            userInstance.replaceVehicles(resp.getActiveVehicles());
            userInstance.setMaxVehicles(resp.getMaxVehicles());
            updateAddVehicleResponse(true);
        } else {
            application.getApplicationContext();
            mixpanelErrorsHashSet = resp.getResponseCodesAsHashSet();
            // checkAccessErrors and checkHttpErrors come from BaseViewModel. When
            // checkAccessErrors returns true, this method emits nothing on either subject.
            if(!checkAccessErrors(mixpanelErrorsHashSet, application)) {
                String fail = checkHttpErrors(mixpanelErrorsHashSet, application);
                if(null != fail) {
                    httpFailed(fail);
                } else {
                    // Because of the else-if, a duplicate-plate code wins over the plain
                    // invalid-plate code, while the state check below runs on its own. Example:
                    // codes for a duplicate plate and a bad state together set both fields, then
                    // false is emitted.
                    if (mixpanelErrorsHashSet.contains(ApiErrorCode.INVALID_LICENSE_PLATE_DUPE.code())) {
                        String plateErrMsg = application.getApplicationContext().getResources().getString(ApiErrorCode.INVALID_LICENSE_PLATE_DUPE.resource());
                        plateError.set(plateErrMsg);

                    } else if (mixpanelErrorsHashSet.contains(ApiErrorCode.INVALID_LICENSE_PLATE.code())) {
                        String plateErrMsg = application.getApplicationContext().getResources().getString(ApiErrorCode.INVALID_LICENSE_PLATE.resource());
                        plateError.set(plateErrMsg);
                    }

                    if (mixpanelErrorsHashSet.contains(ApiErrorCode.INVALID_LICENSE_PLATE_STATE.code())) {
                        String stateErrMsg = application.getApplicationContext().getResources().getString(ApiErrorCode.INVALID_LICENSE_PLATE_STATE.resource());
                        stateError.set(stateErrMsg);
                    }

                    updateAddVehicleResponse(false);
                }
            }
        }
    }


    public void addVehicle( String licensePlate, String state, String nickname) {
        Boolean isValid = true;

        // Both checks run before anything is decided, so an empty plate and an unselected state
        // show both errors at once.
        if(licensePlate.equals("")) {
            String plateErrMsg = application.getApplicationContext().getResources().getString(ApiErrorCode.MISSING_LICENSE_PLATE.resource());
            plateError.set(plateErrMsg);
            isValid = false;
        } else {
            plateError.set(null);
        }

        if(state.equals(SELECT_A_STATE)) {
            String stateErrMsg = application.getApplicationContext().getResources().getString(ApiErrorCode.MISSING_LICENSE_PLATE_STATE.resource());
            stateError.set(stateErrMsg);
            isValid = false;
        }

        if (isValid) {
            if (hasConnectivity(application)) {
                // Only the first two characters of the chosen state are sent, e.g. "NY" from a
                // label that starts with "NY". A string shorter than two characters throws
                // StringIndexOutOfBoundsException.
                String theState = state.substring(0, 2);
                AddVehicleViewModel that = this;
                // The request runs on a new thread and its result is observed on the main thread,
                // so processAddVehicleResponse changes the session, the fields and the subjects
                // there.
                accountService.setVehicle(licensePlate, theState, nickname, 0)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(error -> that.handleSignupError(error))
                        .subscribe(response -> that.processAddVehicleResponse(response));
            } else {
                // When offline, no request is made, and the message goes to didHttpFail rather
                // than isAddVehicleResponseOk.
                httpFailed(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
            }
        } else {
            updateAddVehicleResponse(false);
        }
    }

    public void didDisplayResumingText() {
        application.setIsResumingFromStartup(false);
    }

    /**
     * Returns false when application has not been set.
     */
    public Boolean isResumingFromSignup() {
        Boolean rc = false;
        if(application != null ) {
            rc = application.isResumingFromStartup();
        }
        return rc;
    }

    void httpFailed(String errorMsg) { didHttpFail.onNext(errorMsg); }

    void updateAddVehicleResponse(boolean success) { isAddVehicleResponseOk.onNext(success); }
}
