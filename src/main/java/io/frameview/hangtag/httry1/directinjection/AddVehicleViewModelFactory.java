/*
 * Creates AddVehicleViewModel objects for Dagger. get pulls one value from each of four providers
 * and forwards them, with a ViewModelModule, to provideAddVehicleViewModel, which assigns them to
 * the new view model's fields. The OperationCodes provider is stored as
 * accountServiceConstantsProvider, and its value ends up in the view model's
 * accountServiceConstants field. The constructor and create only record the providers, so every
 * dependency is resolved at each get call and each call yields a fresh instance.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import app.account.AccountService;
import app.account.OperationCodes;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddVehicleViewModelFactory implements Factory<AddVehicleViewModel> {
    private final ViewModelModule module;

    private final Provider<HangTagApplication> applicationProvider;

    private final Provider<UserSession> userProvider;

    // Yields the OperationCodes value that get passes as the third argument to the module method.
    private final Provider<OperationCodes> accountServiceConstantsProvider;

    private final Provider<AccountService> accountServiceProvider;

    public AddVehicleViewModelFactory(ViewModelModule module,
                                      Provider<HangTagApplication> applicationProvider,
                                      Provider<UserSession> userProvider,
                                      Provider<OperationCodes> accountServiceConstantsProvider,
                                      Provider<AccountService> accountServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceConstantsProvider = accountServiceConstantsProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public AddVehicleViewModel get() {
        // The order application, user session, OperationCodes, account service must match
        // provideAddVehicleViewModel's parameters. All four types differ, so a swapped argument
        // fails to compile rather than landing in the wrong field.
        return provideAddVehicleViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get());
    }

    public static AddVehicleViewModelFactory create(ViewModelModule module,
                                                    Provider<HangTagApplication> applicationProvider,
                                                    Provider<UserSession> userProvider,
                                                    Provider<OperationCodes> accountServiceConstantsProvider,
                                                    Provider<AccountService> accountServiceProvider) {
        return new AddVehicleViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider);
    }

    public static AddVehicleViewModel provideAddVehicleViewModel(ViewModelModule module,
                                                                 HangTagApplication application, UserSession user,
                                                                 OperationCodes accountServiceConstants, AccountService accountService) {
        // checkNotNullFromProvides raises a NullPointerException if the module method returns
        // null, so the caller never receives a null AddVehicleViewModel.
        return Preconditions.checkNotNullFromProvides(module.provideAddVehicleViewModel(application, user, accountServiceConstants, accountService));
    }
}
