/*
 * Builds a ChangePhoneViewModel for Dagger by pulling the application, UserSession and
 * AccountService from their providers and handing them to
 * ViewModelModule.provideChangePhoneViewModel. The constructor only stores the providers, and
 * nothing is resolved until get runs. The static provideChangePhoneViewModel does the module call
 * and null check, so code holding concrete values can skip the factory instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import javax.inject.Provider;

public final class ChangePhoneViewModelFactory implements Factory<ChangePhoneViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<AccountService> accountServiceProvider;

  public ChangePhoneViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider) {
    // Nothing is checked here, so a null module or provider only fails later, when get
    // dereferences it.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public ChangePhoneViewModel get() {
    // Each call queries all three providers again, left to right, and calls the module once; no
    // result is cached here, so whether instances repeat depends on the bindings behind the
    // providers.
    return provideChangePhoneViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get());
  }

  public static ChangePhoneViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider) {
    // Same as the constructor, offered as the static entry point that component code can call.
    return new ChangePhoneViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider);
  }

  public static ChangePhoneViewModel provideChangePhoneViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      AccountService accountService) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePhoneViewModel(application, userAccountManager, accountService));
  }
}
