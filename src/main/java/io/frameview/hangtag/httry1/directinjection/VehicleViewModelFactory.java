/*
 * Creates a VehicleViewModel by resolving four providers (application, UserSession,
 * OperationCodes, AccountService) and passing the values in that order to
 * ViewModelModule.provideVehicleViewModel. The providers are captured in the constructor and
 * queried only inside get. The static provideVehicleViewModel wraps the module call with a null
 * check and works without an instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;
import io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel;

import app.account.AccountService;
import app.account.OperationCodes;

import javax.inject.Provider;

public final class VehicleViewModelFactory implements Factory<VehicleViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Holds the OperationCodes provider despite the field name, used for the module's third
   * argument.
   */
  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public VehicleViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Only stores references; no dependency is resolved and nothing is validated here.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public VehicleViewModel get() {
    // Providers are evaluated left to right on every call, so OperationCodes comes before
    // AccountService; a throwing provider stops the call before the module runs.
    return provideVehicleViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get());
  }

  public static VehicleViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Static counterpart of the constructor with the providers in the same order.
    return new VehicleViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider);
  }

  public static VehicleViewModel provideVehicleViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      OperationCodes operationCodes, AccountService accountService) {
    // Guards the module result: a null return becomes a NullPointerException rather than a null
    // VehicleViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleViewModel(application, userAccountManager, operationCodes, accountService));
  }
}
