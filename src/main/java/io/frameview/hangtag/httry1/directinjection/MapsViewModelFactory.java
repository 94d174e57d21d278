/*
 * Supplies the lot map view model (LotMapViewModel) by gathering six dependencies from their
 * providers and passing them to ViewModelModule.provideMapsViewModel: the application,
 * UserSession, LotsService, PaymentManager, EStaffService and PaymentService. All six providers
 * are stored at construction and resolved together only when get runs, in that fixed order. The
 * static create builds the factory and the static provideMapsViewModel performs the module call
 * with a null check, usable without an instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import parking.EStaffService;
import lots.LotsService;
import app.parking.PaymentService;

import javax.inject.Provider;

public final class MapsViewModelFactory implements Factory<LotMapViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<LotsService> lotsServiceProvider;

  /**
   * Despite its name this provides the PaymentManager, passed as the module's fourth dependency.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  private final Provider<EStaffService> eStaffServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public MapsViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<LotsService> lotsServiceProvider,
      Provider<PaymentManager> permissionManagerProvider,
      Provider<EStaffService> eStaffServiceProvider,
      Provider<PaymentService> paymentServiceProvider) {
    // Plain assignments; none of the six providers is called or null-checked, so wiring problems
    // appear only when get runs.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.lotsServiceProvider = lotsServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.eStaffServiceProvider = eStaffServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public LotMapViewModel get() {
    // The six providers are read left to right in the order listed, each call reading them again;
    // if any throws, the later providers are not read and the module method is not called.
    return provideMapsViewModel(module, applicationProvider.get(), userProvider.get(), lotsServiceProvider.get(), permissionManagerProvider.get(), eStaffServiceProvider.get(), paymentServiceProvider.get());
  }

  public static MapsViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<LotsService> lotsServiceProvider,
      Provider<PaymentManager> permissionManagerProvider,
      Provider<EStaffService> eStaffServiceProvider,
      Provider<PaymentService> paymentServiceProvider) {
    // Static entry point equivalent to the constructor, with the same six-provider order.
    return new MapsViewModelFactory(module, applicationProvider, userProvider, lotsServiceProvider, permissionManagerProvider, eStaffServiceProvider, paymentServiceProvider);
  }

  public static LotMapViewModel provideMapsViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      LotsService lotsService, PaymentManager paymentManager, EStaffService eStaffService,
      PaymentService paymentService) {
    // The module method receives the dependencies in the same order as the parameters; a null
    // return triggers NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMapsViewModel(application, userAccountManager, lotsService, paymentManager, eStaffService, paymentService));
  }
}
