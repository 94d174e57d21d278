package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.AccountManager;
import io.frameview.hangtag.httry1.signupandaccount.UserAccountManager;

import app.account.AccountService;

import parking.EStaffService;
import O5.a_2;

/**
 * Dagger-style factory that adapts ViewModelModule.provideAccountViewModel to
 * Factory<AccountManager>, pulling each dependency from an a_2 provider.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AccountViewModelFactory implements Factory<AccountManager> {
    private final ViewModelModule module;

    private final a_2<HangTagApplication> applicationProvider;

    private final a_2<UserAccountManager> userProvider;

    private final a_2<AccountService> accountServiceProvider;

    private final a_2<EStaffService> eStaffServiceProvider;

    private final a_2<PaymentManager> permissionManagerProvider;

    // The providers are stored as given, and nothing is resolved until get() is called.
    public AccountViewModelFactory(ViewModelModule module,
                                   a_2<HangTagApplication> applicationProvider, a_2<UserAccountManager> userProvider,
                                   a_2<AccountService> accountServiceProvider, a_2<EStaffService> eStaffServiceProvider,
                                   a_2<PaymentManager> permissionManagerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.eStaffServiceProvider = eStaffServiceProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    // Each call resolves all five dependencies again and builds a new AccountManager. No instance
    // is cached.
    @Override
    public AccountManager get() {
        return provideAccountViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get(), eStaffServiceProvider.get(), permissionManagerProvider.get());
    }

    // Static creation entry point with the same arguments as the constructor.
    public static AccountViewModelFactory create(ViewModelModule module,
                                                 a_2<HangTagApplication> applicationProvider, a_2<UserAccountManager> userProvider,
                                                 a_2<AccountService> accountServiceProvider, a_2<EStaffService> eStaffServiceProvider,
                                                 a_2<PaymentManager> permissionManagerProvider) {
        return new AccountViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider, eStaffServiceProvider, permissionManagerProvider);
    }

    // This static form lets callers that already hold the dependencies build the object without
    // going through providers. checkNotNullFromProvides throws if the module returns null, so a
    // @Provides method can never hand null into the graph.
    public static AccountManager provideAccountViewModel(ViewModelModule module,
                                                         HangTagApplication application, UserAccountManager user, AccountService accountService,
                                                         EStaffService eStaffService, PaymentManager permissionManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountViewModel(application, user, accountService, eStaffService, permissionManager));
    }
}
