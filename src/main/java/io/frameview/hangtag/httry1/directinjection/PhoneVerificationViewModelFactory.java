/*
 * Builds the phone verification view model (VerifyPhoneViewModel) through
 * ViewModelModule.providePhoneVerificationViewModel. The factory holds providers for the
 * application, UserSession, AccountService and PaymentManager and resolves them only when get
 * runs, then passes the values on in that order. The static providePhoneVerificationViewModel does
 * the module call and null check and can be called directly with already resolved values.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;
import io.frameview.hangtag.httry1.signupandaccount.VerifyPhoneViewModel;

import app.account.AccountService;

import javax.inject.Provider;

public final class PhoneVerificationViewModelFactory implements Factory<VerifyPhoneViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<AccountService> accountServiceProvider;

  /**
   * Provides the PaymentManager that the module receives as its fourth dependency.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  public PhoneVerificationViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    // Assignment only; dependencies are not created and arguments are not checked at this point.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public VerifyPhoneViewModel get() {
    // The four providers are queried left to right once per call, so a new get re-resolves all of
    // them; an exception from one skips the rest and the module call.
    return providePhoneVerificationViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get(), permissionManagerProvider.get());
  }

  public static PhoneVerificationViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new PhoneVerificationViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider, permissionManagerProvider);
  }

  public static VerifyPhoneViewModel providePhoneVerificationViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      AccountService accountService, PaymentManager paymentManager) {
    // Ensures a non-null VerifyPhoneViewModel by throwing NullPointerException when the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneVerificationViewModel(application, userAccountManager, accountService, paymentManager));
  }
}
