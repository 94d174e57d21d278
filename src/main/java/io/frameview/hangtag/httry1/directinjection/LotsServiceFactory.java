/*
 * Creates the LotsService by delegating to AppModule.provideLotsService with an application, a
 * Context and a Retrofit. The three providers are held unresolved until get(). Every get()
 * re-resolves them and calls the module again, with no caching in this class.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;

import javax.inject.Provider;

import lots.LotsService;

import retrofit2.Retrofit;

public final class LotsServiceFactory implements Factory<LotsService> {
  private final AppModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LotsServiceFactory(AppModule module, Provider<HangTagApplication> applicationProvider,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LotsService get() {
    // Each call fetches a new value from every provider. If the Retrofit provider is a
    // RetrofitFactory, that means a freshly built Retrofit and OkHttp client per LotsService.
    return provideLotsService(module, applicationProvider.get(), contextProvider.get(), retrofitProvider.get());
  }

  public static LotsServiceFactory create(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    return new LotsServiceFactory(module, applicationProvider, contextProvider, retrofitProvider);
  }

  /**
   * Usable directly with already-resolved values, and rejects a null result with
   * NullPointerException.
   */
  public static LotsService provideLotsService(AppModule instance, HangTagApplication application, Context context, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLotsService(application, context, retrofit));
  }
}
