/*
 * Carries the outcome of a parking purchase as a receipt and the granted permit, and counts as
 * successful only when the inherited body code check passes and both objects are present.
 */
package app.parking;

import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseReceipt;

public class BuyParkingResponse extends io.frameview.hangtag.httry1.networkservices.ApiResponse {
    public final PurchaseReceipt Receipt;
    public final ParkingPermit PurchasePermission;

    /**
     * Both fields start null, so a response that never receives them fails isResponseOk.
     */
    public BuyParkingResponse() {
        this.Receipt = null;
        this.PurchasePermission = null;
    }

    public ParkingPermit getPurchasePermission() {
        return this.PurchasePermission;
    }

    @Override
    public Boolean isResponseOk() {
        Boolean b = Boolean.FALSE;
        if (!isBodyResponseCodeOk().booleanValue() || this.Receipt == null || this.PurchasePermission == null) {
            return b;
        }
        return Boolean.TRUE;
    }
}
