/*
 * Lists one inject method per activity class, so that dependencies can be filled into the activity
 * instance passed in. The interface holds no state and no logic, and each method takes the
 * activity as its only argument and returns nothing. Java picks among the overloads by the
 * argument's compile-time type at the call site, so the method reached depends on how the caller
 * declares the reference, not on the object's runtime class.
 */
package io.frameview.hangtag.httry1.directinjection;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.estaff.ViewEStaffActivity;
import io.frameview.hangtag.httry1.estaff.ViewPermitActivity;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity;
import io.frameview.hangtag.httry1.mapsandlots.YourLotsActivity;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivity;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryActivity;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryMonthActivity;
import io.frameview.hangtag.httry1.paymentandorders.ViewPurchaseActivity;
import io.frameview.hangtag.httry1.signupandaccount.AccountActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddPaymentActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneActivity;
import io.frameview.hangtag.httry1.signupandaccount.CreditCardActivity;
import io.frameview.hangtag.httry1.signupandaccount.EmailActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivity;
import io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationActivity;
import io.frameview.hangtag.httry1.signupandaccount.SignupActivity;
import io.frameview.hangtag.httry1.signupandaccount.VehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsActivity;
import io.frameview.hangtag.httry1.signupandaccount.ViewVehiclesActivity;

/**
 * An activity that needs injection needs an overload here with its exact type. Without one, a call
 * from that activity resolves to a supertype overload if one applies, or fails to compile.
 */
public interface ApplicationComponent {

    void inject(IntroActivity target);

    /**
     * Reached by any call whose argument is typed as BaseActivity, including a subclass instance
     * held in a BaseActivity-typed reference.
     */
    void inject(BaseActivity target);
    void inject(ViewEStaffActivity target);

    void inject(ViewPermitActivity target);
    /**
     * Same rule as for BaseActivity: a reference typed as GateOpenBaseActivity lands here whatever
     * its runtime class.
     */
    void inject(GateOpenBaseActivity target);
    void inject(MapsActivity target);
    void inject(ViewLotActivity target);
    void inject(YourLotsActivity target);
    void inject(GetQuoteActivity target);
    void inject(ParkingSessionActivity target);
    void inject(PurchaseHistoryActivity target);
    void inject(PurchaseHistoryMonthActivity target);
    void inject(ViewPurchaseActivity target);
    void inject(AccountActivity target);
    void inject(AddPaymentActivity target);
    void inject(AddVehicleActivity target);
    void inject(ChangePhoneActivity target);
    void inject(CreditCardActivity target);
    void inject(EmailActivity target);
    void inject(LoginActivity target);
    void inject(LoginChangePasswordActivity target);
    void inject(PhoneVerificationActivity target);
    void inject(SignupActivity target);
    void inject(VehicleActivity target);
    void inject(ViewCreditCardsActivity target);
    void inject(ViewVehiclesActivity target);
}
