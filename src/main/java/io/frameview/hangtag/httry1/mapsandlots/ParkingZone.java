/*
 * Serializable value for one parking zone, holding its id, description, barrier flag and public
 * flag, filled either by Gson from JSON or by the constructors.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * JSON fields map through SerializedName, so renaming a Java field keeps its key.
 */
public class ParkingZone implements Serializable {

    @SerializedName("ZoneId")
    public String zoneId;
    @SerializedName("Description")
    public String description;

    @SerializedName("Barrier")
    public Boolean barrier;



    @SerializedName("Public")
    public Boolean publicZone;

    /**
     * Leaves publicZone null.
     */
    public ParkingZone (String zone_id, String description, Boolean barrier) {
        this.zoneId = zone_id;
        this.description = description;
        this.barrier = barrier;
    }

    /**
     * Defaults barrier to false and leaves publicZone null, so a caller cannot tell an unknown
     * barrier from no barrier.
     */
    public ParkingZone (String zone_id, String description) {
        this.zoneId = zone_id;
        this.description = description;
        this.barrier = false;
    }

    /**
     * The only constructor that sets all four fields.
     */
    public ParkingZone (String zone_id, String description, Boolean barrier, Boolean publicZone) {
        this.zoneId = zone_id;
        this.description = description;
        this.barrier = barrier;
        this.publicZone = publicZone;
    }
}
