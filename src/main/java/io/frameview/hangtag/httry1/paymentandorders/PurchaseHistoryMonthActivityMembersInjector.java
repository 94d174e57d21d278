/*
 * Injects the fields of a PurchaseHistoryMonthActivity from seven stored providers. The order is
 * fixed. The application and a navigator go through BaseActivityMembersInjector. The gate view
 * model, a second navigator and the gate service go through GateOpenBaseActivityMembersInjector.
 * This class's navigator and its PurchaseHistoryManager view model come last. Each provider is
 * asked once per injectMembers call. The static inject methods set one field apiece without
 * needing the injector.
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

public final class PurchaseHistoryMonthActivityMembersInjector implements MembersInjector<PurchaseHistoryMonthActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  /**
   * One of three ActivityNavigator providers; each layer gets its own, fetched independently.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  /**
   * Source of the PurchaseHistoryManager for the activity's viewModel field, unrelated to the
   * GateOpenViewModel supplied by viewModelProvider.
   */
  private final Provider<PurchaseHistoryManager> viewModelProvider2;

  /**
   * Keeps references only; providers are first queried inside injectMembers.
   */
  public PurchaseHistoryMonthActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<PurchaseHistoryManager> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  /**
   * Argument order mirrors the constructor. The three navigator providers share a type, so the
   * compiler cannot catch them being passed in the wrong slots.
   */
  public static MembersInjector<PurchaseHistoryMonthActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<PurchaseHistoryManager> viewModelProvider2) {
    return new PurchaseHistoryMonthActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(PurchaseHistoryMonthActivity instance) {
    // General layers are set before this class's own fields. Any field written twice keeps the
    // value from the later call.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * The string must match the field that this method assigns; update it if that field in
   * PurchaseHistoryMonthActivity is renamed.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryMonthActivity.screenNavigationService")
  public static void injectScreenNavigationService(PurchaseHistoryMonthActivity instance,
      ActivityNavigator screenNavigationService) {
    // Plain assignment, which requires the field to be reachable from this package.
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryMonthActivity.viewModel")
  public static void injectViewModel(PurchaseHistoryMonthActivity instance,
      PurchaseHistoryManager viewModel) {
    // Stores the PurchaseHistoryManager as the activity's viewModel.
    instance.viewModel = viewModel;
  }
}
