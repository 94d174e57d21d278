/*
 * Builds the UserSession by way of AppModule.providerUser. Four providers are kept and all are
 * resolved on each get(), in the order account service, operation codes, application, payment
 * service, then passed straight to the module. No session is held in this class, so whether
 * repeated get() calls share one session is decided by the module.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;
import app.account.OperationCodes;

import javax.inject.Provider;

import app.parking.PaymentService;

/**
 * Supplies a UserSession. It depends on account, payment and application bindings, plus
 * OperationCodes, which is held under the field name accountServiceConstantsProvider.
 */
public final class UserFactory implements Factory<UserSession> {
  private final AppModule module;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public UserFactory(AppModule module, Provider<AccountService> accountServiceProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<HangTagApplication> applicationProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.module = module;
    this.accountServiceProvider = accountServiceProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.applicationProvider = applicationProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public UserSession get() {
    // If any provider throws, the session is not created. A failure in the payment service
    // provider surfaces after the other three have already been resolved.
    return providerUser(module, accountServiceProvider.get(), accountServiceConstantsProvider.get(), applicationProvider.get(), paymentServiceProvider.get());
  }

  public static UserFactory create(AppModule module,
      Provider<AccountService> accountServiceProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<HangTagApplication> applicationProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new UserFactory(module, accountServiceProvider, accountServiceConstantsProvider, applicationProvider, paymentServiceProvider);
  }

  /**
   * Parameter order must match AppModule.providerUser, and a null session from the module becomes
   * a NullPointerException.
   */
  public static UserSession providerUser(AppModule instance, AccountService accountService, OperationCodes codes, HangTagApplication app, PaymentService paymentService) {
    return Preconditions.checkNotNullFromProvides(instance.providerUser(accountService, codes, app, paymentService));
  }
}
