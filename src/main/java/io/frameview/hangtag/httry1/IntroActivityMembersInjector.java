/*
 * Fills the injectable fields of an IntroActivity from four providers each time injectMembers
 * runs. The application and navigator go through BaseActivityMembersInjector's static methods.
 * Then accountServiceConstants, an OperationCodes value, and viewModel are written straight into
 * the activity, so those fields must be reachable from this package under the names in each
 * InjectedFieldSignature. create only wraps the providers and calls none of them.
 */
package io.frameview.hangtag.httry1;

import javax.inject.Provider;

import app.account.OperationCodes;
import app.navigation.ActivityNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class IntroActivityMembersInjector implements MembersInjector {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<IntroViewModel> viewModelProvider;

  public IntroActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<IntroViewModel> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<IntroViewModel> viewModelProvider) {
    return new IntroActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, accountServiceConstantsProvider, viewModelProvider);
  }

  /**
   * Untyped entry point. An instance that is not an IntroActivity fails the cast with
   * ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((IntroActivity) instance);
  }

  /**
   * Base fields are written before this class's own, and each provider's get() is called once per
   * injection.
   */
  public void injectMembers(IntroActivity bind) {
    BaseActivityMembersInjector.injectApplication(bind, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(bind, screenNavigationServiceProvider.get());
    injectAccountServiceConstants(bind, accountServiceConstantsProvider.get());
    injectViewModel(bind, viewModelProvider.get());
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.IntroActivity.viewModel")
  public static void injectViewModel(IntroActivity instance, IntroViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.IntroActivity.accountServiceConstants")
  public static void injectAccountServiceConstants(IntroActivity instance,
      OperationCodes accountServiceConstants) {
    instance.accountServiceConstants = accountServiceConstants;
  }
}
