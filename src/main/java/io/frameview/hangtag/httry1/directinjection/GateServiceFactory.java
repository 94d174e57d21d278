/*
 * Produces a GateService through AppModule.providesGateService, fed with the application, a
 * Context and a Retrofit taken from the stored providers. Construction does no work beyond keeping
 * the providers. Each get() resolves all three afresh and calls the module, so no instance is kept
 * here.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.gate.GateService;

import io.frameview.hangtag.httry1.HangTagApplication;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GateServiceFactory implements Factory<GateService> {
  private final AppModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public GateServiceFactory(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GateService get() {
    // Arguments are evaluated left to right, so the Retrofit provider runs last. If it throws, the
    // application and context have already been fetched but no GateService is built.
    return providesGateService(module, applicationProvider.get(), contextProvider.get(), retrofitProvider.get());
  }

  public static GateServiceFactory create(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new GateServiceFactory(module, applicationProvider, contextProvider, retrofitProvider);
  }

  /**
   * A null from the module surfaces here as a NullPointerException.
   */
  public static GateService providesGateService(AppModule instance, HangTagApplication application, Context context, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesGateService(application, context, retrofit));
  }
}
