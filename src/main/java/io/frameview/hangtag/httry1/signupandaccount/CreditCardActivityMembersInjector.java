/*
 * Populates a CreditCardActivity's injected fields, ancestors first and the class's own last.
 * injectMembers pulls one value from each of seven providers and hands the first two to
 * BaseActivityMembersInjector. The next three, the view model, navigator and gate service, go to
 * GateOpenBaseActivityMembersInjector. The final navigator and the CreditCardViewModel go to the
 * two static setters here. The providers are fixed when the injector is built and are reused for
 * every activity it injects.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import app.gate.GateService;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

public final class CreditCardActivityMembersInjector implements MembersInjector<CreditCardActivity> {
  private final Provider<HangTagApplication> applicationProvider;
  /**
   * The three ActivityNavigator providers are distinct slots, one per level of the class chain,
   * and each get() result lands in a different field.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;
  private final Provider<GateOpenViewModel> viewModelProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;
  private final Provider<GateService> gateServiceProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;
  /**
   * The class's own viewModel is a CreditCardViewModel, separate from the GateOpenViewModel that
   * the intermediate base class gets.
   */
  private final Provider<CreditCardViewModel> viewModelProvider2;

  /**
   * Argument order is all that ties each provider to its field; the three navigator slots share a
   * type, so swapping two of them compiles yet misroutes them.
   */
  public CreditCardActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<CreditCardViewModel> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  public static MembersInjector<CreditCardActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<CreditCardViewModel> viewModelProvider2) {
    // Uses the same parameter order as the constructor and builds a new injector on each call.
    return new CreditCardActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(final CreditCardActivity instance) {
    // An exception from any get() stops the sequence, so the fields after it keep whatever values
    // they held before.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    // This GateOpenViewModel goes to the ancestor's field; the CreditCardViewModel is written
    // later, at the last step.
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * Static so other injectors can reuse it without an instance, as this class does with the
   * ancestors' helpers; the annotation records the exact field it writes.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.CreditCardActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      CreditCardActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.CreditCardActivity.viewModel")
  public static void injectViewModel(CreditCardActivity instance, CreditCardViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
