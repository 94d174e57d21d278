/*
 * Fills the injectable fields of a GetQuoteActivity from seven providers that were stored when the
 * injector was built. injectMembers works in three layers. BaseActivityMembersInjector sets the
 * application and a navigator. GateOpenBaseActivityMembersInjector then sets the gate view model,
 * a second navigator and the gate service. Last, this class sets its own navigator and its
 * ParkingQuoteManager view model. Each provider's get() is called once per injectMembers call, in
 * that order. The two static inject methods each write a single field and need no injector
 * instance.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import app.gate.GateService;

public final class GetQuoteActivityMembersInjector implements MembersInjector<GetQuoteActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  /**
   * Three navigator providers are kept apart, one per layer, and each is asked for its value
   * separately.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  /**
   * Feeds the activity's own viewModel field, typed ParkingQuoteManager, not the GateOpenViewModel
   * held in viewModelProvider.
   */
  private final Provider<ParkingQuoteManager> viewModelProvider2;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public GetQuoteActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<ParkingQuoteManager> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  /**
   * Same argument order as the constructor; the three ActivityNavigator providers share a type, so
   * swapping them would still compile.
   */
  public static MembersInjector<GetQuoteActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<ParkingQuoteManager> viewModelProvider2) {
    return new GetQuoteActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(GetQuoteActivity instance) {
    // Writes run from the most general layer to this class; if two of them reach the same field,
    // the later write wins.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * The annotation names the exact field this method writes; a rename of that field in
   * GetQuoteActivity must be matched here.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity.screenNavigationService")
  public static void injectScreenNavigationService(GetQuoteActivity instance,
      ActivityNavigator screenNavigationService) {
    // Direct field write, so the field must be visible from this package.
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity.viewModel")
  public static void injectViewModel(GetQuoteActivity instance, ParkingQuoteManager viewModel) {
    instance.viewModel = viewModel;
  }
}
