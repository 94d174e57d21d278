/*
 * Supplies a VehiclesViewModel by resolving the application, UserSession, OperationCodes and
 * AccountService providers and passing them, in that order, to
 * ViewModelModule.provideViewVehiclesViewModel. Nothing is resolved at construction; every get
 * call reads the providers again. The static provideViewVehiclesViewModel performs the module call
 * with a null check and can be called without a factory.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;
import io.frameview.hangtag.httry1.signupandaccount.VehiclesViewModel;

import app.account.AccountService;
import app.account.OperationCodes;

import javax.inject.Provider;

public final class ViewVehiclesViewModelFactory implements Factory<VehiclesViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Provides OperationCodes despite its name; the value goes to the module as the third argument.
   */
  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public ViewVehiclesViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Stores the providers only; nothing is resolved or validated until get.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public VehiclesViewModel get() {
    // Reads the four providers left to right on each call and calls the module once; a throwing
    // provider aborts before any later provider or the module is called.
    return provideViewVehiclesViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get());
  }

  public static ViewVehiclesViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Static creation method with the same effect and argument order as the constructor.
    return new ViewVehiclesViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider);
  }

  public static VehiclesViewModel provideViewVehiclesViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      OperationCodes operationCodes, AccountService accountService) {
    // A null returned by the module method is rejected with NullPointerException, so callers never
    // see a null VehiclesViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideViewVehiclesViewModel(application, userAccountManager, operationCodes, accountService));
  }
}
