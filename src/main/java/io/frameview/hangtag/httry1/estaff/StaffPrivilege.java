/*
 * Holds one staff parking privilege as mapped from JSON by Gson and answers date and time
 * questions about it. Two kinds of time are kept: privilegeStart and privilegeEnd are full
 * date-times bounding the whole privilege, while the per-weekday start and end fields are HH:mm:ss
 * times of day. Today's window is built by picking the current weekday's fields, prefixing today's
 * date, and parsing the result with Joda. Each check compares against a fresh now, so results
 * change over time. The seconds-from-now methods return 0 when a value is missing, and the status
 * checks rely on that.
 */
package io.frameview.hangtag.httry1.estaff;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import com.google.gson.annotations.SerializedName;

public class StaffPrivilege implements Serializable {

    @SerializedName("Privilege")
    public String privilegeId;

    @SerializedName("LotLocationAddressCountry")
    public String lotCountry;

    @SerializedName("LotLocationAddressStateProvince")
    public String lotStateProvince;

    @SerializedName("LotLocationCity")
    public String lotCity;

    @SerializedName("LotLocationAddressStreet1")
    public String lotStreet1;

    @SerializedName("LotLocationAddressStreet2")
    public String lotStreet2;

    @SerializedName("LotLocationName")
    public String lotLocationName;

    @SerializedName("LotName")
    public String lotName;

    @SerializedName("LotNumber")
    public String lotNumber;

    @SerializedName("LotLatitude")
    public double lotLatitude;
    @SerializedName("LotLongitude")
    public double lotLongitude;

    /**
     * Parsed by the ISO parser in beginDateFromNowInSeconds and also by the fixed
     * yyyy-MM-dd'T'HH:mm:ss pattern in getBeginDateString, so only values fitting that pattern
     * work in both.
     */
    @SerializedName("FromLotLocal")
    public String privilegeStart;

    /**
     * A null or empty value means the privilege has no end: endTimeIsOpen reports true and
     * isDateExpired never fires.
     */
    @SerializedName("ToLotLocal")
    public String privilegeEnd;

    @SerializedName("HangTagLotName")
    public String hangTagLotName;
    @SerializedName("HangTagLotNumber")
    public String hangTagLotNumber;

    @SerializedName("FreeParking")
    public Boolean freeParking;

    @SerializedName("Discount")
    public float discount;

    @SerializedName("ZoneId")
    public String zoneId;

    @SerializedName("ZoneDescription")
    public String zoneDescription;

    @SerializedName("EPassName")
    public String ePassName;

    @SerializedName("EPassId")
    public String ePassId;

    /**
     * Each weekday pair holds HH:mm:ss times of day, and null marks that side of the day as unset.
     */
    @SerializedName("StartTimeMonday")
    public String startTimeMonday;

    @SerializedName("EndTimeMonday")
    public String endTimeMonday;

    @SerializedName("StartTimeTuesday")
    public String startTimeTuesday;

    @SerializedName("EndTimeTuesday")
    public String endTimeTuesday;

    @SerializedName("StartTimeWednesday")
    public String startTimeWednesday;

    @SerializedName("EndTimeWednesday")
    public String endTimeWednesday;

    @SerializedName("StartTimeThursday")
    public String startTimeThursday;

    @SerializedName("EndTimeThursday")
    public String endTimeThursday;

    @SerializedName("StartTimeFriday")
    public String startTimeFriday;

    @SerializedName("EndTimeFriday")
    public String endTimeFriday;

    @SerializedName("StartTimeSaturday")
    public String startTimeSaturday;

    @SerializedName("EndTimeSaturday")
    public String endTimeSaturday;

    @SerializedName("StartTimeSunday")
    public String startTimeSunday;

    @SerializedName("EndTimeSunday")
    public String endTimeSunday;

    @SerializedName("Strict")
    private Boolean strict;

    @SerializedName("FixedTime")
    public Boolean fixedTime;

    /**
     * Kept as strings; getFixedHours and getFixedMinutes turn them into ints and fall back to 0.
     */
    @SerializedName("FixedTimeHours")
    public String fixedTimeHours;

    @SerializedName("FixedTimeMinutes")
    public String fixedTimeMinutes;

    private Boolean areSameDay(String fromTime, String toTime) {
        Boolean sameDay = false;

        // A null or unparsable value yields an empty day, which compares unequal to the day of any
        // value that parses.
        String fromDay = getDay(fromTime);
        String toDay = getDay(toTime);

        if(fromDay.equals(toDay)) {
            sameDay = true;
        }

        return sameDay;
    }

    private String getDay(String time) {
        String day = "";

        // isValidDay parses first, so a bad string returns "" here instead of throwing below.
        if(time != null && isValidDay(time)) {
            DateTime dt = DateTimeFormat.forPattern("HH:mm:ss").withLocale(Locale.US).parseDateTime(time);

            // The pattern has no date fields, so the printed day-of-month comes from the parser's
            // default date and not from the input.
            day = DateTimeFormat.forPattern("dd").print(dt);
        }

        return day;
    }

    private String getTime(String time) {
        String stringTime = "";

        if(time != null && isValidTime(time)) {
            DateTime dt = DateTimeFormat.forPattern("HH:mm:ss").withLocale(Locale.US).parseDateTime(time);

            // For example "17:30:00" prints as "05:30 PM"; the AM/PM text follows the JVM default
            // locale because this printer sets none.
            stringTime = DateTimeFormat.forPattern("hh:mm a").print(dt);
        }

        return stringTime;
    }

    private String getTimeRangeString(String fromTime, String toTime) {
        String timeString = "";

        // A null or empty start gives "" whatever the end is.
        if(fromTime != null && !fromTime.equals("")) {
            String fromString = getTime(fromTime);
            String toString = "";
            if(toTime != null && !toTime.equals("")) {
                toString = getTime(toTime);
            }

            // When the days differ, the start gets a star and a second line notes the previous
            // day. For example, start "08:00:00" with end "" gives a parsed day against "", so the
            // starred form is used.
            if (areSameDay(fromTime, toTime)) {
                timeString = fromString + " - " + toString;
            } else {
                timeString = fromString + "* - " + toString + "\n" + "* previous day";
            }
        }

        return timeString;
    }

    /**
     * True only when the string parses as HH:mm:ss; the parse exception is swallowed so callers
     * can test instead of catching.
     */
    private boolean isValidDay(String time) {
        boolean valid = false;

        try {
            DateTime dt = DateTimeFormat.forPattern("HH:mm:ss").withLocale(Locale.US).parseDateTime(time);
            valid = true;
        } catch (Exception e){

        }

        return valid;
    }

    private boolean isValidTime(String time) {
        boolean valid = false;

        try {
            DateTime dt = DateTimeFormat.forPattern("HH:mm:ss").withLocale(Locale.US).parseDateTime(time);
            valid = true;
        } catch (Exception e){

        }

        return valid;
    }

    /**
     * Parses today's date plus today's weekday start time; returns null when that start is null,
     * so the seconds methods see 0. A malformed value makes the ISO parse throw, and nothing here
     * catches it.
     */
    private DateTime lotLocalFromAsDateTime() {
        DateTime lotFrom = null;

        String fromString = getLotLocalFrom();
        if(fromString != null && !fromString.equals("")) {
            lotFrom = ISODateTimeFormat.dateTimeParser().parseDateTime(fromString);
        }

        return lotFrom;
    }

    private DateTime lotLocalToAsDateTime() {
        DateTime lotTo = null;

        String toString = getLotLocalTo();
        if(toString != null && !toString.equals("")) {
            lotTo = ISODateTimeFormat.dateTimeParser().parseDateTime(toString);
        }

        return lotTo;
    }

    /**
     * Null or empty input gives null; anything else must be ISO-parsable or the parse throws.
     */
    private DateTime privilegeStartOrEndAsDateTime(String startOrEnd) {
        DateTime setDateTime = null;

        String dateString = startOrEnd;
        if(dateString != null && !dateString.equals("")) {
            setDateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(dateString);
        }

        return setDateTime;
    }

    /**
     * Negative once the privilege start has passed and positive while it lies ahead. A missing
     * start gives 0, which isDateActive treats as not started because it needs a strictly negative
     * value.
     */
    public long beginDateFromNowInSeconds() {
        DateTime now = new DateTime();
        DateTime startDate = this.privilegeStartOrEndAsDateTime(this.privilegeStart);

        long start = 0;
        if(startDate != null) {
            start = Seconds.secondsBetween(now, startDate).getSeconds();
        }

        return start;
    }

    /**
     * Seconds from now to today's start time; if today's start was an hour ago, this is about
     * -3600.
     */
    public long beginTimeTodayFromNowInSeconds() {
        DateTime now = new DateTime();
        long secondsFromNow = 0;

        DateTime dtFrom = this.lotLocalFromAsDateTime();

        if(dtFrom != null) {
            secondsFromNow = Seconds.secondsBetween(now, dtFrom).getSeconds();
        }

        return secondsFromNow;
    }

    /**
     * Measures against the full privilegeEnd date-time, not today's hours; positive while it lies
     * ahead and 0 when no end is set.
     */
    public long endDateTodayFromNowInSeconds() {
        DateTime now = new DateTime();
        long end = 0;
        if(this.privilegeStartOrEndAsDateTime(this.privilegeEnd) != null) {
            end = Seconds.secondsBetween(now, this.privilegeStartOrEndAsDateTime(this.privilegeEnd)).getSeconds();
        }

        return end;
    }

    public Boolean endTimeIsOpen() {
        Boolean open = false;

        if(this.privilegeEnd == null || this.privilegeEnd.equals("")) {
            open = true;
        }

        return open;
    }

    /**
     * Seconds from now to today's end time, or 0 when today's end is null; positive while today's
     * window is still open.
     */
    public long endTimeTodayFromNowInSeconds() {
        DateTime now = new DateTime();
        long secondsFromNow = 0;

        DateTime dtTo = this.lotLocalToAsDateTime();

        if(dtTo != null) {
            secondsFromNow = Seconds.secondsBetween(now, lotLocalToAsDateTime()).getSeconds();
        }

        return secondsFromNow;
    }

    /**
     * This strict pattern rejects an offset or fractional seconds, which make parseDateTime throw.
     * The output is a two-digit day, a US month abbreviation and a four-digit year.
     */
    public String getBeginDateString() {
        String dateString = "";

        if(privilegeStart != null && !privilegeStart.equals("")) {
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.US).parseDateTime(this.privilegeStart);

            dateString = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.US).print(dt);
        }

        return dateString;
    }

    /**
     * Same parsing and format as getBeginDateString, applied to privilegeEnd; an open end gives
     * "".
     */
    public String getEndDateString() {
        String dateString = "";

        if(privilegeEnd != null && !privilegeEnd.equals("")) {
            DateTime dt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.US).parseDateTime(this.privilegeEnd);

            dateString = DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.US).print(dt);
        }

        return dateString;
    }

    public String getEpassId() {return this.ePassId;}

    /**
     * Integer.parseInt throws on null, blank or non-numeric text such as "1.5", and each of those
     * cases falls back to 0.
     */
    public int getFixedHours() {
        int hours = 0;

        try {
            hours = Integer.parseInt(fixedTimeHours);
        } catch (Exception e) {

        }

        return hours;
    }

    public int getFixedMinutes() {
        int mins = 0;

        try {
            mins = Integer.parseInt(fixedTimeMinutes);
        } catch (Exception e) {

        }

        return mins;
    }

    /**
     * Accepts full or three-letter English day names in title case only; any other name gives
     * null. Null is also returned when either time for that day is null, whereas an empty start
     * gives "". A null day throws from the switch.
     */
    public String getHoursForDayForLot(String day) {
        String timeString = null;

        switch (day) {
            case "Monday":
            case "Mon":
                if(startTimeMonday != null && endTimeMonday != null) {
                    timeString = getTimeRangeString(startTimeMonday, endTimeMonday);
                }
                break;
            case "Tuesday":
            case "Tue":
                if(startTimeTuesday != null && endTimeTuesday != null) {
                    timeString = getTimeRangeString(startTimeTuesday, endTimeTuesday);
                }
                break;
            case "Wednesday":
            case "Wed":
                if(startTimeWednesday != null && endTimeWednesday != null) {
                    timeString = getTimeRangeString(startTimeWednesday, endTimeWednesday);
                }
                break;
            case "Thursday":
            case "Thu":
                if(startTimeThursday != null && endTimeThursday != null) {
                    timeString = getTimeRangeString(startTimeThursday, endTimeThursday);
                }
                break;
            case "Friday":
            case "Fri":
                if(startTimeFriday != null && endTimeFriday != null) {
                    timeString = getTimeRangeString(startTimeFriday, endTimeFriday);
                }
                break;
            case "Saturday":
            case "Sat":
                if(startTimeSaturday != null && endTimeSaturday != null) {
                    timeString = getTimeRangeString(startTimeSaturday, endTimeSaturday);
                }
                break;
            case "Sunday":
            case "Sun":
                if(startTimeSunday != null && endTimeSunday != null) {
                    timeString = getTimeRangeString(startTimeSunday, endTimeSunday);
                }
                break;
        }

        return timeString;
    }

    /**
     * Picks today's weekday in US English, using the JVM default time zone, and returns that day's
     * start time with today's date prefixed, or "" if that day's start is null.
     */
    public String getLotLocalFrom() {
        String from = "";

        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", Locale.US);
        // Keeps the value to the three-letter keys the switch matches.
        String day = dateFormat.format(new Date()).substring(0, 3);

        switch (day) {
            case "Mon":
                from = lotLocalToFormattedForMapSession(startTimeMonday);
                break;
            case "Tue":
                from = lotLocalToFormattedForMapSession(startTimeTuesday);
                break;
            case "Wed":
                from = lotLocalToFormattedForMapSession(startTimeWednesday);
                break;
            case "Thu":
                from = lotLocalToFormattedForMapSession(startTimeThursday);
                break;
            case "Fri":
                from = lotLocalToFormattedForMapSession(startTimeFriday);
                break;
            case "Sat":
                from = lotLocalToFormattedForMapSession(startTimeSaturday);
                break;
            case "Sun":
                from = lotLocalToFormattedForMapSession(startTimeSunday);
                break;
        }

        return from;
    }

    /**
     * Mirrors getLotLocalFrom but uses each day's end time.
     */
    public String getLotLocalTo() {
        String to = "";

        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", Locale.US);
        String day = dateFormat.format(new Date()).substring(0, 3);

        switch (day) {
            case "Mon":
                to = lotLocalToFormattedForMapSession(endTimeMonday);
                break;
            case "Tue":
                to = lotLocalToFormattedForMapSession(endTimeTuesday);
                break;
            case "Wed":
                to = lotLocalToFormattedForMapSession(endTimeWednesday);
                break;
            case "Thu":
                to = lotLocalToFormattedForMapSession(endTimeThursday);
                break;
            case "Fri":
                to = lotLocalToFormattedForMapSession(endTimeFriday);
                break;
            case "Sat":
                to = lotLocalToFormattedForMapSession(endTimeSaturday);
                break;
            case "Sun":
                to = lotLocalToFormattedForMapSession(endTimeSunday);
                break;
        }

        return to;
    }

    /**
     * Needs the overall date range to be active and now to lie strictly inside today's window,
     * with today's start already past (negative) and today's end still ahead (positive). If
     * today's times are unset, both offsets are 0, so the result is false.
     */
    public Boolean isActiveForToday() {
        Boolean activeForToday = false;

        if(isDateActive() && beginTimeTodayFromNowInSeconds() < 0 && endTimeTodayFromNowInSeconds() > 0) {
            activeForToday = true;
        }

        return activeForToday;
    }

    /**
     * The start must be strictly in the past, and the end must be either absent or still ahead.
     * With no privilegeStart the start offset is 0, so the privilege never counts as active.
     */
    public Boolean isDateActive() {
        Boolean active = false;

        if(beginDateFromNowInSeconds() < 0 && (endTimeIsOpen() || endDateTodayFromNowInSeconds() > 0)) {
            active = true;
        }

        return active;
    }

    /**
     * Only a set end that has already passed counts as expired. An open end never expires, and an
     * end exactly now (0 seconds) is not yet expired.
     */
    public Boolean isDateExpired() {
        Boolean expired = false;

        if(!endTimeIsOpen() && endDateTodayFromNowInSeconds() < 0) {
            expired = true;
        }

        return expired;
    }

    /**
     * Looks only at today's window and ignores the date range: true before today's start or after
     * today's end. When today's times are unset, both offsets are 0, so this is false.
     */
    public Boolean isExpired() {
        Boolean expired = false;

        if(beginTimeTodayFromNowInSeconds() > 0 || endTimeTodayFromNowInSeconds() < 0) {
            expired = true;
        }

        return expired;
    }

    public boolean isStaffPrivilege() {
        // A null fixedTime counts as false.
        if(Boolean.TRUE.equals(fixedTime)){
            return true;
        }
        else{
            return false;
        }
    }

    // Prefixes today's date to a time-of-day string.
    public String lotLocalToFormattedForMapSession(String dateString) {
        // Null gives "", so callers see an empty string only for an unset day; any other value,
        // even an empty one, gets the date prefix, taken in the JVM default time zone.
        String formattedString = "";

        if(dateString != null) {
            Date date = new Date();
            final String regex = "yyyy-MM-dd'T'";
            final SimpleDateFormat format = new SimpleDateFormat(regex, Locale.US);
            formattedString = format.format(date) + dateString;
        }

        return formattedString;
    }

}
