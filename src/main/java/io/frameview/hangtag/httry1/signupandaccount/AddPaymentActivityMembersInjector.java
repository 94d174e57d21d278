/*
 * Fills the injected fields of an AddPaymentActivity from four providers, in the shape Dagger uses
 * for a MembersInjector. An instance holds the providers, and injectMembers pulls one value from
 * each and hands it to a setter. Fields declared on the base activity go through
 * BaseActivityMembersInjector. The activity's own screenNavigationService and viewModel fields go
 * through the static setters here.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.HangTagApplication;

public final class AddPaymentActivityMembersInjector implements MembersInjector<AddPaymentActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  /**
   * A second navigator provider, kept apart from the first: the first feeds the base-class setter,
   * and this one feeds the field named AddPaymentActivity.screenNavigationService.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<SignupAccountViewModel> viewModelProvider;

  public AddPaymentActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<SignupAccountViewModel> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AddPaymentActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<SignupAccountViewModel> viewModelProvider) {
    return new AddPaymentActivityMembersInjector(
        applicationProvider,
        screenNavigationServiceProvider,
        screenNavigationServiceProvider2,
        viewModelProvider);
  }

  @Override
  public void injectMembers(AddPaymentActivity instance) {
    // Base-class fields are set before the activity's own, and get() is called once on each
    // provider per call, so each field receives whatever that provider returns at that moment.
    BaseActivityMembersInjector.injectApplication(
        instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(
        instance, screenNavigationServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.AddPaymentActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      AddPaymentActivity instance, ActivityNavigator screenNavigationService) {
    // Plain field write with no null check, which needs the field to be visible from this package.
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.AddPaymentActivity.viewModel")
  public static void injectViewModel(
      AddPaymentActivity instance, SignupAccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
