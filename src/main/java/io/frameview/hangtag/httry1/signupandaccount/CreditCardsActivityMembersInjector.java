/*
 * Fills the injected fields of ViewCreditCardsActivity from Dagger providers, level by level:
 * first the base activity's application and navigator, then the gate-open base's view model,
 * navigator and gate service, and last the activity's own navigator and view model. Each
 * injectMembers call pulls a value from every provider, so scoping is left to the providers. The
 * static inject helpers can also be called on their own to set a single field.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

import app.gate.GateService;

/**
 * Three separate ActivityNavigator providers are kept, one for each class level that declares a
 * navigator field.
 */
public final class CreditCardsActivityMembersInjector implements MembersInjector<ViewCreditCardsActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  private final Provider<GateOpenViewModel> viewModelProvider;

  private final Provider<ViewCreditCardsViewModel> viewModelProvider2;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;

  private final Provider<GateService> gateServiceProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;

  /**
   * Parameters are not in field order: viewModelProvider2 comes last, so any caller building this
   * injector must pass the providers in exactly this sequence.
   */
  public CreditCardsActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<ViewCreditCardsViewModel> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<ViewCreditCardsActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<ViewCreditCardsViewModel> viewModelProvider2) {
    return new CreditCardsActivityMembersInjector(
        applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(ViewCreditCardsActivity viewCreditCardsActivity) {

    // Superclass fields are set before subclass fields, so the activity's own navigator and view
    // model, written last, are the final values for its fields.
    BaseActivityMembersInjector.injectApplication(viewCreditCardsActivity, applicationProvider.get());


    BaseActivityMembersInjector.injectScreenNavigationService(viewCreditCardsActivity, screenNavigationServiceProvider.get());


    GateOpenBaseActivityMembersInjector.injectViewModel(viewCreditCardsActivity, viewModelProvider.get());


    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(viewCreditCardsActivity, screenNavigationServiceProvider2.get());


    GateOpenBaseActivityMembersInjector.injectGateService(viewCreditCardsActivity, gateServiceProvider.get());


    injectScreenNavigationService(viewCreditCardsActivity, screenNavigationServiceProvider3.get());


    injectViewModel(viewCreditCardsActivity, viewModelProvider2.get());

  }

  /**
   * The annotation names the field this helper writes,
   * ViewCreditCardsActivity.screenNavigationService.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsActivity.screenNavigationService")
  public static void injectScreenNavigationService(ViewCreditCardsActivity instance,
      ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  /**
   * Writes ViewCreditCardsActivity.viewModel, the field named in the annotation.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsActivity.viewModel")
  public static void injectViewModel(ViewCreditCardsActivity instance,
      ViewCreditCardsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
