/*
 * Dagger module whose provider methods each build one view-model or manager object with new and
 * fill its public fields from the method parameters. Dagger resolves those parameters from other
 * bindings in the same component. The methods are instance methods, so factories such as
 * AccountViewModelFactory hold a ViewModelModule, call through it and null-check the result. No
 * method here carries a scope annotation, so Dagger invokes it on every request and each injection
 * point gets its own object. A module is constructed from either a BaseActivity or a MapsActivity.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.Module;
import dagger.Provides;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.IntroViewModel;
import io.frameview.hangtag.httry1.estaff.EStaffViewModel;
import io.frameview.hangtag.httry1.estaff.PermitViewModel;
import io.frameview.hangtag.httry1.estaff.StaffLotManager;
import io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel;
import io.frameview.hangtag.httry1.mapsandlots.LotRepository;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.paymentandorders.OrderHistorySummary;
import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionViewModel;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryManager;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseViewModel;
import io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter;
import io.frameview.hangtag.httry1.signupandaccount.AccountManager;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel;
import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsViewModel;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel;
import io.frameview.hangtag.httry1.signupandaccount.EmailViewModel;
import io.frameview.hangtag.httry1.signupandaccount.LoginViewModel;
import io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel;
import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;
import io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel;
import io.frameview.hangtag.httry1.signupandaccount.VehiclesViewModel;
import io.frameview.hangtag.httry1.signupandaccount.VerifyPhoneViewModel;

import app.account.AccountService;
import app.account.OperationCodes;

import app.parking.PaymentService;
import app.parking.PaymentServiceConstants;
import parking.EStaffService;
import app.gate.GateService;
import lots.LotsService;

/**
 * Has no no-argument constructor, so Dagger cannot create it itself; the component must be handed
 * an instance built with one of the two constructors below.
 */
@Module
public final class ViewModelModule {

    /**
     * Sets only activity; mapsActivity stays null for a module built this way.
     */
    public ViewModelModule(BaseActivity activity) { // TODO get rid of unnessecary keeping of active references
        this.activity = activity;
    }

    /**
     * Sets only mapsActivity; activity stays null for a module built this way.
     */
    public ViewModelModule(MapsActivity mapsActivity) { // TODO get rid of unnessecary keeping of active references
        this.mapsActivity = mapsActivity;
    }

    private BaseActivity activity;
    private MapsActivity mapsActivity;


    /**
     * Called by AccountViewModelFactory with values taken from its providers in this parameter
     * order. Renaming the method or changing its parameters requires changing that factory too.
     */
    @Provides
    public AccountManager provideAccountViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService, EStaffService eStaffService, PaymentManager permissionManager) {
        // Dependencies are assigned after the constructor has run, so AccountManager's constructor
        // cannot use any of them.
        AccountManager accountManager =  new AccountManager();
        accountManager.application = application;
        accountManager.userInstance = userInstance;
        accountManager.accountService = accountService;
        accountManager.eStaffService = eStaffService;
        accountManager.permissionManager = permissionManager;
        return accountManager;
    }

    /**
     * AddPaymentViewModelFactory calls this by the name provideAddPaymentViewModel even though it
     * returns a SignupAccountViewModel, so the name and signature must stay in step with that
     * factory.
     */
    @Provides
    public SignupAccountViewModel provideAddPaymentViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService) {
        SignupAccountViewModel addPaymentViewModel =  new SignupAccountViewModel();
        addPaymentViewModel.application = application;
        addPaymentViewModel.userInstance = userInstance;
        addPaymentViewModel.accountService = accountService;
        return addPaymentViewModel;

    }

    /**
     * Fills four fields, including accountServiceConstants from the OperationCodes binding.
     * AddVehicleViewModelFactory passes its arguments in exactly this parameter order.
     */
    @Provides
    public AddVehicleViewModel provideAddVehicleViewModel(HangTagApplication application, UserSession userInstance, OperationCodes accountServiceConstants, AccountService accountService) {
        AddVehicleViewModel addVehicleViewModel =  new AddVehicleViewModel();
        addVehicleViewModel.application = application;
        addVehicleViewModel.userInstance = userInstance;
        addVehicleViewModel.accountServiceConstants = accountServiceConstants;
        addVehicleViewModel.accountService = accountService;
        return addVehicleViewModel;
    }

    /**
     * Besides the common application and session bindings, it needs Context and
     * ConnectivityManager bindings. Dagger fails to compile the component if either is missing.
     */
    @Provides
    public BaseViewModel provideBaseViewModel(HangTagApplication application, UserSession userInstance, PaymentManager permissionManager, Context context, ConnectivityManager connectivityManager) {
        BaseViewModel baseViewModel = new BaseViewModel();
        baseViewModel.application = application;
        baseViewModel.userInstance = userInstance;
        baseViewModel.permissionManager = permissionManager;
        baseViewModel.context = context;
        baseViewModel.connectivityManager = connectivityManager;
        return baseViewModel;
    }

    /**
     * Binds AccountAuthPresenter under the method name provideChangePasswordViewModel, which
     * ChangePasswordViewModelFactory calls directly.
     */
    @Provides
    public AccountAuthPresenter provideChangePasswordViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService ) {
        AccountAuthPresenter changePasswordPresenter = new AccountAuthPresenter();
        changePasswordPresenter.application = application;
        changePasswordPresenter.userInstance = userInstance;
        changePasswordPresenter.accountService = accountService;
        return changePasswordPresenter;
    }

    /**
     * Takes the same three dependencies as the signup and email providers and assigns each one to
     * a new ChangePhoneViewModel.
     */
    @Provides
    public ChangePhoneViewModel provideChangePhoneViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService) {
        ChangePhoneViewModel changePhoneViewModel = new ChangePhoneViewModel();
        changePhoneViewModel.application = application;
        changePhoneViewModel.userInstance = userInstance;
        changePhoneViewModel.accountService = accountService;
        return changePhoneViewModel;
    }

    /**
     * This provider returns CreditCardViewModel, while provideViewCreditCardsViewModel returns
     * ViewCreditCardsViewModel. The two are separate bindings even though they are filled with the same
     * four fields.
     */
    @Provides
    public CreditCardViewModel provideCreditCardViewModel(HangTagApplication application, UserSession userInstance, OperationCodes accountServiceConstants, AccountService accountService) {
        // As with every provider here, the fields are set on a fully constructed object, so the
        // CreditCardViewModel constructor sees them unset.
        CreditCardViewModel creditCardViewModel = new CreditCardViewModel();
        creditCardViewModel.application = application;
        creditCardViewModel.userInstance = userInstance;
        creditCardViewModel.accountServiceConstants = accountServiceConstants;
        creditCardViewModel.accountService = accountService;
        return creditCardViewModel;
    }

    /**
     * Takes the same parameters as provideSignupViewModel and assigns each one to the new
     * EmailViewModel.
     */
    @Provides
    public EmailViewModel provideEmailViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService) {
        EmailViewModel emailViewModel = new EmailViewModel();
        emailViewModel.application= application;
        emailViewModel.userInstance = userInstance;
        emailViewModel.accountService = accountService;
        return emailViewModel;
    }

    /**
     * Adds the PaymentManager binding to the three account dependencies before returning the
     * LoginViewModel.
     */
    @Provides
    public LoginViewModel provideLoginViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService, PaymentManager permissionManager ) {
        LoginViewModel loginViewModel = new LoginViewModel();
        loginViewModel.application = application;
        loginViewModel.userInstance = userInstance;
        loginViewModel.accountService = accountService;
        loginViewModel.permissionManager = permissionManager;
        return loginViewModel;
    }

    /**
     * Draws on lot, staff and payment services as well as the session. The component must bind
     * LotsService, EStaffService and PaymentService for LotMapViewModel to be injectable.
     */
    @Provides
    public LotMapViewModel provideMapsViewModel(HangTagApplication application, UserSession userInstance, LotsService lotsService, PaymentManager permissionManager, EStaffService eStaffService, PaymentService paymentService) {
        LotMapViewModel lotMapViewModel = new LotMapViewModel();
        lotMapViewModel.application = application;
        lotMapViewModel.userInstance = userInstance;
        lotMapViewModel.lotsService = lotsService;
        lotMapViewModel.permissionManager = permissionManager ;
        lotMapViewModel.eStaffService = eStaffService;
        lotMapViewModel.paymentService = paymentService;
        return lotMapViewModel;
    }

    /**
     * Uses the same dependency set as provideLoginViewModel, assigned to a VerifyPhoneViewModel
     * instead.
     */
    @Provides
    public VerifyPhoneViewModel providePhoneVerificationViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService, PaymentManager permissionManager) {
        VerifyPhoneViewModel verifyPhoneViewModel = new VerifyPhoneViewModel();
        verifyPhoneViewModel.application = application;
        verifyPhoneViewModel.userInstance = userInstance;
        verifyPhoneViewModel.accountService = accountService;
        verifyPhoneViewModel.permissionManager = permissionManager;
        return verifyPhoneViewModel;
    }

    @Provides
    public SignupViewModel provideSignupViewModel(HangTagApplication application, UserSession userInstance, AccountService accountService) {
        SignupViewModel signupViewModel = new SignupViewModel();
        signupViewModel.application = application;
        signupViewModel.userInstance = userInstance;
        signupViewModel.accountService = accountService;
        return signupViewModel;
    }

    /**
     * VehicleViewModel and the VehiclesViewModel provider below take identical parameters. They
     * remain separate bindings because Dagger keys each binding by its return type.
     */
    @Provides
    public VehicleViewModel provideVehicleViewModel(HangTagApplication application, UserSession userInstance, OperationCodes accountServiceConstants, AccountService accountService) {
        VehicleViewModel vehicleViewModel = new VehicleViewModel();
        vehicleViewModel.application = application;
        vehicleViewModel.userInstance = userInstance;
        vehicleViewModel.accountServiceConstants = accountServiceConstants;
        vehicleViewModel.accountService = accountService;
        return vehicleViewModel;
    }

    @Provides
    public ViewCreditCardsViewModel provideViewCreditCardsViewModel(HangTagApplication application, UserSession userInstance, OperationCodes accountServiceConstants, AccountService accountService) {
        ViewCreditCardsViewModel creditCardViewModel = new ViewCreditCardsViewModel();
        creditCardViewModel.application = application;
        creditCardViewModel.userInstance = userInstance;
        creditCardViewModel.accountServiceConstants = accountServiceConstants;
        creditCardViewModel.accountService = accountService;
        return creditCardViewModel;
    }

    /**
     * Gives ViewLotViewModel the lots service and PaymentManager, but no payment or staff service.
     */
    @Provides
    public ViewLotViewModel provideViewLotViewModel(HangTagApplication application, UserSession userInstance, LotsService lotsService, PaymentManager permissionManager) {
        ViewLotViewModel lotViewModel = new ViewLotViewModel();
        lotViewModel.application = application;
        lotViewModel.userInstance = userInstance;
        lotViewModel.lotsService = lotsService;
        lotViewModel.permissionManager = permissionManager;
        return lotViewModel;
    }

    @Provides
    public VehiclesViewModel provideViewVehiclesViewModel(HangTagApplication application, UserSession userInstance, OperationCodes accountServiceConstants, AccountService accountService) {
        VehiclesViewModel vehiclesViewModel = new VehiclesViewModel();
        vehiclesViewModel.application = application;
        vehiclesViewModel.userInstance = userInstance;
        vehiclesViewModel.accountServiceConstants = accountServiceConstants;
        vehiclesViewModel.accountService = accountService;
        return vehiclesViewModel;
    }

    /**
     * Needs only a GateService. It takes neither the application nor a session, so a
     * GateOpenViewModel can be built without a UserSession binding.
     */
    @Provides
    public GateOpenViewModel providesGateOpenBaseViewModel(GateService gateService) {
        GateOpenViewModel gateOpenViewModel = new GateOpenViewModel();
        gateOpenViewModel.gateService = gateService;
        return gateOpenViewModel;
    }

    /**
     * Takes seven dependencies, the most of any provider in this module. One is a StaffLotManager,
     * which needs its own binding in the component. Each dependency is stored on the new
     * ParkingQuoteManager before it is returned.
     */
    @Provides
    public ParkingQuoteManager providesGetQuoteViewModel(HangTagApplication application,
                                                         UserSession userInstance,
                                                         PaymentServiceConstants paymentServiceConstants,
                                                         PaymentService paymentService,
                                                         PaymentManager permissionManager,
                                                         LotsService lotsService,
                                                         StaffLotManager staffLotsManager) {
        ParkingQuoteManager parkingQuoteManager = new ParkingQuoteManager();
        parkingQuoteManager.application = application;
        parkingQuoteManager.userInstance = userInstance;
        parkingQuoteManager.permissionManager = permissionManager;
        parkingQuoteManager.paymentService = paymentService;
        parkingQuoteManager.paymentServiceConstants = paymentServiceConstants;
        parkingQuoteManager.lotsService = lotsService;
        parkingQuoteManager.staffLotsManager = staffLotsManager;
        return parkingQuoteManager;
    }

    /**
     * Combines OperationCodes with the account, staff and PaymentManager dependencies, six
     * parameters in all, for IntroViewModel.
     */
    @Provides
    public IntroViewModel providesIntroViewModel(HangTagApplication application, UserSession userInstance, OperationCodes accountServiceConstants, AccountService accountService, EStaffService eStaffService, PaymentManager permissionManager) {
        IntroViewModel introViewModel = new IntroViewModel();
        introViewModel.application = application;
        introViewModel.userInstance = userInstance;
        introViewModel.accountServiceConstants = accountServiceConstants;
        introViewModel.accountService = accountService;
        introViewModel.eStaffService = eStaffService;
        introViewModel.permissionManager = permissionManager;
        return introViewModel;
    }

    /**
     * Builds PurchaseHistoryManager from PaymentService. The next provider takes the same three
     * parameters but binds OrderHistorySummary.
     */
    @Provides
    public PurchaseHistoryManager providesOrderHistoryMonthViewModel(HangTagApplication application, UserSession userInstance, PaymentService paymentService) {
        PurchaseHistoryManager purchaseHistoryManager = new PurchaseHistoryManager();
        purchaseHistoryManager.application = application;
        purchaseHistoryManager.userInstance = userInstance;
        purchaseHistoryManager.paymentService = paymentService;
        return purchaseHistoryManager;
    }

    @Provides
    public OrderHistorySummary providesOrderHistoryViewModel(HangTagApplication application, UserSession userInstance, PaymentService paymentService) {
        OrderHistorySummary orderHistorySummary = new OrderHistorySummary();
        orderHistorySummary.application = application;
        orderHistorySummary.userInstance = userInstance;
        orderHistorySummary.paymentService = paymentService;
        return orderHistorySummary;
    }

    /**
     * Unlike the two history providers, this one also receives the PaymentManager, assigned before
     * the payment service.
     */
    @Provides
    public ParkingSessionViewModel providesSessionSummaryViewModel(HangTagApplication application, UserSession userInstance, PaymentService paymentService, PaymentManager permissionManager) {
        ParkingSessionViewModel parkingSessionViewModel = new ParkingSessionViewModel();
        parkingSessionViewModel.application = application;
        parkingSessionViewModel.userInstance = userInstance;
        parkingSessionViewModel.permissionManager = permissionManager;
        parkingSessionViewModel.paymentService = paymentService;
        return parkingSessionViewModel;
    }


    /**
     * EStaffViewModel and the PermitViewModel provider below take the same three parameters, with
     * EStaffService as the only service.
     */
    @Provides
    public EStaffViewModel providesViewEStaffViewModel(HangTagApplication application, UserSession userInstance, EStaffService eStaffService) {
        EStaffViewModel eStaffViewModel = new EStaffViewModel();
        eStaffViewModel.application = application;
        eStaffViewModel.userInstance = userInstance;
        eStaffViewModel.eStaffService = eStaffService;
        return eStaffViewModel;
    }


    /**
     * Takes the same three parameters as the history providers but returns a PurchaseViewModel, so
     * all three coexist as distinct bindings.
     */
    @Provides
    public PurchaseViewModel providesViewOrderViewModel(HangTagApplication application, UserSession userInstance, PaymentService paymentService) {
        PurchaseViewModel purchaseViewModel = new PurchaseViewModel();
        purchaseViewModel.application = application;
        purchaseViewModel.userInstance = userInstance;
        purchaseViewModel.paymentService = paymentService;
        return purchaseViewModel;
    }

    @Provides
    public PermitViewModel providesViewPermitsListViewModel(HangTagApplication application, UserSession userInstance, EStaffService eStaffService) {
        PermitViewModel permitViewModel = new PermitViewModel();
        permitViewModel.application = application;
        permitViewModel.userInstance = userInstance;
        permitViewModel.eStaffService = eStaffService;
        return permitViewModel;
    }


    @Provides
    public LotRepository providesYourLotsViewModel(HangTagApplication application, UserSession userInstance) {
        LotRepository yourLotsViewModel = new LotRepository();
        yourLotsViewModel.userInstance = userInstance;
        return yourLotsViewModel;
    }
}
