/*
 * Holds a price quote for parking in a lot: the requested and the lot-adjusted time window as
 * lot-local strings, the cost breakdown, tax and total, the purchase and transaction numbers, and
 * when the quote expires. The constructor sets every field to null or zero. isResponseOk then
 * treats any required field that is still missing as a failed quote.
 */
package app.parking;

import io.frameview.hangtag.httry1.paymentandorders.CostBreakdown;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GetQuoteResponse extends io.frameview.hangtag.httry1.networkservices.ApiResponse {
    public String LotLocalActualFrom;
    public String LotLocalActualTo;
    public String LotLocalRequestedFrom;
    public String LotLocalRequestedTo;
    public CostBreakdown Cost;
    public String LotNumber;
    public List<String> RateEngineResponses;
    /**
     * Codes arrive as doubles, and getRateResponseCodesAsHashSet turns them into strings.
     */
    public List<Double> RateResponseCodes;
    public String PurchaseNumber;
    /**
     * Zero is the default, and isResponseOk reads it as absent.
     */
    public int TransactionNumber;

    public double Tax;
    public double TotalCost;

    public String QuoteExpiryUtc;
    public String QuoteExpiryDeviceLocal;

    public String ZoneId;

    public GetQuoteResponse() {
        this.RateResponseCodes = null;
        this.RateEngineResponses = null;
        this.LotNumber = null;
        this.ZoneId = null;
        this.PurchaseNumber = null;
        this.TransactionNumber = 0;
        this.QuoteExpiryUtc = null;
        this.QuoteExpiryDeviceLocal = null;
        this.LotLocalRequestedFrom = null;
        this.LotLocalRequestedTo = null;
        this.LotLocalActualFrom = null;
        this.LotLocalActualTo = null;
        this.TotalCost = 0.0d;
        this.Cost = null;
        this.Tax = 0.0d;
    }

    public String getLotLocalActualFrom() {
        return this.LotLocalActualFrom;
    }

    public String getLotLocalActualTo() {
        return this.LotLocalActualTo;
    }

    public String getLotLocalRequestedFrom() {
        return this.LotLocalRequestedFrom;
    }

    public String getLotLocalRequestedTo() {
        return this.LotLocalRequestedTo;
    }

    public String getPurchaseNumber() {
        return this.PurchaseNumber;
    }

    public String getQuoteExpiryDeviceLocal() {
        return this.QuoteExpiryDeviceLocal;
    }

    public HashSet<String> getRateResponseCodesAsHashSet() {
        HashSet<String> rateResponseCodesAsHashSet = new HashSet();
        // RateResponseCodes must be non-null here, and an empty list gives an empty set.
        // String.valueOf on a Double keeps the decimal form, so 411.1 becomes "411.1" and 108
        // becomes "108.0". Duplicate codes collapse to one entry.
        Iterator it = this.RateResponseCodes.iterator();
        while (it.hasNext()) {
            rateResponseCodesAsHashSet.add(String.valueOf((Double) it.next()));
        }
        return rateResponseCodesAsHashSet;
    }

    public CostBreakdown returnResponseAsRate() {
        return this.Cost;
    }

    public double getTotalCost(){
        return this.TotalCost;
    }

    public int getTransactionNumber(){
        return TransactionNumber;
    }

    @Override
    public Boolean isResponseOk() {
        Boolean b = Boolean.FALSE;
        // ZoneId, Tax, TotalCost and both rate lists are not checked, so a quote can be ok with a
        // zero total or with no rate codes.
        return (!isBodyResponseCodeOk().booleanValue() || this.LotNumber == null || this.PurchaseNumber == null || this.TransactionNumber == 0 || this.QuoteExpiryUtc == null || this.QuoteExpiryDeviceLocal == null || this.LotLocalRequestedFrom == null || this.LotLocalRequestedTo == null || this.LotLocalActualFrom == null || this.LotLocalActualTo == null || this.Cost == null) ? b : Boolean.TRUE;
    }


}
