/*
 * Injects ChangePhoneActivity's dependencies by pulling one value from each of four providers per
 * injectMembers call. The application and first navigator go into the fields ChangePhoneActivity
 * inherits, through the static helpers of BaseActivityMembersInjector. The second navigator and
 * the ChangePhoneViewModel go into fields declared on ChangePhoneActivity itself. Inherited
 * members are always set before the activity's own fields.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import app.navigation.ActivityNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.HangTagApplication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePhoneActivityMembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  // Feeds the navigator field that ChangePhoneActivity inherits from its base activity.
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  // Feeds the screenNavigationService field declared on ChangePhoneActivity, named in the
  // InjectedFieldSignature below; it is a separate field from the inherited one.
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<ChangePhoneViewModel> viewModelProvider;

  public ChangePhoneActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<ChangePhoneViewModel> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  // Static factory that does the same as the constructor and keeps the same argument order.
  public static MembersInjector<ChangePhoneActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<ChangePhoneViewModel> viewModelProvider) {
    return new ChangePhoneActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, screenNavigationServiceProvider2, viewModelProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // Fills the inherited members first, then the subclass's own fields, so every field is set by
    // the time injectMembers returns.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  // Assigns the field directly, so the field must be visible from this package; it can also be
  // called alone to set just this member.
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.ChangePhoneActivity.screenNavigationService")
  public static void injectScreenNavigationService(ChangePhoneActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.ChangePhoneActivity.viewModel")
  public static void injectViewModel(ChangePhoneActivity instance, ChangePhoneViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
