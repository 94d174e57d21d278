/*
 * Parking lot model that Gson fills from the keyed JSON fields and that is passed between screens
 * as a Serializable, as YourLotsActivity does through a Bundle. It is also a map cluster item
 * whose position comes from latitude and longitude. Two lots are equal when their lotId strings
 * match, and hashCode follows the same field. Getters replace null strings with "" and null lists
 * with a new empty list, so callers can skip null checks even when one of the smaller constructors
 * leaves most fields unset.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import com.google.maps.android.clustering.ClusterItem;
import com.google.gson.annotations.SerializedName;
import com.google.android.gms.maps.model.LatLng;

import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Lot implements Serializable, ClusterItem {

    @SerializedName("LotNumber")
    public String lotId;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("HangTagLotName")
    public String hangTagLotName;

    @SerializedName("Alias")
    public String aliasName;

    @SerializedName("OpCoName")
    private String operatingCo;

    @SerializedName("CityName")
    private String cityName;

    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

    @SerializedName("Barrier")
    private Boolean hasBarrier;

    @SerializedName("RateScanRate")
    private double rateScanRate;

    @SerializedName("MarketingDescription")
    public String marketingDescription;

    @SerializedName("Zones")
    private List<ParkingZone> zones;

    @SerializedName("Restrictions")
    private List<LotRestriction> restrictions;

    @SerializedName("Amenities")
    private List<Amenity> amenities;

    @SerializedName("Features")
    private List<LotFeature> features;

    @SerializedName("LotHours")
    private HoursSchedule lotHours;

    @SerializedName("ezCode")
    private String ezCode;

    @SerializedName("ParkingDuration")
    private double parkingDuration;

    /**
     * Raw map rebuilt on every getLotHours call from the current weekly hours; it carries nothing
     * from one call to the next.
     */
    private HashMap hoursHashMap;

    public Lot(String lotId,
               String fullName,
               String hangTagLotName,
               String aliasName,
               String operatingCo,
               String cityName,
               Boolean hasBarrier,
               double latitude,
               double longitude,
               double rateScanRate,
               String marketingDescription,
               List<ParkingZone> zones,
               List<LotRestriction> restrictions,
               List<Amenity> amenities,
               List<LotFeature> features,
               HoursSchedule lotHours,
               String ezCode,
               double parkingDuration) {

        this.lotId = lotId;
        this.fullName = fullName;
        this.hangTagLotName = hangTagLotName;
        this.aliasName = aliasName;
        this.operatingCo = operatingCo;
        this.cityName = cityName;
        this.hasBarrier = hasBarrier;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rateScanRate = rateScanRate;
        this.marketingDescription = marketingDescription;
        this.zones = zones;
        this.restrictions = restrictions;
        this.amenities = amenities;
        this.features = features;
        this.lotHours = lotHours;

        // Zones whose zoneId is null are dropped, and the new list replaces the one stored above;
        // given three zones with one lacking an id, getZones returns two.
        List<ParkingZone> newZones = new ArrayList<>();
        for(ParkingZone zone: zones) {
            if(zone.zoneId != null) newZones.add(zone);

        }

        this.zones = newZones;

        this.ezCode = ezCode;
        this.parkingDuration = parkingDuration;

    }

    /**
     * Copies only the name, id, display name and coordinates from the permit; lists, hours and
     * parkingDuration stay unset, so getters return empty values and isLongTermParking is false.
     */
    public Lot(ParkingPermit permit) {
        this.fullName = permit.getLotName();
        this.lotId = permit.lotId;
        this.hangTagLotName = permit.hangTagLotName;
        this.latitude = permit.latitude;
        this.longitude = permit.longitude;

    }

    public Lot(String lotId, String hangTagLotName, Double latitude, Double longitude) {
        this.lotId = lotId;
        this.hangTagLotName = hangTagLotName;
        this.latitude = latitude;
        this.longitude = longitude;

    }

    public Lot(String lotId, String hangTagLotName) {

        this.lotId = lotId;
        this.hangTagLotName = hangTagLotName;
    }

    /**
     * Uses empty strings and fixed non-zero coordinates, so hasCoordinates is true for a blank
     * lot; lotId is "" rather than null, so equals and hashCode can use it.
     */
    public Lot() {

        lotId = "";
        fullName = "";
        aliasName = "";
        operatingCo = null;
        cityName = "";

        hasBarrier = false;
        latitude = 45.518401;
        longitude = -122.683230;
        rateScanRate = 0.00;
    }

    @Override
    public boolean equals(Object o)
    {
        // A null argument also fails the instanceof test, so equals(null) returns false.
        if (!(o instanceof Lot)) {
            return false;
        }

        Lot l = (Lot) o;

        return this.lotId.equals(l.lotId);
    }
    @Override
    public int hashCode()
    {
        return 37 + lotId.hashCode();
    }
    public String getAlias() {

        return aliasName == null ? "" : aliasName;
    }
    public List<Amenity> getAmenities() {
        // The empty list is created fresh on each call and never stored, so anything added to it
        // is lost.
        List ret = new ArrayList();
        return amenities != null ? amenities : ret;
    }
    public String getCityName() {

        return cityName == null ? "" : cityName;
    }
    public String getDisplayAddressWithStreetAndCity() {
        // When both parts are missing this yields ", ", because each getter turns null into "".
        return getFullName() + ", " + getCityName();
    }
    public String getDisplayName() {

        return hangTagLotName == null ? "" : hangTagLotName;
    }
    public String getEzCode() {return ezCode; };
    public List<LotFeature> getFeatures() {
        List ret = new ArrayList();
        return features != null ? features : ret;
    }
    public String getFullName() {
        return fullName == null ? "" : fullName;
    }
    public LatLng getLatLng() {

        return new LatLng(latitude, longitude);
    }
    /**
     * Expects a three-letter day code from Sun to Sat, matched with exact case. For "Mon" it
     * returns weeklyHours.monday, while "mon" or an unknown code returns null. A lot without
     * current hours returns "".
     */
    public String getLotHours(String dayCode) {
        WeeklyHours weeklyHours;

        if(lotHours != null && lotHours.currentHours != null) {
            weeklyHours = lotHours.currentHours;

            hoursHashMap = new HashMap();

            hoursHashMap.put("Sun", weeklyHours.sunday);
            hoursHashMap.put("Mon", weeklyHours.monday);
            hoursHashMap.put("Tue", weeklyHours.tuesday);
            hoursHashMap.put("Wed", weeklyHours.wednesday);
            hoursHashMap.put("Thu", weeklyHours.thursday);
            hoursHashMap.put("Fri", weeklyHours.friday);
            hoursHashMap.put("Sat", weeklyHours.saturday);

            return (String)hoursHashMap.get(dayCode);
        }

        return "";
    }
    public String getLotId() {

        return lotId;
    }
    public double getParkingDuration() {return parkingDuration; };
    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }
    public String getRateScanForDisplay() {
        // Always formats as US dollars regardless of the device locale, so a rate of 2.5 shows as
        // $2.50.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);

        return format.format(rateScanRate);
    }
    public List<LotRestriction> getRestrictions() {
        List ret = new ArrayList();
        return restrictions != null ? restrictions : ret;
    }
    /**
     * The clustering item's title, snippet and z-index are all left null here.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public List<ParkingZone> getZones() {

        List ret = new ArrayList();
        return zones != null ? zones : ret;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    /**
     * Zero on either axis counts as missing, so a lot at latitude 0 and longitude 10 reports no
     * coordinates. The two-argument constructor leaves both values at 0, so such lots report
     * false.
     */
    public Boolean hasCoordinates() {

        Boolean ret = false;

        if ((latitude != 0) && (longitude != 0))
            ret = true;

        return ret;
    }

    /**
     * Any positive duration counts as long term; the default of 0 does not.
     */
    public boolean isLongTermParking() {
        return parkingDuration > 0;
    }

    public void setEzCode(String ezCode) {
        this.ezCode = ezCode;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public void setParkingDuration(double parkingDuration) { this.parkingDuration = parkingDuration; }

}
