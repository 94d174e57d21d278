/*
 * Exposes app version data as a map through an AppVersion instance; isTestingEnvironment always
 * returns false.
 */
package io.frameview.hangtag.httry1.networkservices;

import java.util.Map;

/**
 * ServiceEnvironment
 *
 * Common settings for network calls.
 *
 */
public class ServiceEnvironment {
    public AppVersion AppVersion = new AppVersion();

    public Map appVersionAsMap() {
        return AppVersion.getAppVersionAsMap();
    }

    public Boolean isTestingEnvironment() {
        return false;
    }


}
