/*
 * Carries one lot's identity, map position, order count, city, full name and source fields as a
 * Serializable value. Equality and hashing both look only at lotId, so two instances with the same
 * lotId count as one entry in sets and as one key in maps.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;

public class LotData implements Serializable {
    public String lotId;
    public String hangTagLotName;
    public double latitude;
    public double longitude;
    public double numOrders;
    public String city;
    public String fullName;
    public String actualFrom;
    public String orderNum;

    public LotData(String lotId, String hangTagLotName, double latitude, double longitude, double numOrders, String city, String fullName, String actualFrom) {
        this.lotId = lotId;
        this.hangTagLotName = hangTagLotName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.numOrders = numOrders;
        this.city = city;
        this.fullName = fullName;
        this.actualFrom = actualFrom;
        // This constructor stores an empty string rather than null for orderNum, and
        // getOrderNumAsInt reads that as 0.
        this.orderNum = "";
    }

    public LotData(String lotId, String hangTagLotName, double latitude, double longitude, double numOrders, String city, String fullName, String actualFrom, String orderNum) {
        this.lotId = lotId;
        this.hangTagLotName = hangTagLotName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.numOrders = numOrders;
        this.city = city;
        this.fullName = fullName;
        this.actualFrom = actualFrom;
        this.orderNum = orderNum;
    }

    /**
     * Only a LotData can compare equal here, by lotId. A null lotId throws instead of comparing.
     */
    public boolean equals (Object object) {
        if (!(object instanceof LotData)) {
            return false;
        } else {
            LotData other = (LotData) object;
            return lotId.equals(other.lotId);
        }
    }

    /**
     * Kept in step with equals: the hash is 37 plus lotId's hash, so equal lotIds give equal
     * hashes. For example, lotId "A" (hash 65) gives 102. A null lotId throws NullPointerException
     * here as well.
     */
    public int hashCode() {
        int result = 37;
        result += lotId.hashCode();
        return result;
    }

    public String getLotId() {
        return lotId;
    }

    /**
     * A null name becomes "" so callers can show it without a null check.
     */
    public String getDisplayName() {
        return hangTagLotName == null? "" : hangTagLotName;
    }

    public Double getNumOrders() {
        return numOrders;
    }

    /**
     * lotId is the key that equals and hashCode use, so changing it on an instance already stored
     * in a HashSet, or used as a HashMap key, leaves it filed under its old hash.
     */
    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    /**
     * A null or empty orderNum gives 0. Any other text that is not a plain integer, such as "12a",
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int getOrderNumAsInt() {
        if (orderNum == null || orderNum.equals("")) {
            return 0;
        } else {
            return Integer.parseInt(orderNum);
        }
    }


}
