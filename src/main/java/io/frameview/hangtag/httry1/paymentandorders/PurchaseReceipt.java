/*
 * Gson-mapped receipt for one purchase: requested and actual time-window strings, total, tax and a
 * CostBreakdown, each keyed by the JSON name on its field.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseReceipt implements Serializable {
    /**
     * The JSON key is TransactionsNumber, with an s, and Gson matches it exactly.
     */
    @SerializedName("TransactionsNumber")
    public String transactionNumber;

    @SerializedName("PurchaseNumber")
    public String purchaseNumber;

    @SerializedName("RequestFrom")
    public String requestFrom;

    @SerializedName("RequestTo")
    public String requestTo;

    @SerializedName("ActualFrom")
    public String actualFrom;

    @SerializedName("ActualTo")
    public String actualTo;

    @SerializedName("TotalCost")
    public double totalCost;

    @SerializedName("Cost")
    public CostBreakdown cost;

    @SerializedName("Tax")
    public double tax;

    /**
     * Takes purchaseNumber before transactionNumber, unlike the field order. cost must be
     * non-null, since its discount is read for logging.
     */
    public PurchaseReceipt(String purchaseNumber, String transactionNumber, String requestFrom, String requestTo, String actualFrom,
                           String actualTo, double totalCost, CostBreakdown cost, double tax) {
        this.purchaseNumber = purchaseNumber;
        this.transactionNumber = transactionNumber;
        this.requestFrom = requestFrom;
        this.requestTo = requestTo;
        this.actualFrom =actualFrom;
        this.actualTo = actualTo;
        this.totalCost = totalCost;
        this.cost = cost;
        this.tax = tax;
        System.out.println("receipt - discount is " + cost.discount);
    }
}
