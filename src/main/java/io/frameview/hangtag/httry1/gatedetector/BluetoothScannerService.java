package io.frameview.hangtag.httry1.gatedetector;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluetoothScannerService extends Service {
    final Object lockKey = new Object(); // guards updates of beaconMap and sortedList.

    private final ScannerBinder binder = new ScannerBinder();




    List<Beacon> sortedList = new ArrayList<>();

    // Keeps track of most recently discovered beacons
    final HashMap<String, Beacon> beaconMap = new HashMap<>();

    public class ScannerBinder extends Binder {
        public List<BeaconListener> listeners = new ArrayList<>();

        /**
         * Get the instance of this service.
         * @return Service.
         */
        public BluetoothScannerService getService() {
            return BluetoothScannerService.this;
        }

        public void onBeaconFound(Beacon beacon) {
            for (BeaconListener l : listeners)
                l.onBeaconUpdated(beacon);
        }

        public void onBeaconMapUpdated(Map<String, Beacon> beaconMap) {
            for (BeaconListener l : listeners)
                l.onBeaconMapUpdated(beaconMap);
        }

        public void onOpenGateFound(Beacon open, Map<String, Beacon> nearby) {
            for (BeaconListener l : listeners)
                l.onOpenGateFound(open, nearby);
        }
    }




    // For the actual beacon scanning.
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private boolean isScanning;
    private Timer beaconUpdateTimer;
    private TimerTask beaconUpdateTask;
    //hashmap for keeping track of uuid and time when last gate was switched
    private HashMap<String,Long> beaconUuidAndLastSwitchedTime = new HashMap<>();
    /**
     * Things to do with a Beacon.
     */
    public interface BeaconListener {
        /**
         * Called when a beacon is found.
         * @param beaconFound The Beacon itself.
         */
        void onBeaconUpdated(Beacon beaconFound);

        /**
         * Called on every update of the Beacons.
         * @param beaconHashMap The map of everything.
         */
        void onBeaconMapUpdated(Map<String, Beacon> beaconHashMap);

        /**
         * Called on "matching" open gate found
         * @param beaconFound - The beacon that's located within proximity.
         * @param beaconHashMap - Map of all nearby beacons.
         */
        void onOpenGateFound(Beacon beaconFound, Map<String, Beacon> beaconHashMap);
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // sanity casting
            short[] casted = new short[scanRecord.length];
            for (int i = 0; i < scanRecord.length; i ++) {
                casted[i] = (short)(scanRecord[i] & 0xff);
            }

            // Look for the prefix bytes 0x4c 0x00 0x02 0x15
            boolean isValid = false;
            int ptr = 0;
            // The bound leaves the last four bytes unscanned as a match start, so i+3 never runs
            // past the array; a prefix ending in the final byte is not detected.
            for (int i = 0; i < scanRecord.length - 4; i++) {

                if (casted[i] == 0x4c &&
                        casted[i+1] == 0x00  &&
                        casted[i+2] == 0x02 &&
                        casted[i+3] == 0x15) {
                    isValid = true;
                    ptr = i + 4;
                    break;
                }
            }

            if (!isValid) {
                return;
            }
            // Gather 16 bytes from buffer.
            int start = ptr;
            int end = ptr+16;
            // The UUID, major and minor follow the prefix back to back: 16 bytes, then 2, then 2,
            // so ptr must point just past the prefix. If fewer bytes remain, copyOfRange pads with
            // zeros instead of throwing.
            byte[] uuidBytes = Arrays.copyOfRange(scanRecord, start, end ); // Jus use java's ByteBuffer builtin.
            ByteBuffer wrappedUuid = ByteBuffer.wrap(uuidBytes);    // Big endian first

            start = end;
            end = start+2;
            byte[] majorBytes = Arrays.copyOfRange(scanRecord, start, end ); // Jus use java's ByteBuffer builtin.
            ByteBuffer wrappedMajor = ByteBuffer.wrap(majorBytes);

            start = end;
            end = start+2;
            byte[] minorBytes = Arrays.copyOfRange(scanRecord, start, end); // Jus use java's ByteBuffer builtin.
            ByteBuffer wrappedMinor = ByteBuffer.wrap(minorBytes);

            // ByteBuffer reads big-endian by default, so the first getLong is the most significant
            // half of the UUID as transmitted.
            UUID uuid = new UUID(wrappedUuid.getLong(), wrappedUuid.getLong());
            System.out.println("Beacon found with UUID " + uuid.toString());
            // figure out what beacon it is.

            String name = device.getName();
            boolean found = false;

            // .. Parse majorBytes +minorbytes into a number rather than stupid 2 bytes.
            int majorId = ( (int)wrappedMajor.getShort() )& 0xFFFF;
            int minorId = ( (int)wrappedMinor.getShort() ) & 0xFFFF;

            Beacon beacon = null;

            // Look up outside the sync block; only the insertion below is synchronized.
            if (beaconMap.containsKey(""+uuid+"|"+majorId+"|"+minorId)) {
                beacon = beaconMap.get(""+uuid+"|"+majorId+"|"+minorId);
                beacon.majorId = majorId;
                beacon.minorId = minorId;
                found = true;
            } else {
                beacon = new Beacon();
                beacon.name = name;
                beacon.uuid = uuid;
                beacon.majorId = majorId;
                beacon.minorId = minorId;
                found = false;
            }


            // Every advertisement adds a sample, including those for beacons already in the map,
            // so the average tracks recent readings.
            beacon.addRssi(rssi, Calendar.getInstance().getTime().getTime());

            beacon.data = scanRecord;
            beacon.timeDiscovered = new Date();

            synchronized (lockKey) {
                if (!found) {
                    beaconMap.put(""+beacon.uuid+"|"+ beacon.majorId+"|"+minorId, beacon);
                    // The list is rebuilt from the map on each new beacon, so any beacons pruned
                    // by findOpenGate come back once another new one appears.
                    sortedList = new ArrayList<>(beaconMap.values());

                }

                // Guards against adding a known beacon twice when it was earlier removed from
                // sortedList but is still in beaconMap.
                if (!sortedList.contains(beacon))
                    sortedList.add(beacon);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null && scanCallback != null)
            bluetoothAdapter.stopLeScan(scanCallback);
        if (beaconUpdateTimer != null)
            beaconUpdateTimer.cancel();
    }

    /**
     * Filters out beacons that have no UUID.
     * @param beaconList Unsorted sourced list.
     * @return The filtered list.
     */
    private List<Beacon> getMatchingLotBeacons(List<Beacon> beaconList) {
        // Holds lockKey while iterating so the scan callback cannot swap or grow sortedList
        // mid-loop.
        synchronized (lockKey) {
            List<Beacon> results = new ArrayList<>();
            for (Beacon l : beaconList) {

                // Filter anything that has no UUID
               if (l.uuid == null)
                   continue;

               results.add(l);
            }

            return results;
        }
    }
    private Beacon getUnauthorizedLots(List<Beacon> beaconList) {
        synchronized (lockKey) {
            for (Beacon beacon : beaconList) {
                // Returns the first gate-information beacon whose major id matches no entry in
                // Lot.lots, or null if none does.
                if (beacon.uuid.toString().toUpperCase().equals(Beacon.GATE_INFORMATION_UUID.toUpperCase())) {
                    int lotNumber = beacon.getLotNumber();
                    boolean lotisValid = false;
                    for (Lot lot : Lot.lots) {
                        if(lot.lotNumber == lotNumber){
                            lotisValid = true;
                        }
                    }
                    if(lotisValid == false){
                        return beacon;
                    }

                }
        }
            return null;
        }



    }



    /**
     * Sorts strongest first, drops beacons averaging below -100, and returns the strongest with a
     * UUID; only when none has one does it fall back to an unmatched-lot gate beacon.
     */
    public Beacon findOpenGate() {
        synchronized (lockKey) {
            // sort descending order based on RSSI value.
            Collections.sort(sortedList, new Comparator<Beacon>() {
                @Override
                public int compare(Beacon o1, Beacon o2) {
                    // Beacons with no recent samples average Integer.MIN_VALUE, so they sort last and
                    // are then removed by the -100 cutoff.
                    if (o1.getAveragedRssi() < o2.getAveragedRssi())
                        return 1;
                    else if (o1.getAveragedRssi() == o2.getAveragedRssi())
                        return 0;
                    else
                        return -1;
                }
            });

            // Indices are pushed in ascending order and popped in descending order, so each removal
            // leaves the remaining indices valid.
            Stack<Integer> removalIndex = new Stack<>();
            // First, collect beacons whose signal is too weak.
            for (int i = 0; i < sortedList.size(); i++) {
                if (sortedList.get(i).getAveragedRssi() < -100) {
                    removalIndex.add(i);
                }
            }
            // Removal Algorithm
            while (!removalIndex.isEmpty()) {
                // The cast selects remove(int index); passing the Integer would call remove(Object)
                // and search for an equal element.
                sortedList.remove((int)removalIndex.pop());
            }

            List<Beacon> filtered = getMatchingLotBeacons(sortedList);
            if (filtered.isEmpty()) {
                Beacon beacon = getUnauthorizedLots(sortedList);
                return beacon;
            }
            else {
                return filtered.get(0);

            }
        }
    }

    public BluetoothScannerService() {


        if (!isScanning) {
            isScanning = true;

            beaconUpdateTimer = new Timer();
            // Runs every 300 ms after a 300 ms delay; the task is set by the instance initializer,
            // which runs before this constructor body, so it is not null here.
            beaconUpdateTimer.scheduleAtFixedRate(beaconUpdateTask, 300, 300);
        }
    }

    {
        // Update the map
        beaconUpdateTask = new TimerTask() {
            @Override
            public void run() {
                // Skips the whole tick, including restarting the scan, until BLUETOOTH_SCAN is
                // granted.
                if (ContextCompat.checkSelfPermission(BluetoothScannerService.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {
                    return;

                }
                Beacon openGate = findOpenGate();
                if (openGate != null && openGate.uuid != null && beaconUuidAndLastSwitchedTime != null) {

                    System.out.println("inside openGate != null");

                    // Compares against the constant as written, which is upper-case, so the
                    // upper-casing makes the match case-insensitive.
                    if(openGate.uuid.toString().toUpperCase().equals(Beacon.GATE_INFORMATION_UUID)) {
                        //get lot number of current open gate
                        int lotNumber = openGate.getLotNumber();
                        // Keyed by major id and UUID only, so all gates of one lot share a single
                        // last-switched time.
                        String thisKey = ""+openGate.majorId+"|"+openGate.uuid; // key for hashmap
                        long lastSwitchedTime;
                        long currentTime;
                        // check if map contains this gate set
                        if(beaconUuidAndLastSwitchedTime.containsKey(thisKey)){
                            lastSwitchedTime = beaconUuidAndLastSwitchedTime.get(thisKey);
                            currentTime = Calendar.getInstance().getTime().getTime();
                        }
                        // record the time of this gate switch
                        beaconUuidAndLastSwitchedTime.put(thisKey, Calendar.getInstance().getTime().getTime());
                        // trigger notification
                        binder.onOpenGateFound(openGate, beaconMap);
                    }
                }
                // Stopping and restarting the LE scan on every tick keeps advertisements arriving
                // for beacons already seen.
                bluetoothAdapter.stopLeScan(scanCallback);
                bluetoothAdapter.startLeScan(scanCallback);
            }
        };
    }

}
