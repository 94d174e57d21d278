/*
 * Describes one parking session as a map marker: where its lot is, which plate and lot it belongs
 * to, and its start and end times as text. The clustering library reads it through the ClusterItem
 * methods, mainly getPosition. Fields are public and most are filled by assigning them directly
 * after construction. The time methods parse lotLocalFrom or lotLocalTo on every call and measure
 * against the device clock at that moment, so two calls in a row can return different numbers.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.maps.android.clustering.ClusterItem;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormatter;

public class MapSession
        implements Serializable, ClusterItem {

    public static final transient String MAP_SESSION_TYPE_DISCOUNTED_ENTITLEMENT = "discounted";
    public static final transient String MAP_SESSION_TYPE_FREE_ENTITLEMENT = "free";
    public static final transient String MAP_SESSION_TYPE_PAID = "paid";
    public String hangTagLotName;
    public double latitude;
    public double longitude;


    public String licensePlate;

    public String licensePlateState;

    public String lotLocalFrom;

    public String lotName;
    public String zoneDescription;
    public String zoneId;


    public String permissionId;
    public String lotId;
    public String lotLocalTo;


    public String ePassId;
    public String ePassName;
    public String purchaseNumber;
    public String sessionType;
    public String toUtc;

    /**
     * Only the two ids, the coordinates, hangTagLotName and lotLocalTo are set here; every other
     * field stays null, which the time and plate helpers treat as unset.
     */
    public MapSession(String permissionId,
                      String lotId,
                      String lotName,
                      double lat,
                      double lng,
                      String hangTaglotname ) {

        this.permissionId = permissionId;
        this.lotId = lotId;
        this.lotLocalTo = lotName;
        this.latitude = lat;
        this.longitude = lng;
        this.hangTagLotName = hangTaglotname ;

    }

    /**
     * A null or empty value returns null rather than throwing; text that the ISO parser rejects
     * throws IllegalArgumentException out to the caller.
     */
    private DateTime lotLocalFromAsDateTime() {

        DateTime utcTime = null;

        if (lotLocalFrom != null && !lotLocalFrom.equals("") ) {
            final DateTimeFormatter df = ISODateTimeFormat.dateTimeParser();
            utcTime = df.parseDateTime(lotLocalFrom);

        }

        return utcTime;

    }

    private DateTime lotLocalToAsDateTime() {

        DateTime utcTime = null;

        if (lotLocalTo != null && !lotLocalTo.equals("") ) {
            final DateTimeFormatter df = ISODateTimeFormat.dateTimeParser();
            utcTime = df.parseDateTime(lotLocalTo);

        }

        return utcTime;

    }

    /**
     * Positive when the start lies ahead and negative once it has passed: a start 90 seconds away
     * gives 90. An unset start also gives 0, so 0 alone cannot tell "starting now" from "no start
     * time".
     */
    public long fromTimeFromNowInSeconds() {

        DateTime now = new DateTime();
        DateTime from = lotLocalFromAsDateTime();
        long seconds = 0;

        if (from != null) {
            seconds = Seconds.secondsBetween(now, from).getSeconds();
        }

        return seconds;
    }

    /**
     * Unlike the ISO parser, this fixed pattern must match the whole text, so an offset or
     * fractional seconds throws. For example, a value ending in T14:05:00 prints "02:05 PM" when
     * showDayOfWeek is false. A null showDayOfWeek throws NullPointerException when it is unboxed.
     */
    public String getDisplayExpirationTime(Boolean showDayOfWeek) {
        final String DATE_FORMAT_1 = "yyyy-MM-dd'T'HH:mm:ss";
        final String DATE_FORMAT_3_DAYOFWEEK = "EEE dd  hh:mm a";
        final String DATE_FORMAT_4_DAYOFWEEK = "hh:mm a";

        String dateStr = "";

        if (lotLocalTo != null && !lotLocalTo.equals("") ) {


            DateTime dt = DateTimeFormat.forPattern(DATE_FORMAT_1).withLocale(Locale.US).parseDateTime(lotLocalTo);
            if (showDayOfWeek) {
                dateStr = DateTimeFormat.forPattern(DATE_FORMAT_3_DAYOFWEEK).withLocale(Locale.US).print(dt);
            } else {
                dateStr = DateTimeFormat.forPattern(DATE_FORMAT_4_DAYOFWEEK).withLocale(Locale.US).print(dt);
            }
        }

        return dateStr;

    }

    public String getEndTime() {
        return lotLocalTo;
    }

    /**
     * "ABC123" with state "CA" gives "ABC123 - CA"; a null state leaves "ABC123 - ", and a null
     * plate leaves just the state.
     */
    public String getLicensePlate() {

        String licensePlatePrint = "";

        if (licensePlate != null) {
            licensePlatePrint = licensePlatePrint + licensePlate + " - ";
        }

        if (licensePlateState != null) {
            licensePlatePrint = licensePlatePrint + licensePlateState;
        }

        return licensePlatePrint;
    }

    public String getName() {
        return hangTagLotName;
    }

    @Override
    public LatLng getPosition() {
        LatLng position;

        position = new LatLng(latitude, longitude);
        return position;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public String getStartTime() {
        return lotLocalFrom;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    /**
     * Any non-null value counts, including an empty string.
     */
    public Boolean hasPurchaseNumber() {

        boolean returnValue = false;

        if (purchaseNumber != null) {
            returnValue = true;
        }

        return returnValue;
    }

    /**
     * The constant is the receiver of equals, so a null sessionType gives false instead of
     * throwing.
     */
    public Boolean isFree() {
        Boolean returnValue = false;
        if (MAP_SESSION_TYPE_FREE_ENTITLEMENT.equals(sessionType)) {
            returnValue = true;
        }

        return returnValue;
    }

    public Boolean isPurchase() {
        Boolean returnValue = false;

        if (hasPurchaseNumber()) {
            returnValue = true;
        }

        return returnValue;
    }

    public long timeFromNowInSeconds() {

        DateTime now = new DateTime();
        DateTime to = lotLocalToAsDateTime();
        long seconds = 0;

        if (to != null) {
            seconds = Seconds.secondsBetween(now, to).getSeconds();
        }

        return seconds;
    }

    /**
     * Joda parses toUtc as an ISO instant when it builds the DateTime.
     */
    public DateTime toUtcAsDateTime() {
        DateTime time = new DateTime(toUtc);
        return time;
    }

}
