/*
 * Builds the staff-parking query map, which is exactly the map from AppVersion.getAppVersionAsMap
 * with nothing added.
 */
package parking;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

import java.util.HashMap;

public class EStaffParkingOptions extends ServiceEnvironment {

    public EStaffParkingOptions() {
    	super();
    }
    
    public HashMap<String,String> getQueryOptions() {
    	
    	return AppVersion.getAppVersionAsMap();
    }
}
