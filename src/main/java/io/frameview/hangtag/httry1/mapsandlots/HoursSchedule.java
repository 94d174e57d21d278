package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;
import java.util.List;

/**
 * Current weekly hours plus free-text next and exception hours; any field may be null.
 */
public class HoursSchedule implements Serializable {

    @A3.c_2 ("CurrentHours")
    public WeeklyHours currentHours;

    @A3.c_2 ("NextHours")
    public String nextHours;

    @A3.c_2 ( "ExceptionHours" )
    public List<String> exceptionHours;

    public HoursSchedule(WeeklyHours currentHours, String nextHours, List<String> exceptionHours)
    {
        this.currentHours = currentHours;
        this.nextHours = nextHours;
        this.exceptionHours = exceptionHours;
    }
}
