/*
 * Carries the user's active vehicles and vehicle limit; isResponseOk relies only on the inherited
 * body-code check, so an OK reply may still lack a list.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.signupandaccount.Vehicle;

import java.util.List;

/**
 * 차량 리스트 응답 클래스
 */

public class VehicleListResponse extends ApiResponse {

    public final List<Vehicle> ActiveVehicles = null;
    public final int MaxVehicles;

    public VehicleListResponse() {
        ResponseCode = null;
        MaxVehicles = 0;
    }

    public List<Vehicle> getActiveVehicles() {
        return ActiveVehicles;
    }

    /**
     * Requires ActiveVehicles to be non-null, or size() throws NullPointerException.
     */
    public int getActiveVehiclesSize() {
        return ActiveVehicles.size();
    }

    public int getMaxVehicles() {
        return MaxVehicles;
    }

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
