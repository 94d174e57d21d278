/*
 * Dagger members injector for YourLotsActivity. injectMembers fills the fields in class order:
 * first the base activity's application and navigator, then the gate base's view model, navigator
 * and gate service, and last the activity's own viewModel. The providers are raw, so each get()
 * result is cast at injection time, and a provider of the wrong type fails there with
 * ClassCastException.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.gate.GateService;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import app.navigation.ActivityNavigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class YourLotsActivityInjector implements MembersInjector<YourLotsActivity> {
  private final Provider applicationProvider;

  private final Provider screenNavigationServiceProvider;

  private final Provider viewModelProvider;

  // A second navigator provider, kept separate, that feeds GateOpenBaseActivity's own navigator
  // field rather than BaseActivity's.
  private final Provider screenNavigationServiceProvider2;

  private final Provider gateServiceProvider;

  // Supplies YourLotsActivity.viewModel, which is cast to LotRepository.
  private final Provider viewModelProvider2;

  public YourLotsActivityInjector(Provider applicationProvider,
      Provider screenNavigationServiceProvider,
      Provider viewModelProvider,
      Provider screenNavigationServiceProvider2,
      Provider gateServiceProvider,
      Provider viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.viewModelProvider2 = viewModelProvider2;
  }

  // Static factory equal to the constructor. Arguments are matched by position, so their order
  // must stay the same as the constructor's.
  public static MembersInjector<YourLotsActivity> create(
      Provider applicationProvider,
      Provider screenNavigationServiceProvider,
      Provider viewModelProvider,
      Provider screenNavigationServiceProvider2,
      Provider gateServiceProvider,
      Provider viewModelProvider2) {
    return new YourLotsActivityInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, viewModelProvider2);
  }

  @Override
  public void injectMembers(YourLotsActivity instance) {
    // Superclass fields are filled before subclass fields, and injectViewModel runs last.
    BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) gateServiceProvider.get());
    injectViewModel(instance, (LotRepository) viewModelProvider2.get());
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.YourLotsActivity.viewModel")
  public static void injectViewModel(YourLotsActivity instance, LotRepository viewModel) {
    instance.viewModel = viewModel;
  }
}
