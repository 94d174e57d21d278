/*
 * Sets every injected field of an AccountActivity from seven providers, walking the class chain
 * from the top down. injectMembers first fills the application and a navigator through
 * BaseActivityMembersInjector. It then sets the view model, a second navigator and the gate
 * service through GateOpenBaseActivityMembersInjector. Last come AccountActivity's own navigator
 * and its AccountManager view model. Each provider's get() runs once per injectMembers call.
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

public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<HangTagApplication> applicationProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider;
  private final Provider<GateOpenViewModel> viewModelProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider2;
  private final Provider<GateService> gateServiceProvider;
  private final Provider<ActivityNavigator> screenNavigationServiceProvider3;
  private final Provider<AccountManager> viewModelProvider2;

  /**
   * Keep this argument order: three parameters share the ActivityNavigator type, so swapping any
   * two still compiles but puts each navigator into another field.
   */
  public AccountActivityMembersInjector(Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<AccountManager> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.gateServiceProvider = gateServiceProvider;
    this.screenNavigationServiceProvider3 = screenNavigationServiceProvider3;
    this.viewModelProvider2 = viewModelProvider2;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider,
      Provider<GateOpenViewModel> viewModelProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider2,
      Provider<GateService> gateServiceProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider3,
      Provider<AccountManager> viewModelProvider2) {
    // Each call builds a fresh injector around the given providers; nothing is cached here.
    return new AccountActivityMembersInjector(applicationProvider, screenNavigationServiceProvider, viewModelProvider, screenNavigationServiceProvider2, gateServiceProvider, screenNavigationServiceProvider3, viewModelProvider2);
  }

  @Override
  public void injectMembers(final AccountActivity instance) {
    // Assignments run from the topmost ancestor's fields down to this class's own; if any get()
    // throws, the fields after it stay unset.
    BaseActivityMembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
    GateOpenBaseActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, screenNavigationServiceProvider2.get());
    GateOpenBaseActivityMembersInjector.injectGateService(instance, gateServiceProvider.get());
    // Only these two writes target fields declared on AccountActivity itself; the five before them
    // go through the ancestors' helpers.
    injectScreenNavigationService(instance, screenNavigationServiceProvider3.get());
    injectViewModel(instance, viewModelProvider2.get());
  }

  /**
   * Public and static so any injector can set this field without an instance of this one, just as
   * injectMembers reuses the ancestors' helpers; the annotation names the exact field written.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.AccountActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      AccountActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.AccountActivity.viewModel")
  public static void injectViewModel(AccountActivity instance, AccountManager viewModel) {
    // The argument is an AccountManager although the field is named viewModel; whatever
    // viewModelProvider2 yields is stored unchanged.
    instance.viewModel = viewModel;
  }
}
