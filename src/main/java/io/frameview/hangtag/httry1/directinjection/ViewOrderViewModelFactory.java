/*
 * Supplies PurchaseViewModel objects: get() reads the application, user session and payment
 * service providers and forwards the values, in that order, to
 * ViewModelModule.providesViewOrderViewModel through the static helper.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.parking.PaymentService;
import javax.inject.Provider;

public final class ViewOrderViewModelFactory implements Factory<PurchaseViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Yields the PaymentService passed as the module method's third argument.
   */
  private final Provider<PaymentService> paymentServiceProvider;

  public ViewOrderViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Every call resolves the providers again; any sharing of instances between calls depends on
    // those providers, not on this class.
    return providesViewOrderViewModel(module, applicationProvider.get(), userProvider.get(), paymentServiceProvider.get());
  }

  public static ViewOrderViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentService> paymentServiceProvider) {
    // Stores the module and providers only; construction waits for get().
    return new ViewOrderViewModelFactory(module, applicationProvider, userProvider, paymentServiceProvider);
  }

  public static PurchaseViewModel providesViewOrderViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      PaymentService paymentService) {
    // A null from the module becomes a NullPointerException here, so callers can treat the result
    // as non-null.
    return Preconditions.checkNotNullFromProvides(instance.providesViewOrderViewModel(application, userAccountManager, paymentService));
  }
}
