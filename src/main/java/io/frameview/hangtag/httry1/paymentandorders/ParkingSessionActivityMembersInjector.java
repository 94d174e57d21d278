/*
 * Dagger members injector that fills every injectable field of a ParkingSessionActivity from seven
 * providers held since construction. injectMembers takes a value from each provider and passes it
 * to a static setter. It calls the base activity injector first, then the gate-open base injector,
 * then this class's own two setters, so inherited fields are set before the activity's own. The
 * static inject methods write straight to package-visible fields, and other generated code can
 * call them on their own.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.gate.GateService;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;

import app.navigation.ActivityNavigator;

/**
 * The providers are raw types, so each value is cast to its target type in injectMembers. A
 * provider bound to the wrong type fails there with a ClassCastException, not at construction.
 */
public final class ParkingSessionActivityMembersInjector implements MembersInjector<ParkingSessionActivity> {
  private final Provider applicationProvider;

  private final Provider screenNavigationServiceProvider;

  private final Provider viewModelProvider;

  private final Provider screenNavigationServiceProvider2;

  private final Provider gateServiceProvider;

  private final Provider screenNavigationServiceProvider3;

  private final Provider viewModelProvider2;

  /**
   * The argument order must match the order that create and injectMembers rely on. With raw types,
   * swapped providers, such as the three navigator providers, would compile without complaint.
   */
  public ParkingSessionActivityMembersInjector(
      Provider applicationProvider,
      Provider screenNavigationServiceProvider,
      Provider viewModelProvider,
      Provider screenNavigationServiceProvider2,
      Provider gateServiceProvider,
      Provider screenNavigationServiceProvider3,
      Provider viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  public static MembersInjector<ParkingSessionActivity> create(
      Provider applicationProvider,
      Provider screenNavigationServiceProvider,
      Provider viewModelProvider,
      Provider screenNavigationServiceProvider2,
      Provider gateServiceProvider,
      Provider screenNavigationServiceProvider3,
      Provider viewModelProvider2) {
    return new ParkingSessionActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  /**
   * Each get() is called once per injection. Whether the three navigator fields end up sharing one
   * instance depends on the provider bindings, not on this method.
   */
  @Override
  public void injectMembers(ParkingSessionActivity instance) {
    BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) gateServiceProvider.get());
    injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider3.get());
    injectViewModel(instance, (ParkingSessionViewModel) viewModelProvider2.get());
  }

  /**
   * The annotation names the field this setter writes; the setter stores the argument as given.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      ParkingSessionActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivity.viewModel")
  public static void injectViewModel(ParkingSessionActivity instance,
      ParkingSessionViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
