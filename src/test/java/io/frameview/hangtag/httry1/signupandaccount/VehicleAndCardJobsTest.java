/*
 * Tests vehicle and card management on the Account screens, and the whole path from sign-up to the
 * map. accountScreen either makes a complete account with signedIn or reuses the session already
 * on the device, and reaches AccountActivity through the map's menu. Tests open the vehicle or
 * card list, act on one item's screen, then read the refreshed list from the screen that item
 * screen opens next. rows reads list labels by building each row through the adapter, so no layout
 * pass is needed. The sign-up test plays the hosted payment page itself: it posts the signed form
 * to the server, then calls the page's JavaScript interface.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import static io.frameview.hangtag.httry1.AppHost.back;
import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.server;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static io.frameview.hangtag.httry1.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.account.ApiErrorCode;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The vehicle and card jobs, started from the launcher and driven through the real screens. */
@RunWith(AppTestRunner.class)
public class VehicleAndCardJobsTest {

    /** A complete account (vehicle ABC123, one card) logged in; the launcher, the map, Account. */
    private static AccountActivity accountScreen(String email) throws Exception {
        AppHost.signedIn(email, true);
        return accountScreen();
    }

    /**
     * Makes no account, so it relies on a session already stored on the device; used to relaunch
     * and show that changes were kept on the server.
     */
    private static AccountActivity accountScreen() {
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        shadowOf(map).clickMenuItem(R.id.action_account);
        return next(map, AccountActivity.class);
    }

    private static String[] rows(ListView list) {
        // getView with a null convertView builds a fresh row for each position; the label comes
        // from vehicle_licence_plate, for example "ABC123 - OR".
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows[i] = ((TextView) row.findViewById(R.id.vehicle_licence_plate)).getText().toString();
        }
        return rows;
    }

    /** Chooses the state or province whose entry starts with the code. */
    public static void chooseState(AddVehicleActivity add, String state) {
        Spinner states = add.findViewById(R.id.stateSpinner);
        // There is no break, so every entry that starts with the code is selected in turn and the
        // last match wins; with no match the selection stays as it was. settle lets the spinner's
        // selection be handled.
        for (int i = 0; i < states.getCount(); i++) {
            if (states.getItemAtPosition(i).toString().startsWith(state)) {
                states.setSelection(i);
            }
        }
        AppHost.settle();
    }

    @Test
    public void vehiclesAreAddedAndDeletedAndTheOneMadePrimaryStaysSo() throws Exception {
        AccountActivity account = accountScreen("vehicles@hangtag.test");
        tap(account, R.id.account_vehicles_container);
        ViewVehiclesActivity vehicles = next(account, ViewVehiclesActivity.class);
        // Each pair is a plate and its state; the toolbar_btn_cancel menu item opens
        // AddVehicleActivity for each one.
        for (String[] plate : new String[][] {{"XYZ789", "WA"}, {"KTM4821", "CA"}}) {
            shadowOf(vehicles).clickMenuItem(R.id.toolbar_btn_cancel);
            AddVehicleActivity add = next(vehicles, AddVehicleActivity.class);
            type(add, R.id.license_plate_number, plate[0]);
            chooseState(add, plate[1]);
            tap(add, R.id.add_vehicle_button);
            AppHost.until(add::isFinishing);
            back(vehicles, add);
        }
        ListView list = vehicles.findViewById(R.id.view_vehicles_list_view);
        // The ABC123 vehicle that signedIn made comes first, followed by the added ones in the
        // order they were added.
        assertEquals(Arrays.asList("ABC123 - OR", "XYZ789 - WA", "KTM4821 - CA"), Arrays.asList(rows(list)));

        // Position 1 is XYZ789; making it primary moves it to the top and puts ABC123 second, with
        // KTM4821 still last.
        shadowOf(list).performItemClick(1);
        VehicleActivity vehicle = next(vehicles, VehicleActivity.class);
        tap(vehicle, R.id.vehicle_make_primary_button);
        vehicles = next(vehicle, ViewVehiclesActivity.class);
        list = vehicles.findViewById(R.id.view_vehicles_list_view);
        assertEquals(Arrays.asList("XYZ789 - WA", "ABC123 - OR", "KTM4821 - CA"), Arrays.asList(rows(list)));
        assertTrue(((Vehicle) list.getAdapter().getItem(0)).isPrimary());
        assertEquals(false, ((Vehicle) list.getAdapter().getItem(1)).isPrimary());

        // Position 2 is KTM4821; deleting it leaves the other two with XYZ789 still primary.
        shadowOf(list).performItemClick(2);
        vehicle = next(vehicles, VehicleActivity.class);
        tap(vehicle, R.id.vehicle_delete_button);
        vehicles = next(vehicle, ViewVehiclesActivity.class);
        list = vehicles.findViewById(R.id.view_vehicles_list_view);
        assertEquals(Arrays.asList("XYZ789 - WA", "ABC123 - OR"), Arrays.asList(rows(list)));
        assertTrue(((Vehicle) list.getAdapter().getItem(0)).isPrimary());

        // A fresh launch reloads the list, so the order and the primary flag must have come from
        // the server.
        account = accountScreen();
        tap(account, R.id.account_vehicles_container);
        list = next(account, ViewVehiclesActivity.class).findViewById(R.id.view_vehicles_list_view);
        assertEquals(Arrays.asList("XYZ789 - WA", "ABC123 - OR"), Arrays.asList(rows(list)));
        assertTrue(((Vehicle) list.getAdapter().getItem(0)).isPrimary());
    }

    @Test
    public void anEmptyPlateOrNoStateIsRefusedBeforeTheServerIsAsked() throws Exception {
        AccountActivity account = accountScreen("checks@hangtag.test");
        tap(account, R.id.account_vehicles_container);
        ViewVehiclesActivity vehicles = next(account, ViewVehiclesActivity.class);
        shadowOf(vehicles).clickMenuItem(R.id.toolbar_btn_cancel);
        AddVehicleActivity add = next(vehicles, AddVehicleActivity.class);
        // With an empty plate and no state chosen, the tap must set both field errors on the view
        // model and leave the screen open.
        tap(add, R.id.add_vehicle_button);
        assertEquals(add.getString(ApiErrorCode.MISSING_LICENSE_PLATE.resource()), add.viewModel.plateError.get());
        assertEquals(add.getString(ApiErrorCode.MISSING_LICENSE_PLATE_STATE.resource()), add.viewModel.stateError.get());
        assertEquals(false, add.isFinishing());
    }

    @Test
    public void aCardIsMadePrimaryAndDeletedFromTheAccount() throws Exception {
        AppHost.signedIn("cards@hangtag.test", true);
        // A second card is added to the account, so the list holds the original card plus this
        // one.
        AppHost.signedInCard("5555 5555 5555 4444", "MASTERCARD");
        AccountActivity account = accountScreen();
        tap(account, R.id.account_cards_container);
        ViewCreditCardsActivity cards = next(account, ViewCreditCardsActivity.class);
        ListView list = cards.findViewById(R.id.creditCardListView);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the added card; making it primary shows no card_deleted text and moves the
        // card ending 4444 to the top.
        shadowOf(list).performItemClick(1);
        CreditCardActivity card = next(cards, CreditCardActivity.class);
        tap(card, R.id.credit_card_make_primary_button);
        assertEquals(false, AppHost.shows(card, card.getString(R.string.card_deleted)));
        cards = next(card, ViewCreditCardsActivity.class);
        list = cards.findViewById(R.id.creditCardListView);
        assertTrue(((CreditCard) list.getAdapter().getItem(0)).getMaskedNumber().endsWith("4444"));
        assertTrue(((CreditCard) list.getAdapter().getItem(0)).isPrimary());

        // Position 1 is now the original card; deleting it shows card_deleted and leaves only the
        // card ending 4444.
        shadowOf(list).performItemClick(1);
        card = next(cards, CreditCardActivity.class);
        tap(card, R.id.credit_card_delete_button);
        assertEquals(true, AppHost.shows(card, card.getString(R.string.card_deleted)));
        cards = next(card, ViewCreditCardsActivity.class);
        list = cards.findViewById(R.id.creditCardListView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((CreditCard) list.getAdapter().getItem(0)).getMaskedNumber().endsWith("4444"));
    }

    @Test
    public void theSignUpFlowAddsAVehicleAndACardThenShowsTheMap() throws Exception {
        // The same sign-up and verification path as in AccountJobsTest, written inline here.
        IntroActivity intro = launch(IntroActivity.class);
        SplashActivity splash = next(intro, SplashActivity.class);
        tap(splash, R.id.joinHangTagBtn);
        back(intro, splash);
        SignupActivity signup = next(intro, SignupActivity.class);
        type(signup, R.id.email, "flow@hangtag.test");
        type(signup, R.id.password, AppHost.PASSWORD);
        type(signup, R.id.phone, AppHost.newPhone());
        ((android.widget.CheckBox) signup.findViewById(R.id.signup_checkbox_tos)).setChecked(true);
        tap(signup, R.id.sign_in_signup_button);
        AppHost.until(signup::isFinishing);
        back(intro, signup);
        PhoneVerificationActivity verify = next(intro, PhoneVerificationActivity.class);
        type(verify, R.id.verify_phone_phone_verification, server().lastCode("flow@hangtag.test"));
        tap(verify, R.id.verify_phone_button);
        AppHost.until(verify::isFinishing);
        back(intro, verify);

        // After verification, the flow asks for a vehicle and then for payment.
        AddVehicleActivity add = next(intro, AddVehicleActivity.class);
        type(add, R.id.license_plate_number, "FLOW123");
        chooseState(add, "OR");
        tap(add, R.id.add_vehicle_button);
        AppHost.until(add::isFinishing);
        back(intro, add);

        AddPaymentActivity payment = next(intro, AddPaymentActivity.class);
        WebView page = payment.findViewById(R.id.add_payment_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The payment page must be the server's HostedPayment address with a query string; login,
        // sequence, timestamp and hash are copied from that query into the posted form, so the
        // post carries the values the page was opened with.
        assertTrue(url, url.startsWith(server().root() + "/HostedPayment?"));
        // the hosted page, as the WebView shows it: the form posted, then its script calls the app
        android.net.Uri signed = android.net.Uri.parse(url);
        FormBody form = new FormBody.Builder().add("login", signed.getQueryParameter("login"))
                .add("sequence", signed.getQueryParameter("sequence")).add("timestamp", signed.getQueryParameter("timestamp"))
                .add("hash", signed.getQueryParameter("hash")).add("cardNumber", "4111 1111 1111 1111").add("cardType", "VISA")
                .add("expMonth", "12").add("expYear", "39").build();
        // The response is closed at once; only the server's handling of the post matters to the
        // test.
        new OkHttpClient().newCall(new Request.Builder().url(server().root() + "/HostedPayment").post(form).build()).execute().close();
        ((WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).showProgress();
        // Calling showProgress on the interface registered as "Android" plays the page script's
        // call; the payment screen then finishes and intro moves on to the map.
        AppHost.until(payment::isFinishing);
        back(intro, payment);
        next(intro, MapsActivity.class);
    }
}
