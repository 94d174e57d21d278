/*
 * Pairs a purchase number with a To value, both fixed at construction.
 */
package app.parking;

public class PurchaseTransfer extends io.frameview.hangtag.httry1.networkservices.ServiceEnvironment {
    public final String PurchaseNumber;
    public final String To;

    public PurchaseTransfer(String PurchaseNumber, String To) {
        this.PurchaseNumber = PurchaseNumber;
        this.To = To;
    }
}
