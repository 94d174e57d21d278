/*
 * Assembles a PaymentManager from a PaymentService, the application and an EStaffService via
 * AppModule.providePaymentManager. Unlike the service factories it takes no Retrofit or Context
 * directly. Its inputs are the types PaymentServiceFactory and EStaffServiceFactory return, so
 * when those factories are the providers, their own dependencies are resolved first. Each get()
 * repeats the whole resolution and module call.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;

import javax.inject.Provider;

import app.parking.PaymentService;

import parking.EStaffService;

public final class PaymentManagerFactory implements Factory<PaymentManager> {
  private final AppModule module;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<EStaffService> eStaffServiceProvider;

  public PaymentManagerFactory(AppModule module, Provider<PaymentService> paymentServiceProvider,
      Provider<HangTagApplication> applicationProvider, Provider<EStaffService> eStaffServiceProvider) {
    this.module = module;
    this.paymentServiceProvider = paymentServiceProvider;
    this.applicationProvider = applicationProvider;
    this.eStaffServiceProvider = eStaffServiceProvider;
  }

  @Override
  public PaymentManager get() {
    // All three providers are pulled on every call, so each PaymentManager can receive a different
    // PaymentService and EStaffService unless those providers return shared instances.
    return providePaymentManager(module, paymentServiceProvider.get(), applicationProvider.get(), eStaffServiceProvider.get());
  }

  public static PaymentManagerFactory create(AppModule module,
      Provider<PaymentService> paymentServiceProvider, Provider<HangTagApplication> applicationProvider, Provider<EStaffService> eStaffServiceProvider) {
    return new PaymentManagerFactory(module, paymentServiceProvider, applicationProvider, eStaffServiceProvider);
  }

  public static PaymentManager providePaymentManager(AppModule instance, PaymentService paymentService, HangTagApplication application, EStaffService eStaffService) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentManager(paymentService, application, eStaffService));
  }
}
