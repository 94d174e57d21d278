/*
 * Injects an EmailActivity by assigning seven provider results in class-chain order. The
 * application and first navigator go through BaseActivityMembersInjector. The GateOpenViewModel,
 * second navigator and gate service go through GateOpenBaseActivityMembersInjector. The third
 * navigator and the EmailViewModel are set through this class's own static setters. Nothing is
 * kept between calls except the providers captured at construction.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

import app.gate.GateService;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;

public final class EmailActivityMembersInjector implements MembersInjector<EmailActivity> {
  private final Provider<HangTagApplication> applicationProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;
  private final Provider<GateOpenViewModel> viewModelProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;
  private final Provider<GateService> gateServiceProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;
  /**
   * EmailActivity's own view model, kept apart from the GateOpenViewModel provider that feeds the
   * ancestor's field.
   */
  private final Provider<EmailViewModel> viewModelProvider2;

  /**
   * Wiring is positional: the three ActivityNavigator parameters are interchangeable to the type
   * checker, so their order alone decides which field each one feeds.
   */
  public EmailActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<EmailViewModel> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  public static MembersInjector<EmailActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<EmailViewModel> viewModelProvider2) {
    // Builds a new injector on every call, passing the providers straight through.
    return new EmailActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(final EmailActivity instance) {
    // Ancestors' fields are written before EmailActivity's, and a throwing get() leaves every
    // later field unassigned.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    // From here on, the writes target fields declared on EmailActivity itself.
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * Exposed as a public static helper so any injector can set this single field; the annotation
   * pins the field's full name.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.EmailActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      EmailActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.EmailActivity.viewModel")
  public static void injectViewModel(EmailActivity instance, EmailViewModel viewModel) {
    // The EmailViewModel is stored exactly as the provider returned it, with no check.
    instance.viewModel = viewModel;
  }
}
