/*
 * Fills an AddVehicleActivity's injected fields from four providers. injectMembers takes one value
 * from each provider and first sets the application and the base-class navigator through
 * BaseActivityMembersInjector. It then writes the activity's own navigator field and its view
 * model. The providers are raw, so each value is cast at injection time.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import javax.inject.Provider;

import app.navigation.ActivityNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.HangTagApplication;

public final class AddVehicleActivityInjector implements MembersInjector<AddVehicleActivity> {
  /**
   * The value is cast to HangTagApplication inside injectMembers, so a provider of the wrong type
   * fails with ClassCastException during injection, not when the injector is built.
   */
  private final Provider applicationProvider;

  private final Provider screenNavigationServiceProvider;

  /**
   * Feeds the activity's own screenNavigationService field, which is separate from the base-class
   * field filled from screenNavigationServiceProvider.
   */
  private final Provider screenNavigationServiceProvider2;

  private final Provider viewModelProvider;

  public AddVehicleActivityInjector(Provider applicationProvider, Provider screenNavigationServiceProvider, Provider screenNavigationServiceProvider2, Provider viewModelProvider) {  
    this.applicationProvider = applicationProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.screenNavigationServiceProvider2 = screenNavigationServiceProvider2;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can hold the injector as a
   * plain MembersInjector.
   */
  public static MembersInjector<AddVehicleActivity> create(Provider applicationProvider, Provider screenNavigationServiceProvider, Provider screenNavigationServiceProvider2, Provider viewModelProvider) {  

    return new AddVehicleActivityInjector(applicationProvider, screenNavigationServiceProvider, screenNavigationServiceProvider2, viewModelProvider);
  }

  /**
   * Calls get() once per provider on each injection, so whether instances are shared between
   * activities depends on each provider's scoping.
   */
  @Override
  public void injectMembers(AddVehicleActivity instance) {  
    BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) applicationProvider.get());
    BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider.get());
    injectScreenNavigationService(instance, (ActivityNavigator) screenNavigationServiceProvider2.get());
    injectViewModel(instance, (AddVehicleViewModel) viewModelProvider.get());
  }

  /**
   * The annotation names the field this setter writes, and the setter assigns the package-visible
   * field directly.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity.screenNavigationService")
  public static void injectScreenNavigationService(AddVehicleActivity instance, ActivityNavigator screenNavigationService) {  
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity.viewModel")
  public static void injectViewModel(AddVehicleActivity instance, AddVehicleViewModel viewModel) {  
    instance.viewModel = viewModel;
  }
}
