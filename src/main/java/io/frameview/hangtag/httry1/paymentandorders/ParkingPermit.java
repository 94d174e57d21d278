/*
 * Describes one parking permit received as Gson-mapped JSON and turns its raw fields into display
 * text and time values. It keeps two kinds of timestamp. lotLocalFrom and lotLocalTo are parsed
 * with the offset-free pattern yyyy-MM-dd'T'HH:mm:ss for receipts, start and end labels and
 * notification times, while fromDate and toDate carry a zone offset and drive the expiry and
 * countdown checks. Every parsing method first returns an empty, zero, null or false result when
 * its source string is null or empty. The cost getters read the optional CostBreakdown, and
 * getPosition lets the map clustering library place the permit.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class ParkingPermit implements Serializable, ClusterItem {
    @SerializedName("PermissionId")
    public String permissionId;

    @SerializedName("LotNumber")
    public String lotId;

    @SerializedName("LotName")
    public String lotName;

    @SerializedName("ZoneDescription")
    public String zoneDescription;

    /**
     * Carries a zone offset and is parsed with yyyy-MM-dd'T'HH:mm:ssZ; isExpired reads it, and
     * toDate also overrides the end instant in timeFromNowInMs.
     */
    @SerializedName("From")
    public String fromDate;

    @SerializedName("To")
    public String toDate;

    @SerializedName("LicensePlate")
    public String licensePlate;

    /**
     * Wall-clock time at the lot with no offset. Joda parses it into the device's default zone,
     * and the display methods print it back in that same zone, so the printed fields match the
     * string.
     */
    @SerializedName("LotLocalFrom")
    public String lotLocalFrom;

    @SerializedName("LotLocalTo")
    public String lotLocalTo;

    @SerializedName("LicensePlateStateProvince")
    public String stateProv;

    @SerializedName("HangTagLotName")
    public String hangTagLotName;

    @SerializedName("ZoneId")
    public String zoneId;

    @SerializedName("PurchaseNumber")
    public String purchaseNumber;

    @SerializedName("TotalCost")
    public double totalCost;

    @SerializedName("MaskedCardNumber")
    public String maskedCardNumber;

    @SerializedName("CardType")
    public String cardType;

    @SerializedName("TimeZoneName")
    public String timeZoneName;

    @SerializedName("Strict")
    public Boolean strict;

    // Geolocation Pieces
    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

    //the cost breakdown elements
    @SerializedName("Cost")
    public CostBreakdown cost;

    // placeholder duration (in minutes)
    public double duration;

    public String getPermissionId() {
        return permissionId;
    }

    /**
     * The cost getters return 0 when no CostBreakdown is attached, as after the full constructor.
     */
    public double getBaseRate() {
        if (cost != null) {
            return cost.baseRate;
        } else {
            return 0;
        }
    }

    /**
     * Always 0; no tax value is read from the permit.
     */
    public double getTaxes() {
        return 0;
    }
    public double getFees() {
        if (cost != null) {
            return cost.fee;
        } else {
            return 0;
        }
    }
    public double getDiscounts() {
        if (cost != null) {
            return cost.discount;
        } else {
            return 0;
        }
    }

    public double getDurationInMinutes() {
        return duration;
    }

    /**
     * Builds the card type, then two spaces, then "* " and the last four characters when the mask
     * is longer than four, or else the whole mask. For example, type VISA with a 16-character mask
     * ending 1234 gives "VISA  * 1234". maskedCardNumber must be non-null because its length is
     * read first, while a null cardType is simply left out.
     */
    public String getMaskedCreditCardForDisplay() {
        String maskedCardForDisplay = "";
        int length = maskedCardNumber.length();
        if (cardType != null) {
            maskedCardForDisplay += cardType;
        }
        if (length > 4) {
            maskedCardForDisplay += "  * " + maskedCardNumber.substring(length - 4);
        } else {
            maskedCardForDisplay += "  " + maskedCardNumber;
        }
        return maskedCardForDisplay;
    }

    /**
     * Same layout as getMaskedCreditCardForDisplay, but the type is shortened by exact,
     * case-sensitive match: AMERICAN EXPRESS becomes AE, and MASTERCARD or MASTER CARD becomes MC,
     * so an AMERICAN EXPRESS card ending 0005 shows "AE  * 0005".
     */
    public String getMaskedCreditCardForDisplayWithShortName() {
        String maskedCardForDisplay = "";
        int length = maskedCardNumber.length();
        if (cardType != null) {
            if (cardType.equals("AMERICAN EXPRESS")) {
                maskedCardForDisplay += "AE";
            } else if (cardType.equals("MASTERCARD") || cardType.equals("MASTER CARD")) {
                maskedCardForDisplay += "MC";
            } else {
                maskedCardForDisplay += cardType;
            }
        }
        if (length > 4) {
            maskedCardForDisplay += "  * " + maskedCardNumber.substring(length - 4);
        } else {
            maskedCardForDisplay += "  " + maskedCardNumber;
        }
        return maskedCardForDisplay;
    }

    /**
     * Joins plate and state with a dash, such as "ABC 123 - CA"; string concatenation prints a
     * null part as the text null.
     */
    public String getLicensePlateForDisplay() {
        return licensePlate + " - " + stateProv;
    }

    /**
     * Returns hangTagLotName, not lotName, as getLotName also does.
     */
    public String getNameForReceipt() {
        return hangTagLotName;
    }

    /**
     * Elapsed time from the lot-local start to the end. Duration.toPeriod fills only hours and
     * smaller fields, so days stay zero and are left out while hours can pass 24. printZeroAlways
     * keeps hours and minutes even at zero, and minutes get two digits. For 09:00 to 11:05 the
     * result is "2h : 05m", and 26 hours 30 minutes prints "26h : 30m"; seconds are dropped.
     */
    public String getDurationStringForReceipt() {
        String duration = "";

        if (lotLocalFrom == null || lotLocalTo == null || lotLocalFrom.equals("") || lotLocalTo.equals("")) {
            return duration;
        }

        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime fromTime = formatter.parseDateTime(lotLocalFrom);
        DateTime toTime = formatter.parseDateTime(lotLocalTo);
        Duration elapsed = new Duration(fromTime, toTime);


        duration = new PeriodFormatterBuilder()
                .appendDays().appendSuffix("d : ").printZeroAlways().appendHours()
                .appendSuffix("h : ").minimumPrintedDigits(2).appendMinutes()
                .appendSuffix("m").toFormatter().print(elapsed.toPeriod());

        return duration;
    }

    /**
     * Prints the lot-local start as a three-letter month and two-digit day in US English.
     */
    public String getStartDateString() {
        String startTime = "";

        if (lotLocalFrom == null || lotLocalFrom.equals("")) {
            return startTime;
        }

        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime localFrom = formatter.parseDateTime(lotLocalFrom);
        startTime = DateTimeFormat
                .forPattern("MMM dd")
                .withLocale(Locale.US)
                .print(localFrom);

        return startTime;
    }

    /**
     * Same as getStartDateString with a comma and four-digit year added.
     */
    public String getStartDateStringWithYear() {
        String startTime = "";

        if (lotLocalFrom == null || lotLocalFrom.equals("")) {
            return startTime;
        }

        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime localFrom = formatter.parseDateTime(lotLocalFrom);
        startTime = DateTimeFormat
                .forPattern("MMM dd, yyyy")
                .withLocale(Locale.US)
                .print(localFrom);

        return startTime;
    }

    /**
     * Start as month, day, 12-hour time and AM/PM marker. Unlike the date-only methods, the output
     * formatter sets no locale, so month and marker text follow the device's default locale. A
     * 14:05 start shows its time as "02:05 PM".
     */
    public String getStartTimeString() {
        String startTime = "";
        if (lotLocalFrom == null || lotLocalFrom.equals("")) {
            return startTime;
        }

        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime localFrom = formatter.parseDateTime(lotLocalFrom);
        startTime = DateTimeFormat
                .forPattern("MMM dd', 'hh:mm' 'a")
                .print(localFrom);

        return startTime;
    }

    /**
     * End-time counterpart of getStartTimeString, with the same default-locale output.
     */
    public String getEndTimeString() {
        String endTime = "";
        if (lotLocalTo == null || lotLocalTo.equals("")) {
            return endTime;
        }

        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime localTo = formatter.parseDateTime(lotLocalTo);
        endTime = DateTimeFormat
                .forPattern("MMM dd', 'hh:mm' 'a")
                .print(localTo);

        return endTime;
    }

    /**
     * Milliseconds from now until the permit ends, negative once the end has passed. The lot-local
     * end is parsed first and also gates the call; when toDate is present, its offset-bearing
     * value replaces it, so the absolute instant wins. An end 30 minutes ahead gives about
     * 1,800,000.
     */
    public long timeFromNowInMs() {
        if (lotLocalTo == null || lotLocalTo.equals("")) {
            return 0;
        }

        DateTime now = DateTime.now();
        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);
        DateTime localTo = formatter.parseDateTime(lotLocalTo);
        if (toDate != null && !toDate.equals("")) {
            localTo = DateTimeFormat
                    .forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    .withLocale(Locale.US)
                    .parseDateTime(toDate);
        }
        return localTo.getMillis() - now.getMillis();
    }

    /**
     * Whole minutes left, truncated toward zero by integer division: 150,000 ms gives 150 s and 2
     * minutes, and -90,000 ms gives -1.
     */
    public long timeFromNowinMins() {
        long msFromNow = timeFromNowInMs();
        if (msFromNow != 0) {
            long secFromNow = msFromNow / 1000;
            long minFromNow = secFromNow / 60;
            return minFromNow;
        } else {
            return 0;
        }
    }

    /**
     * End as 12-hour hh:mm plus an AM/PM marker in the default locale, such as "08:00 PM" for
     * 20:00.
     */
    public String getEndTimeForNotification() {
        String endTimeForNotification = "";
        if (lotLocalTo == null || lotLocalTo.equals("")) {
            return endTimeForNotification;
        }
        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime localTo = formatter.parseDateTime(lotLocalTo);
        endTimeForNotification = DateTimeFormat
                .forPattern("hh:mm a")
                .print(localTo);

        return endTimeForNotification;
    }

    /**
     * Gets the 24-hour end hour by printing with pattern HH and parsing the digits, so a 20:45 end
     * gives 20. A missing end returns 0, the same as a midnight end.
     */
    public int getEndTimeHourForNotification() {
        int hours = 0;
        if (lotLocalTo != null && !lotLocalTo.equals("")) {
            DateTimeFormatter parser = DateTimeFormat
                    .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .withLocale(Locale.US);

            DateTime localTime = parser.parseDateTime(lotLocalTo);
            hours = Integer.parseInt(DateTimeFormat
                    .forPattern("HH")
                    .print(localTime));
        }
        System.out.println("hour is " + String.valueOf(hours));
        return hours;
    }

    /**
     * Minute of the end time through the mm pattern, 45 for a 20:45 end, and 0 when the end is
     * missing.
     */
    public int getEndTimeMinuteForNotification() {
        int mins = 0;
        if (lotLocalTo == null || lotLocalTo.equals("")) {
            return mins;
        }
        DateTimeFormatter parser = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withLocale(Locale.US);

        DateTime localTime = parser.parseDateTime(lotLocalTo);
        mins = Integer.parseInt(DateTimeFormat
                .forPattern("mm")
                .print(localTime));
        return mins;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public double getTotalAmount() {
        return totalCost;
    }

    /**
     * Lot-local start as a DateTime in the device's default zone, or null when missing.
     */
    public DateTime getFromAsDateTime() {
        DateTime fromDate = null;
        if (lotLocalFrom != null && !lotLocalFrom.equals("")) {
            DateTimeFormatter formatter = DateTimeFormat
                    .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .withLocale(Locale.US);
            fromDate = formatter.parseDateTime(lotLocalFrom);
        }
        return fromDate;
    }

    public DateTime getToAsDateTime() {
        DateTime toDate = null;
        if (lotLocalTo != null && !lotLocalTo.equals("")) {
            DateTimeFormatter formatter = DateTimeFormat
                    .forPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .withLocale(Locale.US);
            toDate = formatter.parseDateTime(lotLocalTo);
        }
        return toDate;
    }

    /**
     * True only when the current UTC instant is strictly after toDate. fromDate and toDate must
     * both be non-empty, or the result is false; fromDate is parsed but only toDate decides. Text
     * that doesn't match yyyy-MM-dd'T'HH:mm:ssZ makes Joda throw IllegalArgumentException.
     */
    public Boolean isExpired() {
        Boolean isExpired = false;
        DateTime now = new DateTime().withZone(DateTimeZone.UTC);
        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .withLocale(Locale.US);
        formatter.print(now);

        if ((fromDate == null) || (toDate == null)) {
            return false;
        }

        if (fromDate.equals("") || toDate.equals("")) {
            return false;
        }

        DateTime fromTime = formatter.parseDateTime(fromDate);
        DateTime toTime = formatter.parseDateTime(toDate);

        if ((fromTime == null) || (toTime == null)) {
            return false;
        }


        if (now.isAfter(toTime)) {
            isExpired = true;
        }

        return isExpired;
    }

    /**
     * Sets every field, taking hangTagLotName before lotName in the argument list. duration starts
     * at 0 and cost at null, so the cost getters return 0 until a CostBreakdown is assigned.
     */
    public ParkingPermit(String permitID, String lotID, String hangTagLotName, String lotName, String zoneID,
                         String zoneDescription, String fromDate, String toDate, String licensePlate, String stateProv,
                         String purchaseNumber, double totalCost, String maskedCardNumber, String cardType,
                         String timeZoneName, Boolean strict, String lotLocalFrom, String lotLocalTo, double latitude,
                         double longitude) {
        this.permissionId = permitID;
        this.lotId = lotID;
        this.hangTagLotName = hangTagLotName;
        this.lotName = lotName;
        this.zoneId = zoneID;
        this.zoneDescription = zoneDescription;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.licensePlate = licensePlate;
        this.stateProv = stateProv;
        this.purchaseNumber = purchaseNumber;
        this.totalCost = totalCost;
        this.maskedCardNumber = maskedCardNumber;
        this.cardType = cardType;
        this.timeZoneName = timeZoneName;
        this.strict = strict;
        this.lotLocalFrom = lotLocalFrom;
        this.lotLocalTo = lotLocalTo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.duration = 0;
        this.cost = null;
    }

    /**
     * Builds a new position from latitude and longitude on each call, for the map clustering
     * library.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    /**
     * No title, snippet or z-index is given to the clustering library; each of these returns null.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    public String getLotName() {
        return hangTagLotName;
    }


    /**
     * Sets fixed field values, with duration 480 minutes and cost left null. When Gson builds a
     * permit from JSON it calls this constructor first, so any field absent from the JSON keeps
     * the value set here.
     */
    public ParkingPermit() {
        this.permissionId = "8901";
        this.lotId = "12345";
        this.lotName = "1776 Mock Lane";
        this.zoneDescription = null;
        this.fromDate = "1-22-17";
        this.toDate = "2-23-17";
        this.licensePlate = "ABC 123";
        this.stateProv = "CA";
        this.lotLocalFrom = "10:00am";
        this.lotLocalTo = "8:00pm";
        this.latitude = 49.2712;
        this.longitude = -123.101;
        this.duration = 480;
    }

    public String getLotLocalFrom() {
        return lotLocalFrom;
    }

    public String getLotLocalTo() {
        return lotLocalTo;
    }
}
