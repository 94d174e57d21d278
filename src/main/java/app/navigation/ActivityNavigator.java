package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.frameview.hangtag.httry1.AppVersionFailedActivity;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.estaff.ViewEStaffActivity;
import io.frameview.hangtag.httry1.estaff.ViewPermitActivity;
import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.mapsandlots.MapSession;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity;
import io.frameview.hangtag.httry1.paymentandorders.MonthSummary;
import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;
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
import io.frameview.hangtag.httry1.signupandaccount.HelpActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivity;
import io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationActivity;
import io.frameview.hangtag.httry1.signupandaccount.SignupActivity;
import io.frameview.hangtag.httry1.signupandaccount.TosActivity;
import io.frameview.hangtag.httry1.signupandaccount.VehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsActivity;
import io.frameview.hangtag.httry1.signupandaccount.ViewVehiclesActivity;

/**
 * Class used to set up and manage all intents to other Activities in the app.
 */
public class ActivityNavigator {

    /**
     * Screen-origin codes, passed as "flowState" or "sourceScreen" so the target knows which flow
     * opened it. Values repeat across groups (IN_ACCOUNT, ADDED_VEHICLE and LOGIN_ERROR_FROM_JWT
     * are all 1), so each is only meaningful beside its own bundle key.
     */
    public final static int IN_SIGN_UP = 0;
    public final static int IN_ACCOUNT = 1;
    public final static int IN_QUOTE = 2;
    public final static int ADDED_VEHICLE = 1;
    public final static int ADDED_CREDIT_CARD= 1;
    public final static int LOGIN_ERROR_FROM_JWT = 1;
    public final static int CHANGE_PASSWORD_IN_ACCOUNT = 1;
    /**
     * Negative sentinels for the addOrNew argument. They are compared by equality before anything
     * else is treated as a real Intent flag mask.
     */
    public final static int STANDARD_ADD_TO_TASK = -1;
    /**
     * Translated to SINGLE_TOP | CLEAR_TOP only by the helpers that take a Context. The
     * context-less helpers hand any value other than STANDARD_ADD_TO_TASK straight to setFlags.
     */
    public final static int TO_TOP_TASK = -10;
    /**
     * Translated to NEW_TASK | CLEAR_TASK only in callIntentWithBundleWithContext.
     */
    public final static int CLEAR_AND_START_NEW_TASK = -20;

    /**
     * These are boxed Booleans. putBoolean unboxes them, so passing null as showButton throws a
     * NullPointerException.
     */
    public final static Boolean SHOW_DELETE_BUTTON = true;
    public final static Boolean NO_DELETE_BUTTON = false;

    //map constants
    public final static int MAP_ACTIVE_PERMISSIONS_VIEW = 2;

    //get quote constants
    public final static String GET_QUOTE_WITH_LOT_BUNDLE_LABEL = "lot";
    /**
     * The "lot" and "detail" keys match the literals used in gotoGetQuoteWithLot. Both must stay
     * in step with the keys GetQuoteActivity reads.
     */
    public final static String GET_QUOTE_WITH_LOT_BUNDLE_LOT_DETAIL = "detail";
    /**
     * Expected values of the "detail" extra.
     */
    public final static int GET_QUOTE_WITH_LOT_STATE_SHORT = 1;
    public final static int GET_QUOTE_WITH_LOT_STATE_LONG = 2;

    /**
     * The Context given on the first getInstance call. The context-less navigation methods start
     * activities from it.
     */
    private Context context;
    private static ActivityNavigator instance;

    /**
     * @param context Calling component passed in by calling component
     * @return instance The shared ActivityNavigator, created lazily on the first call.
     */
    public static ActivityNavigator getInstance(Context context){
            // The null check and the creation happen under the class lock, so two threads racing
            // on the first call still share one instance.
            synchronized(ActivityNavigator.class) {
                if (instance == null) {
                    instance = new ActivityNavigator(context);
                }
                return instance;
            }
    }

    /**
     * A public constructor also allows separate instances outside the shared one.
     */
    public ActivityNavigator(Context context) {
        this.context = context;
    }

    /**
     * @param classTo
     * @param bundle
     * @param addOrNew
     * This is a helper function for all the other Activities used in app.
     */
    private void callIntentWithBundle(Class classTo, Bundle bundle, int addOrNew){
        Intent intent = new Intent();
        intent.setClass(context, classTo);
        if(addOrNew != STANDARD_ADD_TO_TASK){
            // setFlags replaces every flag on the Intent rather than adding to them.
            intent.setFlags(addOrNew);
        } else {
            // The stored context may not be an Activity, so NEW_TASK is set by default.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null bundle simply starts the activity with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param classTo
     * @param addOrNew
     * This is a helper function for all the other Activities used in app.
     */
    private void callIntent(Class classTo, int addOrNew) {
        Intent intent = new Intent();
        intent.setClass(context, classTo);
        if(addOrNew != STANDARD_ADD_TO_TASK) {
            intent.setFlags(addOrNew);
        } else {
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK. The stored context may be such a Context, so this flag is
            // set by default.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    // This section contains the phone intro related activities
    //password, and phone verification screens

    /**
     * After entering a new password this method is called
     */
    public void signupCredentialsReceived(){
        callIntent(PhoneVerificationActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * @param cntxt
     * @param sourceScreen
     * This method is called to get phone verification from outside an activity
     */
    public void gotoPhoneVerification(Context cntxt, int sourceScreen){
        Bundle b = new Bundle();
        // The "sourceScreen" key must match the key PhoneVerificationActivity reads.
        b.putInt("sourceScreen", sourceScreen);
        callIntentWithBundleWithContext(cntxt, PhoneVerificationActivity.class,
                b, CLEAR_AND_START_NEW_TASK);
    }

    /**
     * This method is called after the user logs in
     */
    public void introUserLoggedIn(){
        callIntent(AddVehicleActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * This method is called to go to the sign up Activity
     */
    public void gotoSignup() {
        callIntent(SignupActivity.class, STANDARD_ADD_TO_TASK);
    }
    // This section contains the happy path activities
    // MAP, ACCOUNT, QUOTE, PAYMENT

    /**
     * @param cntxt
     * @param addOrNew
     * This is called to go to the Map Activity
     */
    public void gotoMap(Context cntxt, int addOrNew) {
        Bundle b = new Bundle();
        b.putInt("mapState", addOrNew);
        callIntentWithBundleWithContext(cntxt, MapsActivity.class, b, TO_TOP_TASK);
    }

    /**
     * This is called to go to the Map Activity
     */
    public void gotoMap(int addOrNew) {
        Bundle b = new Bundle();
        b.putInt("mapState", addOrNew);
        callIntentWithBundle(MapsActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to the Map Activity
     */
    public void gotoMap(Context cntxt) {
        callIntent(cntxt, MapsActivity.class, TO_TOP_TASK);
    }

    /**
     * This is called to go to the Map Activity
     */
    public void gotoMapAsStart(Context cntxt) {
        callIntent(cntxt, MapsActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * This is called to go to the Map Activity
     */
    public void gotoMapAsStart() {
        // NEW_TASK is the only flag set here.
        callIntent(MapsActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens PurchaseHistoryActivity from the stored context.
     */
    public void gotoPurchaseHistory() {
        callIntent(PurchaseHistoryActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * purchaseNumber travels as a String extra under "purchaseNumber".
     */
    public void gotoPurchase(String purchaseNumber){
        Bundle b = new Bundle();
        b.putString("purchaseNumber", purchaseNumber);
        callIntentWithBundle(ViewPurchaseActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoPurchase(Context cntxt, String purchaseNumber){
        Bundle b = new Bundle();
        b.putString("purchaseNumber", purchaseNumber);
        callIntentWithBundleWithContext(cntxt, ViewPurchaseActivity.class, b, STANDARD_ADD_TO_TASK);
    }
    /**
     * Thid is called to display infomation about a specific parking lot
     */
    public void gotoViewLot(Context cntxt, Lot lot){
        Bundle bundle = new Bundle();
        bundle.putSerializable("lot", lot);
        callIntentWithBundleWithContext(cntxt, ViewLotActivity.class, bundle, STANDARD_ADD_TO_TASK);
    }

    /**
     * @param cntxt
     * @param lotId
     * @param eStaffPASS
     * @param staffPrivilege
     * This is called to display infomation about a specific parking lot
     */
    public void gotoViewLot(Context cntxt, String lotId, EPass eStaffPASS, StaffPrivilege staffPrivilege){
        Bundle bundle = new Bundle();
        bundle.putString("lotId", lotId);
        bundle.putSerializable("epass", eStaffPASS);
        bundle.putSerializable("privilege", staffPrivilege);
        callIntentWithBundleWithContext(cntxt, ViewLotActivity.class, bundle, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to obtain a new permit
     */

    public void gotoPaymentGetQuote(){
        callIntent(GetQuoteActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to get a quote for a new permit
     */
    public void gotoPaymentGetQuote(Context cntxt){
        callIntent(cntxt, GetQuoteActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to get a quote for a new permit
     */
    public void gotoGetQuoteWithLot(Lot lot, int detail){
        Bundle b = new Bundle();
        b.putSerializable("lot", lot);
        b.putInt("detail", detail);
        callIntentWithBundle(GetQuoteActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to get a quote for a new permit
     */
    public void gotoGetQuoteWithLot(Context cntxt, Lot lot, int detail){
        Bundle b = new Bundle();
        b.putSerializable("lot", lot);
        b.putInt("detail", detail);
        callIntentWithBundleWithContext(cntxt, GetQuoteActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to get a quote for a new permit
     */
    public void gotoPaymentGetQuote(ParkingPermit pp){
        Bundle b = new Bundle();
        // Same "purchasePermission" key that ParkingSessionActivity receives from
        // gotoParkingSession(ParkingPermit).
        b.putSerializable("purchasePermission", pp);
        callIntentWithBundle(GetQuoteActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to get a quote for a new permit
     */
    public void gotoPaymentGetQuote(Context cntxt, ParkingPermit pp){
        Bundle b = new Bundle();
        b.putSerializable("purchasePermission", pp);
        callIntentWithBundleWithContext(cntxt, GetQuoteActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to the parking session screen
     */
    public void gotoParkingSession(MapSession mapSession){
        // A MapSession and a ParkingPermit use different keys, so the session screen can be opened
        // from either.
        Bundle b = new Bundle();
        b.putSerializable("mapSession", mapSession);
        callIntentWithBundle(ParkingSessionActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to the parking session screen
     */
    public void gotoParkingSession(Context cntxt, MapSession mapSession){
        Bundle b = new Bundle();
        b.putSerializable("mapSession", mapSession);
        callIntentWithBundleWithContext(cntxt, ParkingSessionActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to the parking session screen
     */
    public void gotoParkingSession(ParkingPermit pp){
        Bundle b = new Bundle();
        b.putSerializable("purchasePermission", pp);
        callIntentWithBundle(ParkingSessionActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * This is called to go to the parking session screen
     */
    public void gotoParkingSession(Context cntxt, ParkingPermit pp){
        Bundle b = new Bundle();
        b.putSerializable("purchasePermission", pp);
        callIntentWithBundleWithContext(cntxt, ParkingSessionActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    /**
     * The following goTo methods are for the eStaff functions
     * VIEW_STAFF, VIEW_PRIVILEGES
     */

    public void gotoEstaff(Context cntxt) {
        callIntent(cntxt, ViewEStaffActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoEstaff() {
        callIntent(ViewEStaffActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * The "epass" key is shared with gotoViewLot, so any change must be made in both places.
     */
    public void gotoViewPrivileges(EPass eStaffPASS){
        Bundle b = new Bundle();
        b.putSerializable("epass", eStaffPASS);
        callIntentWithBundle(ViewPermitActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewPrivileges(Context cntxt, EPass eStaffPASS){
        Bundle b = new Bundle();
        b.putSerializable("epass", eStaffPASS);
        callIntentWithBundleWithContext(cntxt, ViewPermitActivity.class,
                b, STANDARD_ADD_TO_TASK);
    }

    public void gotoHelp(Context cntxt) {
        callIntent(cntxt, HelpActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoHelp() {
        callIntent(HelpActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoTos(Context cntxt) {
        callIntent(cntxt, TosActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoTos() {
        callIntent(TosActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoPurchaseHistory(Context cntxt) {
        callIntent(cntxt, PurchaseHistoryActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoPhoneVerification(){
        callIntent(PhoneVerificationActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * Unlike gotoPhoneVerification(Context, int), this keeps the existing back stack.
     */
    public void gotoPhoneVerification(int sourceScreen){
        Bundle b = new Bundle();
        b.putInt("sourceScreen", sourceScreen);
        callIntentWithBundle(PhoneVerificationActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    // This section contains the Account activites

    public void gotoLogin(){
        callIntent(LoginActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * Brings back an existing LoginActivity, removing everything above it, and passes errorState =
     * LOGIN_ERROR_FROM_JWT (1).
     */
    public void gotoLoginWithErrorClearTop(Context cntxt){
        Bundle b = new Bundle();
        b.putInt("errorState", LOGIN_ERROR_FROM_JWT);
        callIntentWithBundleWithContext(cntxt, LoginActivity.class, b, TO_TOP_TASK);
    }

    public void gotoLoginChangePassword(){
        callIntent(LoginChangePasswordActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * addedFrom is usually IN_SIGN_UP, IN_ACCOUNT or IN_QUOTE, stored under "flowState".
     */
    public void gotoAddVehicle(Context cntxt, int addedFrom){
        Bundle b = new Bundle();
        b.putInt("flowState", addedFrom);
        callIntentWithBundleWithContext(cntxt, AddVehicleActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoChangePhone(Context cntxt, int addedFrom){
        Bundle b = new Bundle();
        b.putInt("flowState", addedFrom);
        callIntentWithBundleWithContext(cntxt, ChangePhoneActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoEditEmail(Context cntxt){
        callIntent(cntxt, EmailActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoAccount(Context cntxt) {
        callIntent(cntxt, AccountActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoAccountClearTop(Context cntxt) {
        callIntent(cntxt, AccountActivity.class, TO_TOP_TASK);
    }

    /**
     * Built inline because NEW_TASK | SINGLE_TOP is a combination that none of the sentinels
     * produces.
     */
    public void gotoAddVehicleAsStart(Context cntxt, int addedFrom){
        Bundle b = new Bundle();
        b.putInt("flowState", addedFrom);
        Intent intent = new Intent();
        intent.setClass(cntxt, AddVehicleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // b is always non-null here, since it was created just above.
        if (b != null)
            intent.putExtras(b);
        cntxt.startActivity(intent);
    }

    public void gotoAddPayment(Context cntxt, int addedFrom){
        Bundle b = new Bundle();
        b.putInt("flowState", addedFrom);
        callIntentWithBundleWithContext(cntxt, AddPaymentActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewCreditCard(Context cntxt, int id, Boolean showButton){
        Bundle b = new Bundle();
        b.putInt("cardId", id);
        b.putBoolean("showDeleteButton", showButton);
        callIntentWithBundleWithContext(cntxt, CreditCardActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewCreditCards(Context cntxt){
        callIntent(cntxt, ViewCreditCardsActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewCreditCardsClearTop(Context cntxt){
        callIntent(cntxt, ViewCreditCardsActivity.class, TO_TOP_TASK);
    }

    public void gotoViewVehicle(Context cntxt, String vehicleLp, Boolean showButton){
        Bundle b = new Bundle();
        b.putString("vehicleLp", vehicleLp);
        b.putBoolean("showDeleteButton", showButton);
        callIntentWithBundleWithContext(cntxt, VehicleActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewVehicles(Context cntxt){
        callIntent(cntxt, ViewVehiclesActivity.class, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewVehiclesClearTop(Context cntxt){
        callIntent(cntxt, ViewVehiclesActivity.class, TO_TOP_TASK);
    }

    /**
     * passwordChanged is stored under "flowState", for example CHANGE_PASSWORD_IN_ACCOUNT (1).
     */
    public void gotoLoginChangePasswordFromAccount(Context cntxt, int passwordChanged){
        Bundle b = new Bundle();
        b.putInt("flowState", passwordChanged);
        callIntentWithBundleWithContext(cntxt, LoginChangePasswordActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoPaymentGetQuoteClearTop(Context cntxt){
        callIntent(cntxt, GetQuoteActivity.class, TO_TOP_TASK);
    }

    public void gotoPurchaseHistoryClearTop(Context cntxt){
        callIntent(cntxt, PurchaseHistoryActivity.class, TO_TOP_TASK);
    }

    public void gotoParkingSessionClearTop(Context cntxt){
        callIntent(cntxt, ParkingSessionActivity.class, TO_TOP_TASK);
    }

    /**
     * Starts ViewPermitActivity with "clientId" and "day" instead of the "epass" extra used by
     * gotoViewPrivileges.
     */
    public void gotoViewPermits(String clientId, String day){
        Bundle b = new Bundle();
        b.putString("clientId", clientId);
        b.putString("day", day);
        callIntentWithBundle(ViewPermitActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoViewPermitsClearTop(Context cntxt){
        callIntent(cntxt, ViewPermitActivity.class, TO_TOP_TASK);
    }

    /**
     * Opens AccountActivity.
     */
    public void gotoParkingPermits(){
        callIntent(AccountActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * The MonthSummary must be Serializable to fit in the bundle.
     */
    public void gotoPurchaseHistoryMonth(Context cntxt, MonthSummary month){
        Bundle b = new Bundle();
        b.putSerializable("month", month);
        callIntentWithBundleWithContext(cntxt, PurchaseHistoryMonthActivity.class, b, STANDARD_ADD_TO_TASK);
    }

    public void gotoPurchaseHistoryMonthClearTop(Context cntxt){
        callIntent(cntxt, PurchaseHistoryMonthActivity.class, TO_TOP_TASK);
    }

    public void gotoAppVersionCheckFailed(Context cntxt){
        callIntent(cntxt, AppVersionFailedActivity.class, STANDARD_ADD_TO_TASK);
    }

    /**
     * @param cntxt
     * @param classTo
     * @param bundle
     * @param addOrNew
     * Used for all other Intents to new classes in the app
     */
    private void callIntentWithBundleWithContext(Context cntxt, Class classTo, Bundle bundle, int addOrNew){
        Intent intent = new Intent();
        intent.setClass(cntxt, classTo);
        if(addOrNew != STANDARD_ADD_TO_TASK){
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance found lower in the task and
            // delivers the Intent to it.
            if(addOrNew == TO_TOP_TASK){
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if(addOrNew == CLEAR_AND_START_NEW_TASK){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            else
                intent.setFlags(addOrNew);
        }
        if (bundle != null)
            intent.putExtras(bundle);
        cntxt.startActivity(intent);
    }

    /**
     * @param cntxt
     * @param classTo
     * @param addOrNew
     * Used for all others Intents for those Activitys not requiring Bundles
     */
    private void callIntent(Context cntxt, Class classTo, int addOrNew) {
        Intent intent = new Intent();
        intent.setClass(cntxt, classTo);
        if(addOrNew != STANDARD_ADD_TO_TASK){
            if(addOrNew == TO_TOP_TASK){
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else{
                intent.setFlags(addOrNew);
            }
        }
        cntxt.startActivity(intent);
    }
}
