/*
 * Wraps one purchase history entry, and is ok only when the body code passes and the entry is
 * present.
 */
package app.parking;

import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryEntry;

public class PurchaseResponse extends io.frameview.hangtag.httry1.networkservices.ApiResponse {
    public PurchaseHistoryEntry Purchase;

    public PurchaseHistoryEntry getPurchase() {
        return this.Purchase;
    }

    @Override
    public Boolean isResponseOk() {
        Boolean b = Boolean.FALSE;
        return (!isBodyResponseCodeOk().booleanValue() || this.Purchase == null) ? b : Boolean.TRUE;
    }
}
