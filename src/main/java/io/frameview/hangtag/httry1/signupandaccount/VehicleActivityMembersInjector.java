/*
 * A Dagger MembersInjector for VehicleActivity. It holds seven providers and, in injectMembers,
 * fills fields level by level up the class hierarchy: first the base activity's application and
 * navigator, then the gate-open base's view model, navigator and gate service, and last
 * VehicleActivity's own navigator and view model. Each level's screenNavigationService field has
 * its own ActivityNavigator provider, and every field gets one get() call. The static helpers set
 * VehicleActivity's own two fields one at a time.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;

import app.navigation.ActivityNavigator;

import app.gate.GateService;

public final class VehicleActivityMembersInjector implements MembersInjector<VehicleActivity> {
  /**
   * Feeds the application field of the base activity.
   */
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  /**
   * Provider for the gate-open base's navigator; it is kept apart from the base-level and
   * own-level navigator providers.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  /**
   * Provider for VehicleActivity's own screenNavigationService field.
   */
  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  /**
   * Supplies VehicleActivity's own view model, which is a different type from the gate-open base's
   * view model.
   */
  private final Provider<VehicleViewModel> viewModelProvider2;

  public VehicleActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<VehicleViewModel> viewModelProvider2) {
    // Only stores the providers; nothing is resolved until injectMembers runs.
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  public static MembersInjector<VehicleActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<VehicleViewModel> viewModelProvider2) {
    // Static factory that passes the providers to the constructor in the same order.
    return new VehicleActivityMembersInjector(
        applicationProvider,
        screenNavigationServiceProvider,
        viewModelProvider,
        screenNavigationServiceProvider2,
        gateServiceProvider,
        screenNavigationServiceProvider3,
        viewModelProvider2);
  }

  @Override
  public void injectMembers(VehicleActivity instance) {
    // Fields are filled from the base class down to the subclass, so base-level values are set
    // before the subclass's own fields.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(
        instance, screenNavigationServiceProvider.get());
    // Uses the gate-open base's own static injector for each of its three fields.
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(
        instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    // Direct field writes work because VehicleActivity is in the same package and these fields are
    // not private.
    instance.screenNavigationService = screenNavigationServiceProvider3.get();
    instance.viewModel = viewModelProvider2.get();
  }

  /**
   * The annotation names the exact field this helper writes.
   */
  @InjectedFieldSignature(
      "io.frameview.hangtag.httry1.signupandaccount.VehicleActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      VehicleActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.VehicleActivity.viewModel")
  public static void injectViewModel(VehicleActivity instance, VehicleViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
