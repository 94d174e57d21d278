/*
 * Holds one parking purchase as exchanged in JSON and turns its fields into display text for
 * receipts and history rows. Four constructors fill different subsets of the fields. Two copy from
 * a ParkingPermit, one of them also taking a PurchaseReceipt for the number, times and cost. The
 * other two take values directly. Fields a constructor skips stay null or 0.0. The date getters
 * parse actualFrom or actualTo in the form yyyy-MM-dd'T'HH:mm:ss and reprint them, returning an
 * empty string when the source is null or empty. The text getters also fall back to empty strings,
 * never null.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import com.google.gson.annotations.SerializedName;

import org.joda.time.format.DateTimeFormat;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * Purchase record read from and written to JSON by the names in each SerializedName; field names
 * here need not match the JSON keys.
 */
public class PurchaseHistoryEntry implements Serializable
{
    /**
     * Gson reads and writes each field under the key in its SerializedName, not under the Java
     * name.
     */
    @SerializedName("PurchaseNumber")
    public String purchaseNumber;
    @SerializedName("ActualFrom")
    public String actualFrom;
    @SerializedName("ActualTo")
    public String actualTo;
    @SerializedName("LicensePlate")
    public String licensePlate;
    /**
     * The key LicensePlateStateProvince fills lpState.
     */
    @SerializedName("LicensePlateStateProvince")
    public String lpState;

    @SerializedName("LotNumber")
    public String lotNumber;
    @SerializedName("Latitude")
    public double latitude;
    @SerializedName("Longitude")
    public double longitude;

    @SerializedName("CityName")
    public String city;
    @SerializedName("StateProvinceName")
    public String stateProvince;
    @SerializedName("CountryName")
    public String country;
    @SerializedName("PostalCode")
    public String postalCode;
    @SerializedName("LotStreet1")
    public String lotStreet1;
    @SerializedName("LotStreet2")
    public String lotStreet2;

    @SerializedName("ZoneId")
    public String zoneId;
    @SerializedName("ZoneDescription")
    public String zoneDescription;
    /**
     * The key CompletionNumber fills authorizationNumber.
     */
    @SerializedName("CompletionNumber")
    public String authorizationNumber;
    @SerializedName("MaskedCreditCardNumber")
    public String maskedCreditCardNumber;
    @SerializedName("CreditCardType")
    public String creditCardType;

    /**
     * Nested object whose fee is read by getConvenienceFee.
     */
    @SerializedName("Cost")
    public CostBreakdown cost;
    /**
     * Amounts are doubles with no currency field.
     */
    @SerializedName("TotalCost")
    public double totalCost;
    @SerializedName("Tax")
    public double tax;

    @SerializedName("HangTagLotName")
    public String hangTagLotName;
    @SerializedName("LotFullName")
    public String lotFullName;

    @SerializedName("DateCreated")
    public String dateCreated;
    @SerializedName("DateModified")
    public String dateModified;

    /**
     * Builds from a permit alone, using the lot-local start and end as the actual times. Address,
     * card, tax and date fields stay unset.
     */
    public PurchaseHistoryEntry ( ParkingPermit parkingPermit)
    {
        this.purchaseNumber     = parkingPermit.purchaseNumber;
        this.hangTagLotName     = parkingPermit.hangTagLotName;
        this.zoneId             = parkingPermit.zoneId;
        this.zoneDescription    = parkingPermit.zoneDescription;
        this.actualFrom         = parkingPermit.lotLocalFrom;
        this.actualTo           = parkingPermit.lotLocalTo;
        this.totalCost          = parkingPermit.totalCost;
        this.cost               = parkingPermit.cost;

        // lotNumber takes the permit's getLotName() result, not a raw field.
        this.lotNumber      = parkingPermit.getLotName();

        this.latitude           = parkingPermit.latitude;
        this.longitude          = parkingPermit.longitude;
        this.licensePlate       = parkingPermit.licensePlate;
        this.lpState            = parkingPermit.stateProv;

    }


    /**
     * The receipt supplies the purchase number, times, total and cost breakdown. The permit
     * supplies zone, location and plate.
     */
    public PurchaseHistoryEntry ( PurchaseReceipt purchaseData, ParkingPermit parkingPermit)
    {

        this.purchaseNumber     = purchaseData.purchaseNumber;
        this.hangTagLotName     = parkingPermit.hangTagLotName;
        this.zoneId             = parkingPermit.zoneId;
        this.zoneDescription    = parkingPermit.zoneDescription;
        this.actualFrom         = purchaseData.actualFrom;
        this.actualTo           = purchaseData.actualTo;
        this.totalCost          = purchaseData.totalCost;
        this.cost               = purchaseData.cost;

        this.lotNumber      = parkingPermit.getLotName();

        this.latitude           = parkingPermit.latitude;
        this.longitude          = parkingPermit.longitude;
        this.licensePlate       = parkingPermit.licensePlate;
        this.lpState            = parkingPermit.stateProv;

    }


    /**
     * Address form. Latitude, longitude and tax stay 0.0, and cost stays null.
     */
    public PurchaseHistoryEntry(
            String purchaseNumber,
            String lotNumber,
            String hangTagLotName,
            String lotFullName,
            String lotStreet1,
            String lotStreet2,
            String city,
            String stateProvince,
            String postalCode,
            String country,
            String actualFrom,
            String actualTo,
            double totalCost,
            String authorizationNumber)
    {

            this.purchaseNumber = purchaseNumber;
            this.lotNumber      = lotNumber;
            this.hangTagLotName = hangTagLotName;
            this.lotFullName    = lotFullName;
            this.lotStreet1     = lotStreet1;
            this.lotStreet2     = lotStreet2;
            this.city           = city;
            this.stateProvince  = stateProvince;
            this.postalCode     = postalCode;
            this.country        = country;
            this.actualFrom     = actualFrom;
            this.actualTo       = actualTo;
            this.totalCost      = totalCost;
            this.authorizationNumber   = authorizationNumber;
    }

    /**
     * Map and payment form. The street fields, postal code, country and cost stay unset.
     */
    public PurchaseHistoryEntry (
            String purchaseNumber,
            String lotNumber,
            String hangTagLotName,
            String lotFullName,
            String city,
            double latitude,
            double longitude,
            String zoneId,
            String zoneDescription,
            String actualFrom,
            String actualTo,
            double totalCost,
            double tax,
            String creditCardType,
            String maskedCreditCardNumber,
            String licensePlate,
            String lpState,
            String dateCreated,
            String dateModified
    )
    {
        this.purchaseNumber     = purchaseNumber;
        this.lotNumber   = lotNumber;
        this.hangTagLotName     = hangTagLotName;
        this.lotFullName        = lotFullName;
        this.city               = city;
        this.latitude           = latitude;
        this.longitude          = longitude;
        this.zoneId             = zoneId;
        this.zoneDescription    = zoneDescription;
        this.actualFrom         = actualFrom;
        this.actualTo           = actualTo;
        this.totalCost          = totalCost;
        this.tax                = tax;
        this.creditCardType     = creditCardType;
        this.maskedCreditCardNumber = maskedCreditCardNumber;
        this.licensePlate       = licensePlate;
        this.lpState            = lpState;
        this.dateCreated        = dateCreated;
        this.dateModified       = dateModified;
    }



    public String getStartTimeString ()
    {
        String startTimeString = "";

        // The null or empty check keeps the parse from running; other text not in the expected
        // form makes Joda's parseDateTime throw IllegalArgumentException.
        if (this.actualFrom != null && !this.actualFrom.equals("")) {
            // The pattern has no zone, so Joda reads the time in the default time zone.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            DateTime dt = fmt.withLocale(Locale.US).parseDateTime(this.actualFrom);

            // Prints abbreviated month, two-digit day, comma, year, two spaces, then 12-hour time
            // and AM/PM. For example, 14:30 becomes 02:30 PM.
            startTimeString =
                    DateTimeFormat.forPattern("MMM dd', 'yyyy  hh:mm' 'a")
                    .withLocale(Locale.US)
                    .print(dt);

        }

        return startTimeString;
    }

    public String getEndTimeString()
    {
        String endTimeString = "";

        // Same guard and parse as the start time, applied to actualTo.
        if (this.actualTo != null && !this.actualTo.equals("")) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            DateTime dt = fmt.withLocale(Locale.US).parseDateTime(this.actualTo);

            endTimeString =
                    DateTimeFormat.forPattern("MMM dd', 'yyyy  hh:mm' 'a")
                            .withLocale(Locale.US)
                            .print(dt);
        }

        return endTimeString;
    }


    public String getStartDateString ()
    {
        String startDateString = "";

        if (this.actualFrom != null && !this.actualFrom.equals("")) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            DateTime dt = fmt.withLocale(Locale.US).parseDateTime(this.actualFrom);
            // Month and day only, such as the month abbreviation followed by a two-digit day.
            startDateString =
                    DateTimeFormat.forPattern("MMM dd")
                    .withLocale(Locale.US)
                    .print(dt);

        }

        return startDateString;
    }

    public String getStartDateStringWithYear ()
    {
        String actualStartDateString = "";

        if (this.actualFrom != null && !this.actualFrom.equals("")) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            DateTime dt = fmt.withLocale(Locale.US).parseDateTime(this.actualFrom);
            // Like getStartDateString, with a comma and the four-digit year added.
            actualStartDateString =
                    DateTimeFormat.forPattern("MMM dd, yyyy")
                    .withLocale(Locale.US)
                    .print(dt);

        }

        return actualStartDateString;
    }


    public String getStartAbbreviation ()
    {
        String startDateString = "";

        if (this.actualFrom != null && !this.actualFrom.equals("")) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            DateTime dt = fmt.withLocale(Locale.US).parseDateTime(this.actualFrom);
            // Numeric month and day, both zero-padded to two digits. No locale is set, but the
            // output has no words.
            startDateString =
                    DateTimeFormat.forPattern("MM/dd")
                            .print(dt);

        }

        return startDateString;
    }


    public String getMaskedCreditCardForDisplay ()
    {

        // Both the type and the masked number are needed; if either is null the result is empty.
        if (this.creditCardType == null || this.maskedCreditCardNumber == null)
        {
            return "";
        }
        else
        {
            String sLen = this.maskedCreditCardNumber;
            int nLen = sLen.length();

            // Longer masks show only their last four characters. With type T and mask ****1234 the
            // result is T  * 1234. A mask of four or fewer characters is shown whole after two
            // spaces.
            if (nLen>4)
            {
               return this.creditCardType + "  * " + this.maskedCreditCardNumber.substring(nLen-4);
            }
            else
            {
                return this.creditCardType + "  " + this.maskedCreditCardNumber;
            }
        }
    }


    public String getLicensePlateForDisplay()
    {
        String result = "";

        // The separator is added only with a plate. Plate P and state S give P - S, plate alone
        // gives P - , and state alone gives S.
        if (this.licensePlate != null)
        {
            result = this.licensePlate + " - ";
        }

        if (this.lpState != null)
        {
            result += this.lpState;
        }
        return result;
    }


    public String getCityNameForReceipt ()
    {
        // A null city becomes an empty string.
        String cityName = this.city;

        if (cityName == null)
        {
            cityName = "";
        }
        return cityName;
    }

    public String getNameForReceipt ()
    {
        // Receipt name uses hangTagLotName, with an empty string for null.
        String name = this.hangTagLotName;

        if (name == null)
        {
            name = "";
        }
        return name;
    }

    public double getTotalAmount()
    {
        return this.totalCost;
    }

    public double getTaxes()
    {
        // Stays 0.0 unless JSON or the fourth constructor set it.
        return this.tax;
    }

    /**
     * Needs cost to be non-null. Only the first two constructors and JSON set it, so entries from
     * the other constructors throw NullPointerException here.
     */
    public double getConvenienceFee()
    {
        return this.cost.fee;
    }

}
