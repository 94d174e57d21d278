/*
 * Lightweight, parcelable summary of a lot that fills list rows such as those LotListAdapter
 * draws: identity, display names and city. Identity is lotId, and both equals and hashCode are
 * built on it. The parcel round-trip goes through writeToParcel and CREATOR, which must agree on
 * field order.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only five string fields are written to the parcel and ezCode is not among them; CREATOR reads
 * them back in the same order.
 */
public class LotSummary implements Parcelable {


    public LotSummary() {
    }

    /**
     * Leaves fullName, city and ezCode null, so a list row built from it shows no tag line.
     */
    public LotSummary(String lotId, String hangTagName, String normalizedHangTagName) {

        this.lotId = lotId;
        this.hangTagName = hangTagName;
        this.normalizedHangTagName = normalizedHangTagName;
    }

    public LotSummary(String lotId, String hangTagName, String normalizedHangTagName, String fullName, String city) {

        this.lotId = lotId;
        this.hangTagName = hangTagName;
        this.normalizedHangTagName = normalizedHangTagName;
        this.fullName = fullName;
        this.city = city;
    }

    public String lotId;
    public String hangTagName;
    public String normalizedHangTagName;
    public String city;
    public String fullName;
    public String ezCode;

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal to another LotSummary or to a Lot with the same lotId, consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof LotSummary) {
            return this.lotId.equals(((LotSummary) o).lotId);
        }
        if (!(o instanceof Lot)) {
            return false;
        }

        Lot l = (Lot) o;

        return this.lotId.equals(l.lotId);
    }

    public String getLotId() {

        return lotId;
    }

    @Override
    public int hashCode()
    {
        // Uses the same formula as Lot.hashCode, so a LotSummary and a Lot with an equal lotId
        // hash alike.
        return 37 + lotId.hashCode();
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    /**
     * The write order is lotId, hangTagName, normalizedHangTagName, city, fullName; reordering
     * only one side would shift values into the wrong fields on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lotId);
        dest.writeString(this.hangTagName);
        dest.writeString(this.normalizedHangTagName);
        dest.writeString(this.city);
        dest.writeString(this.fullName);

    }

    public static final Parcelable.Creator<LotSummary> CREATOR = new Parcelable.Creator<LotSummary>() {
        @Override
        public LotSummary createFromParcel(Parcel in) {
            String lotId = in.readString();
            String hangTagName = in.readString();
            String normalizedHangTagName = in.readString();
            // city is read before fullName to match the write order, then both are passed in the
            // constructor's fullName, city order; a summary read back from a parcel has ezCode
            // null.
            String city = in.readString();
            String fullName = in.readString();
            return new LotSummary(lotId, hangTagName, normalizedHangTagName, fullName, city);
        }

        @Override
        public LotSummary[] newArray(int size) {
            return new LotSummary[size];
        }
    };


}
