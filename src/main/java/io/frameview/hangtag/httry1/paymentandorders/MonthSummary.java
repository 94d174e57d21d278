/*
 * Carries one month of order totals, filled by Gson from the keys in SerializedName, and formats
 * them as the two lines of a history row. It is Serializable so a row can travel whole as an
 * intent extra to the month screen.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.frameview.hangtag.httry1.R;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * One month of the purchase history summary: how many orders and what they cost in all.
 */
public class MonthSummary implements Serializable
{
    @SerializedName("Month")
    public int month;
    @SerializedName("Year")
    public int year;
    @SerializedName("OrderCount")
    public int count;
    @SerializedName("TotalAmount")
    public double totalAmount;

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * The month (1 to 12) by name and the year, e.g. "March 2024".
     */
    public String getOrdersLabel() {
        // Month 3 reads getMonths()[2], March; a month of 0 or less throws.
        return new DateFormatSymbols(Locale.US).getMonths()[month - 1] + " " + year;
    }

    /**
     * The number of orders and their total, e.g. "3 orders, $24.50".
     */
    public String getOrdersSublabel(Context context) {
        String total = NumberFormat.getCurrencyInstance(Locale.US).format(totalAmount);
        // count goes in twice: once to choose the plural form, then as the first format argument,
        // before the total.
        return context.getResources().getQuantityString(R.plurals.month_summary_orders, count, count, total);
    }
}
