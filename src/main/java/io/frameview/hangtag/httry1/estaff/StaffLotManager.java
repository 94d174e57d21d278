/*
 * Keeps one process-wide, in-memory list of staff lots that is filled through addStaffLot, looked
 * up by lot id, and emptied by resetStaffLots.
 */
package io.frameview.hangtag.httry1.estaff;

import java.util.ArrayList;

public class StaffLotManager {

    private static StaffLotManager staffLotsManager = null;
    private ArrayList<StaffLot> staffLots = new ArrayList<StaffLot>();

    private StaffLotManager() {
        // Exists only to defeat instantiation.
    }

    /**
     * Creation is synchronized so concurrent first calls still build only one instance.
     */
    public synchronized static StaffLotManager getInstance() {
        if(staffLotsManager == null) {
            staffLotsManager = new StaffLotManager();
        }

        return staffLotsManager;
    }

    public void addStaffLot(String lotId, int staffZonePosition, String staffZoneLabel, int defaultTimeForHours, int defaultTimeForMins) {
        StaffLot newStaffLot = new StaffLot(lotId, staffZonePosition, staffZoneLabel, defaultTimeForHours, defaultTimeForMins);
        this.staffLots.add(newStaffLot);
    }

    /**
     * The loop does not stop at the first match, so with duplicate ids the lot added last is
     * returned; a null id or an empty list gives null.
     */
    public StaffLot getStaffLot(String lotId) {
        StaffLot workingStaffLot = null;

        if((lotId != null) && (this.staffLots != null) && (this.staffLots.size() > 0)) {
            for (StaffLot sl : this.staffLots) {
                if (sl.lotId.equals(lotId)) {
                    workingStaffLot = sl;
                }
            }
        }

        return workingStaffLot;
    }

    /**
     * Same scan as getStaffLot, but reports whether any lot has the id; a null id gives false.
     */
    public Boolean isStaffLot(String lotId) {
        Boolean goodLot = false;

        if((lotId != null) && (this.staffLots != null) && (this.staffLots.size() > 0)) {
            for (StaffLot sl : this.staffLots) {
                if (sl.lotId.equals(lotId)) {
                    goodLot = true;
                }
            }
        }

        return goodLot;
    }

    public void resetStaffLots() {
        this.staffLots.clear();
    }

}
