/*
 * Response body for the staff-parking call, holding app-version info and a staff-profile list;
 * isResponseOk turns the inherited body response-code check into a boxed Boolean.
 */
package parking;

import io.frameview.hangtag.httry1.estaff.StaffProfile;
import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;

import java.util.List;

public class ClientProfilesResponse extends ApiResponse {

	public final ErrorResponseMapper.AppVersionInfo AppVersion = null;
	public final List<StaffProfile> Profiles = null;

	public List<StaffProfile> getProfiles() {
		return Profiles;
	}

	@Override
	public Boolean isResponseOk() {
		return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
	}
}
