/*
 * Dagger MembersInjector that fills a PhoneVerificationActivity's injected fields from four
 * providers. injectMembers sets the base-activity fields through BaseActivityMembersInjector
 * first, then the activity's own screenNavigationService and viewModel through the static methods
 * below.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneVerificationMembersInjector implements MembersInjector<PhoneVerificationActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  // There are two ActivityNavigator providers because the base activity and
  // PhoneVerificationActivity each have a field named screenNavigationService. Each provider's
  // get() is called separately, so whether both fields hold one instance depends on how the
  // providers are scoped.
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<VerifyPhoneViewModel> viewModelProvider;

  public PhoneVerificationMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<VerifyPhoneViewModel> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  // Static factory that does the same as the constructor.
  public static MembersInjector<PhoneVerificationActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<VerifyPhoneViewModel> viewModelProvider) {
    return new PhoneVerificationMembersInjector(applicationProvider, screenNavigationServiceProvider, screenNavigationServiceProvider2, viewModelProvider);
  }

  @Override
  public void injectMembers(PhoneVerificationActivity instance) {
    // The base-class fields are filled before the subclass's own fields.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    // Writes PhoneVerificationActivity's own screenNavigationService, which hides the base-class
    // field of the same name.
    injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  // Static, so other injectors can call it directly, as this class does with
  // BaseActivityMembersInjector.
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationActivity.screenNavigationService")
  public static void injectScreenNavigationService(PhoneVerificationActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationActivity.viewModel")
  public static void injectViewModel(PhoneVerificationActivity instance,
      VerifyPhoneViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
