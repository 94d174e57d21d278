package io.frameview.hangtag.httry1.mapsandlots;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

import app.gate.GateService;

/**
 * Fills in the fields of a ViewLotActivity from the providers passed to the constructor,
 * requesting a fresh value from each provider on every injection.
 */
public final class ViewLotActivityMembersInjector implements MembersInjector<ViewLotActivity> {
  private final O5.a_2<HangTagApplication> applicationProvider;

  private final O5.a_2<ActivityNavigator> screenNavigationServiceProvider;

  private final O5.a_2<GateOpenViewModel> viewModelProvider;

  /**
   * The activity gets a navigator at three levels, the base activity, the gate open base activity
   * and this class, each from its own provider.
   */
  private final O5.a_2<ActivityNavigator> screenNavigationServiceProvider2;

  private final O5.a_2<GateService> gateServiceProvider;

  private final O5.a_2<ActivityNavigator> screenNavigationServiceProvider3;

  private final O5.a_2<LotViewModel> viewModelProvider2;

  public ViewLotActivityMembersInjector(O5.a_2<HangTagApplication> applicationProvider,
      O5.a_2<ActivityNavigator> screenNavigationServiceProvider,
      O5.a_2<GateOpenViewModel> viewModelProvider,
      O5.a_2<ActivityNavigator> screenNavigationServiceProvider2,
      O5.a_2<GateService> gateServiceProvider,
      O5.a_2<ActivityNavigator> screenNavigationServiceProvider3,
      O5.a_2<LotViewModel> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  public static MembersInjector<ViewLotActivity> create(
      O5.a_2<HangTagApplication> applicationProvider,
      O5.a_2<ActivityNavigator> screenNavigationServiceProvider,
      O5.a_2<GateOpenViewModel> viewModelProvider,
      O5.a_2<ActivityNavigator> screenNavigationServiceProvider2,
      O5.a_2<GateService> gateServiceProvider,
      O5.a_2<ActivityNavigator> screenNavigationServiceProvider3,
      O5.a_2<LotViewModel> viewModelProvider2) {
    return new ViewLotActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  /**
   * Fields are set from the base class down, so fields of the base activity are assigned before
   * those of ViewLotActivity.
   */
  @Override
  public void injectMembers(ViewLotActivity instance) {
    // Every provider is asked for its value on each call, so the instances depend on how each
    // provider is scoped.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * Public and static so the injector of a subclass can set this field without an instance of this
   * injector.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity.screenNavigationService")
  public static void injectScreenNavigationService(ViewLotActivity instance,
      ActivityNavigator screenNavigationService) {
    // The field is assigned directly, so it must not be private.
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity.viewModel")
  public static void injectViewModel(ViewLotActivity instance, LotViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
