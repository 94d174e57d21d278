/*
 * Immutable request describing one vehicle operation: plate, state or province, vehicle type and
 * an integer action selecting what to do.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

/**
 * 사용자 차량 관리 요청 클래스
 */

public class VehicleActionRequest extends ServiceEnvironment {
    public final String LicensePlate;
    public final String StateProvince;
    public final String VehicleType;
    /**
     * Integer code of the operation; the constructor stores it without range checks.
     */
    public final int Action;

    public static final String ADD_VEHICLE = "0";

    public VehicleActionRequest(String licensePlate, String stateProvince, String vehicleType, int action) {
        LicensePlate = licensePlate;
        StateProvince = stateProvince;
        VehicleType = vehicleType;
        Action = action;
    }
}
