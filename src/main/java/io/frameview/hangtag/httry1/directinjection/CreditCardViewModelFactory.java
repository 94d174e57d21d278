/*
 * Defers building the credit card view model until get is called, then resolves four providers and
 * passes their values to the module in a fixed order. The fields keep providers rather than
 * values, so every get resolves them afresh. The static create and provide methods let the factory
 * be built, or the module invoked, without going through an existing instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;
import app.account.OperationCodes;

import javax.inject.Provider;

/**
 * Supplies a CreditCardViewModel from the application, user account manager, operation codes and
 * account service through ViewModelModule.provideCreditCardViewModel.
 */
public final class CreditCardViewModelFactory implements Factory<CreditCardViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Despite its name this supplies OperationCodes, which the module receives as its third
   * dependency after the application and UserSession.
   */
  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public CreditCardViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Only assigns; no provider is called and no argument is null-checked, so bad wiring shows up
    // at get time.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public CreditCardViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in the order application,
    // UserSession, OperationCodes, AccountService; if one throws, the later ones and the module
    // call are skipped.
    return provideCreditCardViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get());
  }

  public static CreditCardViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Static counterpart of the constructor with the same argument order.
    return new CreditCardViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider);
  }

  public static CreditCardViewModel provideCreditCardViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      OperationCodes operationCodes, AccountService accountService) {
    // A null return from the module method is turned into a NullPointerException here instead of
    // being passed on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCreditCardViewModel(application, userAccountManager, operationCodes, accountService));
  }
}
