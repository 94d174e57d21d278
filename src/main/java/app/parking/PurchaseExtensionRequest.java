/*
 * Requests more time on an existing purchase, identified by its purchase number, with new from and
 * to times. The short constructor leaves the discount code and zone null, while the long one
 * stores them as passed.
 */
package app.parking;

    public class PurchaseExtensionRequest extends io.frameview.hangtag.httry1.networkservices.ServiceEnvironment {
            public final String From;
    public final String To;
    public final String DiscountCode;
    public final String PurchaseNumber;

    public final String ZoneId;

    public PurchaseExtensionRequest(String purchaseNumber, String from, String to,
                                    String zoneId, String discountCode){
        this.PurchaseNumber = purchaseNumber;
        this.From = from;
        this.To = to;
        this.DiscountCode = discountCode;
        this.ZoneId = zoneId;
    }

    public PurchaseExtensionRequest(String PurchaseNumber, String From, String To) {
        this.PurchaseNumber = PurchaseNumber;
        this.From = From;
        this.To = To;
        this.DiscountCode = null;
        this.ZoneId = null;
    }
}
