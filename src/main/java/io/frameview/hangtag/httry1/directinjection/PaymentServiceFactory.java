/*
 * Yields a PaymentService by passing the application, a Context and a Retrofit to
 * AppModule.providesPaymentService. The providers are stored as given and only resolved inside
 * get(), one call each per request. A costly dependency, such as the Retrofit from a
 * RetrofitFactory, is therefore built again on every get() when that factory is the provider used.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;

import javax.inject.Provider;

import app.parking.PaymentService;

import retrofit2.Retrofit;

public final class PaymentServiceFactory implements Factory<PaymentService> {
  private final AppModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentServiceFactory(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    // The module receives both the application and a separate Context. They come from distinct
    // providers and need not be the same object.
    return providesPaymentService(module, applicationProvider.get(), contextProvider.get(), retrofitProvider.get());
  }

  public static PaymentServiceFactory create(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new PaymentServiceFactory(module, applicationProvider, contextProvider, retrofitProvider);
  }

  public static PaymentService providesPaymentService(AppModule instance, HangTagApplication application, Context context, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentService(application, context, retrofit));
  }
}
