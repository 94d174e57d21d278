/*
 * Supplies ParkingQuoteManager objects from seven inputs: application, user session, payment
 * constants, payment service, payment manager, lots service and StaffLotManager. get() resolves
 * all seven providers and passes the values to ViewModelModule.providesGetQuoteViewModel via the
 * static helper, which applies the null check. Because providers are resolved on each call, every
 * get() can pull a separate set of collaborators.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.StaffLotManager;
import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.parking.PaymentService;
import app.parking.PaymentServiceConstants;
import javax.inject.Provider;
import lots.LotsService;

public final class QuoteViewModelFactory implements Factory<ParkingQuoteManager> {
  /**
   * Its providesGetQuoteViewModel method does the construction; this class only gathers inputs.
   */
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  /**
   * Carries the PaymentServiceConstants argument, the third value passed to the module method.
   */
  private final Provider<PaymentServiceConstants> paymentServiceConstantsProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  /**
   * Yields the PaymentManager, passed fifth to the module method.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  private final Provider<LotsService> lotsServiceProvider;

  /**
   * Yields the StaffLotManager, the last module argument.
   */
  private final Provider<StaffLotManager> staffLotsManagerProvider;

  public QuoteViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentServiceConstants> paymentServiceConstantsProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<PaymentManager> permissionManagerProvider,
      Provider<LotsService> lotsServiceProvider,
      Provider<StaffLotManager> staffLotsManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.paymentServiceConstantsProvider = paymentServiceConstantsProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.lotsServiceProvider = lotsServiceProvider;
    this.staffLotsManagerProvider = staffLotsManagerProvider;
  }

  @Override
  public ParkingQuoteManager get() {
    // Seven provider reads happen on every call, in the module method's parameter order; if one
    // throws, no ParkingQuoteManager is built and the exception reaches the caller.
    return providesGetQuoteViewModel(module, applicationProvider.get(), userProvider.get(), paymentServiceConstantsProvider.get(), paymentServiceProvider.get(), permissionManagerProvider.get(), lotsServiceProvider.get(), staffLotsManagerProvider.get());
  }

  /**
   * Only records the module and providers; none of the seven is resolved until get().
   */
  public static QuoteViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<PaymentServiceConstants> paymentServiceConstantsProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<PaymentManager> permissionManagerProvider,
      Provider<LotsService> lotsServiceProvider,
      Provider<StaffLotManager> staffLotsManagerProvider) {
    return new QuoteViewModelFactory(module, applicationProvider, userProvider, paymentServiceConstantsProvider, paymentServiceProvider, permissionManagerProvider, lotsServiceProvider, staffLotsManagerProvider);
  }

  public static ParkingQuoteManager providesGetQuoteViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      PaymentServiceConstants paymentServiceConstants, PaymentService paymentService,
      PaymentManager paymentManager, LotsService lotsService, StaffLotManager manager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() never see a null manager.
    return Preconditions.checkNotNullFromProvides(instance.providesGetQuoteViewModel(application, userAccountManager, paymentServiceConstants, paymentService, paymentManager, lotsService, manager));
  }
}
