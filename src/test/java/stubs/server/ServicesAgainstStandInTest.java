/*
 * Runs the app's account, lots, payment, staff and gate services under Robolectric against a
 * StandInServer. The server is started once per class on a port the system picks, and its base URL
 * is put in the hangtag.api.url property before the @Before step hands each service one Retrofit
 * from RetrofitFactory. The call helper blocks for the single item of an Observable. Results are
 * checked with isResponseOk or with a response code through has. The newCustomer and park helpers
 * chain sign-up, phone verification with the server's last code, a vehicle, a card on the hosted
 * page, a quote and a purchase in lot 1001. The server is shared by every test, so the minimum
 * version changed in the last test is set back to 100 in its finally block.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.AccountInfoResponse;
import app.account.AccountService;
import app.account.LoginResponse;
import app.account.OperationCodes;
import app.gate.GateService;
import app.parking.BuyParkingResponse;
import app.parking.GetQuoteResponse;
import app.parking.HashResponse;
import app.parking.PaymentService;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.directinjection.NetworkModule;
import io.frameview.hangtag.httry1.directinjection.RetrofitFactory;
import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.UUID;

import lots.LotsService;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import io.frameview.hangtag.httry1.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import parking.ClientProfilesResponse;
import parking.EStaffService;

import retrofit2.Retrofit;

import rx.Observable;

/** The app's services, built as AppModule builds them, against the stand-in server (stubs/server). */
@RunWith(AppTestRunner.class)
public class ServicesAgainstStandInTest {
    private static final String PASSWORD = "Secret123";
    private static final UUID GATE = UUID.fromString("1FB89B2C-7247-4278-B163-03217D55E98A");
    private static StandInServer server;
    private final HangTagApplication app = (HangTagApplication) RuntimeEnvironment.getApplication();
    private final AccountService accounts = new AccountService(app);
    private final LotsService lots = new LotsService(app);
    private final PaymentService payments = new PaymentService(app);
    private final EStaffService staff = new EStaffService(app);
    private final GateService gates = new GateService(app);

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInServer(0).start();
        System.setProperty("hangtag.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** As AppModule wires them; NetworkModule.provideRetrofit is package-private, RetrofitFactory calls it. */
    @Before
    public void wireServices() {
        Retrofit retrofit = RetrofitFactory.provideRetrofit(new NetworkModule());
        accounts.application = app;
        accounts.retrofit = retrofit;
        lots.application = app;
        lots.retrofit = retrofit;
        payments.application = app;
        payments.retrofit = retrofit;
        staff.application = app;
        staff.retrofit = retrofit;
        gates.application = app;
        gates.retrofit = retrofit;
    }

    private static <T> T call(Observable<T> request) {
        return request.toBlocking().single();
    }

    private static boolean has(ApiResponse response, String code) {
        return response.getResponseCodesAsHashSet().contains(code);
    }

    /** Signs up, verifies the phone (token stored), adds plate ABC-123 and a card on the hosted page. */
    private void newCustomer(String email, String phone) throws IOException {
        assertTrue(call(accounts.signupNewUser(email, PASSWORD, phone, "1", "USA")).isResponseOk());
        assertTrue(call(accounts.verifyPhone(email, PASSWORD, server.lastCode(email))).isResponseOk());
        assertTrue(call(accounts.setVehicle("ABC-123", "OR", "Car", OperationCodes.ADD_VEHICLE)).isResponseOk());
        HashResponse hash = call(accounts.getHash());
        FormBody form = new FormBody.Builder().add("login", hash.getXlogin()).add("sequence", hash.getSequence())
                .add("timestamp", hash.getTimestamp()).add("hash", hash.getHash())
                .add("cardNumber", "4111 1111 1111 1111").add("cardType", "VISA").add("expMonth", "12").add("expYear", "39").build();
        String page = new OkHttpClient().newCall(new Request.Builder().url(server.root() + "/HostedPayment").post(form).build())
                .execute().body().string();
        assertTrue(page, page.contains("Android.showToast('Card added')"));
    }

    /** A session in lot 1001 from now (lot time) for two hours. */
    private ParkingPermit park() {
        String to = LocalDateTime.now(ZoneId.of("America/Los_Angeles")).plusHours(2).format(Store.LOCAL);
        GetQuoteResponse quote = call(payments.getParkingQuoteTo("1001", null, to, null, null));
        assertTrue(quote.isResponseOk());
        int cardId = call(accounts.getUserAccount()).getActiveCreditCards().get(0).getCardId();
        BuyParkingResponse bought = call(payments.buyParking(quote.getPurchaseNumber(), quote.getTransactionNumber(), "ABC123", cardId));
        assertTrue(bought.isResponseOk());
        assertTrue(has(call(payments.buyParking(quote.getPurchaseNumber(), quote.getTransactionNumber(), "ABC123", cardId)), "403.2"));
        return bought.getPurchasePermission();
    }

    @Test
    public void signUpVerifyThePhoneAndLogIn() {
        String email = "pat@example.com";
        assertTrue(call(accounts.signupNewUser(email, PASSWORD, "(503) 555-0142", "1", "USA")).isResponseOk());
        assertTrue(has(call(accounts.signupNewUser(email, PASSWORD, "503 555 0143", "1", "USA")), "101.3"));
        LoginResponse unverified = call(accounts.login(email, PASSWORD));
        assertTrue(unverified.isResponseOk());
        assertNull(unverified.getToken());
        assertTrue(has(call(accounts.verifyPhone(email, PASSWORD, "bad")), "203"));
        AccountInfoResponse verified = call(accounts.verifyPhone(email, PASSWORD, server.lastCode(email)));
        assertEquals("+15035550142", verified.getNormalizedPhoneNumber());
        LoginResponse login = call(accounts.login(email, PASSWORD));
        assertEquals("Bearer " + login.getToken(), app.getJwtToken());
        assertTrue(has(call(accounts.login(email, "Wrong1234")), "202"));
    }

    @Test
    public void lotsNearAPositionAndByName() {
        assertTrue(call(accounts.login("staff@hangtag.test", "Staff2024pass")).isResponseOk());
        List<Lot> near = call(lots.getMapLotPoints(45.52, -122.68, 5)).getLots();
        assertEquals(List.of("1002", "1001", "1003"), near.stream().map(Lot::getLotId).toList());
        assertEquals("1001", call(lots.getLot("Main Street Garage", 1)).getLots().get(0).getLotId());
        assertTrue(has(call(lots.getLotWithId("9999", 0)), "402.1"));
    }

    @Test
    public void quotePurchaseExtendAndHistory() throws IOException {
        newCustomer("quinn@example.com", "5035550151");
        ParkingPermit permit = park();
        String later = LocalDateTime.parse(permit.lotLocalTo).plusHours(1).format(Store.LOCAL);
        GetQuoteResponse extension = call(payments.getParkingQuoteExtensionTo(permit.purchaseNumber, later));
        assertTrue(call(payments.buyParkingExtension(permit.purchaseNumber, extension.getTransactionNumber())).isResponseOk());
        assertEquals(later, call(payments.getPurchase(permit.purchaseNumber)).getPurchase().actualTo);
        assertEquals(1, call(payments.getPurchaseHistory()).getSummaryRows().get(0).count);
        LocalDateTime from = LocalDateTime.parse(permit.lotLocalFrom);
        assertEquals(1, call(payments.getPurchaseHistoryMonth(from.getMonthValue(), from.getYear())).getPurchases().size());
    }

    @Test
    public void staffProfilesAndCurrentPermits() throws IOException {
        assertTrue(call(accounts.login("staff@hangtag.test", "Staff2024pass")).isResponseOk());
        ClientProfilesResponse profiles = call(staff.getEStaffParking());
        assertEquals("1003", profiles.getProfiles().get(0).ePasses.get(0).getPrivileges().get(0).lotNumber);
        newCustomer("sky@example.com", "5035550161");
        String purchase = park().purchaseNumber;
        assertEquals(purchase, call(staff.getCurrentPermissions(true)).getPurchasePermissions().get(0).purchaseNumber);
    }

    @Test
    public void gatesOpenForAPermitOnly() throws IOException {
        newCustomer("gale@example.com", "5035550171");
        assertTrue(has(call(gates.gateCanOpen(GATE, 1001, 1)), "301.3"));
        park();
        assertTrue(call(gates.gateCanOpen(GATE, 1001, 1)).isResponseOk());
        assertTrue(call(gates.gateOpen(GATE, 1001, 1)).isResponseOk());
        assertTrue(has(call(gates.gateOpen(GATE, 1003, 1)), "301.3"));
        assertTrue(has(call(gates.gateOpen(GATE, 1001, 9)), "301.1"));
    }

    @Test
    public void aMissingOrUnknownTokenAndAnOldAppAreRefused() {
        assertTrue(has(call(accounts.getUserAccount()), "401"));
        app.saveJwtToken("not-a-token");
        assertTrue(has(call(lots.getMapLotPoints(45.52, -122.68, 5)), "401"));
        server.setMinMajorVersion(101);
        try {
            assertTrue(has(call(accounts.login("staff@hangtag.test", "Staff2024pass")), "012"));
        } finally {
            server.setMinMajorVersion(100);
        }
    }
}
