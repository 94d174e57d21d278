/*
 * Builds an AccountManager on demand for Dagger by reading one value from each of five providers
 * and passing them, with a ViewModelModule instance, to the module's provideAccountViewModel
 * method. The constructor and the static create method only store the providers. No dependency is
 * resolved until get is called, so each call pulls current values from the providers. Because the
 * module method builds with new, every call to get returns a separate AccountManager. The static
 * provideAccountViewModel lets a caller that already holds the five dependencies skip the
 * providers and still get the same null check.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.AccountManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import parking.EStaffService;
import javax.inject.Provider;

/**
 * Dagger-style factory that adapts ViewModelModule.provideAccountViewModel to
 * Factory<AccountManager>, pulling each dependency from an Provider provider.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AccountViewModelFactory implements Factory<AccountManager> {
    // Kept because provideAccountViewModel on ViewModelModule is an instance method, not a static
    // one, so it can only be reached through a module object.
    private final ViewModelModule module;

    private final Provider<HangTagApplication> applicationProvider;

    private final Provider<UserSession> userProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<EStaffService> eStaffServiceProvider;

    private final Provider<PaymentManager> permissionManagerProvider;

    public AccountViewModelFactory(ViewModelModule module,
                                   Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
                                   Provider<AccountService> accountServiceProvider, Provider<EStaffService> eStaffServiceProvider,
                                   Provider<PaymentManager> permissionManagerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.eStaffServiceProvider = eStaffServiceProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    @Override
    public AccountManager get() {
        // Providers are read left to right in the same order as the module method's parameters. If
        // any provider throws, construction stops before the module method runs.
        return provideAccountViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get(), eStaffServiceProvider.get(), permissionManagerProvider.get());
    }

    public static AccountViewModelFactory create(ViewModelModule module,
                                                 Provider<HangTagApplication> applicationProvider, Provider<UserSession> userProvider,
                                                 Provider<AccountService> accountServiceProvider, Provider<EStaffService> eStaffServiceProvider,
                                                 Provider<PaymentManager> permissionManagerProvider) {
        return new AccountViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider, eStaffServiceProvider, permissionManagerProvider);
    }

    public static AccountManager provideAccountViewModel(ViewModelModule module,
                                                         HangTagApplication application, UserSession user, AccountService accountService,
                                                         EStaffService eStaffService, PaymentManager permissionManager) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method
        // returns null, so get never hands a null AccountManager to its caller.
        return Preconditions.checkNotNullFromProvides(module.provideAccountViewModel(application, user, accountService, eStaffService, permissionManager));
    }
}
