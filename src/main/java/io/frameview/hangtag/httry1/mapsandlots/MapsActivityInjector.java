/*
 * Dagger members injector that fills the fields of a MapsActivity from seven untyped providers.
 * injectMembers first fills the base-activity fields, then the gate-open base fields, then the
 * activity's own navigator and LotMapViewModel. Each provider's get() is called once per
 * injection. Because the providers are raw, a provider of the wrong type fails only at that point,
 * with a ClassCastException from the cast.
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

public final class MapsActivityInjector
  implements MembersInjector<MapsActivity>
{
  private final Provider applicationProvider;
  private final Provider screenNavigationServiceProvider;
  private final Provider gateServiceProvider;
  private final Provider screenNavigationServiceProvider2;
  private final Provider screenNavigationServiceProvider3;
  private final Provider viewModelProvider;
  private final Provider viewModelProvider2;
  
  /**
   * The arguments are not stored in field order. The third argument feeds the GateOpenViewModel,
   * the fourth the gate-open navigator, the fifth the GateService, the sixth the activity's own
   * navigator and the seventh its LotMapViewModel. Callers of create must pass them in this same
   * order.
   */
  public MapsActivityInjector(Provider paramProvider, Provider paramProvider1, Provider paramProvider2, Provider paramProvider3, Provider paramProvider4, Provider paramProvider5, Provider paramProvider6)
  {
    applicationProvider = paramProvider;
    screenNavigationServiceProvider = paramProvider1;
    viewModelProvider = paramProvider2;
    screenNavigationServiceProvider2 = paramProvider3;
    gateServiceProvider = paramProvider4;
    screenNavigationServiceProvider3 = paramProvider5;
    viewModelProvider2 = paramProvider6;
  }
  
  public static MembersInjector<MapsActivity> create(Provider paramProvider, Provider paramProvider1, Provider paramProvider2, Provider paramProvider3, Provider paramProvider4, Provider paramProvider5, Provider paramProvider6)
  {
    return new MapsActivityInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
  }
  
  /**
   * The static setters let other generated code assign a single field without building a whole
   * injector.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.MapsActivity.screenNavigationService")
  public static void injectScreenNavigationService(MapsActivity paramMapsActivity, ActivityNavigator paramActivityNavigator)
  {
    paramMapsActivity.screenNavigationService = paramActivityNavigator;
  }
  
  @InjectedFieldSignature("io.frameview.hangtag.httry1.mapsandlots.MapsActivity.viewModel")
  public static void injectViewModel(MapsActivity paramMapsActivity, LotMapViewModel paramLotMapViewModel)
  {
    paramMapsActivity.viewModel = paramLotMapViewModel;
  }
  
  @Override
  public void injectMembers(MapsActivity paramMapsActivity)
  {
    BaseActivityMembersInjector.injectApplication(paramMapsActivity, (HangTagApplication)applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(paramMapsActivity, (ActivityNavigator)screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(paramMapsActivity, (GateOpenViewModel)viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(paramMapsActivity, (ActivityNavigator)screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(paramMapsActivity, (GateService)gateServiceProvider.get());
    injectScreenNavigationService(paramMapsActivity, (ActivityNavigator)screenNavigationServiceProvider3.get());
    injectViewModel(paramMapsActivity, (LotMapViewModel)viewModelProvider2.get());
  }
}
