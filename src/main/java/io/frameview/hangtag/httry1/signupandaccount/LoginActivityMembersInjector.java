/*
 * Dagger members injector for LoginActivity that fills the activity's fields from four providers
 * when injectMembers runs. The application and one navigator are set through
 * BaseActivityMembersInjector's static methods. A second navigator and the LoginViewModel are set
 * on LoginActivity's own fields through this class's static inject methods. The providers are raw
 * types, so each value is cast at injection time, and a provider of the wrong type fails there
 * with ClassCastException.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.HangTagApplication;

import app.navigation.ActivityNavigator;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {

	//region Variables
	private final Provider applicationProvider;
	/**
	 * Two navigator providers are kept apart: the first feeds the field set through
	 * BaseActivityMembersInjector, the second feeds LoginActivity's own screenNavigationService.
	 */
	private final Provider screenNavigationServiceProvider;
	private final Provider screenNavigationServiceProvider2;
	private final Provider viewModelProvider;
	//endregion

	public LoginActivityMembersInjector(
			Provider applicationProvider,
			Provider     screenNavigationServiceProvider,
			Provider     screenNavigationServiceProvider2,
			Provider viewModelProvider) {
		this.applicationProvider = applicationProvider;
		this.screenNavigationServiceProvider = screenNavigationServiceProvider ;
		this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2 ;
		this.viewModelProvider = viewModelProvider;
	}


	public static MembersInjector<LoginActivity> create(Provider applicationProvider, Provider screenNavigationServiceProvider, Provider screenNavigationServiceProvider2, Provider viewModelProvider) {
		return new LoginActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, screenNavigationServiceProvider2, viewModelProvider);
	}

	@InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.LoginActivity.screenNavigationService")
	public static void injectScreenNavigationService(LoginActivity instance, ActivityNavigator screenNavigationService) {
		instance.screenNavigationService = screenNavigationService;
	}

	@InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.LoginActivity.viewModel")
	public static void injectViewModel(LoginActivity instance, LoginViewModel viewModel) {
		instance.viewModel = viewModel;
	}

	@Override
	public void injectMembers(LoginActivity instance) {
		// Sets the fields handled by BaseActivityMembersInjector first, then LoginActivity's own
		// two fields. Each provider's get is called once per injection.
		BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) applicationProvider.get());
		BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider.get());
		injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider2.get());
		injectViewModel(instance, (LoginViewModel) viewModelProvider.get());
	}



}
