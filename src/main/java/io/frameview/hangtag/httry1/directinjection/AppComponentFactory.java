/*
 * Builds the app's object graph: a builder collects three modules, an app-level component turns
 * them into cached providers for the application, context, navigation, network client and backend
 * services, and each child made by plus adds one cached view model per screen. Activities are
 * filled in by calling the inject overload for their type, which sets the base application and
 * navigation fields first, then the gate-open fields where a screen has them, then the screen's
 * own navigation and view model. Every binding is built on first use and reused afterwards.
 * App-level objects are shared by all children, while view models are shared only within one
 * child.
 */
package io.frameview.hangtag.httry1.directinjection;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.account.OperationCodes;
import app.navigation.ActivityNavigator;
import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.BaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.GateOpenBaseActivityMembersInjector;
import io.frameview.hangtag.httry1.GateOpenViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.IntroActivityMembersInjector;
import io.frameview.hangtag.httry1.IntroViewModel;
import io.frameview.hangtag.httry1.estaff.EStaffViewModel;
import io.frameview.hangtag.httry1.estaff.PermitViewModel;
import io.frameview.hangtag.httry1.estaff.ViewEStaffActivity;
import io.frameview.hangtag.httry1.estaff.ViewEStaffActivityInjector;
import io.frameview.hangtag.httry1.estaff.ViewPermitActivity;
import io.frameview.hangtag.httry1.estaff.ViewPermitActivityInjector;
import io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel;
import io.frameview.hangtag.httry1.mapsandlots.LotRepository;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivityInjector;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotActivityMembersInjector;
import io.frameview.hangtag.httry1.mapsandlots.YourLotsActivity;
import io.frameview.hangtag.httry1.mapsandlots.YourLotsActivityInjector;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryManager;
import io.frameview.hangtag.httry1.paymentandorders.OrderHistorySummary;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivityMembersInjector;
import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivity;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryActivity;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryMonthActivity;
import io.frameview.hangtag.httry1.paymentandorders.ViewPurchaseActivityMembersInjector;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseViewModel;
import io.frameview.hangtag.httry1.paymentandorders.ViewPurchaseActivity;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivityMembersInjector;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionViewModel;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryActivityMembersInjector;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryMonthActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.AccountActivity;
import io.frameview.hangtag.httry1.signupandaccount.AccountActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.AccountManager;
import io.frameview.hangtag.httry1.signupandaccount.AddPaymentActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddPaymentActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivityInjector;
import io.frameview.hangtag.httry1.signupandaccount.VehicleActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneActivity;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel;
import io.frameview.hangtag.httry1.signupandaccount.EmailActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.LoginActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivity;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardsActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationActivity;
import io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter;
import io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel;
import io.frameview.hangtag.httry1.signupandaccount.SignupActivity;
import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;
import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsViewModel;
import io.frameview.hangtag.httry1.signupandaccount.LoginViewModel;
import io.frameview.hangtag.httry1.signupandaccount.VehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsActivity;
import io.frameview.hangtag.httry1.signupandaccount.ViewVehiclesActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel;
import io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.ViewVehiclesActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel;
import io.frameview.hangtag.httry1.signupandaccount.VerifyPhoneViewModel;
import io.frameview.hangtag.httry1.signupandaccount.VehiclesViewModel;
import io.frameview.hangtag.httry1.signupandaccount.SignupActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel;
import io.frameview.hangtag.httry1.signupandaccount.EmailActivityMembersInjector;
import io.frameview.hangtag.httry1.signupandaccount.EmailViewModel;

import app.gate.GateService;

// Dagger component: app-scoped providers plus a view-model subcomponent that injects the activities.
public final class AppComponentFactory {
  /**
   * Private, so the type is reached only through builder(). It holds no state.
   */
  private AppComponentFactory() {
  }

  /**
   * Returns a fresh builder on each call. Two builders given the same AppModule still yield
   * components with separate cached instances, because each build makes its own providers.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the modules before build. The setters may be called in any order, and a repeated call
   * replaces the module set earlier.
   */
  public static final class AppComponentBuilder {
    /**
     * Required: build throws an IllegalStateException while this is still null.
     */
    private AppModule appModule;

    /**
     * Optional. If none was set, build supplies a ScreenNavigationModule made with its no-argument
     * constructor.
     */
    private ScreenNavigationModule screenNavigationModule;

    /**
     * Optional. If none was set, build supplies a NetworkModule made with its no-argument
     * constructor. Its setter is named networkServiceModule rather than after the type.
     */
    private NetworkModule networkServiceModule;

    /**
     * Reached only through AppComponentFactory.builder().
     */
    private AppComponentBuilder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build, so the error
     * points at the call that passed the bad value.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks the one required module, fills in defaults for the two optional ones and hands all
     * three to a new component. The defaults are stored back on the builder, so a second build on
     * the same builder reuses those module objects but still creates a new component with its own
     * caches. For example, builder().appModule(m).build() gets a new ScreenNavigationModule and a
     * new NetworkModule, while builder().build() throws.
     */
    public AppComponent build() {
      // appModule has no default because the application, the context, every service and both
      // constants bindings are created from it. Without it, build stops here with an
      // IllegalStateException naming AppModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is used only when the caller passed nothing; a module set explicitly is kept
      // as it is.
      if (screenNavigationModule == null) {
        this.screenNavigationModule = new ScreenNavigationModule();
      }
      if (networkServiceModule == null) {
        this.networkServiceModule = new NetworkModule();
      }
      // The component's constructor creates only the providers. No application object, service or
      // network client exists until something calls get() on its provider.
      return new AppComponentImpl(appModule, screenNavigationModule, networkServiceModule);
    }

    /**
     * Lets a caller replace the default navigation module. A null argument throws a
     * NullPointerException.
     */
    public AppComponentBuilder screenNavigationModule(ScreenNavigationModule screenNavigationModule) {
      this.screenNavigationModule = Preconditions.checkNotNull(screenNavigationModule);
      return this;
    }

    /**
     * Supplies the module that the network-client provider is built from, so replacing it changes
     * the client shared by the gate, account, payment, eStaff and lots services. A null argument
     * throws a NullPointerException.
     */
    public AppComponentBuilder networkServiceModule(NetworkModule networkServiceModule) {
      this.networkServiceModule = Preconditions.checkNotNull(networkServiceModule);
      return this;
    }
  }

  /**
   * App-level component: it owns one caching provider per app binding and creates child view-model
   * components through plus. The provider fields are raw Provider types, so each use site casts
   * the result of get() to the type it needs. A factory that returned another type would fail at
   * that cast with a ClassCastException.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self reference handed to each child, so the child can read these provider fields directly.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Application object from AppModule. It is cast to HangTagApplication at injection sites and
     * passed to most of the service and view-model factories.
     */
    private Provider providesApplicationProvider;

    /**
     * Context from AppModule. It feeds the navigation service and the gate, account, payment,
     * eStaff and lots services.
     */
    private Provider provideContextProvider;

    /**
     * Navigation service, injected as ActivityNavigator. Because it is cached per component, the
     * several navigation fields set on one activity all hold the same object.
     */
    private Provider providesScreenNavigationServiceProvider;

    /**
     * Network client built only from NetworkModule and shared by the gate, account, payment,
     * eStaff and lots services.
     */
    private Provider provideRetrofitProvider;

    /**
     * Gate service. The gate-open view-model factory reads it, and so does every gate-open
     * activity injection directly; both get it from this one cached provider.
     */
    private Provider providesGateServiceProvider;

    /**
     * Account constants built from AppModule alone. The user binding and several view models use
     * them, and IntroActivity receives them directly as OperationCodes.
     */
    private Provider provideAccountServiceConstantsProvider;

    /**
     * Account service. The user binding and most of the account-screen view models depend on it.
     */
    private Provider provideAccountServiceProvider;

    /**
     * Payment service. Both the user binding and the payment manager read this field, so it must
     * be assigned before either of them in initialize.
     */
    private Provider providesPaymentServiceProvider;

    /**
     * User binding, composed from the account service, the account constants, the application and
     * the payment service. Every view-model factory except the gate-open one receives it.
     */
    private Provider providerUserProvider;

    /**
     * eStaff service. The payment manager uses it, as do the intro, account, maps, eStaff and
     * permits view models.
     */
    private Provider provideeStaffServiceProvider;

    /**
     * Payment manager, built from the payment service, the application and the eStaff service, so
     * the eStaff provider has to be assigned first.
     */
    private Provider providePaymentManagerProvider;

    /**
     * Lots service, read by the maps, view-lot and quote view models.
     */
    private Provider provideLotsServiceProvider;

    /**
     * Payment constants from AppModule alone. Only the quote view model takes them.
     */
    private Provider providePaymentServiceConstantsProvider;

    /**
     * Built from AppModule alone. Only the quote view model takes it.
     */
    private Provider provideStaffLotsManagerProvider;

    /**
     * All wiring happens here. Once the constructor returns, all fourteen provider fields are
     * assigned, and the component can inject or be extended with plus.
     */
    private AppComponentImpl(AppModule appModule,
        ScreenNavigationModule screenNavigationModuleParam, NetworkModule networkServiceModule) {

      initialize(appModule, screenNavigationModuleParam, networkServiceModule);

    }

    /**
     * Assigns the providers in dependency order. Each factory receives provider fields rather than
     * values, so a field read before its own assignment would hand the factory null instead of a
     * provider. Wrapping each factory in DoubleCheck.provider makes the first get() build the
     * object, and later calls return that same instance. Locking ensures that concurrent first
     * calls still produce only one. For example, injecting three activities calls the navigation
     * provider many times, yet ScreenNavigationServiceFactory produces the service once. The raw
     * field types are why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule,
        final ScreenNavigationModule screenNavigationModuleParam,
        final NetworkModule networkServiceModule) {
      // Nothing is built here; each line only stores a lazy, caching provider.
      this.providesApplicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModule));

      this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(appModule));

      // Needs the context provider assigned just above.
      this.providesScreenNavigationServiceProvider = DoubleCheck.provider(ScreenNavigationServiceFactory.create(screenNavigationModuleParam, provideContextProvider));

      // Takes only the network module, so it only has to come before the first service that reads
      // it.
      this.provideRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkServiceModule));

      // The gate, account, payment, eStaff and lots services all take the same four inputs:
      // AppModule, the application, the context and the network client.
      this.providesGateServiceProvider = DoubleCheck.provider(GateServiceFactory.create(appModule, providesApplicationProvider, provideContextProvider, provideRetrofitProvider));

      this.provideAccountServiceConstantsProvider = DoubleCheck.provider(AccountServiceConstantsFactory.create(appModule));

      this.provideAccountServiceProvider = DoubleCheck.provider(AccountServiceFactory.create(appModule, providesApplicationProvider, provideContextProvider, provideRetrofitProvider));

      this.providesPaymentServiceProvider = DoubleCheck.provider(PaymentServiceFactory.create(appModule, providesApplicationProvider, provideContextProvider, provideRetrofitProvider));

      // Must follow the account service, account constants and payment service assignments,
      // because it reads all three fields.
      this.providerUserProvider = DoubleCheck.provider(UserFactory.create(appModule, provideAccountServiceProvider, provideAccountServiceConstantsProvider, providesApplicationProvider, providesPaymentServiceProvider));

      this.provideeStaffServiceProvider = DoubleCheck.provider(EStaffServiceFactory.create(appModule, providesApplicationProvider, provideContextProvider, provideRetrofitProvider));

      // Must follow the payment service and eStaff service assignments that it reads.
      this.providePaymentManagerProvider = DoubleCheck.provider(PaymentManagerFactory.create(appModule, providesPaymentServiceProvider, providesApplicationProvider, provideeStaffServiceProvider));

      this.provideLotsServiceProvider = DoubleCheck.provider(LotsServiceFactory.create(appModule, providesApplicationProvider, provideContextProvider, provideRetrofitProvider));

      this.providePaymentServiceConstantsProvider = DoubleCheck.provider(PaymentServiceConstantsFactory.create(appModule));

      // The last two bindings take only AppModule. Within this class, only the child's quote view
      // model reads them.
      this.provideStaffLotsManagerProvider = DoubleCheck.provider(StaffLotsManagerFactory.create(appModule));
    }

    /**
     * App-level injection for a plain BaseActivity. It sets only the application and navigation
     * fields and gives no view model.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    /**
     * Uses this component's own providers. The child has a matching helper that reads the same
     * providers through appComponentImpl, so both set the same instances.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) providesScreenNavigationServiceProvider.get());
      return instance;
    }

    /**
     * Creates a child over this component. Each call gives a new child with its own view-model
     * caches, while app-level objects stay shared. For example, an AccountActivity injected
     * through each of two children gets AccountManager objects from two separate caches, but the
     * same HangTagApplication. A null module throws a NullPointerException before anything is
     * built.
     */
    @Override
    public ApplicationComponent plus(ViewModelModule viewModelModule) {
      Preconditions.checkNotNull(viewModelModule);
      // Passes this component as the parent, so the child reads these app providers instead of
      // creating new ones.
      return new ViewModelComponentImpl(appComponentImpl, viewModelModule);
    }
  }

  /**
   * Child component that adds one cached view-model provider per screen and implements the
   * activity inject overloads. View-model providers are cached per child. Every activity injected
   * through one child therefore gets the same instance from a given provider. For example,
   * injecting MapsActivity and then EmailActivity through one child gives both the same
   * GateOpenViewModel and the same gate service.
   */
  private static final class ViewModelComponentImpl implements ApplicationComponent {
    /**
     * Parent whose provider fields supply every app-level object. It is assigned before initialize
     * runs, and initialize relies on that.
     */
    private final AppComponentImpl appComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Gate-open view model, built only from the gate service. It is injected into every gate-open
     * screen, so those screens share it within one child.
     */
    private Provider providesGateOpenBaseViewModelProvider;

    /**
     * Intro view model. Besides the application and user, it takes the account constants, the
     * account service, the eStaff service and the payment manager.
     */
    private Provider providesIntroViewModelProvider;

    /**
     * Cast to SignupViewModel when injected into SignupActivity.
     */
    private Provider provideSignupViewModelProvider;

    /**
     * Cast to VerifyPhoneViewModel for PhoneVerificationActivity.
     */
    private Provider providePhoneVerificationViewModelProvider;

    /**
     * Cast to AddVehicleViewModel for AddVehicleActivity.
     */
    private Provider provideAddVehicleViewModelProvider;

    /**
     * Cast to SignupAccountViewModel for AddPaymentActivity.
     */
    private Provider provideAddPaymentViewModelProvider;

    /**
     * Cast to AccountManager for AccountActivity.
     */
    private Provider provideAccountViewModelProvider;

    /**
     * Cast to LoginViewModel for LoginActivity.
     */
    private Provider provideLoginViewModelProvider;

    /**
     * Cast to ChangePhoneViewModel for ChangePhoneActivity.
     */
    private Provider provideChangePhoneViewModelProvider;

    /**
     * Cast to LotMapViewModel for MapsActivity.
     */
    private Provider provideMapsViewModelProvider;

    /**
     * Cast to ViewLotViewModel for ViewLotActivity.
     */
    private Provider provideViewLotViewModelProvider;

    /**
     * Cast to EmailViewModel for EmailActivity.
     */
    private Provider provideEmailViewModelProvider;

    /**
     * Cast to VehiclesViewModel for ViewVehiclesActivity.
     */
    private Provider provideViewVehiclesViewModelProvider;

    /**
     * Cast to VehicleViewModel for VehicleActivity.
     */
    private Provider provideVehicleViewModelProvider;

    /**
     * Cast to ViewCreditCardsViewModel for ViewCreditCardsActivity.
     */
    private Provider provideViewCreditCardsViewModelProvider;

    /**
     * Cast to CreditCardViewModel for CreditCardActivity.
     */
    private Provider provideCreditCardViewModelProvider;

    /**
     * Cast to AccountAuthPresenter for LoginChangePasswordActivity.
     */
    private Provider provideChangePasswordViewModelProvider;

    /**
     * Cast to ParkingQuoteManager for GetQuoteActivity.
     */
    private Provider providesGetQuoteViewModelProvider;

    /**
     * Cast to ParkingSessionViewModel for ParkingSessionActivity.
     */
    private Provider providesSessionSummaryViewModelProvider;

    /**
     * Cast to OrderHistorySummary for PurchaseHistoryActivity.
     */
    private Provider providesOrderHistoryViewModelProvider;

    /**
     * Cast to PurchaseHistoryManager for PurchaseHistoryMonthActivity.
     */
    private Provider providesOrderHistoryMonthViewModelProvider;

    /**
     * Cast to PurchaseViewModel for ViewPurchaseActivity.
     */
    private Provider providesViewOrderViewModelProvider;

    /**
     * Cast to EStaffViewModel for ViewEStaffActivity.
     */
    private Provider providesViewEStaffViewModelProvider;

    /**
     * Cast to PermitViewModel for ViewPermitActivity.
     */
    private Provider providesViewPermitsListViewModelProvider;

    /**
     * Cast to LotRepository for YourLotsActivity.
     */
    private Provider providesYourLotsViewModelProvider;

    /**
     * The parent must be stored before initialize runs, because initialize reads the parent's
     * provider fields. Reversing the two statements would dereference a null parent and throw a
     * NullPointerException.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ViewModelModule viewModelModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(viewModelModuleParam);

    }

    /**
     * Like the parent's initialize, this stores only lazy, caching providers. The view-model
     * factories receive the parent's provider objects themselves, so every child draws its
     * application, user and services from the same caches.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ViewModelModule viewModelModuleParam) {
      this.providesGateOpenBaseViewModelProvider = DoubleCheck.provider(GateOpenBaseViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesGateServiceProvider));

      // Reads six parent providers. None of them is resolved here; that happens only when the
      // intro view model is first requested.
      this.providesIntroViewModelProvider = DoubleCheck.provider(IntroViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceConstantsProvider, appComponentImpl.provideAccountServiceProvider, appComponentImpl.provideeStaffServiceProvider, appComponentImpl.providePaymentManagerProvider));

      this.provideSignupViewModelProvider = DoubleCheck.provider(SignupViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider));

      this.providePhoneVerificationViewModelProvider = DoubleCheck.provider(PhoneVerificationViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider, appComponentImpl.providePaymentManagerProvider));

      this.provideAddVehicleViewModelProvider = DoubleCheck.provider(AddVehicleViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceConstantsProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideAddPaymentViewModelProvider = DoubleCheck.provider(AddPaymentViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideAccountViewModelProvider = DoubleCheck.provider(AccountViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider, appComponentImpl.provideeStaffServiceProvider, appComponentImpl.providePaymentManagerProvider));

      this.provideLoginViewModelProvider = DoubleCheck.provider(LoginViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider, appComponentImpl.providePaymentManagerProvider));

      this.provideChangePhoneViewModelProvider = DoubleCheck.provider(ChangePhoneViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider));

      // Maps is the one view model that combines the lots, payment and eStaff bindings.
      this.provideMapsViewModelProvider = DoubleCheck.provider(MapsViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideLotsServiceProvider, appComponentImpl.providePaymentManagerProvider, appComponentImpl.provideeStaffServiceProvider, appComponentImpl.providesPaymentServiceProvider));

      this.provideViewLotViewModelProvider = DoubleCheck.provider(ViewLotViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideLotsServiceProvider, appComponentImpl.providePaymentManagerProvider));

      this.provideEmailViewModelProvider = DoubleCheck.provider(EmailViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideViewVehiclesViewModelProvider = DoubleCheck.provider(ViewVehiclesViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceConstantsProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideVehicleViewModelProvider = DoubleCheck.provider(VehicleViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceConstantsProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideViewCreditCardsViewModelProvider = DoubleCheck.provider(ViewCreditCardsViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceConstantsProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideCreditCardViewModelProvider = DoubleCheck.provider(CreditCardViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceConstantsProvider, appComponentImpl.provideAccountServiceProvider));

      this.provideChangePasswordViewModelProvider = DoubleCheck.provider(ChangePasswordViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideAccountServiceProvider));

      // The quote view model takes seven parent providers. They include the payment constants and
      // the staff lots manager, which no other view model takes.
      this.providesGetQuoteViewModelProvider = DoubleCheck.provider(QuoteViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.providePaymentServiceConstantsProvider, appComponentImpl.providesPaymentServiceProvider, appComponentImpl.providePaymentManagerProvider, appComponentImpl.provideLotsServiceProvider, appComponentImpl.provideStaffLotsManagerProvider));

      this.providesSessionSummaryViewModelProvider = DoubleCheck.provider(SessionSummaryViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.providesPaymentServiceProvider, appComponentImpl.providePaymentManagerProvider));

      this.providesOrderHistoryViewModelProvider = DoubleCheck.provider(OrderHistoryViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.providesPaymentServiceProvider));

      this.providesOrderHistoryMonthViewModelProvider = DoubleCheck.provider(OrderHistoryMonthViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.providesPaymentServiceProvider));

      this.providesViewOrderViewModelProvider = DoubleCheck.provider(ViewOrderViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.providesPaymentServiceProvider));

      this.providesViewEStaffViewModelProvider = DoubleCheck.provider(ViewEStaffViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideeStaffServiceProvider));

      this.providesViewPermitsListViewModelProvider = DoubleCheck.provider(ViewPermitsListViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider, appComponentImpl.provideeStaffServiceProvider));

      // Takes only the application and user providers.
      this.providesYourLotsViewModelProvider = DoubleCheck.provider(YourLotsViewModelFactory.create(viewModelModuleParam, appComponentImpl.providesApplicationProvider, appComponentImpl.providerUserProvider));
    }

    /**
     * Each public overload only forwards to its private helper and drops the instance the helper
     * returns. Java picks the overload from the argument's static type, so an activity passed in
     * as a BaseActivity gets only the base fields.
     */
    @Override
    public void inject(AccountActivity accountActivity) {
      injectAccountActivity(accountActivity);
    }

    @Override
    public void inject(PhoneVerificationActivity phoneVerificationActivity) {
      injectPhoneVerificationActivity(phoneVerificationActivity);
    }

    @Override
    public void inject(IntroActivity introActivity) {
      injectIntroActivity(introActivity);
    }

    @Override
    public void inject(SignupActivity signupActivity) {
      injectSignupActivity(signupActivity);
    }

    @Override
    public void inject(AddVehicleActivity addVehicleActivity) {
      injectAddVehicleActivity(addVehicleActivity);
    }

    @Override
    public void inject(AddPaymentActivity addPaymentActivity) {
      injectAddPaymentActivity(addPaymentActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(MapsActivity mapsActivity) {
      injectMapsActivity(mapsActivity);
    }

    /**
     * Sets the same two fields as the parent's inject(BaseActivity), through the same app-level
     * providers.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    /**
     * Sets the base and gate-open fields only; no screen view model is injected.
     */
    @Override
    public void inject(GateOpenBaseActivity gateOpenBaseActivity) {
      injectGateOpenBaseActivity(gateOpenBaseActivity);
    }

    @Override
    public void inject(ViewLotActivity viewLotActivity) {
      injectViewLotActivity(viewLotActivity);
    }

    @Override
    public void inject(ChangePhoneActivity changePhoneActivity) {
      injectChangePhoneActivity(changePhoneActivity);
    }

    @Override
    public void inject(EmailActivity emailActivity) {
      injectEmailActivity(emailActivity);
    }

    @Override
    public void inject(ViewVehiclesActivity viewVehiclesActivity) {
      injectViewVehiclesActivity(viewVehiclesActivity);
    }

    @Override
    public void inject(VehicleActivity vehicleActivity) {
      injectVehicleActivity(vehicleActivity);
    }

    @Override
    public void inject(ViewCreditCardsActivity viewCreditCardsActivity) {
      injectViewCreditCardsActivity(viewCreditCardsActivity);
    }

    @Override
    public void inject(CreditCardActivity creditCardActivity) {
      injectCreditCardActivity(creditCardActivity);
    }

    @Override
    public void inject(LoginChangePasswordActivity loginChangePasswordActivity) {
      injectLoginChangePasswordActivity(loginChangePasswordActivity);
    }

    @Override
    public void inject(GetQuoteActivity getQuoteActivity) {
      injectGetQuoteActivity(getQuoteActivity);
    }

    @Override
    public void inject(ParkingSessionActivity parkingSessionActivity) {
      injectParkingSessionActivity(parkingSessionActivity);
    }

    @Override
    public void inject(PurchaseHistoryActivity purchaseHistoryActivity) {
      injectPurchaseHistoryActivity(purchaseHistoryActivity);
    }

    @Override
    public void inject(PurchaseHistoryMonthActivity purchaseHistoryMonthActivity) {
      injectPurchaseHistoryMonthActivity(purchaseHistoryMonthActivity);
    }

    @Override
    public void inject(ViewPurchaseActivity viewPurchaseActivity) {
      injectViewPurchaseActivity(viewPurchaseActivity);
    }

    @Override
    public void inject(ViewEStaffActivity viewEStaffActivity) {
      injectViewEStaffActivity(viewEStaffActivity);
    }

    @Override
    public void inject(ViewPermitActivity viewPermitActivity) {
      injectViewPermitActivity(viewPermitActivity);
    }

    @Override
    public void inject(YourLotsActivity yourLotsActivity) {
      injectYourLotsActivity(yourLotsActivity);
    }

    /**
     * Sets fields in layers: first the base fields, then the gate-open view model, navigation and
     * gate service, then the account screen's own navigation and view model. The navigation
     * service is set three times, each time to the same cached instance, so the repeats change
     * nothing. The first get() on the account provider in this child is what builds the
     * AccountManager.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      AccountActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      AccountActivityMembersInjector.injectViewModel(instance, (AccountManager) provideAccountViewModelProvider.get());
      return instance;
    }

    /**
     * Base fields plus the screen's own navigation and VerifyPhoneViewModel. This screen gets no
     * gate-open fields.
     */
    private PhoneVerificationActivity injectPhoneVerificationActivity(
        PhoneVerificationActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      PhoneVerificationMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      PhoneVerificationMembersInjector.injectViewModel(instance, (VerifyPhoneViewModel) providePhoneVerificationViewModelProvider.get());
      return instance;
    }

    /**
     * The only helper that injects a parent binding besides the application, navigation and gate
     * service: the account constants, typed as OperationCodes. It sets no screen-level navigation
     * field.
     */
    private IntroActivity injectIntroActivity(IntroActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      IntroActivityMembersInjector.injectAccountServiceConstants(instance, (OperationCodes) appComponentImpl.provideAccountServiceConstantsProvider.get());
      IntroActivityMembersInjector.injectViewModel(instance, (IntroViewModel) providesIntroViewModelProvider.get());
      return instance;
    }

    /**
     * Base fields plus navigation and SignupViewModel, with no gate-open fields.
     */
    private SignupActivity injectSignupActivity(SignupActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      SignupActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      SignupActivityMembersInjector.injectViewModel(instance, (SignupViewModel) provideSignupViewModelProvider.get());
      return instance;
    }

    /**
     * Base fields plus navigation and AddVehicleViewModel, with no gate-open fields.
     */
    private AddVehicleActivity injectAddVehicleActivity(AddVehicleActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      AddVehicleActivityInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      AddVehicleActivityInjector.injectViewModel(instance, (AddVehicleViewModel) provideAddVehicleViewModelProvider.get());
      return instance;
    }

    /**
     * The add-payment screen's view model is typed SignupAccountViewModel. This screen gets no
     * gate-open fields.
     */
    private AddPaymentActivity injectAddPaymentActivity(AddPaymentActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      AddPaymentActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      AddPaymentActivityMembersInjector.injectViewModel(instance, (SignupAccountViewModel) provideAddPaymentViewModelProvider.get());
      return instance;
    }

    /**
     * Base fields plus navigation and LoginViewModel, with no gate-open fields.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      LoginActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      LoginActivityMembersInjector.injectViewModel(instance, (LoginViewModel) provideLoginViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer first, then the map screen's own navigation and view model.
     */
    private MapsActivity injectMapsActivity(MapsActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      MapsActivityInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      MapsActivityInjector.injectViewModel(instance, (LotMapViewModel) provideMapsViewModelProvider.get());
      return instance;
    }

    /**
     * Reads the parent's providers, so it sets the same instances as the parent's own
     * inject(BaseActivity).
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      return instance;
    }

    /**
     * The gate-open layer on its own. Each helper here that sets gate-open fields repeats these
     * three calls in this order before setting its own fields.
     */
    private GateOpenBaseActivity injectGateOpenBaseActivity(GateOpenBaseActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      return instance;
    }

    /**
     * The gate service set here comes from the same cached provider that the gate-open view-model
     * factory was handed.
     */
    private ViewLotActivity injectViewLotActivity(ViewLotActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      ViewLotActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ViewLotActivityMembersInjector.injectViewModel(instance, (ViewLotViewModel) provideViewLotViewModelProvider.get());
      return instance;
    }

    /**
     * No gate-open fields; the view model is cast to ChangePhoneViewModel.
     */
    private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ChangePhoneActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ChangePhoneActivityMembersInjector.injectViewModel(instance, (ChangePhoneViewModel) provideChangePhoneViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then the email screen's navigation and EmailViewModel.
     */
    private EmailActivity injectEmailActivity(EmailActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      EmailActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      EmailActivityMembersInjector.injectViewModel(instance, (EmailViewModel) provideEmailViewModelProvider.get());
      return instance;
    }

    /**
     * The list screen's view model comes from its own provider. The single-vehicle screen below
     * draws from a separate provider, although both factories receive the same parent providers.
     */
    private ViewVehiclesActivity injectViewVehiclesActivity(ViewVehiclesActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      ViewVehiclesActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ViewVehiclesActivityMembersInjector.injectViewModel(instance, (VehiclesViewModel) provideViewVehiclesViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then VehicleViewModel from the single-vehicle provider.
     */
    private VehicleActivity injectVehicleActivity(VehicleActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      VehicleActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      VehicleActivityMembersInjector.injectViewModel(instance, (VehicleViewModel) provideVehicleViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then CreditCardsActivityMembersInjector sets navigation and
     * ViewCreditCardsViewModel.
     */
    private ViewCreditCardsActivity injectViewCreditCardsActivity(
        ViewCreditCardsActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      CreditCardsActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      CreditCardsActivityMembersInjector.injectViewModel(instance, (ViewCreditCardsViewModel) provideViewCreditCardsViewModelProvider.get());
      return instance;
    }

    /**
     * Single-card screen: gate-open layer, then CreditCardViewModel.
     */
    private CreditCardActivity injectCreditCardActivity(CreditCardActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      CreditCardActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      CreditCardActivityMembersInjector.injectViewModel(instance, (CreditCardViewModel) provideCreditCardViewModelProvider.get());
      return instance;
    }

    /**
     * No gate-open fields. The change-password provider's result is cast to AccountAuthPresenter.
     */
    private LoginChangePasswordActivity injectLoginChangePasswordActivity(
        LoginChangePasswordActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      LoginChangePasswordActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      LoginChangePasswordActivityMembersInjector.injectViewModel(instance, (AccountAuthPresenter) provideChangePasswordViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then the quote provider's result cast to ParkingQuoteManager.
     */
    private GetQuoteActivity injectGetQuoteActivity(GetQuoteActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      GetQuoteActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GetQuoteActivityMembersInjector.injectViewModel(instance, (ParkingQuoteManager) providesGetQuoteViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then the session-summary provider's result cast to ParkingSessionViewModel.
     */
    private ParkingSessionActivity injectParkingSessionActivity(
        ParkingSessionActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      ParkingSessionActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ParkingSessionActivityMembersInjector.injectViewModel(instance, (ParkingSessionViewModel) providesSessionSummaryViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then the order-history provider's result cast to OrderHistorySummary.
     */
    private PurchaseHistoryActivity injectPurchaseHistoryActivity(
        PurchaseHistoryActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      PurchaseHistoryActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      PurchaseHistoryActivityMembersInjector.injectViewModel(instance, (OrderHistorySummary) providesOrderHistoryViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then the month provider's result cast to PurchaseHistoryManager.
     */
    private PurchaseHistoryMonthActivity injectPurchaseHistoryMonthActivity(
        PurchaseHistoryMonthActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      PurchaseHistoryMonthActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      PurchaseHistoryMonthActivityMembersInjector.injectViewModel(instance, (PurchaseHistoryManager) providesOrderHistoryMonthViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then the view-order provider's result cast to PurchaseViewModel.
     */
    private ViewPurchaseActivity injectViewPurchaseActivity(ViewPurchaseActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      ViewPurchaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ViewPurchaseActivityMembersInjector.injectViewModel(instance, (PurchaseViewModel) providesViewOrderViewModelProvider.get());
      return instance;
    }

    /**
     * BaseActivityMembersInjector is named here with its full package. It is the same class
     * imported above, so this layer matches the other helpers.
     */
    private ViewEStaffActivity injectViewEStaffActivity(ViewEStaffActivity instance) {
      io.frameview.hangtag.httry1.BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      io.frameview.hangtag.httry1.BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      ViewEStaffActivityInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ViewEStaffActivityInjector.injectViewModel(instance, (EStaffViewModel) providesViewEStaffViewModelProvider.get());
      return instance;
    }

    /**
     * Same fully qualified base injector as above. The permits-list provider's result is cast to
     * PermitViewModel.
     */
    private ViewPermitActivity injectViewPermitActivity(ViewPermitActivity instance) {
      io.frameview.hangtag.httry1.BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      io.frameview.hangtag.httry1.BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      ViewPermitActivityInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      ViewPermitActivityInjector.injectViewModel(instance, (PermitViewModel) providesViewPermitsListViewModelProvider.get());
      return instance;
    }

    /**
     * Gate-open layer, then only the view model, cast to LotRepository. Unlike the other gate-open
     * screens, it sets no screen-level navigation field, so its navigation comes only from the
     * base and gate-open layers.
     */
    private YourLotsActivity injectYourLotsActivity(YourLotsActivity instance) {
      BaseActivityMembersInjector.injectApplication(instance, (HangTagApplication) appComponentImpl.providesApplicationProvider.get());
      BaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectViewModel(instance, (GateOpenViewModel) providesGateOpenBaseViewModelProvider.get());
      GateOpenBaseActivityMembersInjector.injectScreenNavigationService(instance, (ActivityNavigator) appComponentImpl.providesScreenNavigationServiceProvider.get());
      GateOpenBaseActivityMembersInjector.injectGateService(instance, (GateService) appComponentImpl.providesGateServiceProvider.get());
      YourLotsActivityInjector.injectViewModel(instance, (LotRepository) providesYourLotsViewModelProvider.get());
      return instance;
    }
  }
}
