/*
 * Fills the injectable fields of a PurchaseHistoryActivity from seven providers stored at
 * construction. injectMembers sets the base layer first (application and navigator), then the
 * gate-open layer (GateOpenViewModel, another navigator, GateService), and finally this class's
 * own navigator and its OrderHistorySummary view model. Every provider's get() is called once per
 * injectMembers call, in that fixed order. The static inject methods each set one field on a given
 * instance and can be called on their own.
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

public final class PurchaseHistoryActivityMembersInjector implements MembersInjector<PurchaseHistoryActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  /**
   * First of three separate ActivityNavigator providers; each one is fetched on its own for a
   * different layer.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  /**
   * Supplies the OrderHistorySummary written to the activity's viewModel field, separate from the
   * GateOpenViewModel from viewModelProvider.
   */
  private final Provider<OrderHistorySummary> viewModelProvider2;

  /**
   * Stores the providers only; values are requested later, once for each injectMembers call.
   */
  public PurchaseHistoryActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<OrderHistorySummary> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  /**
   * Takes arguments in constructor order; because three arguments share the ActivityNavigator
   * type, a mix-up among them is not caught at compile time.
   */
  public static MembersInjector<PurchaseHistoryActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<OrderHistorySummary> viewModelProvider2) {
    return new PurchaseHistoryActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(PurchaseHistoryActivity instance) {
    // The base and gate-open layers come before this class's own fields; where writes land on the
    // same field, the last one is what remains.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * The annotation string must name the field this method sets; keep it in step with
   * PurchaseHistoryActivity.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryActivity.screenNavigationService")
  public static void injectScreenNavigationService(PurchaseHistoryActivity instance,
      ActivityNavigator screenNavigationService) {
    // Assigns the field directly, which requires it to be accessible from this package.
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryActivity.viewModel")
  public static void injectViewModel(PurchaseHistoryActivity instance,
      OrderHistorySummary viewModel) {
    instance.viewModel = viewModel;
  }
}
