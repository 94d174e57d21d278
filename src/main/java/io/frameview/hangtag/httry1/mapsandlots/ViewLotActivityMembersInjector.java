/*
 * Dagger MembersInjector that fills a ViewLotActivity's injected fields from seven providers.
 * injectMembers sets them in class-hierarchy order: first the two BaseActivity fields, then the
 * three GateOpenBaseActivity fields, then the activity's own navigator and view model. The three
 * ActivityNavigator providers feed three separately declared fields, one per class level, and each
 * provider is queried on its own. The two static inject methods write straight to the fields, so
 * those fields must stay visible to this package.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

import app.gate.GateService;

public final class ViewLotActivityMembersInjector implements MembersInjector<ViewLotActivity> {
  /**
   * Each provider is read with get only inside injectMembers, so whether two activities share an
   * instance depends on the provider's scope.
   */
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  private final Provider<ViewLotViewModel> viewModelProvider2;

  /**
   * Parameter order must match the order create passes and the field each provider feeds; swapping
   * two ActivityNavigator providers would silently inject the wrong navigator into a class level.
   */
  public ViewLotActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<ViewLotViewModel> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  /**
   * Static factory that just forwards all seven providers to the constructor in the same order.
   */
  public static MembersInjector<ViewLotActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<ViewLotViewModel> viewModelProvider2) {
    return new ViewLotActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  /**
   * Calls each provider's get once per activity instance and assigns the results in
   * superclass-first order, ending with this class's own two fields.
   */
  @Override
  public void injectMembers(ViewLotActivity instance) {
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * The annotation names the exact field this method assigns; renaming
   * ViewLotActivity.screenNavigationService requires changing this string too.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity.screenNavigationService")
  public static void injectScreenNavigationService(ViewLotActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  /**
   * Assigns the activity's ViewLotViewModel, which is a separate field from the GateOpenViewModel
   * set through the superclass injector.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity.viewModel")
  public static void injectViewModel(ViewLotActivity instance, ViewLotViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
