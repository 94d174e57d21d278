/*
 * Robolectric tests of the gate flow. Setup turns on the BLE feature, the scan permission, the
 * adapter state and two system properties; teardown unbinds every bound service and clears the
 * properties. hear builds an iBeacon advertisement and hands it to each LeScanCallback registered
 * on the shadow adapter, so a screen must have started scanning first. says reads the gate
 * dialog's message. The tests drive screens through AppHost, feed beacons of chosen major, minor
 * and strength, then wait for the expected dialog text.
 */
package io.frameview.hangtag.httry1.gates;

import static io.frameview.hangtag.httry1.AppHost.launch;
import static io.frameview.hangtag.httry1.AppHost.next;
import static io.frameview.hangtag.httry1.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.AppHost;
import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.estaff.StaffJobsTest;
import io.frameview.hangtag.httry1.estaff.ViewEStaffActivity;
import io.frameview.hangtag.httry1.estaff.ViewPermitActivity;
import io.frameview.hangtag.httry1.mapsandlots.LotSearchActivity;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.paymentandorders.ParkingJobsTest;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The gate jobs: a phone with Bluetooth on, gate detection switched on (hangtag.gatekit), the
 * scanner service the screens bind to, and the radio (Robolectric's adapter) hearing beacons.
 */
@RunWith(AppTestRunner.class)
public class GateJobsTest {

    /**
     * Every gate beacon in these tests advertises this UUID. The major picks the lot: 1001, 1002
     * and 1003 lead to different answers in the tests below.
     */
    private static final UUID GATES = UUID.fromString("1FB89B2C-7247-4278-B163-03217D55E98A");

    @Before
    public void aPhoneWithBluetoothInPortland() {
        AppHost.inPortland();
        System.setProperty("hangtag.gatekit", "true");
        System.setProperty("robolectric.bindRealServices", "true"); // a bound service lives while a screen binds it
        Application app = RuntimeEnvironment.getApplication();
        // The BLE feature, the scan permission and an adapter in STATE_ON together let scanning
        // start on this emulated phone.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    }

    @After
    public void radioOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The loop iterates over a copy, since unbinding may change the list the connections came
        // from.
        for (ServiceConnection bound : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(bound);
        }
        // Settling lets the unbinding finish before the properties are cleared, so the next test
        // starts without a running scanner.
        AppHost.settle();
        System.clearProperty("hangtag.gatekit");
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The radio hears an iBeacon advertisement of this UUID, major and minor at this strength. */
    static void hear(UUID uuid, int major, int minor, int rssi) {
        // 30 bytes: 9 header bytes, 16 for the UUID, 2 for major, 2 for minor and 1 final byte.
        // ByteBuffer is big-endian, so the UUID's most significant half comes first.
        hear(ByteBuffer.allocate(30).put(new byte[] {2, 1, 6, 0x1a, (byte) 0xff, 0x4c, 0, 2, 0x15})
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) major).putShort((short) minor).put((byte) -59).array(), rssi);
    }

    /** The radio hears this advertisement, and hands it to the scans running. */
    static void hear(byte[] record, int rssi) {
        BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothAdapter.LeScanCallback> scans = new HashSet<>();
        // until retries for as long as addAll adds nothing. hear therefore waits until at least
        // one scan callback is registered before delivering anything.
        AppHost.until(() -> {
            try {
                return scans.addAll(shadowOf(radio).getLeScanCallbacks());
            } catch (ConcurrentModificationException e) { // the scanner restarts its scan meanwhile
                return false;
            }
        });
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            // Every advertisement appears to come from one fixed device address; only the record
            // and the strength vary.
            scan.onLeScan(radio.getRemoteDevice("00:11:22:33:44:55"), rssi, record);
        }
    }

    /** The gate dialog's message ("" while there is none or the server has not answered). */
    static String says(Activity screen) {
        Fragment dialog = screen.getFragmentManager().findFragmentByTag("dialog");
        // The empty string covers both no dialog and a dialog whose view is not built yet, so
        // until conditions keep polling instead of failing.
        return dialog == null || dialog.getView() == null ? "" : ((TextView) dialog.getView().findViewById(R.id.message_text)).getText().toString();
    }

    /** The user leaves the gate dialog with Back. */
    static void close(Activity screen) {
        ((DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog")).getDialog().onBackPressed();
        // Settling lets the dismissal run before the caller's next check.
        AppHost.settle();
    }

    /** The staff pass's screen, its gate opened. */
    static ViewPermitActivity gateOpened() throws Exception {
        AppHost.staffSignedIn();
        ViewEStaffActivity staff = StaffJobsTest.permits();
        AppHost.until(() -> AppHost.shows(staff, "Staff Garage Pass"));
        // Item 1 is the second row, clicked only after the pass's title is shown in the list.
        shadowOf((ExpandableListView) staff.findViewById(R.id.estaffExpandableListView)).performItemClick(1);
        ViewPermitActivity permit = next(staff, ViewPermitActivity.class);
        // Lot 1003 heard at -60, a strength that leads to the can-open message.
        hear(GATES, 1003, 1, -60);
        AppHost.until(() -> says(permit).equals("You can open this gate now."));
        permit.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.open_button).performClick();
        AppHost.until(() -> says(permit).equals("The gate is opening."));
        return permit;
    }

    @Test
    public void aStaffPassOpensTheGateOfItsLot() throws Exception {
        gateOpened();
    }

    @Test
    public void theOpenedGatesDialogLeftWithinItsSevenSecondsClosesOnReturn() throws Exception {
        ViewPermitActivity permit = gateOpened();
        AppHost.leave(permit);
        // Eight seconds is past the seven-second window in the test's name.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        AppHost.comeBack(permit);
        assertNull(permit.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void aGateBeaconHeardDuringASessionAtItsLotLeadsToTheCanOpenCheck() throws Exception {
        ParkingSessionActivity session = ParkingJobsTest.bought("gate@hangtag.test");
        hear(GATES, 1001, 1, -60);
        AppHost.until(() -> says(session).equals("You can open this gate now."));
    }

    @Test
    public void onlyTheGatesBeaconHeardWellEnoughReachesTheServer() throws Exception {
        AppHost.signedIn("passerby@hangtag.test", true);
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        hear(new byte[] {2, 1, 6, 3, 3, (byte) 0xaa, (byte) 0xfe, 4, 0x16, (byte) 0xaa, (byte) 0xfe, 0x10}, -50); // no iBeacon
        hear(UUID.randomUUID(), 1001, 1, -90); // another maker's beacon, the strongest one heard
        hear(GATES, 1001, 1, -105); // the gate, too faint
        // Four settles give any request and dialog time to appear before the assertion that none
        // did.
        for (int i = 0; i < 4; i++) {
            AppHost.settle();
        }
        assertNull(map.getFragmentManager().findFragmentByTag("dialog"));
        hear(GATES, 1001, 1, -60); // the gate, near (its average now above the other beacon)
        AppHost.until(() -> says(map).equals("No parking permission was found for this gate."));
    }

    @Test
    public void aGateCheckTheServerDoesNotAnswerSaysSo() throws Exception {
        AppHost.signedIn("offline@hangtag.test", true);
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        int closed;
        // Port 0 gets a free port; closing the socket leaves that port with no listener, so calls
        // to it are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Only this screen's gate service is pointed at the dead port.
        map.gateService.retrofit = map.gateService.retrofit.newBuilder().baseUrl("http://127.0.0.1:" + closed + "/api/").build();
        hear(GATES, 1001, 1, -60);
        AppHost.until(() -> says(map).equals("The server did not answer in time. Please try again."));
    }

    @Test
    public void theServersRefusalsShowTheirMessagesAndNoOpenButton() throws Exception {
        AppHost.signedIn("nights@hangtag.test", true); // a staff pass at lot 1003 whose hours are not yet set
        MapsActivity map = next(launch(IntroActivity.class), MapsActivity.class);
        tap(map, R.id.map_payment_enter_name);
        LotSearchActivity search = next(map, LotSearchActivity.class);
        hear(GATES, 1002, 1, -70); // lot 1002 has no gate
        AppHost.until(() -> says(search).equals("The gate could not be identified."));
        // The open button is hidden with INVISIBLE, not removed, on a refusal.
        assertEquals(View.INVISIBLE, search.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.open_button).getVisibility());
        hear(GATES, 1001, 1, -60); // neither a session nor a pass there
        // The next beacon is heard while the previous dialog is still up; the new message is
        // awaited only after that dialog is left with Back.
        close(search);
        AppHost.until(() -> says(search).equals("No parking permission was found for this gate."));
        hear(GATES, 1003, 1, -50);
        close(search);
        AppHost.until(() -> says(search).equals("The gate cannot be opened at this hour."));
    }
}
