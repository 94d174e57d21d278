/*
 * Produces an EmailViewModel for Dagger: get resolves the application, UserSession and
 * AccountService providers and forwards the values to ViewModelModule.provideEmailViewModel. The
 * providers are captured once in the constructor and read on every get, so the dependencies are
 * fetched lazily. The static provideEmailViewModel holds the actual module call plus null check
 * and can be used directly with ready values.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.EmailViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import javax.inject.Provider;

public final class EmailViewModelFactory implements Factory<EmailViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<AccountService> accountServiceProvider;

  public EmailViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider) {
    // Stores references only; a missing binding or null provider is not detected until get.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public EmailViewModel get() {
    // Every call reads each provider again and makes one module call; the factory keeps no state
    // besides the providers and module.
    return provideEmailViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get());
  }

  public static EmailViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider) {
    // Equivalent to calling the constructor; the providers are not touched.
    return new EmailViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider);
  }

  public static EmailViewModel provideEmailViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      AccountService accountService) {
    // Throws NullPointerException if provideEmailViewModel returns null, guaranteeing a non-null
    // result.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailViewModel(application, userAccountManager, accountService));
  }
}
