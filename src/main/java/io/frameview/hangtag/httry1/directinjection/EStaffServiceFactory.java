/*
 * Builds an EStaffService from AppModule, given the application, a Context and a Retrofit
 * instance. The constructor only stores the three providers, and no dependency is resolved until
 * get(), which pulls each one and passes them to the module's provideeStaffService. Nothing is
 * cached, so each get() yields whatever the module returns for fresh provider results.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;

import javax.inject.Provider;

import retrofit2.Retrofit;

import parking.EStaffService;

public final class EStaffServiceFactory implements Factory<EStaffService> {
  private final AppModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public EStaffServiceFactory(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EStaffService get() {
    // The providers are called in argument order (application, context, retrofit), once per get().
    // A failure in any of them aborts before the module is called.
    return provideeStaffService(module, applicationProvider.get(), contextProvider.get(), retrofitProvider.get());
  }

  public static EStaffServiceFactory create(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new EStaffServiceFactory(module, applicationProvider, contextProvider, retrofitProvider);
  }

  /**
   * Lets a caller with already-resolved values skip the factory object, and still rejects a null
   * result.
   */
  public static EStaffService provideeStaffService(AppModule instance, HangTagApplication application, Context context, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideeStaffService(application, context, retrofit));
  }
}
