package io.frameview.hangtag.httry1.mapsandlots;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only five string fields are written to the parcel and ezCode is not among them; no CREATOR is
 * shown to read it back.
 */
public class LotSummary implements Parcelable {


    public LotSummary() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only ever equal to a Lot, never to another LotSummary, so summaries do not match each other
     * in collections even though hashCode uses lotId.
     */
    @Override
    public boolean equals(Object o) {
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
        return 37 + lotId.hashCode();
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is what a reader must follow: lotId, hangTagName,
        // normalizedHangTagName, city, fullName.
        dest.writeString(this.lotId);
        dest.writeString(this.hangTagName);
        dest.writeString(this.normalizedHangTagName);
        dest.writeString(this.city);
        dest.writeString(this.fullName);

    }


}
