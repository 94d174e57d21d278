/*
 * Supplies PurchaseHistoryManager objects: get() resolves the application, user session and
 * payment service providers and passes them to ViewModelModule.providesOrderHistoryMonthViewModel
 * via the static helper.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.parking.PaymentService;
import javax.inject.Provider;

public final class OrderHistoryMonthViewModelFactory implements Factory<PurchaseHistoryManager> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public OrderHistoryMonthViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PurchaseHistoryManager get() {
    // Providers are read on every call with no caching here, so each result reflects whatever the
    // three providers currently return.
    return providesOrderHistoryMonthViewModel(module, applicationProvider.get(), userProvider.get(), paymentServiceProvider.get());
  }

  /**
   * Stores the providers without resolving them; nothing is built until get() runs.
   */
  public static OrderHistoryMonthViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new OrderHistoryMonthViewModelFactory(module, applicationProvider, userProvider, paymentServiceProvider);
  }

  public static PurchaseHistoryManager providesOrderHistoryMonthViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      PaymentService paymentService) {
    // The NullPointerException from checkNotNullFromProvides is raised here, after the module
    // method runs, so a null from the module never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesOrderHistoryMonthViewModel(application, userAccountManager, paymentService));
  }
}
