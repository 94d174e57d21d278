package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserAccountManager;

import app.account.AccountService;

import O5.a_2;

/**
 * Factory for SignupAccountViewModel. The AddPayment name follows the module method it delegates
 * to, not the type it returns.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddPaymentViewModelFactory implements Factory<SignupAccountViewModel> {
    private final ViewModelModule module;

    private final a_2<HangTagApplication> applicationProvider;

    private final a_2<UserAccountManager> userProvider;

    private final a_2<AccountService> accountServiceProvider;

    public AddPaymentViewModelFactory(ViewModelModule module,
                                      a_2<HangTagApplication> applicationProvider,
                                      a_2<UserAccountManager> userProvider, a_2<AccountService> accountServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    // A new SignupAccountViewModel is built on every call, since the underlying binding is
    // unscoped.
    @Override
    public SignupAccountViewModel get() {
        return provideAddPaymentViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get());
    }

    public static AddPaymentViewModelFactory create(ViewModelModule module,
                                                    a_2<HangTagApplication> applicationProvider,
                                                    a_2<UserAccountManager> userProvider,
                                                    a_2<AccountService> accountServiceProvider) {
        return new AddPaymentViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider);
    }

    // Delegates to the module method of the same name and rejects a null result through
    // checkNotNullFromProvides.
    public static SignupAccountViewModel provideAddPaymentViewModel(ViewModelModule module,
                                                                    HangTagApplication application, UserAccountManager user,
                                                                    AccountService accountService) {
        return Preconditions.checkNotNullFromProvides(module.provideAddPaymentViewModel(application, user, accountService));
    }
}
