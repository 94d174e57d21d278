/*
 * Dagger members injector that fills ViewPermitActivity's injected fields from seven providers. It
 * first sets the base activity fields and the gate base fields through those classes' static
 * injector methods. It then sets the activity's own navigation service and, last, its
 * PermitViewModel. One value is requested from each provider per injection, so sharing between
 * activities follows the scope of each binding.
 */
package io.frameview.hangtag.httry1.estaff;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;
import app.navigation.ActivityNavigator;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import app.gate.GateService;

public final class ViewPermitActivityInjector implements MembersInjector<ViewPermitActivity> {
  /**
   * Each field is read once in injectMembers; the three ActivityNavigator providers each serve a
   * different injection level and are never interchanged there.
   */
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> gateViewModelProvider;

  private final Provider<ActivityNavigator> gateScreenNavigationServiceProvider;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> activityScreenNavigationServiceProvider;

  private final Provider<PermitViewModel> permitViewModelProvider;

  @Override
  public void injectMembers(ViewPermitActivity instance) {
    // The order goes from the base activity through the gate base to this class; the final two
    // calls write the fields declared on ViewPermitActivity.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, gateViewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, gateScreenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, activityScreenNavigationServiceProvider.get());
    injectViewModel(instance, permitViewModelProvider.get());
  }

  public ViewPermitActivityInjector(Provider<HangTagApplication> applicationProvider, Provider<ActivityNavigator> screenNavigationServiceProvider, Provider<GateOpenViewModel> gateViewModelProvider, Provider<ActivityNavigator> gateScreenNavigationServiceProvider, Provider<GateService> gateServiceProvider, Provider<ActivityNavigator> activityScreenNavigationServiceProvider, Provider<PermitViewModel> permitViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.gateViewModelProvider = gateViewModelProvider;
    this.gateScreenNavigationServiceProvider = gateScreenNavigationServiceProvider;
    this.gateServiceProvider = gateServiceProvider;
    this.activityScreenNavigationServiceProvider = activityScreenNavigationServiceProvider;
    this.permitViewModelProvider = permitViewModelProvider;
  }

  /**
   * The argument order matches the constructor exactly. The three ActivityNavigator parameters
   * share a type, so a swap between them would compile unnoticed.
   */
  public static MembersInjector<ViewPermitActivity> create(Provider<HangTagApplication> applicationProvider, Provider<ActivityNavigator> screenNavigationServiceProvider, Provider<GateOpenViewModel> gateViewModelProvider, Provider<ActivityNavigator> gateScreenNavigationServiceProvider, Provider<GateService> gateServiceProvider, Provider<ActivityNavigator> activityScreenNavigationServiceProvider, Provider<PermitViewModel> permitViewModelProvider) {
    return new ViewPermitActivityInjector(applicationProvider, screenNavigationServiceProvider, gateViewModelProvider, gateScreenNavigationServiceProvider, gateServiceProvider, activityScreenNavigationServiceProvider, permitViewModelProvider);
  }

  /**
   * The annotation records which field is written. The direct assignment requires that field to be
   * non-private.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.estaff.ViewPermitActivity.screenNavigationService")
  public static void injectScreenNavigationService(ViewPermitActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  /**
   * Static so that injectMembers and other injectors can set this field without an injector
   * instance.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.estaff.ViewPermitActivity.viewModel")
  public static void injectViewModel(ViewPermitActivity instance, PermitViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
