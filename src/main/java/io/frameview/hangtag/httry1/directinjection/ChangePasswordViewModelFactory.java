/*
 * Produces AccountAuthPresenter instances for Dagger through
 * ViewModelModule.provideChangePasswordViewModel. Each time get runs, it fetches the application,
 * user session and account service from their providers. The constructor and static create only
 * keep references, so values are resolved when a presenter is requested, not when the factory is
 * built. The static provider method does the module call plus a non-null check, so get and any
 * caller holding ready dependencies share one path.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChangePasswordViewModelFactory implements Factory<AccountAuthPresenter> {
    // Needed because the module's provider methods are instance methods.
    private final ViewModelModule module;

    private final Provider<HangTagApplication> applicationProvider;

    private final Provider<UserSession> userProvider;

    private final Provider<AccountService> accountServiceProvider;

    public ChangePasswordViewModelFactory(ViewModelModule module,
                                          Provider<HangTagApplication> applicationProvider,
                                          Provider<UserSession> userProvider, Provider<AccountService> accountServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public AccountAuthPresenter get() {
        // Each call yields a new presenter, because the module method constructs one with new and
        // this factory caches nothing.
        return provideChangePasswordViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceProvider.get());
    }

    public static ChangePasswordViewModelFactory create(ViewModelModule module,
                                                        Provider<HangTagApplication> applicationProvider,
                                                        Provider<UserSession> userProvider,
                                                        Provider<AccountService> accountServiceProvider) {
        return new ChangePasswordViewModelFactory(module, applicationProvider, userProvider, accountServiceProvider);
    }

    public static AccountAuthPresenter provideChangePasswordViewModel(ViewModelModule module,
                                                                      HangTagApplication application, UserSession user,
                                                                      AccountService accountService) {
        // Throws NullPointerException if the module method returns null, rather than passing the
        // null on.
        return Preconditions.checkNotNullFromProvides(module.provideChangePasswordViewModel(application, user, accountService));
    }
}
