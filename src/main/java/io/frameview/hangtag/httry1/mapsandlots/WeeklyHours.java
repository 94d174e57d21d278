package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;

/**
 * Opening hours as display strings, one per day plus holidays; any day may be null.
 */
public class WeeklyHours implements Serializable {
    @A3.c_2( "Monday" )
    public String monday;

    @A3.c_2( "Tuesday" )
    public String tuesday;

    @A3.c_2( "Wednesday" )
    public String wednesday;

    @A3.c_2( "Thursday" )
    public String thursday;

    @A3.c_2 ( "Friday" )
    public String friday;

    @A3.c_2 ( "Saturday" )
    public String saturday;

    @A3.c_2 ( "Sunday" )
    public String sunday;

    @A3.c_2 ( "Holidays" )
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

    public WeeklyHours() {

    }
}
