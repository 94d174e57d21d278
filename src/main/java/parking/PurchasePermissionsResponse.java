/*
 * Response body for the permissions call, carrying app-version info, purchasable permits, e-pass
 * entries and non-prepaid staff privileges; that last list is asked for by the include parameter
 * that PermissionsOptions adds when its flag is set. The getters return the lists as declared, and
 * isResponseOk reports the inherited body response-code check as a boxed Boolean, the same way
 * ClientProfilesResponse does.
 */
package parking;

import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;

import java.util.HashMap;
import java.util.List;

public class PurchasePermissionsResponse extends ApiResponse {

	public final ErrorResponseMapper.AppVersionInfo AppVersion = null;
	public final List<ParkingPermit> PurchasePermissions = null;
	public final List<Object> EPassPermissions = null;
	public final List<StaffPrivilege> NonPrepaidPrivileges = null;

	public HashMap<String,ParkingPermit> purchasePermissionsHashMap = null;

	public List<Object> getEPassPermissions() {
		return EPassPermissions;
	}

	public List<StaffPrivilege> getNonPrepaidPrivileges() {
		return NonPrepaidPrivileges;
	}

	public List<ParkingPermit> getPurchasePermissions() {
		return PurchasePermissions;
	}


	@Override
	public Boolean isResponseOk() {
		return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
	}
}
