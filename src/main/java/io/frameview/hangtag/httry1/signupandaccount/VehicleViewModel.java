/*
 * Holds one vehicle from the session, chosen by normalized display plate, and performs delete and
 * make-primary on it. Deletion sends the vehicle's plate, province and type to the account
 * service's setVehicle call with a trailing argument of 1, on a new thread. On an OK reply it
 * replaces the session's vehicles with the returned active list. Make-primary is local only: it
 * updates the primary flags on the session's vehicles and reports success at once. Results go out
 * through PublishSubjects.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import app.account.AccountService;
import app.account.OperationCodes;
import app.account.VehicleListResponse;

import android.content.Context;
import android.content.res.Resources;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class VehicleViewModel extends BaseViewModel {
	//region Variables Public

	public AccountService accountService;
	public HangTagApplication application;
	public Context context;
	public OperationCodes accountServiceConstants;
	public UserSession userInstance;
	PublishSubject<Boolean> wasVehicleDeleted = PublishSubject.create();
	PublishSubject<Boolean> wasVehicleMadePrimary = PublishSubject.create();
	PublishSubject<String> didHttpFail = PublishSubject.create();
	/**
	 * Null until setVehicle finds a match. deleteVehicle and makePrimaryVehicle dereference it, so
	 * a successful setVehicle must come first.
	 */
	Vehicle vehicle;
	//endregion

	//region Friendly Methods

	void updateDeleteVehicleResponse(boolean wasDeleted) {
		wasVehicleDeleted.onNext(wasDeleted);
	}

	void updateMakePrimaryResponse(boolean wasMade) {
		wasVehicleMadePrimary.onNext(wasMade);
	}

	void httpFailed(String message) {
		didHttpFail.onNext(message);
	}
	//endregion

	//region Private Handlers

	private Observable<VehicleListResponse> handleDeleteError(Throwable e) {
		// Swallows request errors by completing empty, so processDeleteVehicle does not run and no
		// delete result or HTTP message is emitted.
		return Observable.empty();
	}
	//endregion

	//region Private Methods

	private void processDeleteVehicle(VehicleListResponse resp) {
		// On an OK reply the session takes the server's active list and true is emitted. Otherwise
		// false is emitted only when neither an access denial nor an HTTP message applies; an HTTP
		// message goes to didHttpFail instead.
		if(resp.isBodyResponseCodeOk()) {
			List<Vehicle> vehicles = resp.getActiveVehicles();
			userInstance.replaceVehicles(vehicles);
			updateDeleteVehicleResponse(true);
		}else {
			Context ctx = application.getApplicationContext();
			HashSet<String> codes = resp.getResponseCodesAsHashSet();
			Boolean accessDenied = checkAccessErrors(codes, application);
			if(!accessDenied) {
				String httpError = checkHttpErrors(codes, application);
				if(httpError == null) {
					updateDeleteVehicleResponse(false);
				}else {
					httpFailed(httpError);
				}
			}
		}
	}
	//endregion

	//region Public Methods

	public void deleteVehicle() {
		if(hasConnectivity(application)) {
			String licensePlateNormalized = vehicle.getLicensePlate();
			String locationCode = vehicle.getLicensePlateStateProvince();
			String vehicleType = vehicle.getVehicleType();

			final VehicleViewModel us = this;
			// The final argument, 1, is passed unchanged, and the reply carries the updated
			// vehicle list.
			accountService
					.setVehicle(
							licensePlateNormalized,
							locationCode,
							vehicleType,
							1
					)
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.onErrorResumeNext((Throwable t) -> us.handleDeleteError(t))
					.subscribe(
							(VehicleListResponse resp) -> us.processDeleteVehicle(resp)
					);
		}else {
			Resources res = application.getResources();
			String msg = res.getString(NetworkError.NO_CONNECTION.resource());
			httpFailed(msg);
		}
	}

	public Vehicle getVehicle() {return this.vehicle;}

	/**
	 * Precondition: setVehicle found a vehicle. Comparing normalized display plates, this marks
	 * the matching session vehicle primary and every other one not primary, then replaces the
	 * session list. For example, with plates A, B and C and B selected, only B ends up primary. No
	 * request is sent.
	 */
	public void makePrimaryVehicle() {
		vehicle.makePrimary();
		List<Vehicle> vehicles = userInstance.getVehicles();
		List<Vehicle> primaryVehicles = new ArrayList<Vehicle>();
		for(Vehicle v: vehicles) {
			String vLicensePlate = v.getNormalizedDisplayLicensePlate();
			String currentLicensePlate = vehicle.getNormalizedDisplayLicensePlate();
			if(vLicensePlate.equals(currentLicensePlate)) {
				v.makePrimary();
			}else {
				v.notPrimary();
			}
			primaryVehicles.add(v);
		}
		userInstance.replaceVehicles(primaryVehicles);
		updateMakePrimaryResponse(true);
	}

	/**
	 * Linear search by normalized display plate; the first match wins. With no match, the
	 * previously selected vehicle is kept.
	 */
	public void setVehicle(String licensePlateNoDashNoSpace) {
		List<Vehicle> vehicles = userInstance.getVehicles();
		for(Vehicle v: vehicles) {
			String vLicensePlate = v.getNormalizedDisplayLicensePlate();
			if(vLicensePlate.equals(licensePlateNoDashNoSpace)) {
				vehicle = v;
				break;
			}
		}
	}
	//endregion

}
