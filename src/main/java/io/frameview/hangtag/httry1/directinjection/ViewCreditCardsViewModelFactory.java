/*
 * Dagger factory that waits until get to resolve its four dependency providers and pass their
 * values to the module. The providers are stored rather than values, so each get fetches the
 * application, UserSession, OperationCodes and AccountService again in that order. The static
 * create and provide methods let the factory be built, or the module called, without an existing
 * factory.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;
import app.account.OperationCodes;

import javax.inject.Provider;

/**
 * Supplies a ViewCreditCardsViewModel, distinct from CreditCardViewModel, through
 * ViewModelModule.provideViewCreditCardsViewModel.
 */
public final class ViewCreditCardsViewModelFactory implements Factory<ViewCreditCardsViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Supplies OperationCodes, not an AccountService, and fills the module's third parameter.
   */
  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public ViewCreditCardsViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // No provider is invoked and no argument is checked, so a wiring mistake fails on the first
    // get instead.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public ViewCreditCardsViewModel get() {
    // Arguments are evaluated left to right, so the providers run in field order; if one throws,
    // the later providers and the module method are skipped.
    return provideViewCreditCardsViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get());
  }

  public static ViewCreditCardsViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider) {
    // Equivalent to the constructor, offered as the static creation path.
    return new ViewCreditCardsViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider);
  }

  public static ViewCreditCardsViewModel provideViewCreditCardsViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      OperationCodes operationCodes, AccountService accountService) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null, so the
    // result is always a real view model.
    return Preconditions.checkNotNullFromProvides(instance.provideViewCreditCardsViewModel(application, userAccountManager, operationCodes, accountService));
  }
}
