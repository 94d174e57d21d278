/*
 * Fills BaseActivity's application and screenNavigationService fields for Dagger. injectMembers
 * takes one value from each provider per call, application first, and hands it to the matching
 * static setter, which writes the field directly. The static setters can also be called alone to
 * set a single field, and create is a factory equivalent to the constructor.
 */
package io.frameview.hangtag.httry1;

import javax.inject.Provider;

import app.navigation.ActivityNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<ActivityNavigator> screenNavigationServiceProvider;

  public BaseActivityMembersInjector(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<HangTagApplication> applicationProvider,
      Provider<ActivityNavigator> screenNavigationServiceProvider) {
    return new BaseActivityMembersInjector(applicationProvider, screenNavigationServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each injectMembers call asks the providers again, so whether two activities share an
    // instance depends on how the providers are scoped.
    injectApplication(instance, applicationProvider.get());
    injectScreenNavigationService(instance, screenNavigationServiceProvider.get());
  }

  /**
   * The annotation records the full name of the field this setter writes.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.BaseActivity.application")
  public static void injectApplication(
      BaseActivity instance, HangTagApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.BaseActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      BaseActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }
}
