/*
 * Gson-mapped, serializable holder for a single lot amenity, read from the AmenityDescription key
 * into description.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Amenity implements Serializable {
    @SerializedName("AmenityDescription")
    public String description;

    public Amenity(String description) {
        this.description = description;
    }
}
