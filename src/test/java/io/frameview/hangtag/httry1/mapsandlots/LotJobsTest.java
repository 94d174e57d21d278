/*
 * Drives the lot screens from the launcher: the map's markers, the lot search by name prefix or by
 * code, the recent lots list, and park links passed to the launcher as a VIEW intent. map() signs
 * an account in with a vehicle and a card and follows the launcher to the map. rows() renders
 * every adapter row to read one of its text views. Results come from the server after the screens
 * open, so each check waits on the adapter or the text before reading it.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static io.frameview.hangtag.httry1.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The lot jobs, started from the launcher and driven through the real screens. */
@RunWith(AppTestRunner.class)
public class LotJobsTest {

    @Before
    public void deviceInPortland() {
        // Every test starts from this device setup, before the launcher is started.
        AppHost.inPortland();
    }

    /**
     * The sign-in must come before launch, since the launcher decides at start whether to go to
     * the map.
     */
    private static MapsActivity map(String email) throws Exception {
        AppHost.signedIn(email, true);
        return next(launch(IntroActivity.class), MapsActivity.class);
    }

    /**
     * Builds every row with getView and a null convertView, so the texts come from fresh views
     * rather than from what the list has laid out. An empty adapter gives an empty list.
     */
    private static List<String> rows(ListView list, int text) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(text)).getText().toString());
        }
        return rows;
    }

    @Test
    public void theMapsMarkersAreTheServersLotsNearTheDevice() throws Exception {
        MapsActivity map = map("map@hangtag.test");
        // map.lots fills once the server answers. The assertion below also fixes the order of that
        // list.
        AppHost.until(() -> !map.lots.isEmpty());
        List<String> lots = new ArrayList<>();
        for (Lot lot : map.lots) {
            lots.add(lot.getLotId());
        }
        assertEquals(List.of("1001", "1002", "1003"), lots);
    }

    @Test
    public void aLotIsFoundByTheStartOfItsNameOrByItsCodeAndLeadsToItsQuote() throws Exception {
        MapsActivity map = map("search@hangtag.test");
        tap(map, R.id.map_payment_enter_name);
        LotSearchActivity search = next(map, LotSearchActivity.class);
        ListView results = search.findViewById(R.id.lot_search_results_view);
        // The prefix "pio" matches only Pioneer Square Lot. A title joins "#", the lot code and
        // the name.
        type(search, R.id.enterLotEditText, "pio");
        AppHost.until(() -> results.getAdapter().getCount() > 0);
        assertEquals(List.of("#102 - Pioneer Square Lot"), rows(results, R.id.title));

        type(search, R.id.enterLotEditText, "101");
        // The adapter may still hold the previous query's row, so a bare count check would pass at
        // once. The test waits for the new title itself.
        AppHost.until(() -> results.getAdapter().getCount() > 0 && rows(results, R.id.title).contains("#101 - Main Street Garage"));
        assertEquals(List.of("#101 - Main Street Garage"), rows(results, R.id.title));
        // The single result at position 0 opens the quote screen, whose code field is filled in
        // later.
        shadowOf(results).performItemClick(0);
        GetQuoteActivity quote = next(search, GetQuoteActivity.class);
        AppHost.until(() -> "101".contentEquals(((TextView) quote.findViewById(R.id.view_lot_ezcode)).getText()));
    }

    @Test
    public void recentLotsAreEmptyForANewUser() throws Exception {
        MapsActivity map = map("recent@hangtag.test");
        tap(map, R.id.map_payment_your_lots);
        YourLotsActivity recent = next(map, YourLotsActivity.class);
        assertEquals(0, ((ListView) recent.findViewById(R.id.lot_search_results_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.your_lots_empty_element).getVisibility());
    }

    @Test
    public void aParkLinkOpensTheLotsPageWithItsDetails() throws Exception {
        AppHost.signedIn("link@hangtag.test", true);
        // A VIEW intent carrying a park link whose last segment is 102, aimed at IntroActivity by
        // class. The launcher goes on to the map, and the map then opens the lot's page.
        IntroActivity intro = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/park/102"))
                .setClass(RuntimeEnvironment.getApplication(), IntroActivity.class));
        MapsActivity map = next(intro, MapsActivity.class);
        ViewLotActivity lot = next(map, ViewLotActivity.class);
        AppHost.until(() -> "Pioneer Square Lot".contentEquals(((TextView) lot.findViewById(R.id.view_lot_name)).getText()));
        assertEquals("701 SW 6th Ave, Portland", ((TextView) lot.findViewById(R.id.view_lot_address)).getText().toString());
        assertTrue(((TextView) lot.findViewById(R.id.view_lot_hours)).getText().toString().contains("Mon"));
        // Buy on the lot page leads to the quote screen for that lot.
        tap(lot, R.id.viewLotBuyButton);
        next(lot, GetQuoteActivity.class);
    }

    @Test
    public void anUnknownNameOrParkCodeFindsNoLot() throws Exception {
        MapsActivity map = map("unknown@hangtag.test");
        tap(map, R.id.map_payment_enter_name);
        LotSearchActivity search = next(map, LotSearchActivity.class);
        type(search, R.id.enterLotEditText, "zzz");
        // With no match there is no change to wait for, so the test settles instead of polling.
        AppHost.settle();
        assertEquals(0, ((ListView) search.findViewById(R.id.lot_search_results_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lot_search_empty_element).getVisibility());

        // Code 999 belongs to no lot, so after the map opens nothing further is started.
        IntroActivity intro = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/park/999"))
                .setClass(RuntimeEnvironment.getApplication(), IntroActivity.class));
        MapsActivity plain = next(intro, MapsActivity.class);
        AppHost.settle();
        assertEquals(null, shadowOf(plain).getNextStartedActivity());
    }
}
