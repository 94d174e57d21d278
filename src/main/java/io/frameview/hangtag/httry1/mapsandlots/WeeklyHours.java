/*
 * Gson-mapped, serializable per-day opening-hours strings for a lot, nested under
 * HoursSchedule.currentHours. Lot.getLotHours maps the seven day fields to the codes Sun through
 * Sat. holidays is not mapped there, so it can only be read through this field.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WeeklyHours implements Serializable {
    @SerializedName( "Monday" )
    public String monday;

    @SerializedName( "Tuesday" )
    public String tuesday;

    @SerializedName( "Wednesday" )
    public String wednesday;

    @SerializedName( "Thursday" )
    public String thursday;

    @SerializedName ( "Friday" )
    public String friday;

    @SerializedName ( "Saturday" )
    public String saturday;

    @SerializedName ( "Sunday" )
    public String sunday;

    @SerializedName ( "Holidays" )
    public String holidays;

    public WeeklyHours(String monday, String tuesday, String wednesday, String thursday, String friday, String saturday, String sunday, String holidays)
    {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
        this.holidays = holidays;
    }

    /**
     * Creates an instance with every day left null, in which case getLotHours returns null for
     * each day code.
     */
    public WeeklyHours() {

    }
}
