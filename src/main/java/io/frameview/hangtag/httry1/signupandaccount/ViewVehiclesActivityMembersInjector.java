/*
 * Injects ViewVehiclesActivity's dependencies across three levels of its class chain, in order
 * from the top. BaseActivityMembersInjector sets the application and a navigator.
 * GateOpenBaseActivityMembersInjector sets a GateOpenViewModel, a second navigator and the
 * GateService. This class then sets the activity's own navigator and VehiclesViewModel. Each field
 * has its own provider, so the three navigators and two view models are fetched separately, one
 * get() per field per injectMembers call.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import app.navigation.ActivityNavigator;
import app.gate.GateService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewVehiclesActivityMembersInjector implements MembersInjector<ViewVehiclesActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  // Supplies the gate base activity's GateOpenViewModel, not the vehicles screen's model.
  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  // Feeds the screenNavigationService field declared on ViewVehiclesActivity itself.
  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  // Supplies the VehiclesViewModel for the activity's own viewModel field.
  private final Provider<VehiclesViewModel> viewModelProvider2;

  // The parameter order must match create and the order of providers used in injectMembers.
  public ViewVehiclesActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<VehiclesViewModel> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  // Static factory equal to the constructor, with the same seven providers in the same order.
  public static MembersInjector<ViewVehiclesActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<VehiclesViewModel> viewModelProvider2) {
    return new ViewVehiclesActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(ViewVehiclesActivity instance) {
    // Base members are filled first, then the gate base members, then the activity's own fields.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    // The gate base helpers set fields declared on the gate base activity, which
    // ViewVehiclesActivity inherits.
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  // Direct field write that can be called on its own to set just this member, for example in a
  // test.
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.ViewVehiclesActivity.screenNavigationService")
  public static void injectScreenNavigationService(ViewVehiclesActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  // Sets only the VehiclesViewModel field; the inherited GateOpenViewModel field is set separately
  // above.
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.ViewVehiclesActivity.viewModel")
  public static void injectViewModel(ViewVehiclesActivity instance, VehiclesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
