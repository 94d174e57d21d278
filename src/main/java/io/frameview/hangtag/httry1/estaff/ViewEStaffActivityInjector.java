/*
 * Dagger members injector that fills ViewEStaffActivity's injected fields from seven providers.
 * injectMembers first sets the fields belonging to the base activity classes through those
 * classes' own static injector methods. It then sets the two fields declared on
 * ViewEStaffActivity, ending with the EStaffViewModel. Each provider is asked for one value per
 * injection, so whether an activity gets a shared or a fresh object depends on how that binding is
 * scoped.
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

public final class ViewEStaffActivityInjector implements MembersInjector<ViewEStaffActivity> {
  /**
   * Three ActivityNavigator providers are held, one for each injection level: the base activity,
   * the gate base and this activity. Each one is read by exactly one call in injectMembers.
   */
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> gateViewModelProvider;

  private final Provider<ActivityNavigator> gateScreenNavigationServiceProvider;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> activityScreenNavigationServiceProvider;

  private final Provider<EStaffViewModel> eStaffViewModelProvider;

  @Override
  public void injectMembers(ViewEStaffActivity instance) {
    // Calls run from the base activity, through the gate base, down to this class; the last two
    // calls set the fields declared on ViewEStaffActivity itself.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, gateViewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, gateScreenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, activityScreenNavigationServiceProvider.get());
    injectViewModel(instance, eStaffViewModelProvider.get());
  }

  public ViewEStaffActivityInjector(Provider<HangTagApplication> applicationProvider, Provider<ActivityNavigator> screenNavigationServiceProvider, Provider<GateOpenViewModel> gateViewModelProvider, Provider<ActivityNavigator> gateScreenNavigationServiceProvider, Provider<GateService> gateServiceProvider, Provider<ActivityNavigator> activityScreenNavigationServiceProvider, Provider<EStaffViewModel> eStaffViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.gateViewModelProvider = gateViewModelProvider;
    this.gateScreenNavigationServiceProvider = gateScreenNavigationServiceProvider;
    this.gateServiceProvider = gateServiceProvider;
    this.activityScreenNavigationServiceProvider = activityScreenNavigationServiceProvider;
    this.eStaffViewModelProvider = eStaffViewModelProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor. Swapping two
   * ActivityNavigator arguments would still compile but would feed the wrong level.
   */
  public static MembersInjector<ViewEStaffActivity> create(Provider<HangTagApplication> applicationProvider, Provider<ActivityNavigator> screenNavigationServiceProvider, Provider<GateOpenViewModel> gateViewModelProvider, Provider<ActivityNavigator> gateScreenNavigationServiceProvider, Provider<GateService> gateServiceProvider, Provider<ActivityNavigator> activityScreenNavigationServiceProvider, Provider<EStaffViewModel> eStaffViewModelProvider) {
    return new ViewEStaffActivityInjector(applicationProvider, screenNavigationServiceProvider, gateViewModelProvider, gateScreenNavigationServiceProvider, gateServiceProvider, activityScreenNavigationServiceProvider, eStaffViewModelProvider);
  }

  /**
   * The annotation names the exact field this method writes. Because the assignment is direct,
   * that field cannot be private.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.estaff.ViewEStaffActivity.screenNavigationService")
  public static void injectScreenNavigationService(ViewEStaffActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  /**
   * Static so that injectMembers, and any other injector that must set this field, can call it
   * without an instance.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.estaff.ViewEStaffActivity.viewModel")
  public static void injectViewModel(ViewEStaffActivity instance, EStaffViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
