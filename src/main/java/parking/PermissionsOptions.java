/*
 * Builds the permissions query map from the app-version map and adds include=NonPrepaidPrivileges
 * when the constructor flag is true; the two constants name the flag values for callers.
 */
package parking;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.HashMap;

public class PermissionsOptions extends ServiceEnvironment {

	public static final boolean WITH_NON_PREPAID_PRIVILEGES = true;
	public static final boolean WITHOUT_NON_PREPAID_PRIVILEGES = false;

	/**
	 * Fixed at construction and read on each getQueryOptions call.
	 */
	private boolean includeNonPrepaidPrivileges;

    public PermissionsOptions(boolean includeNonPrepaidPrivileges) {
    	super();
    	this.includeNonPrepaidPrivileges = includeNonPrepaidPrivileges;
    }

    public HashMap<String,String> getQueryOptions() {

		HashMap<String, String> options = AppVersion.getAppVersionAsMap();
		if(includeNonPrepaidPrivileges) {
			options.put("include", "NonPrepaidPrivileges");
		}
		return options;
    }

}
