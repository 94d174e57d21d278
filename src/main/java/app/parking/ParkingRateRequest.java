/*
 * Describes a rate lookup for a lot as a lot number, a start time, an optional end time, a zone
 * and a discount code, with overloaded constructors for the combinations. The int marker
 * parameters are never read and only tell the overloads apart.
 */
package app.parking;

public class ParkingRateRequest extends io.frameview.hangtag.httry1.networkservices.ServiceEnvironment {
    public final String DiscountCode;
    public final String From;
    public final String LotNumber;
    public final String To;
    public final String ZoneId;

    public ParkingRateRequest(String LotNumber, String From, String To, String ZoneId, String DiscountCode) {
        this.LotNumber = LotNumber;
        this.From = From;
        this.To = To;
        // Both null and the empty string end up as null, so an absent discount code is stored one
        // way.
        if (DiscountCode == null || DiscountCode.equals("")) {
            DiscountCode = null;
        }
        this.DiscountCode = DiscountCode;
        this.ZoneId = ZoneId;
    }

    /**
     * Here ZoneId comes before From, unlike the first constructor, and the discount code is kept
     * as passed, empty string included.
     */
    public ParkingRateRequest(String LotNumber, String ZoneId, String From, int marker, String DiscountCode) {
        this.LotNumber = LotNumber;
        this.DiscountCode = DiscountCode;
        this.From = From;
        this.To = null;
        this.ZoneId = ZoneId;
    }

    public ParkingRateRequest(String LotNumber, String From, int marker) {
        this.LotNumber = LotNumber;
        this.From = From;
        this.DiscountCode = null;
        this.To = null;
        this.ZoneId = null;
    }

    public ParkingRateRequest(String LotNumber, String From, int marker, String DiscountCode) {
        this.LotNumber = LotNumber;
        this.From = From;
        // DiscountCode must not be null, since equals is called on it directly.
        if (DiscountCode.equals("")) {
            DiscountCode = null;
        }
        this.DiscountCode = DiscountCode;
        this.To = null;
        this.ZoneId = null;
    }
}
