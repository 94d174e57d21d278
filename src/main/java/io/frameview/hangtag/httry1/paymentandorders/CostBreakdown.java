/*
 * Gson-mapped holder for the price parts of a parking purchase: base rate, discounts, fees and a
 * staff discount. Each is a nullable Double keyed by the JSON name on its field.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CostBreakdown implements Serializable {
    @SerializedName("BaseRate")
    public Double baseRate;

    @SerializedName("Discounts")
    public Double discount;

    @SerializedName("Fees")
    public Double fee;

    @SerializedName("EStaffDiscount")
    public Double eStaffDiscount;

    public CostBreakdown(Double baseRate, Double discount, Double fee, Double eStaffDiscount) {
        this.baseRate = baseRate;
        this.discount = discount;
        this.fee = fee;
        this.eStaffDiscount = eStaffDiscount;
    }
}
