/*
 * Supplies IntroViewModel instances to the view-model component. Six providers, for the
 * application, user session, operation codes, account service, eStaff service and payment manager,
 * are stored at construction. get() resolves each and hands the values to
 * ViewModelModule.providesIntroViewModel through the static helper.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.IntroViewModel;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;
import app.account.OperationCodes;
import parking.EStaffService;
import javax.inject.Provider;

public final class IntroViewModelFactory implements Factory<IntroViewModel> {
  private final ViewModelModule module;

  private final Provider<HangTagApplication> applicationProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<OperationCodes> accountServiceConstantsProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<EStaffService> eStaffServiceProvider;

  /**
   * Yields the PaymentManager passed as the module method's last argument.
   */
  private final Provider<PaymentManager> permissionManagerProvider;

  public IntroViewModelFactory(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<EStaffService> eStaffServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.accountServiceConstantsProvider = accountServiceConstantsProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.eStaffServiceProvider = eStaffServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public IntroViewModel get() {
    // Each provider is resolved on every call, so nothing is cached here; any reuse of instances
    // depends on the providers passed in.
    return providesIntroViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get(), eStaffServiceProvider.get(), permissionManagerProvider.get());
  }

  /**
   * Static creation path equivalent to calling the constructor; it stores the providers without
   * resolving any of them, so nothing is built until get().
   */
  public static IntroViewModelFactory create(ViewModelModule module,
      Provider<HangTagApplication> applicationProvider,
      Provider<UserSession> userProvider,
      Provider<OperationCodes> accountServiceConstantsProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<EStaffService> eStaffServiceProvider,
      Provider<PaymentManager> permissionManagerProvider) {
    return new IntroViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider, eStaffServiceProvider, permissionManagerProvider);
  }

  public static IntroViewModel providesIntroViewModel(ViewModelModule instance,
      HangTagApplication application, UserSession userAccountManager,
      OperationCodes operationCodes, AccountService accountService,
      EStaffService eStaffService, PaymentManager paymentManager) {
    // Forwards the six values unchanged and in declared order; the module method, not this class,
    // decides how they are combined, and a null result from it fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesIntroViewModel(application, userAccountManager, operationCodes, accountService, eStaffService, paymentManager));
  }
}
