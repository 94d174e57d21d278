/*
 * Defers construction of the lot view model until get, when the four providers are read and their
 * values passed straight to the module. Only providers are kept, so dependencies are resolved per
 * get call rather than at factory creation. The static provideViewLotViewModel carries the module
 * call and null check and can be used with ready values.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import lots.LotsService;

import javax.inject.Provider;

/**
 * Supplies a ViewLotViewModel from the application, user account manager, lots service and payment
 * manager via ViewModelModule.provideViewLotViewModel.
 */
public final class ViewLotViewModelFactory implements Factory<ViewLotViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<LotsService> lotsServiceProvider;

  /**
   * Despite the name, this is the PaymentManager provider, supplying the module's fourth argument.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  public ViewLotViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<LotsService> lotsServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    // Construction does nothing but store references; a null provider or module surfaces only
    // inside get.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.lotsServiceProvider = lotsServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public ViewLotViewModel get() {
    // The order application, UserSession, LotsService, PaymentManager follows Java's left-to-right
    // argument evaluation; each call resolves all four again, and an exception from one prevents
    // the later ones and the module call.
    return provideViewLotViewModel(module, applicationProvider.get(), userProvider.get(), lotsServiceProvider.get(), permissionManagerProvider.get());
  }

  public static ViewLotViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
      Provider<LotsService> lotsServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    // Static equivalent of the constructor with the same provider order.
    return new ViewLotViewModelFactory(module, applicationProvider, userProvider, lotsServiceProvider, permissionManagerProvider);
  }

  public static ViewLotViewModel provideViewLotViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      LotsService lotsService, PaymentManager paymentManager) {
    // The module's return value is null-checked, and a null leads to NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideViewLotViewModel(application, userAccountManager, lotsService, paymentManager));
  }
}
