/*
 * Supplies LotRepository objects from the two providers it holds, the application and user
 * session, by resolving both in get() and passing them to
 * ViewModelModule.providesYourLotsViewModel through the static helper.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.mapsandlots.LotRepository;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import javax.inject.Provider;

public final class YourLotsViewModelFactory implements Factory<LotRepository> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  public YourLotsViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
  }

  @Override
  public LotRepository get() {
    // Both providers are read on every call; nothing is kept between calls.
    return providesYourLotsViewModel(module, applicationProvider.get(), userProvider.get());
  }

  public static YourLotsViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider) {
    // Only stores the module and providers; nothing is resolved yet.
    return new YourLotsViewModelFactory(module, applicationProvider, userProvider);
  }

  public static LotRepository providesYourLotsViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager) {
    // A null module result raises a NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesYourLotsViewModel(application, userAccountManager));
  }
}
