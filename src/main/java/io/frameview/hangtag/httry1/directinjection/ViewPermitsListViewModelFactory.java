/*
 * Supplies PermitViewModel objects: get() resolves the application, user session and eStaff
 * service providers and passes them to ViewModelModule.providesViewPermitsListViewModel via the
 * static helper, which rejects a null result.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.PermitViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import parking.EStaffService;
import javax.inject.Provider;

public final class ViewPermitsListViewModelFactory implements Factory<PermitViewModel> {
  private final ViewModelModule module;

  /**
   * Yields the HangTagApplication, the module method's first argument.
   */
  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<EStaffService> eStaffServiceProvider;

  public ViewPermitsListViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<EStaffService> eStaffServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.eStaffServiceProvider = eStaffServiceProvider;
  }

  @Override
  public PermitViewModel get() {
    // Providers are resolved on each call, so each get() asks the module again with values freshly
    // taken from them.
    return providesViewPermitsListViewModel(module, applicationProvider.get(), userProvider.get(), eStaffServiceProvider.get());
  }

  public static ViewPermitsListViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<EStaffService> eStaffServiceProvider) {
    // Records the providers without resolving any of them.
    return new ViewPermitsListViewModelFactory(module, applicationProvider, userProvider, eStaffServiceProvider);
  }

  public static PermitViewModel providesViewPermitsListViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      EStaffService eStaffService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
    // passing null to callers.
    return Preconditions.checkNotNullFromProvides(instance.providesViewPermitsListViewModel(application, userAccountManager, eStaffService));
  }
}
