/*
 * Fetches the user's account from the account service and copies email, phone, vehicle limit,
 * vehicles and credit cards into the shared UserSession. It then fetches the e-staff parking
 * profiles. getAccount runs its request on a new thread and handles the reply on the Android main
 * thread. The profiles request is chained from each account reply, so profiles load whether or not
 * that reply succeeded. Outcomes are reported through PublishSubjects, which reach only
 * subscribers present when an event is emitted. The set*Listener methods forward true change
 * events from UserSession and PaymentManager onto this class's own subjects, so they must be wired
 * before those events happen.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import app.account.AccountService;
import app.account.HangTagAccountResponse;

import android.content.Context;
import android.content.res.Resources;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.StaffProfile;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;

import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import parking.ClientProfilesResponse;
import parking.EStaffService;

/**
 * Loads the account and e-staff profiles, pushes the results into UserSession, and re-emits
 * change events from there and from PaymentManager on its own subjects.
 */
public class AccountManager extends BaseViewModel {

	//region Variables Public
	public AccountService accountService;
	public HangTagApplication application;
	public Context context;
	public EStaffService eStaffService;
	public PaymentManager permissionManager;
	public UserSession userInstance;
	/**
	 * Emits true when logout leaves the session no longer logged in.
	 */
	PublishSubject<Boolean> isLoggedOut = PublishSubject.create();
	PublishSubject<Boolean> didEmailChange = PublishSubject.create();
	PublishSubject<Boolean> didPhoneChange = PublishSubject.create();
	PublishSubject<Boolean> didVehiclesChange = PublishSubject.create();
	PublishSubject<Boolean> didCreditCardsChange = PublishSubject.create();
	/**
	 * Carries a user-facing error message: either the no-connection string or the text returned by
	 * checkHttpErrors.
	 */
	PublishSubject<String> didHttpFail = PublishSubject.create();
	/**
	 * Emits true after a successful profiles reply and false when a reply fails without an access
	 * denial or HTTP message. It also receives true events forwarded from PaymentManager.
	 */
	PublishSubject<Boolean> didProfilesChange = PublishSubject.create();
	//endregion
	//region Friendly Methods

	void didCreditCardsUpdate(boolean didUpdate) {didCreditCardsChange.onNext(didUpdate);}

	void didEmailUpdate(boolean didUpdate) {didEmailChange.onNext(didUpdate);}

	void didPhoneUpdate(boolean didUpdate) {didPhoneChange.onNext(didUpdate);}

	void didProfilesUpdate(boolean didUpdate) {didProfilesChange.onNext(didUpdate);}

	void didVehiclesUpdate(boolean didUpdate) {didVehiclesChange.onNext(didUpdate);}

	void httpFailed(String message) {didHttpFail.onNext(message);}

	void userHasLoggedOut(boolean isLoggedOut) {
		this.isLoggedOut.onNext(isLoggedOut);
	}
	//endregion
	//region Private Methods

	private static Boolean identityCreditCardsChange(Boolean didChange) {
		// Filter predicate for setCreditCardListener: returning the value unchanged drops false
		// events. The four identity methods below do the same for the other listeners.
		return (didChange);
	}

	private static Boolean identityEmailChange(Boolean didChange) {
		return (didChange);
	}

	private static Boolean identityProfilesChange(Boolean didChange) {
		return (didChange);
	}

	private static Boolean identityPhoneChange(Boolean didChange) {
		return (didChange);
	}

	private static Boolean identityVehiclesChange(Boolean didChange) {
		return (didChange);
	}

	//endregion
	//region Private Handlers

	private Observable<HangTagAccountResponse> handleGetAccountError(Throwable t) {
		// Swallows the error by completing without an item. parseGetAccountResponse therefore does
		// not run, getProfiles is not triggered and no failure message is emitted.
		return Observable.empty();
	}

	/**
	 * Works like handleGetAccountError for the profiles request: the stream completes empty, so
	 * processGetProfiles does not run and didProfilesChange stays silent.
	 */
	private Observable<ClientProfilesResponse> handleGetEStaffParkingError(Throwable t) {
		return Observable.empty();
	}

	/**
	 * Handles each account reply on the main thread. On an OK body code it overwrites the
	 * session's credentials, vehicles and credit cards. Otherwise it emits an HTTP message unless
	 * checkAccessErrors returns true, in which case nothing is emitted here. In either case it
	 * then requests profiles.
	 */
	private void parseGetAccountResponse(HangTagAccountResponse resp) {
		if(resp.isBodyResponseCodeOk())
		{
			String email = resp.getEmail();
			String phoneCountryCode = resp.getPhoneCountryCode();
			String phoneNumberDisplay = resp.getPhoneNumber();
			String phoneNumberNormalized = resp.getNormalizedPhoneNumber();
			Integer maxVehicles = resp.getMaxVehicles();

			userInstance.setUserCredentials(
					email,
					phoneCountryCode,
					phoneNumberDisplay,
					phoneNumberNormalized,
					maxVehicles
			);
			List<Vehicle> vehicleList = resp.getActiveVehicles();
			List<CreditCard> cardList = resp.getActiveCreditCards();
			userInstance.replaceVehicles(vehicleList);
			userInstance.setMaxVehicles(resp.getMaxVehicles());
			userInstance.replaceCreditCards(cardList);
		}else {
			Context ctx = application.getApplicationContext();
			HashSet<String> codes = resp.getResponseCodesAsHashSet();
			Boolean accessDenied = checkAccessErrors(codes, application);
			if(!accessDenied) {
				String httpError = checkHttpErrors(codes, application);
				if(httpError != null) {
					httpFailed(httpError);
				}
			}
		}

		// This runs after both branches, so a failed account reply still triggers the profiles
		// request.
		getProfiles();
	}

	/**
	 * Handles each profiles reply on the main thread. An OK reply with an empty list keeps the
	 * session's existing profiles but still emits true. A failed reply emits false only when
	 * neither an access denial nor an HTTP message applies; otherwise the HTTP message goes to
	 * didHttpFail.
	 */
	private void processGetProfiles(ClientProfilesResponse resp) {
		if(resp.isBodyResponseCodeOk()) {
			List<StaffProfile> profiles = resp.getProfiles();
			if(profiles.size() > 0) {
				userInstance.replaceProfiles(profiles);
			}
			didProfilesUpdate(true);
		}else {
			Context ctx = application.getApplicationContext();
			HashSet<String> codes = resp.getResponseCodesAsHashSet();
			Boolean accessDenied = checkAccessErrors(codes, application);
			if(!accessDenied) {
				String httpError = checkHttpErrors(codes, application);
				if(httpError == null) {
					didProfilesUpdate(false);
				}else {
					httpFailed(httpError);
				}
			}
		}
	}

	//endregion
	//region Public Methods

	public void getAccount() {
		// Without connectivity no request is made and the no-connection message goes straight to
		// didHttpFail, so profiles are not fetched either.
		if(hasConnectivity(application)) {
			final AccountManager me = this;
			// The returned subscription is not kept, so it runs until the reply arrives or the
			// request fails.
			accountService
					.getUserAccount()
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.onErrorResumeNext((Throwable t) -> me.handleGetAccountError(t))
					.subscribe(
							(HangTagAccountResponse resp) -> {me.parseGetAccountResponse(resp);}
					);
		}else {
			Resources res = application.getResources();
			String errMsg = res.getString(NetworkError.NO_CONNECTION.resource());
			httpFailed(errMsg);
		}
	}

	/**
	 * Unlike getAccount, this does not check connectivity first. A failed request is swallowed by
	 * handleGetEStaffParkingError and leaves no event.
	 */
	public void getProfiles() {
		final AccountManager us = this;
		eStaffService
				.getEStaffParking()
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorResumeNext((Throwable t) -> us.handleGetEStaffParkingError(t))
				.subscribe(
						(ClientProfilesResponse resp) -> us.processGetProfiles(resp)
				);
	}

	/**
	 * Precondition: userInstance must be non-null.
	 */
	public String getUserEmail() {
		return (userInstance.getEmail());
	}

	/**
	 * Returns false instead of failing when no session has been injected.
	 */
	public Boolean isUserValid() {
		Boolean isValid = false;
		if(userInstance != null) {
			if(userInstance.isUserValid()) {
				isValid = true;
			}
		}
		return (isValid);
	}

	/**
	 * The logout event is emitted only if the session reports it is no longer logged in after
	 * logout.
	 */
	public void logout() {
		userInstance.logout();
		if(!userInstance.isUserLoggedIn()) {
			userHasLoggedOut(true);
		}
	}

	/**
	 * Delegates to the PaymentManager held in the field named permissionManager.
	 */
	public int parkingPermitsNum() {
		return permissionManager.getPermitsCount();
	}

	/**
	 * Forwards only true credit-card change events from the session. Each call adds a separate
	 * subscription that is not stored, so each event is forwarded once per call made.
	 */
	public void setCreditCardListener() {// call in set up
		userInstance
				.didCreditCardsChange
				.filter((Boolean didChange) -> identityCreditCardsChange(didChange))
				.subscribe(this::didCreditCardsUpdate);
	}

	public void setEmailListener() {// call in set up
		userInstance
				.didEmailChange
				.filter((Boolean didChange) -> identityEmailChange(didChange))
				.subscribe(this::didEmailUpdate);

	}

	/**
	 * Wires the forwarding listeners. Call this during setup before the session or PaymentManager
	 * emit changes, because PublishSubject does not replay earlier events.
	 */
	public void setListeners() {
		setEmailListener();
		setPhoneListener();
		setVehicleListener();
		setCreditCardListener();
		setEmailListener();
		setPermissionManagerListener();
	}

	/**
	 * Forwards true profile-change events from PaymentManager onto didProfilesChange.
	 * processGetProfiles reports on the same subject, so subscribers cannot tell the two sources
	 * apart.
	 */
	public void setPermissionManagerListener() {
		permissionManager
				.didProfilesChange
				.filter((Boolean didChange) -> identityProfilesChange(didChange))
				.subscribe(this::didProfilesUpdate);
	}

	public void setPhoneListener() {// call in set up
		userInstance
				.didPhoneChange
				.filter((Boolean didChange) -> identityPhoneChange(didChange))
				.subscribe(this::didPhoneUpdate);
	}

	public void setVehicleListener() {// call in set up
		userInstance
				.didVehiclesChange
				.filter((Boolean didChange) -> identityVehiclesChange(didChange))
				.subscribe(this::didVehiclesUpdate);
	}

	public void unsubscribeListeners() {
		isLoggedOut.unsubscribeOn(Schedulers.newThread());
		didEmailChange.unsubscribeOn(Schedulers.newThread());
		didPhoneChange.unsubscribeOn(Schedulers.newThread());
		didVehiclesChange.unsubscribeOn(Schedulers.newThread());
		didCreditCardsChange.unsubscribeOn(Schedulers.newThread());
	}
	//endregion
}
