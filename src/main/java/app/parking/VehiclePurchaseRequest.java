/*
 * Carries a purchase number and a transaction number, the same pair GetQuoteResponse holds,
 * together with a vehicle string and an int credit card value; all four are fixed at construction.
 */
package app.parking;

public class VehiclePurchaseRequest extends io.frameview.hangtag.httry1.networkservices.ServiceEnvironment {
    public final String PurchaseNumber;
    public final int TransactionNumber;
    public final String Vehicle;
    public final int CreditCard;

    public VehiclePurchaseRequest(String PurchaseNumber, int TransactionNumber, String Vehicle, int CreditCard) {
        this.PurchaseNumber = PurchaseNumber;
        this.TransactionNumber = TransactionNumber;
        this.Vehicle = Vehicle;
        this.CreditCard = CreditCard;
    }
}
