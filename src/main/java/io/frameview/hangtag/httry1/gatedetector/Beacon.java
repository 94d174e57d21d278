package io.frameview.hangtag.httry1.gatedetector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Stack;
import java.util.UUID;

/**
 * Defines a bluetooth device and other info.
 */
public class Beacon {
    /**
     * Identifies a beacon as a no lot.
     */
    public static final int UNKNOWN_BEACON_IDENTIFIER = -1;

    /**
     * Identifies a beacon as an entry point at a lot.
     */
    public static final int ENTRY_BEACON_IDENTIFIER = 1;

    /**
     * Identifies a beacon as an entry validator at a lot..
     */
    public static final int ENTRY_VALIDATOR_IDENTIFIER = 2;



    /**
     * Identifies a beacon as an exit point at a lot..
     */
    public static final int EXIT_BEACON_IDENTIFIER = 3;

    /**
     * Identifies a beacon as an exit validator at a lot..
     */
    public static final int EXIT_VALIDATOR_IDENTIFIER = 4;

    /**
     * Global UUID that identifies hangtag beacon.
     */
    public static final String GATE_INFORMATION_UUID = "1FB89B2C-7247-4278-B163-03217D55E98A";

    public String name;
    public UUID uuid;

    // Parsed from data
    public int majorId; // = Lot Number
    public int minorId; // = Gate Number

    public int lastRssi;

    // Recent RSSI values and the times they were received.
    final Object lock = new Object();
    public ArrayList<Long> previousRssiTimes = new ArrayList<>();
    public ArrayList<Integer> previousRssis = new ArrayList<>();

    // Last time we discovered this beacon.
    public Date timeDiscovered;

    // Lot information can be read off of the raw scanned data. (scanRecord byte array)
    public byte[] data;


    /**
     * Registers a signal from a given beacon for average calculation.
     * Signals older than 4 seconds are dropped.
     *
     * @param rssi
     */
    public void addRssi(int rssi, Long timeDiscovered) {
        // Both lists are changed together under lock so index i in each always refers to the same
        // sample.
        synchronized (lock) {
            // Add RSSI and time this found.
            previousRssiTimes.add(timeDiscovered);
            previousRssis.add(rssi);

            // Keep at most 100 entries.
            if (previousRssis.size() > 100) {
                previousRssis.remove(0);
                previousRssiTimes.remove(0);
            }

            // Time based filtering.
            Stack<Integer> removalIndex = new Stack<>();
            long currently = Calendar.getInstance().getTime().getTime();
            for (int i = 0; i < previousRssis.size(); i++) {
                // A sample is dropped once it is more than 4000 ms older than now, e.g. one
                // stamped at t=1000 goes when now exceeds 5000.
                if (previousRssiTimes.get(i) + 4000L < currently) {
                    removalIndex.add(i);
                }
            }

            // Popping from the stack removes the highest index first, so earlier indices stay
            // correct.
            while (!removalIndex.isEmpty()) {
                int index = removalIndex.pop();
                // index is an int, so this is remove by position, not by value.
                previousRssis.remove(index);
                previousRssiTimes.remove(index);
            }
        }
    }

    public int getAveragedRssi() {
        synchronized (lock) {
            // Calculate the average of all matching RSSIs.
            // Time based filtering.
            Stack<Integer> removalIndex = new Stack<>();
            long currently = Calendar.getInstance().getTime().getTime();
            for (int i = 0; i < previousRssis.size(); i++) {
                if (previousRssiTimes.get(i) + 4000L < currently) {
                    removalIndex.add(i);
                }
            }

            while (!removalIndex.isEmpty()) {
                int index = removalIndex.pop();
                previousRssis.remove(index);
                previousRssiTimes.remove(index);
            }

            // Averages.
            int avg = 0;

            for (Integer p : previousRssis) {
                avg += p.intValue();
            }

            // An empty history gives Integer.MIN_VALUE rather than dividing by zero, which callers
            // treat as weakest.
            if (previousRssis.size() == 0)
                return Integer.MIN_VALUE;

            // Integer division truncates toward zero, e.g. samples -70 and -71 give -70.
            return (avg / (previousRssis.size()));

        }
    }

    /**
     * Gets the gate number.
     * @return gate number of this beacon
     */
    public int getGateNumber() {
        return minorId;
    }

    /**
     * Gets the lot number.
     * @return lot number of this beacon.
     */
    public int getLotNumber() {
        return majorId;
    }

    @Override
    public String toString() {
        // Calls getAveragedRssi, so printing a beacon also prunes its stale samples.
        return "" + uuid + "|" + majorId + "|" + minorId + "|" + getAveragedRssi();
    }
}
