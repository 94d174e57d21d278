/*
 * Gson-mapped, serializable record of one lot feature. It holds its own lot number, a name and an
 * integer feature type whose values are not interpreted here.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LotFeature implements Serializable {
    @SerializedName ("FeatureLotNumber")
    public String lotNumber;

    @SerializedName ("FeatureName")
    public String name;

    @SerializedName ("FeatureType")
    public int featureType;

    public LotFeature(String lotNumber, String name, int featureType)
    {
        this.lotNumber = lotNumber;
        this.name = name;
        this.featureType = featureType;
    }
}
