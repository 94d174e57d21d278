/*
 * Drives the staff permit screens end to end. permits() walks from the launcher to the map, opens
 * its Account menu, taps the account's permits row and returns the staff list screen; GateJobsTest
 * reuses it. Each test first sets up a signed-in account through AppHost, because the launcher
 * reads it when permits() starts. One test follows a pass group to its permit page and then to a
 * lot; the other checks the empty state of an account without staff profiles.
 */
package io.frameview.hangtag.httry1.estaff;

import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity;
import io.frameview.hangtag.httry1.signupandaccount.AccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The staff permit jobs, started from the launcher and driven through the real screens. */
@RunWith(AppTestRunner.class)
public class StaffJobsTest {

    @Before
    public void deviceInPortland() {
        // Every test here starts from this device setup, before any screen is launched.
        AppHost.inPortland();
    }

    /** Signed in, from the launcher through the map's Account menu to the account's permits. */
    public static ViewEStaffActivity permits() {
        // The launcher goes straight to the map only for a signed-in account, so callers must sign
        // in before calling this.
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        shadowOf(map).clickMenuItem(R.id.action_account);
        AccountActivity account = next(map, AccountActivity.class);
        tap(account, R.id.account_permits_container);
        return next(account, ViewEStaffActivity.class);
    }

    @Test
    public void aStaffPassShowsItsPrivilegesAndALotGoesToItsPage() throws Exception {
        AppHost.staffSignedIn();
        ViewEStaffActivity staff = permits();
        ExpandableListView list = staff.findViewById(R.id.estaffExpandableListView);
        // The groups arrive from the server after the screen opens, so the test waits for exactly
        // one group before reading it.
        AppHost.until(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("Hillside Health", list.getExpandableListAdapter().getGroup(0));
        AppHost.until(() -> AppHost.shows(staff, "Staff Garage Pass"));
        // Flat position 0 is the group header and position 1 is the row under it, the pass whose
        // title was just waited for.
        shadowOf(list).performItemClick(1);
        ViewPermitActivity permit = next(staff, ViewPermitActivity.class);
        assertEquals("Prepaid parking in the staff zone", ((TextView) permit.findViewById(R.id.epass_description)).getText().toString());
        ListView lots = permit.findViewById(R.id.view_permits_list_view);
        // The pass covers exactly one lot, shown with its zone and the free-parking line.
        assertEquals(1, lots.getAdapter().getCount());
        assertEquals(true, AppHost.shows(permit, "Zone: Staff"));
        assertEquals(true, AppHost.shows(permit, "Your permit lets you park here for free."));
        // The single lot at position 0 opens that lot's page, whose name is filled in later, hence
        // the wait.
        shadowOf(lots).performItemClick(0);
        ViewLotActivity lot = next(permit, ViewLotActivity.class);
        AppHost.until(() -> "Hillside Staff Garage".contentEquals(((TextView) lot.findViewById(R.id.view_lot_name)).getText()));
    }

    @Test
    public void anAccountWithoutStaffProfilesShowsThatItHasNoPasses() throws Exception {
        AppHost.signedIn("visitor@hangtag.test", true);
        ViewEStaffActivity staff = permits();
        // The empty element becomes visible only once the answer has come back, so it is waited on
        // before the group count is read as zero.
        AppHost.until(() -> staff.findViewById(R.id.estaffEmptyElement).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ExpandableListView) staff.findViewById(R.id.estaffExpandableListView)).getExpandableListAdapter().getGroupCount());
    }
}
