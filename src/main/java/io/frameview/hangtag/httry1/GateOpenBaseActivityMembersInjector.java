/*
 * Fills the injectable fields of a GateOpenBaseActivity from five providers, calling each
 * provider's get() once per injectMembers call. The application and the first navigator go through
 * BaseActivityMembersInjector. This class then writes viewModel, the screenNavigationService field
 * declared on GateOpenBaseActivity (from the second navigator provider), and gateService directly
 * into the activity. Those fields must therefore stay reachable from this package under the names
 * given in each InjectedFieldSignature.
 */
package io.frameview.hangtag.httry1;

import javax.inject.Provider;

import app.navigation.ActivityNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.gate.GateService;

public final class GateOpenBaseActivityMembersInjector implements MembersInjector {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  /**
   * Providers are only stored here. Their values are fetched anew on each injection, so unscoped
   * bindings give fresh objects every time.
   */
  public GateOpenBaseActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
  }

  public static MembersInjector<GateOpenBaseActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider) {
    return new GateOpenBaseActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider);
  }

  /**
   * Untyped entry point. An instance that is not a GateOpenBaseActivity fails the cast with
   * ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((GateOpenBaseActivity) instance);
  }

  public void injectMembers(GateOpenBaseActivity bind) {
    BaseActivityMembersInjector.injectApplication(bind, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(bind, screenNavigationServiceProvider.get());
    injectViewModel(bind, viewModelProvider.get());
    // Writes the field declared on GateOpenBaseActivity, separate from the base-activity write two
    // lines above.
    injectScreenNavigationService(bind, screenNavigationServiceProvider2.get());
    injectGateService(bind, gateServiceProvider.get());
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.GateOpenBaseActivity.viewModel")
  public static void injectViewModel(GateOpenBaseActivity instance, GateOpenViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.GateOpenBaseActivity.screenNavigationService")
  public static void injectScreenNavigationService(GateOpenBaseActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.GateOpenBaseActivity.gateService")
  public static void injectGateService(GateOpenBaseActivity instance, GateService gateService) {
    instance.gateService = gateService;
  }
}
