/*
 * Supplies OrderHistorySummary objects: get() resolves the application, user session and payment
 * service providers and forwards them, in that order, to
 * ViewModelModule.providesOrderHistoryViewModel through the static helper.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.OrderHistorySummary;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.parking.PaymentService;
import javax.inject.Provider;

public final class OrderHistoryViewModelFactory implements Factory<OrderHistorySummary> {
  /**
   * The module whose providesOrderHistoryViewModel method performs the actual construction.
   */
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public OrderHistoryViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public OrderHistorySummary get() {
    // All three providers are read anew each call; this class keeps no built instance, so repeated
    // get() calls return whatever the module builds each time.
    return providesOrderHistoryViewModel(module, applicationProvider.get(), userProvider.get(), paymentServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only records the providers and the module.
   */
  public static OrderHistoryViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new OrderHistoryViewModelFactory(module, applicationProvider, userProvider, paymentServiceProvider);
  }

  public static OrderHistorySummary providesOrderHistoryViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      PaymentService paymentService) {
    // Rejects a null module result with a NullPointerException, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesOrderHistoryViewModel(application, userAccountManager, paymentService));
  }
}
