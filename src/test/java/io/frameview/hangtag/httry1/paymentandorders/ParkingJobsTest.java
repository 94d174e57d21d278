/*
 * Drives parking purchases end to end and holds the helpers other tests build on. quote() signs in
 * and reaches a priced quote; quoteScreen() walks the map, the lot search and the first result;
 * bought() buys the default hour; extended() extends a session by an hour. Each helper returns the
 * screen it ends on, so steps chain, and GateJobsTest starts from bought(). The tests cover prices
 * and receipts, extensions, reminders and their notification, the rating prompt, a session's
 * return on a new start, order history and the quote's refusals. Prices come from the server, so
 * checks wait on the fee text.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static io.frameview.hangtag.httry1.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.mapsandlots.LotSearchActivity;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The parking jobs, started from the launcher and driven through the real screens. */
@RunWith(AppTestRunner.class)
public class ParkingJobsTest {

    @Before
    public void deviceInPortland() {
        // Every test starts from this device setup; a test that moves the time zone restores it.
        AppHost.inPortland();
    }

    /** Signed in with a vehicle and a card, the quote of the lot with the code (101 unless given) shown. */
    public static GetQuoteActivity quote(String email, String... code) throws Exception {
        // The account must be stored before quoteScreen starts the launcher, which routes a
        // signed-in user to the map.
        AppHost.signedIn(email, true);
        // The varargs make the code optional: quote(email) is lot 101, quote(email, "102") is lot
        // 102, and anything after the first is ignored.
        GetQuoteActivity quote = quoteScreen(code.length > 0 ? code[0] : "101");
        // Waits for a fee beginning with "$", the sign that the server's quote has been shown.
        AppHost.until(() -> text(quote, R.id.get_quote_fee).startsWith("$"));
        return quote;
    }

    /** From the map through the search to the quote screen of the lot with the code. */
    static GetQuoteActivity quoteScreen(String code) {
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        tap(map, R.id.map_payment_enter_name);
        LotSearchActivity search = next(map, LotSearchActivity.class);
        ListView results = search.findViewById(R.id.lot_search_results_view);
        type(search, R.id.enterLotEditText, code);
        // The first row is always taken, so the code typed should match the intended lot alone.
        AppHost.until(() -> results.getAdapter().getCount() > 0);
        shadowOf(results).performItemClick(0);
        return next(search, GetQuoteActivity.class);
    }

    /** "Have a discount code?" shows the field; the code typed asks for a new quote. */
    static void discount(GetQuoteActivity quote, String code) {
        // The field must be GONE before the link is tapped and VISIBLE after it, so the helper
        // also checks that toggle.
        assertEquals(android.view.View.GONE, quote.findViewById(R.id.get_quote_discount_code).getVisibility());
        tap(quote, R.id.get_quote_have_discount_code);
        assertEquals(android.view.View.VISIBLE, quote.findViewById(R.id.get_quote_discount_code).getVisibility());
        // The code is sent by the keyboard's Done action on the next line, not by the typing
        // itself.
        type(quote, R.id.get_quote_discount_code, code);
        ((TextView) quote.findViewById(R.id.get_quote_discount_code)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static String text(android.app.Activity screen, int view) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the screen lacks it.
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Turns the picker to the value, as a user's swipe does. */
    static void pick(android.app.Activity screen, int picker, int value) {
        NumberPicker view = screen.findViewById(picker);
        // setValue does not call the change listener, so the old value is kept to call the
        // listener by hand, as a swipe would.
        int old = view.getValue();
        view.setValue(value);
        shadowOf(view).getOnValueChangeListener().onValueChange(view, old, value);
        AppHost.settle();
    }

    /** An hour at the lot with code 101, bought with the primary vehicle and card. */
    public static ParkingSessionActivity bought(String email) throws Exception {
        GetQuoteActivity quote = quote(email);
        // The default one-hour quote is bought as it stands.
        tap(quote, R.id.get_quote_buy_button);
        return next(quote, ParkingSessionActivity.class);
    }

    @Test
    public void aQuoteForAZoneAndTwoHoursWithACodeIsBoughtAndTheSessionShowsTheServersReceipt() throws Exception {
        GetQuoteActivity quote = quote("buyer@hangtag.test", "102");
        // $2.50 is lot 102's default quote, before the zone and the hours change.
        assertEquals("$2.50", text(quote, R.id.get_quote_fee));
        android.widget.Spinner zones = quote.findViewById(R.id.get_quote_zone_spinner);
        // Position 1 is "South rows", checked before it is selected.
        assertEquals("South rows", zones.getItemAtPosition(1));
        zones.setSelection(1);
        pick(quote, R.id.get_quote_dialog_hours_picker, 2);
        // Two hours in that zone are priced $5.00.
        AppHost.until(() -> text(quote, R.id.get_quote_fee).equals("$5.00"));
        discount(quote, "ROSE20");
        AppHost.until(() -> AppHost.shows(quote, "Your discount will be applied to all quotes"));

        tap(quote, R.id.get_quote_buy_button);
        ParkingSessionActivity session = next(quote, ParkingSessionActivity.class);
        assertEquals("Pioneer Square Lot", text(session, R.id.pmtSessionLotNameView));
        assertEquals("South rows", text(session, R.id.pmtSessionZoneView));
        assertEquals("5.00", text(session, R.id.pmtSessionBaseRateView));
        // 1.00 is 20% of the 5.00 base rate.
        assertEquals("1.00", text(session, R.id.pmtSessionDiscountsView));
        // Worked through: 5.00 − 1.00 = 4.00, plus 0.35 = 4.35, plus 10% = 4.785, shown as $4.79.
        assertEquals("0.35", text(session, R.id.pmtSessionFeesView));
        // 5.00 less 20%, the 0.35 fee, then 10% tax on that: the stand-in's total
        assertEquals("$4.79", text(session, R.id.pmtAmountView));
    }

    @Test
    public void aRunningSessionIsExtendedByTheTimePickedFromItsEnd() throws Exception {
        ParkingSessionActivity session = bought("extender@hangtag.test");
        String end = text(session, R.id.pmtSessionEndTimeView);
        // A bought session lasts the default hour.
        assertEquals("1h : 00m", text(session, R.id.pmtSessionDurationView));
        tap(session, R.id.btnExtension);
        GetQuoteActivity extension = next(session, GetQuoteActivity.class);
        AppHost.until(() -> text(extension, R.id.get_quote_fee).startsWith("$"));
        // Two more hours picked on the extension quote, priced $9.00.
        pick(extension, R.id.get_quote_dialog_hours_picker, 2);
        AppHost.until(() -> text(extension, R.id.get_quote_fee).equals("$9.00"));
        tap(extension, R.id.get_quote_buy_button);
        ParkingSessionActivity extended = next(extension, ParkingSessionActivity.class);
        // The hour bought plus the two picked gives 3h : 00m.
        assertEquals("3h : 00m", text(extended, R.id.pmtSessionDurationView));
        // The new end is the one the extension quote showed, and it differs from the original end.
        assertEquals(text(extension, R.id.get_quote_extension_end_time_value), text(extended, R.id.pmtSessionEndTimeView));
        org.junit.Assert.assertNotEquals(end, text(extended, R.id.pmtSessionEndTimeView));
    }

    @Test
    public void theSessionCountsDownAndTakesAVehicleAddedFromIt() throws Exception {
        ParkingSessionActivity session = bought("driver@hangtag.test");
        // The countdown starts below an hour, so soon after buying it reads 0h : 59m and some
        // seconds.
        AppHost.until(() -> text(session, R.id.timerText).matches("0h : 59m : \\d\\ds"));
        android.widget.Spinner vehicles = session.findViewById(R.id.vehicle_spinner);
        // The last spinner item opens AddVehicleActivity instead of choosing a vehicle.
        vehicles.setSelection(vehicles.getCount() - 1);
        AppHost.settle();
        AddVehicleActivity add = next(session, AddVehicleActivity.class);
        type(add, R.id.license_plate_number, "XYZ789");
        io.frameview.hangtag.httry1.signupandaccount.VehicleAndCardJobsTest.chooseState(add, "WA");
        tap(add, R.id.add_vehicle_button);
        // Waits until the add screen finishes itself after saving, then returns its result to the
        // session.
        AppHost.until(add::isFinishing);
        AppHost.back(session, add);
        android.widget.Spinner refreshed = session.findViewById(R.id.vehicle_spinner);
        // The new vehicle appears at position 2, written as plate - state.
        assertEquals("XYZ789 - WA", refreshed.getItemAtPosition(2));
        refreshed.setSelection(2);
        AppHost.until(() -> text(session, R.id.vehicleTextView).equals("XYZ789 - WA"));
    }

    @Test
    public void aSessionsReminderKeepsToItsEndWhenThePhoneTakesAnotherZonesClock() throws Exception {
        bought("traveller@hangtag.test");
        // Both the JDK and the Joda default zones are moved, so code reading either clock sees New
        // York. The finally puts Portland back so later tests are not affected.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("America/New_York"));
        try {
            next(launch(IntroActivity.class), MapsActivity.class);
            org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE));
            AppHost.until(() -> alarms.peekNextScheduledAlarm() != null);
            // Minutes until the reminder on the elapsed-realtime clock. With one hour bought, 48
            // to 50 means the reminder keeps to the session's end whatever the phone's zone.
            // Integer division drops the seconds.
            long inMinutes = (alarms.peekNextScheduledAlarm().getTriggerAtMs() - android.os.SystemClock.elapsedRealtime()) / 60000;
            assertEquals(true, inMinutes >= 48 && inMinutes <= 50);
        } finally {
            AppHost.inPortland();
        }
    }

    @Test
    public void eachSessionKeepsItsReminderThatPostsItsNotification() throws Exception {
        bought("reminded@hangtag.test");
        // A second session at lot 103 for two hours, so two reminders must be scheduled.
        GetQuoteActivity second = quoteScreen("103");
        AppHost.until(() -> text(second, R.id.get_quote_fee).startsWith("$"));
        pick(second, R.id.get_quote_dialog_hours_picker, 2);
        tap(second, R.id.get_quote_buy_button);
        next(second, ParkingSessionActivity.class);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        AppHost.until(() -> alarms.getScheduledAlarms().size() == 2);
        // The next alarm is the earlier one, the one-hour session's, hence the same 48 to 50
        // minute window.
        long inMinutes = (alarms.peekNextScheduledAlarm().getTriggerAtMs() - android.os.SystemClock.elapsedRealtime()) / 60000;
        assertEquals(true, inMinutes >= 48 && inMinutes <= 50);
        // Sending the alarm's PendingIntent by hand must post exactly one notification with the
        // expiry text.
        alarms.peekNextScheduledAlarm().operation.send();
        AppHost.settle();
        java.util.List<android.app.Notification> posted = shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(true, shadowOf(posted.get(0)).getBigText().toString().startsWith("Your session will expire at "));
    }

    /** The session bought is extended by an hour from its screen. */
    static ParkingSessionActivity extended(ParkingSessionActivity session) {
        // Taps Extend and buys the default hour shown on the extension quote.
        tap(session, R.id.btnExtension);
        GetQuoteActivity extension = next(session, GetQuoteActivity.class);
        AppHost.until(() -> text(extension, R.id.get_quote_fee).startsWith("$"));
        tap(extension, R.id.get_quote_buy_button);
        return next(extension, ParkingSessionActivity.class);
    }

    @Test
    public void theThirdOrderAsksForARatingThatOpensTheStorePage() throws Exception {
        // bought is the first order and each extension another, so the screen returned comes after
        // the third order.
        ParkingSessionActivity third = extended(extended(bought("rater@hangtag.test")));
        // The rating prompt is the latest dialog shown. Its positive button must start a VIEW
        // intent to the store page.
        AppHost.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog rate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) rate).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        android.content.Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        assertEquals(true, store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void aBoughtSessionComesBackFromTheServerOnTheMapOfANewStart() throws Exception {
        bought("synced@hangtag.test");
        // A fresh launch gets the session back from the server: the map's counter reaches 1, and
        // the recent lots list holds that one lot.
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        AppHost.until(() -> text(map, R.id.map_active_sessions_counter).equals("1"));
        tap(map, R.id.map_payment_your_lots);
        io.frameview.hangtag.httry1.mapsandlots.YourLotsActivity recent = next(map, io.frameview.hangtag.httry1.mapsandlots.YourLotsActivity.class);
        assertEquals(1, ((ListView) recent.findViewById(R.id.lot_search_results_view)).getAdapter().getCount());
    }

    @Test
    public void theOrderHistoryListsTheMonthItsPurchasesAndOneReceiptAndEmailsTheReport() throws Exception {
        bought("history@hangtag.test");
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        shadowOf(map).clickMenuItem(R.id.action_account);
        io.frameview.hangtag.httry1.signupandaccount.AccountActivity account = next(map, io.frameview.hangtag.httry1.signupandaccount.AccountActivity.class);
        tap(account, R.id.account_order_history);
        // The account's order history lists months; the month row leads to its purchases and then
        // to one receipt.
        PurchaseHistoryActivity months = next(account, PurchaseHistoryActivity.class);
        ListView monthList = months.findViewById(R.id.order_history_list_view);
        AppHost.until(() -> monthList.getAdapter().getCount() == 1);
        // Worked through: 3.00 + 0.35 = 3.35, plus 10% = 3.685, shown as $3.69.
        android.view.View row = monthList.getAdapter().getView(0, null, monthList);
        // 3.00 for the hour, the 0.35 fee, 10% tax
        assertEquals("1 order, $3.69", ((TextView) row.findViewById(R.id.rph_second_line)).getText().toString());
        shadowOf(monthList).performItemClick(0);
        PurchaseHistoryMonthActivity month = next(months, PurchaseHistoryMonthActivity.class);
        ListView purchases = month.findViewById(R.id.order_history_month_list_view);
        AppHost.until(() -> purchases.getAdapter().getCount() == 1);
        android.view.View purchase = purchases.getAdapter().getView(0, null, purchases);
        assertEquals("Main Street Garage", ((TextView) purchase.findViewById(R.id.rphm_lot)).getText().toString());
        assertEquals("123 SW Main St, Portland", ((TextView) purchase.findViewById(R.id.rphm_street_address)).getText().toString());
        assertEquals("$3.69", ((TextView) purchase.findViewById(R.id.rphm_dollars)).getText().toString());
        // The report is requested from the month screen's menu, and its sent confirmation is then
        // awaited.
        shadowOf(month).clickMenuItem(R.id.action_email_report);
        AppHost.until(() -> AppHost.shows(month, month.getString(R.string.order_history_report_sent)));
        shadowOf(purchases).performItemClick(0);
        ViewPurchaseActivity receipt = next(month, ViewPurchaseActivity.class);
        AppHost.until(() -> text(receipt, R.id.parking_session_hang_tag_name_value).equals("Main Street Garage"));
        // The receipt names the primary vehicle the hour was bought with.
        assertEquals("ABC123 - OR", text(receipt, R.id.parking_session_vehicle_value));
        assertEquals("$3.69", text(receipt, R.id.parking_session_amount_value));
    }

    @Test
    public void theQuoteRefusesNoTimeAnUnknownCodeAndASecondSessionAtTheLot() throws Exception {
        GetQuoteActivity quote = quote("refused@hangtag.test");
        pick(quote, R.id.get_quote_dialog_hours_picker, 0);
        // A zero-hour pick turns Buy off, checked right after the settle in pick.
        assertEquals(false, quote.findViewById(R.id.get_quote_buy_button).isEnabled());

        pick(quote, R.id.get_quote_dialog_hours_picker, 1);
        discount(quote, "NOPE");
        // The invalid-code message is expected with a trailing newline, as the screen shows it.
        AppHost.until(() -> AppHost.shows(quote, quote.getString(app.parking.PurchaseErrorCode.INVALID_DISCOUNT_CODE.resource()) + "\n"));

        tap(quote, R.id.get_quote_buy_button);
        next(quote, ParkingSessionActivity.class);
        // A second quote at the same lot while the first session runs must show the overlap
        // refusal and keep Buy disabled.
        GetQuoteActivity again = quoteScreen("101");
        AppHost.until(() -> AppHost.shows(again, again.getString(app.parking.PurchaseErrorCode.INVALID_PURCHASE_SESSION_OVERLAP.resource())));
        assertEquals(false, again.findViewById(R.id.get_quote_buy_button).isEnabled());
    }
}
