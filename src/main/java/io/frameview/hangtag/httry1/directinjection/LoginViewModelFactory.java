/*
 * Creates a LoginViewModel for Dagger from four dependencies: the application, UserSession,
 * AccountService and PaymentManager. The constructor keeps their providers; get resolves them in
 * that order and hands the values to ViewModelModule.provideLoginViewModel. The static
 * provideLoginViewModel wraps the module call with a null check and can be called directly with
 * already resolved values.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.LoginViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<AccountService> accountServiceProvider;

  /**
   * Supplies the PaymentManager that becomes the module's last argument.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  public LoginViewModelFactory(ViewModelModule module, Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider, Provider<AccountService> accountServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    // No provider is invoked during construction, so building the factory has no side effects on
    // the dependency graph.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Arguments are evaluated left to right, so PaymentManager is resolved last; a failure in an
    // earlier provider skips the later ones and the module call, and each get resolves everything
    // anew.
    return provideLoginViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get(), permissionManagerProvider.get());
  }

  public static LoginViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    // Static form of the constructor, taking the providers in the same order.
    return new LoginViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider, permissionManagerProvider);
  }

  public static LoginViewModel provideLoginViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      AccountService accountService, PaymentManager paymentManager) {
    // Turns a null from the module method into a NullPointerException, so callers can rely on a
    // non-null LoginViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginViewModel(application, userAccountManager, accountService, paymentManager));
  }
}
