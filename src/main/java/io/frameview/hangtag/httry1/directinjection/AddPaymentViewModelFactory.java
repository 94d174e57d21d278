/*
 * Supplies SignupAccountViewModel instances for Dagger. On each get call it reads the application,
 * user session and account service from their providers and passes them to
 * ViewModelModule.provideAddPaymentViewModel. Nothing is fetched at construction, so the providers
 * can be wired before their values exist. Because the module method creates the object with new,
 * every get returns a distinct instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddPaymentViewModelFactory implements Factory<SignupAccountViewModel> {
    // Held so that get can call the module's non-static provider method.
    private final ViewModelModule module;

    private final Provider<HangTagApplication> applicationProvider;

    private final Provider<UserSession> userProvider;

    private final Provider<AccountService> accountServiceProvider;

    public AddPaymentViewModelFactory(ViewModelModule module,
                                      Provider<HangTagApplication> applicationProvider,
                                      Provider<UserSession> userProvider, Provider<AccountService> accountServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public SignupAccountViewModel get() {
        // Arguments follow the module method's parameter order: application, user session, then
        // account service.
        return provideAddPaymentViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get());
    }

    public static AddPaymentViewModelFactory create(ViewModelModule module,
                                                    Provider<HangTagApplication> applicationProvider,
                                                    Provider<UserSession> userProvider,
                                                    Provider<AccountService> accountServiceProvider) {
        return new AddPaymentViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider);
    }

    public static SignupAccountViewModel provideAddPaymentViewModel(ViewModelModule module,
                                                                    HangTagApplication application, UserSession user,
                                                                    AccountService accountService) {
        // A null return from the module becomes a NullPointerException here, instead of surfacing
        // later wherever the view model is used.
        return Preconditions.checkNotNullFromProvides(module.provideAddPaymentViewModel(application, user, accountService));
    }
}
