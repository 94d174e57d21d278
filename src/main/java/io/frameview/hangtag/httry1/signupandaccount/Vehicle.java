/*
 * Holds one vehicle's plate, normalized plate, state or province and type, with Gson mapping each
 * field to the JSON key in its annotation, plus a primary flag that starts false. The display
 * getters join a plate and the region with " - " and give an empty string when either is null.
 * equals compares two vehicles by their Gson JSON.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/*
    Vehicle
    {
        "LicensePlate": lic-1,
        "StateProvince": WA,
        "VehicleType": Passenger
    }

    Data items related to a vehicle entity.
*/
public class Vehicle {

    @SuppressWarnings("unused")
    @SerializedName("LicensePlate")
    private String licensePlate;

    @SuppressWarnings("unused")
    @SerializedName("StateProvince")
    private String licensePlateStateProvince;

    /**
     * Mapped to the JSON key NormalizedPlate, not to the field name.
     */
    @SuppressWarnings("unused")
    @SerializedName("NormalizedPlate")
    private String normalizedLicensePlate;

    @SuppressWarnings("unused")
    @SerializedName("VehicleType")
    private String vehicleType;

    /**
     * Has no SerializedName, so Gson reads and writes it under the key primary, and it takes part
     * in equals.
     */
    private Boolean primary = false;

    /**
     * The second argument is the normalized plate and the third the state or province, which
     * differs from the field order above.
     */
    public Vehicle(String licensePlate, String normalizePlate, String stateOrProvince, String vehicleType) {
        setLicensePlate(licensePlate);
        setNormalizedLicensePlate(normalizePlate);
        setLicensePlateStateProvince(stateOrProvince);
        setVehicleType(vehicleType);
    }

    /**
     * Overloads rather than overrides Object.equals, so it runs only when the argument's static
     * type is Vehicle. Two vehicles match when their JSON strings are identical, and that JSON
     * includes primary, so the same plate marked primary on only one side compares unequal.
     */
    public Boolean equals(Vehicle vehicle) {
        Boolean equals = false;
        String thisString = GsonInstrumentation.toJson(new Gson(), this);
        String aString = GsonInstrumentation.toJson(new Gson(), vehicle);
        if (thisString.equals(aString))
            equals = true;
        return equals;
    }

    /*
        Plate and state/province for display; empty when either is missing.
    */
    public String getDisplayLicensePlate() {
        String result = "";
        // For example, plate ABC123 in WA gives "ABC123 - WA".
        if ( (this.licensePlate != null ) && (this.licensePlateStateProvince !=null))
            result = licensePlate + " - " + licensePlateStateProvince;

        return result;
    }

    public String getLicensePlate() {
        String display_plate = "";

        // Unlike the plain getters below, this one never returns null.
        if (licensePlate != null)
            display_plate = licensePlate;

        return display_plate;
    }

    public String getLicensePlateStateProvince() {
        return licensePlateStateProvince;
    }

    /*
        Normalized plate and state/province for display; empty when either is missing.
    */
    public String getNormalizedDisplayLicensePlate() {
        String result = "";
        if ( (this.normalizedLicensePlate != null ) && (this.licensePlateStateProvince !=null))
            result = normalizedLicensePlate + " - " + licensePlateStateProvince;

        return result;
    }

    public String getNormalizedLicensePlate() {
        return normalizedLicensePlate;
    }


    public String getVehicleType() {
        return vehicleType;
    }

    public Boolean isPrimary() {
        Boolean isPrimary = false;
        // The null check covers objects built by Gson, which can skip the field initializer when
        // the class has no no-arg constructor.
        if (primary != null) {
            isPrimary = primary;
        }
        return isPrimary;
    }

    public void makePrimary() {
        primary = true;
    }

    public void notPrimary() {
        primary = false;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setLicensePlateStateProvince(String licensePlateStateProvince) {
        this.licensePlateStateProvince = licensePlateStateProvince;
    }

    public void setNormalizedLicensePlate(String normalizedLicensePlate) {
        this.normalizedLicensePlate = normalizedLicensePlate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
