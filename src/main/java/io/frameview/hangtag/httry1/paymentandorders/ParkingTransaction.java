/*
 * Holds one parking session for a lot: requested and actual start and end strings, cost figures
 * and purchase identifiers. The duration getters parse these strings with DateParser and report
 * the gaps between them, and the difference method subtracts the requested gap from the actual
 * one.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import util.DateParser;

import io.frameview.hangtag.httry1.mapsandlots.Lot;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ParkingTransaction implements Serializable {

    private Lot lot;

    // Requested lot quote data.
    private double discount;

    private CostBreakdown rate;

    public int transactionNumber;

    private int duration;

    private int quoteStartMins;

    private int quoteStartHour;

    /**
     * Requested window; both ends must be non-empty and parse for the duration getters to report
     * anything but 0.
     */
    public String lotLocalRequestedFrom;

    public String lotLocalRequestedTo;

    // Actual lot quote data.
    public double totalCost;

    public String lotLocalActualFrom;

    public String lotLocalActualTo;

    public CostBreakdown parkingRate;

    public String purchaseNumber;

    public String expiryDeviceLocal;

    private String discountCode;


    public ParkingTransaction() {

    }

    public ParkingTransaction(Lot lot) {
        this.lot = lot;
    }

    public Lot getLot() {
        return lot;
    }

    public double getDiscount() {
        return discount;
    }

    public double getAmount() {
        return totalCost;
    }

    /**
     * Despite the name, this returns the value of elapsed.getMillis(), described as milliseconds. It is 0
     * when either time is missing or fails to parse.
     */
    public long getRequestedDurationInMinutes() {
        if(lotLocalRequestedFrom == null || lotLocalRequestedTo == null || lotLocalRequestedFrom.isEmpty() || lotLocalRequestedTo.isEmpty()) {
            return 0;
        }

        DateTime fromTime = DateParser.parseDateTime(lotLocalRequestedFrom);
        DateTime toTime = DateParser.parseDateTime(lotLocalRequestedTo);
        if(fromTime == null || toTime == null) {
            return 0;
        }

        Duration elapsed = new Duration(fromTime, toTime);
        long elapsedMillis = elapsed.getMillis();

        return elapsedMillis;
    }

    /**
     * Mirrors getRequestedDurationInMinutes over the actual window, so it also yields
     * elapsed.getMillis(), and 0 for a missing or unparseable time.
     */
    public long getActualDurationInMinutes() {
        if(lotLocalActualFrom == null || lotLocalActualTo == null || lotLocalActualFrom.isEmpty()|| lotLocalActualTo.isEmpty()) {
            return 0;
        }
        DateTime fromTime = DateParser.parseDateTime(lotLocalActualFrom);
        DateTime toTime = DateParser.parseDateTime(lotLocalActualTo);
        if(fromTime == null || toTime == null) {
            return 0;
        }

        Duration elapsed = new Duration(fromTime, toTime);
        long elapsedMillis = elapsed.getMillis();

        return elapsedMillis;
    }

    /**
     * Actual length minus requested length, in the unit those getters use. A requested 2 hours
     * (7,200,000) and an actual 2.5 hours (9,000,000) give 1,800,000, and an actual window shorter
     * than the requested one gives a negative result. Returns 0 when any of the checked strings is
     * null.
     */
    public long getRequestedActualDurationDifference() {
        if(lotLocalRequestedFrom == null || lotLocalActualTo == null || lotLocalActualFrom == null || lotLocalActualTo == null) {
            return 0;
        }

        long requestedDuration = 0;
        long actualDuration = 0;
        long elapsed = 0;
        requestedDuration = getRequestedDurationInMinutes();
        actualDuration = getActualDurationInMinutes();
        elapsed = actualDuration - requestedDuration;
        String hr = String.format("%02d", elapsed);
        String hr1 = String.format("%02d", requestedDuration);
        String hr2 = String.format("%02d", actualDuration);
        return elapsed;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
