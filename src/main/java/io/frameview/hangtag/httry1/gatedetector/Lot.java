/*
 * Holds one lot's fields; the scanner service reads the shared static list and compares a gate
 * beacon's major id with lotNumber, returning that beacon when no lot matches.
 */
package io.frameview.hangtag.httry1.gatedetector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

public class Lot {
    public UUID lotUUID;
    /**
     * Shared by all instances; when empty, no major id can match in the scanner's lot check.
     */
    public static ArrayList<Lot> lots = new ArrayList<>();
    public int lotId;
    /**
     * Matched against a beacon's major id, which is read unsigned from two bytes (0 to 65535).
     */
    public int lotNumber;
    public Calendar startTime;
    public Calendar endTime;
    public String coordLat;
    public String coordLong;
    public boolean isOnLot = false;




    public int startGracePeriod;
    public int endGracePeriod;

    public int branchNumber;
    public Map<Integer, String> gateNumberAndGateKitAssetTags;
}
