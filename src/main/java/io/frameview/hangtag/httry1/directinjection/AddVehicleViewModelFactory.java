package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserAccountManager;

import app.account.AccountService;
import app.account.OperationCodes;

import O5.a_2;

/**
 * Factory<AddVehicleViewModel> that wraps the module's provideAddVehicleViewModel.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddVehicleViewModelFactory implements Factory<AddVehicleViewModel> {
    private final ViewModelModule module;

    private final a_2<HangTagApplication> applicationProvider;

    private final a_2<UserAccountManager> userProvider;

    private final a_2<OperationCodes> accountServiceConstantsProvider;

    private final a_2<AccountService> accountServiceProvider;

    // The argument order is constants before service, which matches the module method's parameter
    // order. Swapping the two provider arguments would not compile, because their types differ.
    public AddVehicleViewModelFactory(ViewModelModule module,
                                      a_2<HangTagApplication> applicationProvider,
                                      a_2<UserAccountManager> userProvider,
                                      a_2<OperationCodes> accountServiceConstantsProvider,
                                      a_2<AccountService> accountServiceProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.accountServiceConstantsProvider = accountServiceConstantsProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    // Calls get() on every provider each time, so a fresh AddVehicleViewModel is made per request.
    @Override
    public AddVehicleViewModel get() {
        return provideAddVehicleViewModel(module, applicationProvider.get(), userProvider.get(), accountServiceConstantsProvider.get(), accountServiceProvider.get());
    }

    public static AddVehicleViewModelFactory create(ViewModelModule module,
                                                    a_2<HangTagApplication> applicationProvider,
                                                    a_2<UserAccountManager> userProvider,
                                                    a_2<OperationCodes> accountServiceConstantsProvider,
                                                    a_2<AccountService> accountServiceProvider) {
        return new AddVehicleViewModelFactory(module, applicationProvider, userProvider, accountServiceConstantsProvider, accountServiceProvider);
    }

    // Passes the OperationCodes through as accountServiceConstants. A null return from the module
    // makes checkNotNullFromProvides throw instead of injecting null.
    public static AddVehicleViewModel provideAddVehicleViewModel(ViewModelModule module,
                                                                 HangTagApplication application, UserAccountManager user,
                                                                 OperationCodes accountServiceConstants, AccountService accountService) {
        return Preconditions.checkNotNullFromProvides(module.provideAddVehicleViewModel(application, user, accountServiceConstants, accountService));
    }
}
