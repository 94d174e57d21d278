/*
 * Mutable holder for one staff lot: its id, a zone position and label, and a default duration
 * split into hours and minutes, all public and set together by the constructor.
 */
package io.frameview.hangtag.httry1.estaff;

public class StaffLot {

    public String lotId;
    public int staffZonePosition;
    public String staffZoneLabel;
    public int defaultTimeForHours;
    public int defaultTimeForMins;

    public StaffLot(String lotId, int staffZonePosition, String staffZoneLabel, int defaultTimeForHours, int defaultTimeForMins) {
        this.lotId = lotId;
        this.staffZonePosition = staffZonePosition;
        this.staffZoneLabel = staffZoneLabel;
        this.defaultTimeForHours = defaultTimeForHours;
        this.defaultTimeForMins = defaultTimeForMins;
    }
}
