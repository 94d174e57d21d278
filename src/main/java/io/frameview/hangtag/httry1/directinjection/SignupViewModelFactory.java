/*
 * Produces a SignupViewModel for Dagger from the application, UserSession and AccountService,
 * which get resolves from stored providers and passes to ViewModelModule.provideSignupViewModel.
 * The dependencies are fetched only when get is called, once per call. The static
 * provideSignupViewModel carries the module call and its null check, so it works without a factory
 * instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import javax.inject.Provider;

public final class SignupViewModelFactory implements Factory<SignupViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<AccountService> accountServiceProvider;

  public SignupViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider) {
    // Keeps the providers without calling them; null providers or module are only noticed by get.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public SignupViewModel get() {
    // Resolves application, UserSession and AccountService in that order on every call and makes
    // one module call; nothing is cached in the factory.
    return provideSignupViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get());
  }

  public static SignupViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider) {
    // Same effect as the constructor, exposed as the static creation method.
    return new SignupViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider);
  }

  public static SignupViewModel provideSignupViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      AccountService accountService) {
    // NullPointerException is thrown if provideSignupViewModel returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSignupViewModel(application, userAccountManager, accountService));
  }
}
