/*
 * Supplies AccountService objects: get() resolves the application, context and Retrofit providers,
 * then passes the three values to AppModule.provideAccountService, which builds and wires a new
 * service. The providers are stored at construction and read on each get(), so every call pulls
 * values from them afresh rather than reusing earlier ones.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;

import retrofit2.Retrofit;

import app.account.AccountService;
import javax.inject.Provider;

public final class AccountServiceFactory implements Factory<AccountService> {
  private final AppModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AccountServiceFactory(AppModule module, Provider<HangTagApplication> applicationProvider,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public AccountService get() {  
    // Providers are read left to right in the order the module method's parameters expect; if any
    // of them throws, the exception propagates before the service is built.
    return provideAccountService(module, applicationProvider.get(), contextProvider.get(), retrofitProvider.get());
  }

  public static AccountServiceFactory create(AppModule module,
      Provider<HangTagApplication> applicationProvider, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider) {
    return new AccountServiceFactory(module, applicationProvider, contextProvider, retrofitProvider);
  }

  public static AccountService provideAccountService(AppModule instance,
      HangTagApplication application, Context context, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountService(application, context, retrofit));
  }
}
