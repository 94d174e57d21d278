/*
 * Fills the injected fields of a LoginChangePasswordActivity from four providers, in the shape
 * Dagger uses for a MembersInjector. injectMembers pulls one value from each provider. The
 * application and the first navigator go to the base-class setters in BaseActivityMembersInjector.
 * The second navigator and an AccountAuthPresenter go to the static setters here, and the field
 * that receives the presenter is named viewModel.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.HangTagApplication;

public final class LoginChangePasswordActivityMembersInjector implements MembersInjector<LoginChangePasswordActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  /**
   * Separate from the first navigator provider; this one feeds the field named
   * LoginChangePasswordActivity.screenNavigationService rather than the base-class setter.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<AccountAuthPresenter> viewModelProvider;

  public LoginChangePasswordActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<AccountAuthPresenter> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that only forwards the four providers to the constructor in the same order;
   * swapping the two navigator providers would swap which field each one feeds.
   */
  public static MembersInjector<LoginChangePasswordActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<AccountAuthPresenter> viewModelProvider) {
    return new LoginChangePasswordActivityMembersInjector(
        applicationProvider,
        screenNavigationServiceProvider,
        screenNavigationServiceProvider2,
        viewModelProvider);
  }

  @Override
  public void injectMembers(LoginChangePasswordActivity instance) {
    // Base-class fields are set first, then the activity's own, with one get() per provider on
    // each call.
    BaseActivityMembersInjector.injectApplication(
        instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(
        instance, screenNavigationServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      LoginChangePasswordActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivity.viewModel")
  public static void injectViewModel(
      LoginChangePasswordActivity instance, AccountAuthPresenter viewModel) {
    instance.viewModel = viewModel;
  }
}
