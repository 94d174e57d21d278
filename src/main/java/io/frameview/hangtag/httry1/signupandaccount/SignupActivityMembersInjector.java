/*
 * Fills a SignupActivity's four injected fields. The application and a navigator go through
 * BaseActivityMembersInjector, then the activity's own navigator and SignupViewModel go through
 * the static setters below. Unlike the other injectors shown, no
 * GateOpenBaseActivityMembersInjector step runs, so there is no gate service or GateOpenViewModel
 * to supply.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.HangTagApplication;

public final class SignupActivityMembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<HangTagApplication> applicationProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;
  private final Provider<SignupViewModel> viewModelProvider;

  /**
   * The two ActivityNavigator parameters share a type, so their order alone decides which goes to
   * the ancestor's field and which to SignupActivity's.
   */
  public SignupActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<SignupViewModel> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<SignupViewModel> viewModelProvider) {
    return new SignupActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, screenNavigationServiceProvider2, viewModelProvider);
  }

  @Override
  public void injectMembers(final SignupActivity instance) {
    // Ancestor fields come first, then SignupActivity's own; each get() is called once per
    // injection, and a throw stops the remaining writes.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Public and static so any injector can write this one field directly; the annotation names it
   * in full.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.SignupActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      SignupActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.SignupActivity.viewModel")
  public static void injectViewModel(SignupActivity instance, SignupViewModel viewModel) {
    // Stored as supplied, whatever the provider returns.
    instance.viewModel = viewModel;
  }
}
