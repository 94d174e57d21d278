/*
 * Supplies EStaffViewModel objects by resolving the application, user session and eStaff service
 * providers in get() and passing them to ViewModelModule.providesViewEStaffViewModel through the
 * static helper.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.EStaffViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import parking.EStaffService;
import javax.inject.Provider;

public final class ViewEStaffViewModelFactory implements Factory<EStaffViewModel> {
  /**
   * Owner of providesViewEStaffViewModel, which performs the construction.
   */
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Yields the EStaffService, the last argument the module method takes.
   */
  private final Provider<EStaffService> eStaffServiceProvider;

  public ViewEStaffViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<EStaffService> eStaffServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.eStaffServiceProvider = eStaffServiceProvider;
  }

  @Override
  public EStaffViewModel get() {
    // The three providers are read on each call, so this class holds no built view model between
    // calls.
    return providesViewEStaffViewModel(module, applicationProvider.get(), userProvider.get(), eStaffServiceProvider.get());
  }

  public static ViewEStaffViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<EStaffService> eStaffServiceProvider) {
    // Same effect as the constructor; no provider is resolved yet.
    return new ViewEStaffViewModelFactory(module, applicationProvider, userProvider, eStaffServiceProvider);
  }

  public static EStaffViewModel providesViewEStaffViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      EStaffService eStaffService) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesViewEStaffViewModel(application, userAccountManager, eStaffService));
  }
}
