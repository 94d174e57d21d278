/*
 * Supplies ParkingSessionViewModel objects: get() resolves the application, user session, payment
 * service and payment manager providers and hands them to
 * ViewModelModule.providesSessionSummaryViewModel through the static helper. The helper is public
 * and static, so the same null check applies whether construction goes through get() or the helper
 * is called directly with ready values.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionViewModel;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.parking.PaymentService;
import javax.inject.Provider;

public final class SessionSummaryViewModelFactory implements Factory<ParkingSessionViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  /**
   * Yields the PaymentManager, the fourth and last module argument.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  public SessionSummaryViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public ParkingSessionViewModel get() {
    // Providers are resolved on every call and nothing is cached, so two get() calls may give two
    // separate view models with separate collaborators.
    return providesSessionSummaryViewModel(module, applicationProvider.get(), userProvider.get(), paymentServiceProvider.get(), permissionManagerProvider.get());
  }

  /**
   * Records the providers without resolving any, deferring all construction to get().
   */
  public static SessionSummaryViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    return new SessionSummaryViewModelFactory(module, applicationProvider, userProvider, paymentServiceProvider, permissionManagerProvider);
  }

  public static ParkingSessionViewModel providesSessionSummaryViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      PaymentService paymentService, PaymentManager paymentManager) {
    // A null from the module triggers a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesSessionSummaryViewModel(application, userAccountManager, paymentService, paymentManager));
  }
}
