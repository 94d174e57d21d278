/*
 * Supplies the application, its context and the Retrofit-backed services and managers that the
 * factory classes consume. Each service provider builds a new service from the context and then
 * sets its application and Retrofit fields directly, so those fields are set only after the
 * constructor runs. UserSession and PaymentManager are assembled the same way from services this
 * module also provides. No method carries a scope annotation, so each request for a binding runs
 * its method again.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.Module;
import dagger.Provides;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.estaff.StaffLotManager;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import retrofit2.Retrofit;

import app.parking.PaymentService;
import app.parking.PaymentServiceConstants;
import parking.EStaffService;
import app.account.AccountService;
import app.account.OperationCodes;
import app.gate.GateService;
import lots.LotsService;

@Module
public class AppModule {
    /**
     * Set once in the constructor and read by providesApplication, provideContext,
     * provideConnectivityManager and providePaymentManager.
     */
    private final HangTagApplication mApplication;

    public AppModule(HangTagApplication application){
        mApplication = application;
    }

    @Provides
    HangTagApplication providesApplication(){
        return mApplication;
    }

    @Provides
    public OperationCodes provideAccountServiceConstants() {
       return new OperationCodes();
    }

    @Provides
    public AccountService provideAccountService(HangTagApplication application, Context context, Retrofit retrofit) {
        new NetworkModule().provideOkHttpClient();
        // The service is built from the context first; application and retrofit are assigned as
        // public fields afterwards, so the constructor itself cannot rely on them.
        AccountService service = new AccountService(context);
        service.application = application;
        service.retrofit = retrofit;
        return service;
    }

    @Provides
    public PaymentService providesPaymentService(HangTagApplication application, Context context, Retrofit retrofit) {
        new NetworkModule().provideOkHttpClient();
        PaymentService service = new PaymentService(context);
        service.application = application;
        service.retrofit = retrofit;
        return service;
    }

    @Provides
    public PaymentServiceConstants providePaymentServiceConstants() {
        return new PaymentServiceConstants();
    }

    @Provides
    public LotsService provideLotsService(HangTagApplication application, Context context, Retrofit retrofit) {
        new NetworkModule().provideOkHttpClient();
        LotsService service = new LotsService(context);
        service.application = application;
        service.retrofit = retrofit;
        return service;
    }

    @Provides
    public EStaffService provideeStaffService(HangTagApplication application, Context context, Retrofit retrofit) {
        new NetworkModule().provideOkHttpClient();
        EStaffService service = new EStaffService(context);
        service.application = application;
        service.retrofit = retrofit;
        return service;
    }

    @Provides
    public GateService providesGateService(HangTagApplication application, Context context, Retrofit retrofit) {
        new NetworkModule().provideOkHttpClient();
        GateService service = new GateService(context);
        service.application = application;
        service.retrofit = retrofit;
        return service;
    }

    @Provides
    public Context provideContext(){
        // Returns the application context, so services built from it never hold an activity
        // context.
        return mApplication.getApplicationContext();
    }

    @Provides
    public ConnectivityManager provideConnectivityManager() {
        // getSystemService returns Object, so the cast is needed; CONNECTIVITY_SERVICE maps to a
        // ConnectivityManager on Android.
        return (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    public StaffLotManager provideStaffLotsManager() {
        // Unlike the other providers this one constructs nothing here; it returns whatever
        // StaffLotManager.getInstance() gives back.
        return StaffLotManager.getInstance();
    }

    /**
     * Builds a new UserSession on each call and assigns its collaborators as fields after
     * construction; the session then reads the user saved on the device.
     */
    @Provides
    public UserSession providerUser(AccountService accountService, OperationCodes codes,
                                    HangTagApplication application, PaymentService paymentService) {
        UserSession manager = new UserSession();
        manager.accountService = accountService;
        manager.accountServiceConstants = codes;
        manager.application = application;
        manager.paymentService = paymentService;
        // Runs only after all four fields are assigned, so anything loadUserFromDisk reads from
        // them is already in place.
        manager.loadUserFromDisk();
        return manager;
    }

    @Provides
    public PaymentManager providePaymentManager(PaymentService paymentService, HangTagApplication application,
                                         EStaffService eStaffService) {
        // Built empty and wired through its fields, the same pattern as UserSession but without a
        // load step.
        PaymentManager pmanager = new PaymentManager();
        pmanager.paymentService = paymentService;
        pmanager.eStaffService = eStaffService;
        pmanager.application = mApplication;
        return pmanager;

    }
}
