package io.frameview.hangtag.httry1.mapsandlots;

import java.io.Serializable;

/**
 * A single amenity entry, carried inside a serialized Lot.
 */
public class Amenity implements Serializable {
    @A3.c_2("AmenityDescription")
    public String description;

    public Amenity(String description) {
        this.description = description;
    }
}
