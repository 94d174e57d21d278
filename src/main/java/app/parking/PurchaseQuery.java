/*
 * Wraps a purchase number and builds query options from a fresh copy of the app version map plus a
 * purchaseNumber entry, which overrides any key of the same name from that map.
 */
package app.parking;

import java.util.HashMap;

public class PurchaseQuery extends io.frameview.hangtag.httry1.networkservices.ServiceEnvironment {
    public final String purchaseNumber;

    public PurchaseQuery(String PurchaseNumber) {
        this.purchaseNumber = PurchaseNumber;
    }

    public HashMap<String, Object> getQueryOptions() {
        HashMap<String, Object> options = new HashMap<String, Object>(AppVersion.getAppVersionAsMap());
        options.put("purchaseNumber", purchaseNumber);
        return options;
    }
}
