/*
 * Gson-mapped, serializable hours block for a lot. CurrentHours nests a per-day WeeklyHours
 * schedule, while NextHours and ExceptionHours stay raw strings. Lot.getLotHours reads only
 * currentHours and returns an empty string when it is absent.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HoursSchedule implements Serializable {

    @SerializedName ("CurrentHours")
    public WeeklyHours currentHours;

    @SerializedName ("NextHours")
    public String nextHours;

    @SerializedName ( "ExceptionHours" )
    public List<String> exceptionHours;

    public HoursSchedule(WeeklyHours currentHours, String nextHours, List<String> exceptionHours)
    {
        this.currentHours = currentHours;
        this.nextHours = nextHours;
        this.exceptionHours = exceptionHours;
    }
}
