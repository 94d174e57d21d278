package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;

/**
 * featureType is a plain int whose meaning is not defined here.
 */
public class LotFeature implements Serializable {
    @A3.c_2 ("FeatureLotNumber")
    public String lotNumber;

    @A3.c_2 ("FeatureName")
    public String name;

    @A3.c_2 ("FeatureType")
    public int featureType;

    public LotFeature(String lotNumber, String name, int featureType)
    {
        this.lotNumber = lotNumber;
        this.name = name;
        this.featureType = featureType;
    }
}
